/*
 * Declares the callbacks a goods screen implements so ProductPresenter, through attachGoodsView,
 * can report status, loading and errors and hand over a header, a banner and a MallModel list.
 */
package app.goods.presenter;

import app.model.CatalogBanner;
import app.model.CatalogHeader;
import app.model.MallModel;
import app.network.TaskStatus;
import app.base.BaseView;

import java.util.List;

public interface GoodsView extends BaseView<ProductPresenter> {
    void showStatus(TaskStatus status);

    void hideLoading();

    void showError(String msg);

    void showGoodsHeader(CatalogHeader goodsHead);
    void showGoodsBanner(CatalogBanner banner);
    void showGoodsItems(List<MallModel> mList);
}
