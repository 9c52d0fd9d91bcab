/*
 * Lets the user type a keyword, pick one of three shop buttons and open SearchResultActivity with
 * both choices, while keeping a search history without duplicates. The history lives in
 * searchHistory and is stored as a JSON list of strings in the "str_list" preferences under
 * "key_search_msg". onResume reads it back and redraws the labels; searching and the trash button
 * both write it out again. The shop buttons only change searchType and their own styling, and
 * performSearch sends searchType as an extra. The keyboard action listener and the history label
 * listener both receive this activity.
 */
package com.dortezo.fulloil.mall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortezo.fulloil.R;
import com.dortezo.fulloil.customviews.LabelsView;

import app.common.AppUtils;
import app.goods.presenter.SearchEditorActionListener;
import app.goods.presenter.SearchLabelsListener;
import app.util.EditTextInputFilter;
import app.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; the bound view fields
     * are null after that.
     */
    public Unbinder unbinder;
    @BindView(R.id.et_search)
    public EditText mEtSearch;
    @BindView(R.id.tv_history)
    public TextView mTvHistory;
    @BindView(R.id.iv_trash)
    public ImageView mIvTrash;
    @BindView(R.id.labels_history)
    public LabelsView mLabelsHistory;
    @BindView(R.id.btn_jingdong)
    public Button mBtnJingDong;
    @BindView(R.id.btn_taobao)
    public Button mBtnTaoBao;
    @BindView(R.id.btn_pinduoduo)
    public Button mBtnPinDuoDuo;
    /**
     * Replaced by the parsed list in onResume whenever storage holds any text, so memory and the
     * labels match what was saved.
     */
    public ArrayList<String> searchHistory = new ArrayList<>();
    /**
     * Set to 1, 2 or 3 by the Taobao, JingDong or PinDuoDuo button. It starts at 1 to match the
     * Taobao styling applied in onCreate.
     */
    public int searchType = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_activity_search);
        // Must run right after setContentView, because every statement below it uses a bound
        // field.
        unbinder = ButterKnife.bind(this);
        AppUtils.setTransparentStatusBar(this);
        // Marks searchType 1 as the selected choice before any button is pressed.
        mBtnTaoBao.setTypeface(null, Typeface.BOLD);
        mBtnTaoBao.setTextColor(getResources().getColor(R.color.colorBlueBg));
        mEtSearch.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mEtSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        mLabelsHistory.setOnLabelClickListener(new SearchLabelsListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and detaches the click listeners from the views.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = getSharedPreferences("str_list", Context.MODE_PRIVATE);
        String str = preferences.getString("key_search_msg", "");
        // An empty string means nothing is stored yet. The current list is then kept, and the
        // labels are still drawn from it.
        if (!str.equals("")) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            searchHistory = gson.fromJson(str, type);
        }
        mLabelsHistory.setLabels(searchHistory);
    }

    @OnClick({R.id.iv_search, R.id.iv_back, R.id.iv_trash, R.id.btn_taobao, R.id.btn_jingdong, R.id.btn_pinduoduo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                performSearch();
                break;
            case R.id.iv_trash: {
                LabelsView search_history = mLabelsHistory;
                // mLabels points to the same list, so clearing it also empties searchHistory, and
                // the JSON written below is an empty array.
                ArrayList<String> mLabels = searchHistory;
                search_history.clearLabelState();
                search_history.removeAllViews();
                search_history.labelItems.clear();
                mLabels.clear();
                SharedPreferences msg = getSharedPreferences("str_list", Context.MODE_PRIVATE);
                String str;
                Gson gson = new Gson();
                str = gson.toJson(searchHistory);
                SharedPreferences.Editor editor = msg.edit();
                editor.putString("key_search_msg", str);
                // commit writes synchronously, so the cleared history is saved before the toast
                // shows.
                editor.commit();
                ToastUtil.show(this, "历史搜索记录已清空");
                break;
            }
            case R.id.btn_taobao:
                // The pressed shop gets bold 14sp text and the accent colour, while the other two
                // drop to normal 13sp; the next two cases follow the same pattern.
                searchType = 1;
                mBtnTaoBao.setTypeface(null, Typeface.BOLD);
                mBtnTaoBao.setTextSize(14);
                mBtnJingDong.setTypeface(null, Typeface.NORMAL);
                mBtnJingDong.setTextSize(13);
                mBtnPinDuoDuo.setTypeface(null, Typeface.NORMAL);
                mBtnPinDuoDuo.setTextSize(13);
                mBtnTaoBao.setTextColor(getResources().getColor(R.color.colorBlueBg));
                mBtnJingDong.setTextColor(getResources().getColor(R.color.c_33));
                mBtnPinDuoDuo.setTextColor(getResources().getColor(R.color.c_33));
                break;
            case R.id.btn_jingdong:
                searchType = 2;
                mBtnJingDong.setTypeface(null, Typeface.BOLD);
                mBtnTaoBao.setTextSize(13);
                mBtnTaoBao.setTypeface(null, Typeface.NORMAL);
                mBtnJingDong.setTextSize(14);
                mBtnPinDuoDuo.setTypeface(null, Typeface.NORMAL);
                mBtnPinDuoDuo.setTextSize(13);
                mBtnJingDong.setTextColor(getResources().getColor(R.color.colorBlueBg));
                mBtnTaoBao.setTextColor(getResources().getColor(R.color.c_33));
                mBtnPinDuoDuo.setTextColor(getResources().getColor(R.color.c_33));
                break;
            case R.id.btn_pinduoduo:
                searchType = 3;
                mBtnJingDong.setTypeface(null, Typeface.NORMAL);
                mBtnTaoBao.setTextSize(13);
                mBtnTaoBao.setTypeface(null, Typeface.NORMAL);
                mBtnJingDong.setTextSize(13);
                mBtnPinDuoDuo.setTypeface(null, Typeface.BOLD);
                mBtnPinDuoDuo.setTextSize(14);
                mBtnPinDuoDuo.setTextColor(getResources().getColor(R.color.colorBlueBg));
                mBtnJingDong.setTextColor(getResources().getColor(R.color.c_33));
                mBtnTaoBao.setTextColor(getResources().getColor(R.color.c_33));
                break;
            case R.id.iv_back:
                AppUtils.hideKeyboard(SearchActivity.this);
                SearchActivity.this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * An empty keyword only shows a toast and stops. Otherwise the keyword joins the history only
     * if it is new, so a label never appears twice. The whole list is saved even when nothing
     * changed. The result screen receives the keyword and the current searchType as extras.
     */
    public final void performSearch() {
        String name = mEtSearch.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "请输入关键字搜索");
            return;
        }
        AppUtils.hideKeyboard(SearchActivity.this);
        if (!searchHistory.contains(name)) {
            searchHistory.add(name);
            mLabelsHistory.setLabels(searchHistory);
        }
        SharedPreferences msg = getSharedPreferences("str_list", Context.MODE_PRIVATE);
        String json;
        Gson gson = new Gson();
        json = gson.toJson(searchHistory);
        SharedPreferences.Editor editor = msg.edit();
        editor.putString("key_search_msg", json);
        editor.commit();
        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
        intent.putExtra("extra_search_result", name);
        intent.putExtra("extra_search_result_type", searchType);
        startActivity(intent);
    }

    /**
     * A static entry point for code that holds only an activity reference, so it can run the same
     * search.
     */
    public static void triggerSearch(SearchActivity activity) {
        activity.performSearch();
    }
}
