package app.goods.presenter;

import app.model.CouponResponse;
import app.model.JdCpsUrlResponse;
import app.model.PidResponse;
import app.model.ShortUrlResponse;
import app.network.TaskStatus;
import app.base.BaseView;

/**
 * Screen side of search results, bound to ProductPresenter; each show method takes one response or
 * status object.
 */
public interface SearchView extends BaseView<ProductPresenter> {

    void hideLoading();

    void showError(String msg);

    void showBannerList(ShortUrlResponse response);

    void showCategoryList(CouponResponse response);

    void showGoodsList(PidResponse response);

    void showDetail(JdCpsUrlResponse response);

    void showStatus(TaskStatus status);
}
