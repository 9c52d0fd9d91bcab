package app.goods.presenter;

import app.model.CouponResponse;
import com.mallapp.core.model.GoodsDetailResponse;
import app.model.PidResponse;
import app.model.ShortUrlResponse;
import app.network.TaskStatus;
import com.mallapp.core.base.BaseView;

/**
 * Screen side of search results, bound to ProductPresenter; each show method takes one response or
 * status object.
 */
public interface SearchView extends BaseView<ProductPresenter> {

    void showBannerList(ShortUrlResponse response);

    void showCategoryList(CouponResponse response);

    void showGoodsList(PidResponse response);

    void showDetail(GoodsDetailResponse response);

    void showStatus(TaskStatus status);
}
