package app.network.log;

import androidx.annotation.NonNull;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求日志拦截器的自定义日志实现
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger{
    /** 关闭请求结果日志 */
    @Override
    public void log(@NonNull String message) {

    }
}
