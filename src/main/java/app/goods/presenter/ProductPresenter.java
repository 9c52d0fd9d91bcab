package app.goods.presenter;

import app.base.BasePresenter;

/**
 * One presenter contract shared by search, catalog and goods views, each registered through its
 * own attach method.
 */
public interface ProductPresenter extends BasePresenter {
    void loadData();

    void attachSearchView(SearchView view);

    void attachCatalogView(CatalogView view);

    void attachGoodsView(GoodsView view);

    void search(String keyword);

    void clearData();

    void searchSorted(String keyword, int sort);

    void loadCatalog(String categoryId);

    void loadMore(int type, int page);

    void loadGoods(int type, int page);

    /**
     * Size comes before page: callers pass (12, page), for example (12, 1) on a refresh.
     */
    void loadPageWithSize(int size, int page);

    void loadGoodsPage(int type, int page);

    void cancelRequests();


    void loadSearchFilter(String keyword, String sorce, String type, int page);

    void loadCatalogSorted(String categoryId, int sort);

    void loadCategory(String type, String sorce);

    void searchByKeyword(String type, String keyword);

    void resetState();

    void showEmptyView();
}
