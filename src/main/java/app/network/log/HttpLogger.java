package app.network.log;

import androidx.annotation.NonNull;

import n.m0.b;

/**
 * 网络请求日志拦截器的自定义日志实现
 */
public class HttpLogger implements b.b_2{
    /** 关闭请求结果日志 */
    @Override
    public void a(@NonNull String message) {

    }
}
