/*
 * Holds the application Context taken from whatever Context is passed in, so it keeps no Activity
 * alive.
 */
package app.network.context;

import android.content.Context;

/**
 * app全局上下文
 */
public class AppContext implements ContextSource {
    public final Context appContext;

    public AppContext(Context context){
        this.appContext = context.getApplicationContext();
    }
}
