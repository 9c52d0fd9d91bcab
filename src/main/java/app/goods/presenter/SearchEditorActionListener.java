/*
 * Runs the search when the keyboard's search key is pressed.
 */
package app.goods.presenter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dortezo.fulloil.mall.SearchActivity;

/**
 * 编辑器动作监听器
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action. Any other action returns false, leaving it to
        // the text view's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SearchActivity.triggerSearch(activity);
            return true;
        }
        return false;
    }
}
