package app.goods.presenter;

import android.widget.TextView;

import com.dortezo.fulloil.customviews.LabelsView;
import com.dortezo.fulloil.mall.SearchActivity;

/**
 * 标签监听器
 */
public class SearchLabelsListener implements LabelsView.OnLabelClickListener {

    /**
     * The search screen that owns this listener, held for the listener's whole life.
     */
    public final SearchActivity activity;

    public SearchLabelsListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * A tapped history label is searched again: it becomes the keyword and the search runs.
     */
    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        activity.mEtSearch.setText(String.valueOf(data));
        SearchActivity.triggerSearch(activity);
    }
}
