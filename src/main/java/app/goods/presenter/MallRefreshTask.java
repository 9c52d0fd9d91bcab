/*
 * Reloads every section of the mall tab from a Runnable, then dismisses the fragment's loading
 * dialog.
 */
package app.goods.presenter;

import com.dortezo.fulloil.mall.MallFragment;

public class MallRefreshTask implements Runnable {
    public final MallFragment fragment;

    public MallRefreshTask(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ProductPresenter presenter = fragment.presenter;
        // Both the presenter and the dialog must be set; if either is null nothing loads and the
        // dialog is left as it is.
        if (presenter == null || fragment.loadingDialog == null) {
            return;
        }
        fragment.page = fragment.jdPage = fragment.pddPage = 1; // repeats the first load: page 1 of each store
        presenter.loadTkConfig();
        presenter.loadTbGoods(fragment.categoryId, fragment.page);
        //下面重新加载了数据
        presenter.loadBanners();
        presenter.loadData();
        presenter.loadGoods(2, fragment.page);
        presenter.loadPddGoods(12, fragment.page);

        // The dialog is dismissed once the load calls return, whatever those calls do.
        fragment.loadingDialog.dismiss();
    }
}
