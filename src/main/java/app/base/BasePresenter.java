package app.base;

/**
 * 表示层的标记接口. Each presenter interface declares its own release method.
 */
public interface BasePresenter {
}
