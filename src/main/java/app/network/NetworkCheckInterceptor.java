package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.network.context.AppContext;
import app.network.context.ContextSource;
import n.f0;
import n.h0;
import n.l0.h.f;
import n.z;

/**
 * Fails fast with NoNetworkException when no network reports CONNECTED, and retries a request once
 * after a socket timeout.
 */
public class NetworkCheckInterceptor implements z {

    public ContextSource contextSource;

    public NetworkCheckInterceptor(ContextSource contextSource) {
        this.contextSource = contextSource;
    }

    /**
     * Assumes contextSource is an AppContext and the chain is an f; any other type throws
     * ClassCastException.
     */
    @Override
    public h0 a(z.a chain) throws IOException {
        // 检查网络连接状态
        ConnectivityManager connectivityManager = (ConnectivityManager) ((AppContext)contextSource).appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfos = connectivityManager.getAllNetworkInfo();
            // A null or empty network list leaves isConnected false, so the request is refused.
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
            throw new NoNetworkException("手机无网络连接,请检查网络");
        }

        try {
            f0 originalRequest = ((f) chain).e;
            h0 response = ((f) chain).a(originalRequest);
            return response;
        } catch (SocketTimeoutException e) {
            // 超时后重试一次
            f0 originalRequest = ((f) chain).e;
            // Only one retry: a second timeout propagates to the caller.
            return ((f) chain).a(originalRequest);
        }
    }
}
