package app.goods.presenter;

import app.base.BasePresenter;

/**
 * One presenter contract shared by search, catalog and goods views, each registered through its
 * own attach method.
 */
public interface ProductPresenter extends BasePresenter {
    void loadData();

    void attachPromotionView(PromotionView view);

    void attachCatalogView(CatalogView view);

    void attachGoodsView(GoodsView view);

    void loadTbPromotionUrl(String itemId);

    void loadBanners();

    void searchPddGoods(String keyword, int page);

    void searchTbGoods(String keyword);

    void loadTbGoods(int cat, int page);

    void loadGoods(int eliteId, int page);

    /**
     * The PDD opt id comes before the page: the mall tab passes (12, page), 12 being the opt id of
     * 全部, for example (12, 1) on a refresh.
     */
    void loadPddGoods(int optId, int page);

    void loadGoodsPage(int cat, int page);

    void cancelRequests();


    void addTkOrder(String title, String itemUrl, String itemId, int type);

    void searchJdGoods(String keyword, int page);

    void loadPddPromotionUrl(String goodsId, String pid);

    void loadJdPromotionUrl(String couponUrl, String materialUrl);

    void loadTkConfig();

    void loadPddPid();
}
