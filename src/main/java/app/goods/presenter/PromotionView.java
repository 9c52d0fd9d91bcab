/*
 * Callback contract that a screen implements so ProductPresenter can report promotion links for
 * PDD, Taobao and JD goods, along with loading, error and task status.
 */
package app.goods.presenter;

import app.model.CouponResponse;
import app.model.JdCpsUrlResponse;
import app.model.PidResponse;
import app.model.ShortUrlResponse;
import app.network.TaskStatus;
import app.base.BaseView;

/**
 * Screen side of promotion links, bound to ProductPresenter; each show method takes one response or
 * status object.
 */
public interface PromotionView extends BaseView<ProductPresenter> {

    void hideLoading();

    void showError(String msg);

    void showPddPromotionUrl(ShortUrlResponse response);

    void showTbPromotionUrl(CouponResponse response);

    /**
     * The PDD promotion id arrives through its own callback, separate from the PDD short link
     * delivered to showPddPromotionUrl.
     */
    void showPddPid(PidResponse response);

    void showJdPromotionUrl(JdCpsUrlResponse response);

    void showStatus(TaskStatus status);
}
