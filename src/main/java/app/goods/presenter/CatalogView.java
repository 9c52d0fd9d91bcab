/*
 * Declares the callbacks a catalog screen implements so the presenter can push loading and error
 * state plus the header, banner, category and goods data it fetches;
 * ProductPresenter.attachCatalogView takes this type.
 */
package app.goods.presenter;

import app.model.AppConfig;
import app.model.BannerItem;
import app.model.CatalogBanner;
import app.model.CatalogHeader;
import app.model.MallModel;
import app.network.TaskStatus;
import app.base.BaseView;

import java.util.List;

public interface CatalogView extends BaseView<ProductPresenter> {

    void hideLoading();

    void showError(String msg);

    void showCatalogHeader(CatalogHeader header);

    void showStatus(TaskStatus status);

    void showCategories(List<BannerItem> data);

    void showCatalogGoods(List<AppConfig> mList);

    void showCatalogBanner(CatalogBanner banner);

    void showCatalogGoodsList(List<MallModel> mList);
}
