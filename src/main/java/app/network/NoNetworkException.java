/*
 * Reports that no connected network was found. Extending IOException lets an OkHttp interceptor
 * throw it from intercept as a checked exception.
 */
package app.network;

import java.io.IOException;

//扩展IOException
public class NoNetworkException extends IOException {

    public NoNetworkException() {
        super();
    }

    public NoNetworkException(String message) {
        super(message);
    }
    public NoNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
    public NoNetworkException(Throwable cause) {
        super(cause);
    }
}
