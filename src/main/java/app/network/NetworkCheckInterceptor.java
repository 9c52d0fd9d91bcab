/*
 * OkHttp interceptor that fails a call early with NoNetworkException when no network reported by
 * ConnectivityManager is CONNECTED. Otherwise it passes the request down the chain, and retries
 * once if the first attempt times out. The Android context comes from the ContextSource given at
 * construction.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.network.context.AppContext;
import app.network.context.ContextSource;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkCheckInterceptor implements Interceptor {

    public ContextSource contextSource;

    public NetworkCheckInterceptor(ContextSource contextSource) {
        this.contextSource = contextSource;
    }

    /**
     * Assumes contextSource is an AppContext; any other type throws ClassCastException.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 检查网络连接状态
        ConnectivityManager connectivityManager = (ConnectivityManager) ((AppContext)contextSource).appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Stays false when the service or the network list is missing or empty, so those cases
        // count as offline.
        boolean isConnected = false;
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfos = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfos != null && allNetworkInfos.length > 0) {
                for (int i = 0; i < allNetworkInfos.length; i++) {
                    if (allNetworkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                        break;
                    }
                }
            }
        }

        if (!isConnected) {
            // Because this is an IOException, OkHttp reports it as a normal call failure, and no
            // request is sent.
            throw new NoNetworkException("手机无网络连接,请检查网络");
        }

        try {
            Request originalRequest = chain.request();
            Response response = chain.proceed(originalRequest);
            return response;
        } catch (SocketTimeoutException e) {
            // 超时后重试一次
            Request originalRequest = chain.request();
            // A second timeout is not caught and propagates as a SocketTimeoutException. Other
            // IOExceptions from the first attempt are never retried.
            return chain.proceed(originalRequest);
        }
    }
}
