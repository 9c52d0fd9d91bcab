/*
 * Shows one gas station's prices and lets the user pick an oil type tab, then a grade within it,
 * then a gun. onCreate reads the station list from the "extra_gas" extra and builds a
 * GasStationPresenter with this activity attached as its details view. It then asks the presenter
 * to log in, query the first station's prices and load a secret code; onResume repeats those three
 * calls for a logged-in VIP. The presenter answers through the GasDetailsView callbacks, chiefly
 * showGasStations, which stores the result in results and gasInfo and fills oilAdapter and
 * gunAdapter from it. Tab clicks and that callback then refresh the price texts through
 * showGasDetails followed by showPrices.
 */
package com.dortezo.fulloil.main;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dortezo.fulloil.R;

import app.common.AppUtils;
import app.gas.ui.GasDetailsItemClickListener;
import app.gas.ui.GasPresenter;
import app.gas.ui.GasStationPresenter;
import app.gas.ui.GunSelectListener;
import app.gas.ui.GasDetailsView;
import app.gas.core.model.GasInfo;
import app.model.GasStation;
import app.gas.core.model.OilPrice;
import app.model.OrderDetail;
import app.model.OrderResult;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GasDetailsActivity extends AppCompatActivity implements GasDetailsView {


    @BindView(R.id.recycler_view_oil) public RecyclerView recyclerViewOil;
    @BindView(R.id.recycler_view_num) public RecyclerView recyclerViewGun;
    @BindView(R.id.oil_1) public TextView oil1;
    @BindView(R.id.oil_2) public TextView oil2;
    @BindView(R.id.oil_3) public TextView oil3;

    @BindView(R.id.iv_gas_icon) public ImageView ivGasIcon;
    @BindView(R.id.tv_address) public TextView tvCurrentAddress;
    @BindView(R.id.tv_gas_name) public TextView tvGasName;
    @BindView(R.id.tv_member_oil_price) public TextView tvMemberPrice;
    @BindView(R.id.tv_discount_1) public TextView tvDiscount1;
    @BindView(R.id.tv_discount_2) public TextView tvDiscount2;

    /**
     * oilAdapter holds the grades of the active tab and gunAdapter the gun numbers of the selected
     * grade; both are replaced through setNewInstance on each change.
     */
    public OilNumAdapter oilAdapter;
    public GunNumAdapter gunAdapter;

    /**
     * Holds at most one OrderResult: showGasStations clears it before adding the new one, and
     * showGasDetails reads entry 0.
     */
    public ArrayList<OrderResult> results = new ArrayList<>();
    public String authCode;
    /**
     * The first GasInfo of the latest result; getOilsByType filters its price list.
     */
    public GasInfo gasInfo;
    public GasPresenter presenter;
    public GasStation station;

    public Unbinder unbinder;
    /**
     * Comes from the intent; station is its first element, and showGasDetails reads element 0
     * again.
     */
    public ArrayList<GasStation> stations;
    @BindView(R.id.toolbar) public Toolbar mToolbar;
    @BindView(R.id.progressbar) public ProgressBar mProgressBar;

    /**
     * Accepts any Object but requires a GasPresenter. A null throws NullPointerException, and
     * another type throws ClassCastException.
     */
    @Override public void setPresenter(  Object presenter) {
        GasPresenter gasPresenter = (GasPresenter) presenter;
        if (gasPresenter == null) {
            throw new NullPointerException();
        }
        this.presenter = gasPresenter;
    }

    @Override public void showGasStations( OrderResult results) {

        this.results.clear();
        this.results.add(results);
        // Index 0 of both lists is read, so the result must hold at least one GasInfo.
        gasInfo = this.results.get(0).getResult().get(0);

        // Reveals the tab for each oil type present among types 1 to 3; any other type shows no
        // tab. Tabs only ever switch from GONE to VISIBLE, so a tab revealed by an earlier result
        // stays visible. Example: types 2, 2 and 3 reveal oil2 and oil3.
        for (OilPrice oil : gasInfo.getOilPriceList()){
            if (oil.getOilType() == 1  && oil1.getVisibility() == View.GONE){
                oil1.setVisibility(View.VISIBLE);
            }else if (oil.getOilType() == 2 && oil2.getVisibility() == View.GONE){
                oil2.setVisibility(View.VISIBLE);
            }else if (oil.getOilType() == 3&& oil3.getVisibility() == View.GONE){
                oil3.setVisibility(View.VISIBLE);
            }
        }

        List<OilPrice> oilPriceList = new ArrayList<>();

        // The first visible tab, in the order oil1, oil2, oil3, is highlighted and its grades are
        // loaded; in the example above that is oil2 with its two type-2 prices.
        if (oil1.getVisibility() == View.VISIBLE){
            oil1.setBackground(getResources().getDrawable(R.drawable.shape_rounded33_orange));
            oil1.setTextColor(getResources().getColor(com.amap.api.navi.R.color.navi_footer_settings_day_selector));
            oilPriceList = getOilsByType(1);
        }else if (oil2.getVisibility() == View.VISIBLE){
            oil2.setBackground(getResources().getDrawable(R.drawable.shape_rounded33_orange));
            oil2.setTextColor(getResources().getColor(com.amap.api.navi.R.color.navi_footer_settings_day_selector));
            oilPriceList = getOilsByType(2);
        }else if (oil3.getVisibility() == View.VISIBLE){
            oil3.setBackground(getResources().getDrawable(R.drawable.shape_rounded33_orange));
            oil3.setTextColor(getResources().getColor(com.amap.api.navi.R.color.navi_footer_settings_day_selector));
            oilPriceList = getOilsByType(3);
        }

        oilAdapter.setNewInstance(oilPriceList);

        // Needs a non-empty list: if no tab is visible, oilPriceList stays empty and get(0) throws
        // IndexOutOfBoundsException. The first grade is marked selected, and its gun numbers fill
        // the gun grid.
        oilAdapter.getData().get(0).setSelected(true);
        oilAdapter.notifyDataSetChanged();

        gunAdapter.setNewInstance(oilAdapter.getData().get(0).getGunNos());

        // showGasDetails runs before showPrices(0), so the price texts end up showing the selected
        // first grade rather than what showGasDetails wrote.
        showGasDetails();
        showPrices(0);

    }


    @Override public void showOrderResult(OrderDetail orderDetail) {
        authCode = orderDetail.getResult();
    }

    @Override public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing; only hideProgress hides the progress bar.
     */
    @Override public void hideLoading() {

    }
    @Override public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override public void showMessage(String msg) {
        AppUtils.showSnackbar(GasDetailsActivity.this,msg);
    }

    @Override public void showEmptyState() {

    }

    /**
     * Returns the entries of gasInfo's price list with the given type, in list order. These are
     * the same OilPrice objects each time, so selection flags set on them persist across calls.
     * gasInfo must already have been set by showGasStations.
     */
    public final List<OilPrice> getOilsByType(int type){
        List<OilPrice> list = new ArrayList<>();

        for (OilPrice price : gasInfo.getOilPriceList()){
            if (price.getOilType() == type){
                list.add(price);
            }
        }
        return list;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_details);
        AppUtils.initStatusBar(this);
        this.unbinder = ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        AppUtils.setToolbarTitle(this, mToolbar,R.string.gas_details);
        mToolbar.setNavigationOnClickListener(v -> {onBackPressed();});

        // Any exception here, such as a failed cast or get(0) on an empty list, is shown as a
        // toast and leaves station null, which is then passed to queryStationPrices.
        try {
            stations = (ArrayList<GasStation>) getIntent().getSerializableExtra("extra_gas");
            if (stations != null){
                station = stations.get(0);
            }
        } catch (Exception e){

            ToastUtil.showToast(GasDetailsActivity.this,e.getMessage());
        }


        // showGasStations uses both adapters created below, so it can only run once they exist.
        this.presenter = new GasStationPresenter(this);
        this.presenter.attachDetailsView(this);

        presenter.loginByPlatform();
        this.presenter.queryStationPrices(station);
        this.presenter.loadSecretCode();

        oilAdapter = new OilNumAdapter(new ArrayList<>());
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerViewOil.setLayoutManager(layoutManager);
        recyclerViewOil.setAdapter(oilAdapter);

        gunAdapter = new GunNumAdapter(new ArrayList<>());
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 4);
        recyclerViewGun.setLayoutManager(layoutManager2);
        recyclerViewGun.setAdapter(gunAdapter);

        // Taps on a grade go to GunSelectListener and taps on a gun go to
        // GasDetailsItemClickListener; each listener is given this activity.
        oilAdapter.setOnItemClickListener(new GunSelectListener(this));
        gunAdapter.setOnItemClickListener(new GasDetailsItemClickListener(this));
    }


    @Override public void onDestroy() {
        super.onDestroy();

        // unbind clears the bound views; the presenter's subscriptions are then cleared and the
        // field is set to null.
        this.unbinder.unbind();
        if (presenter != null) {
            presenter.clearSubscriptions();
            presenter = null;
        }
    }

    @OnClick({ R.id.oil_1, R.id.oil_2, R.id.oil_3})
    public void OnClick(View view) {
        // All three tabs are reset to the plain style first, so only the clicked one is
        // highlighted afterwards.
        oil1.setBackground(getResources().getDrawable(R.drawable.shape_rounded33_white));
        oil1.setTextColor(getResources().getColor(com.amap.api.navi.R.color.c_33));
        oil2.setBackground(getResources().getDrawable(R.drawable.shape_rounded33_white));
        oil2.setTextColor(getResources().getColor(com.amap.api.navi.R.color.c_33));
        oil3.setBackground(getResources().getDrawable(R.drawable.shape_rounded33_white));
        oil3.setTextColor(getResources().getColor(com.amap.api.navi.R.color.c_33));
        switch (view.getId()){
            case R.id.oil_1:
                oil1.setBackground(getResources().getDrawable(R.drawable.shape_rounded33_orange));
                oil1.setTextColor(getResources().getColor(com.amap.api.navi.R.color.navi_footer_settings_day_selector));

                oilAdapter.setNewInstance(getOilsByType(1));
                showGasDetails();
                break;
            case R.id.oil_2:
                oil2.setBackground(getResources().getDrawable(R.drawable.shape_rounded33_orange));
                oil2.setTextColor(getResources().getColor(com.amap.api.navi.R.color.navi_footer_settings_day_selector));

                oilAdapter.setNewInstance(getOilsByType(2));
                showGasDetails();
                break;
            case R.id.oil_3:
                oil3.setBackground(getResources().getDrawable(R.drawable.shape_rounded33_orange));
                oil3.setTextColor(getResources().getColor(com.amap.api.navi.R.color.navi_footer_settings_day_selector));

                oilAdapter.setNewInstance(getOilsByType(3));
                showGasDetails();
                break;
        }

        // 先把之前的选中去除
        for (OilPrice price: oilAdapter.getData()) {
            // Needed because getOilsByType returns the same OilPrice objects as before, so a grade
            // selected on an earlier visit to this tab would still carry its flag.
            if (price.isSelected()){
                price.setSelected(false);
            }
        }
        // 将第一个设为选中
        oilAdapter.getData().get(0).setSelected(true);
        // showPrices runs after the showGasDetails call in the switch, so the texts show the first
        // grade of the clicked tab; get(0) needs that tab to have at least one price.
        showPrices(0);
        gunAdapter.setNewInstance(oilAdapter.getData().get(0).getGunNos());

    }

    @Override public void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so on first start a logged-in VIP triggers the
        // three requests twice. Otherwise a snackbar asks the user to become a member or to log
        // in.
        if (AppUtils.isLoggedIn()){
            if (AppUtils.isVip()){
                this.presenter.loginByPlatform();
                this.presenter.queryStationPrices(station);
                this.presenter.loadSecretCode();
            }else{
                AppUtils.showJoinMemberSnackbar(GasDetailsActivity.this);
            }
        }else{
            AppUtils.showLoginSnackbar(GasDetailsActivity.this);
        }
    }

    /**
     * Fills the member price and the two savings from the grade at selectedPostion in oilAdapter:
     * priceOfficial minus priceYfq, and priceGun minus priceYfq. Example: prices of 7.50, 7.20 and
     * 6.80 give 0.70 and 0.40. Each price string must parse as a number, or parseDouble throws
     * NumberFormatException.
     */
    public final void showPrices(int selectedPostion){
        double discountAgainst = Double.parseDouble(oilAdapter.getData().get(selectedPostion).getPriceOfficial()) - Double.parseDouble(oilAdapter.getData().get(selectedPostion).getPriceYfq());
        double discountGas = Double.parseDouble(oilAdapter.getData().get(selectedPostion).getPriceGun()) - Double.parseDouble(oilAdapter.getData().get(selectedPostion).getPriceYfq());

        // %.2f rounds away floating-point noise; for example, 7.50 - 6.80 evaluates to
        // 0.7000000000000002 but prints as 0.70.
        String discount1 = String.format("%.2f", discountAgainst);
        String discount2 = String.format("%.2f", discountGas);

        // Html.fromHtml turns the font and nested big tags into styled text, so the member price
        // shows in red at an enlarged size.
        String memberPriceText = "会员价<font color=\"#FF0000\">￥<big><big><big>"+ oilAdapter.getData().get(selectedPostion).getPriceYfq() +"</big></big></big></font>";
        tvMemberPrice.setText(Html.fromHtml(memberPriceText));

        String discount1Text = "比国标降<font color=\"#e79a08\"> "+ discount1 +" </font>元";
        tvDiscount1.setText(Html.fromHtml(discount1Text));

        String discount2Text = "比本站降<font color=\"#e79a08\"> "+ discount2 +" </font>元";
        tvDiscount2.setText(Html.fromHtml(discount2Text));
    }

    /**
     * Shows the logo and address of the intent's first station, and the name and prices from the
     * stored result. stations must be non-null and non-empty, and results must already hold a
     * result. Both callers call showPrices right after, which overwrites the price texts set here;
     * only the station name stays.
     */
    public final void showGasDetails(){
        GasStation item = stations.get(0);

        if (item != null){

            Glide.with(this).load(item.getGasLogoSmall()).into(ivGasIcon);

            tvCurrentAddress.setText(item.getGasAddress());

        }
        GasInfo gasInfo = results.get(0).getResult().get(0);
        if (gasInfo != null){

            double discountAgainst;
            double discountGas;
            String discount1;
            String discount2;
            // With more than one price, the entry at index 1 is shown using
            // AppUtils.subtractPrecise; with exactly one, index 0 is shown using plain
            // subtraction. An empty price list falls to the else branch, where get(0) throws.
            if (results.get(0).getResult().get(0).getOilPriceList().size() > 1){
                OilPrice oil = gasInfo.getOilPriceList().get(1);

                discountAgainst = AppUtils.subtractPrecise(Double.parseDouble(oil.getPriceOfficial()), Double.parseDouble(oil.getPriceYfq()));
                discountGas = AppUtils.subtractPrecise(Double.parseDouble(oil.getPriceGun()),Double.parseDouble(oil.getPriceYfq()));
                discount1 = String.format("%.2f", discountAgainst);
                discount2 = String.format("%.2f", discountGas);

                tvGasName.setText(gasInfo.getGasName());

                String memberPriceText = "会员价<font color=\"#FF0000\">￥<big><big><big>"+ oil.getPriceYfq() +"</big></big></big></font>";
                tvMemberPrice.setText(Html.fromHtml(memberPriceText));

                String discount1Text = "比国标降<font color=\"#e79a08\"> "+ discount1 +" </font>元";
                tvDiscount1.setText(Html.fromHtml(discount1Text));

                String discount2Text = "比本站降<font color=\"#e79a08\"> "+ discount2 +" </font>元";
                tvDiscount2.setText(Html.fromHtml(discount2Text));
            }else{
                OilPrice oil = gasInfo.getOilPriceList().get(0);

                discountAgainst = Double.parseDouble(oil.getPriceOfficial()) - Double.parseDouble(oil.getPriceYfq());
                discountGas = Double.parseDouble(oil.getPriceGun()) - Double.parseDouble(oil.getPriceYfq());

                discount1 = String.format("%.2f", discountAgainst);
                discount2 = String.format("%.2f", discountGas);

                tvGasName.setText(gasInfo.getGasName());

                String memberPriceText = "会员价<font color=\"#FF0000\">￥<big><big><big>"+ oil.getPriceYfq() +"</big></big></big></font>";
                tvMemberPrice.setText(Html.fromHtml(memberPriceText));

                String discount1Text = "比国标降<font color=\"#e79a08\"> "+ discount1 +" </font>元";
                tvDiscount1.setText(Html.fromHtml(discount1Text));

                String discount2Text = "比本站降<font color=\"#e79a08\"> "+ discount2 +" </font>元";
                tvDiscount2.setText(Html.fromHtml(discount2Text));
            }

        }

    }

}
