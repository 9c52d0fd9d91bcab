/*
 * Vertical header view built in code. The constructor inflates the header layout into itself,
 * looks up the banner and the four text views, and gives the banner a GlideImageLoader so image
 * lists can be set later. The host fills the views through the setters and attaches one click
 * listener shared by all four labels, plus a separate banner listener. No constructor takes
 * attributes, so the view is created with new.
 */
package com.dortezo.fulloil.customviews;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortezo.fulloil.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import app.util.GlideImageLoader;

import java.util.List;

/**
 * Header of the home station list: the banner carousel, the scrolling roll message and the row of
 * labels (city, grade, sort, distance) that open their pickers.
 */
public class HomeTopLayout extends LinearLayout {

    /**
     * Receives the tapped label; its id tells which one.
     */
    public interface OnTopButtonClickListener {
        void onTopButtonClick(View view);
    }

    public Banner banner;
    public TextView rollMessageView;
    public TextView cityView;
    public TextView gradeView;
    public TextView sortView;
    public TextView distanceView;

    public HomeTopLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // View.inflate with this as the root attaches the layout's views here, which is why
        // findViewById works right after it.
        View.inflate(context, R.layout.home_layout_topview, this);
        banner = findViewById(R.id.banner_home);
        banner.setAdapter(new GlideImageLoader());
        rollMessageView = findViewById(R.id.tv_roll_message);
        cityView = findViewById(R.id.tv_city);
        gradeView = findViewById(R.id.tv_gasoline_type);
        // Ids and field names cross over: sortView is tv_distance and distanceView is tv_range,
        // and a listener that switches on ids sees those ids.
        sortView = findViewById(R.id.tv_distance);
        distanceView = findViewById(R.id.tv_range);
    }

    public void setBannerImages(List<String> images) {
        banner.setDatas(images);
    }

    /** Grade label. */
    public void setGradeLabel(String text) {
        gradeView.setText(text);
    }

    /** Sort label. */
    public void setSortLabel(String text) {
        sortView.setText(text);
    }

    /** Distance label. */
    public void setDistanceLabel(String text) {
        distanceView.setText(text);
    }

    public void setOnGasSortClickListener(final OnTopButtonClickListener listener) {
        // A bound method reference evaluates listener at once, so passing null throws
        // NullPointerException here.
        View.OnClickListener click = listener::onTopButtonClick;
        cityView.setOnClickListener(click);
        gradeView.setOnClickListener(click);
        sortView.setOnClickListener(click);
        distanceView.setOnClickListener(click);
    }

    public void setBannerOnClickListener(OnBannerListener listener) {
        banner.setOnBannerListener(listener);
    }
}
