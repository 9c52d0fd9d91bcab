/*
 * T is used by no member, since setPresenter takes Object; showLoading is the only other callback
 * that all views share.
 */
package app.base;

/**
 * 视图的基础接口: the presenter binds itself to a view and drives its loading state. Each view
 * sub-interface declares its own other callbacks.
 *
 * @param <T> the presenter type the view works with
 */
public interface BaseView<T> {

    /**
     * Takes Object rather than T, so implementations written as setPresenter(Object) override it.
     */
    void setPresenter(Object presenter);

    void showLoading();
}
