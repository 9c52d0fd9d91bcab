/*
 * Shows one product from one of three sources as a header above a two-column grid of related
 * products, with a coupon button showing a coin figure. The source is picked by the integer
 * goodsType (1, 2 or 3) carried in the launching intent. onCreate builds only the adapter and list
 * for that type, then creates a GoodsPresenter, attaches this activity as both catalog view and
 * promotion view, and requests data. The presenter answers through the show methods, which either
 * refill the matching list or store a promotion link and open it. The link fields, pid and
 * presenter are state shared by onCreate, the button handler and these callbacks; onDestroy
 * unbinds the views and cancels pending requests.
 */
package com.dortezo.fulloil.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dortezo.fulloil.R;

import app.common.AppUtils;
import app.network.TaskStatus;
import app.goods.presenter.CatalogView;
import app.goods.presenter.ProductPresenter;
import app.goods.presenter.GoodsDetailsScrollListener;
import app.goods.presenter.GoodsDetailsTbItemClickListener;
import app.goods.presenter.GoodsDetailsJdItemClickListener;
import app.goods.presenter.GoodsDetailsPddItemClickListener;
import app.goods.presenter.GoodsDetailsTbCouponListener;
import app.goods.presenter.GoodsDetailsJdCouponListener;
import app.goods.presenter.GoodsDetailsPddCouponListener;
import app.goods.presenter.GoodsPresenter;
import app.goods.presenter.PromotionView;
import app.model.AppConfig;
import app.model.BannerItem;
import app.model.CatalogBanner;
import app.model.CatalogHeader;
import app.model.Coupon;
import app.model.CouponResponse;
import app.model.GoodsBean;
import app.model.PddSearchData;
import app.model.MallModel;
import app.model.PidResponse;
import app.model.Product;
import app.model.ProductList;
import app.model.ShortUrlResponse;
import app.model.JdCpsUrlResponse;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the presenter's view for catalog data and for promotion links, and as the click
 * handler of the coupon button.
 */
public class GoodsDetailsActivity extends AppCompatActivity
        implements CatalogView, PromotionView,
        View.OnClickListener {
    @BindView(R.id.toolbar)
    public RelativeLayout mToolbar;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.iv_back)
    public ImageView mIvBack;

    @BindView(R.id.iv_back_gray_bg)
    public ImageView mIvBackGrayBg;

    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.btn_coupon)
    public Button mBtnCoupon;

    @BindView(R.id.view_top)
    public View mViewTop;

    /**
     * Returned by ButterKnife.bind in onCreate and used in onDestroy to release the bound views.
     */
    public Unbinder unbinder;
    /**
     * Created in onCreate and set to null in onDestroy after its requests are cancelled; onClick
     * does nothing while it is null.
     */
    public ProductPresenter presenter;
    /**
     * Never changed in this class, so both paged requests ask for page 1.
     */
    public int pageIndex = 1;

    /**
     * Created in whichever onCreate branch matches goodsType and added as that adapter's header.
     */
    public GoodsDetailsHeader header;
    /**
     * Only the adapter for the current goodsType is created; the other two stay null, as do the
     * lists that do not match.
     */
    public GoodsDetailsAdapter tbAdapter;
    public JdGoodsDetailsAdapter jdAdapter;
    public PddGoodsDetailsAdapter pddAdapter;

    /**
     * All three are read from the intent, but only the one matching goodsType is used.
     */
    public MallModel tbGoods;
    public Product jdGoods;
    public GoodsBean pddGoods;

    public List<MallModel> tbGoodsList;
    public List<Product> jdGoodsList;
    public List<GoodsBean> pddGoodsList;

    /**
     * Stays at its initial value until showPddPid supplies one. Type 3 clicks pass the current
     * value to loadPddPromotionUrl.
     */
    public String pid = "";
    /**
     * Set by showJdPromotionUrl. Once it is present, type 2 clicks open it directly.
     */
    public String jdShortUrl; // 京东短链接
    /**
     * Set by showPddPromotionUrl. Once it is present, type 3 clicks open it directly.
     */
    public String pddShortUrl;
    /**
     * Set by showTbPromotionUrl. Once it is present, type 1 clicks open it directly.
     */
    public String couponClickUrl;
    /**
     * Taken from the extra_type extra. A value other than 1, 2 or 3 builds no header or adapter
     * and requests no data.
     */
    public int goodsType;

    /**
     * Bound to btn_coupon. Each branch returns early when the presenter or its product is missing.
     * It requests links only for VIP users and only while none is stored, then rewrites the button
     * text and opens a link already received. On the first click the link fields are still null, so
     * the page opens only from the presenter callback; later clicks open the stored link once.
     */
    @SuppressLint("SetTextI18n")
    @OnClick(R.id.btn_coupon)
    @Override
    public void onClick(View view) {
        if(goodsType == 1){
            // Each of these checks returns before the button text is rebuilt, so a missing product
            // leaves the text unchanged.
            if(presenter == null)return;
            if(tbGoods == null)return;
            if(AppUtils.isVip()){
                ToastUtil.showToast(GoodsDetailsActivity.this,
                        "用户点击了优惠券￥:"+tbGoods.getYouhuiquan()+"元");

                // A tracking order is added on every VIP click, even when a stored link is about
                // to be opened; the last argument is the goods type.
                presenter.addTkOrder(tbGoods.getTitle(),
                        tbGoods.getItem_url(),
                        tbGoods.getNum_iid(),1);

                if(couponClickUrl == null) presenter.loadTbPromotionUrl(tbGoods.getNum_iid());

            }else{
                AppUtils.showJoinMemberSnackbar(GoodsDetailsActivity.this);
            }

            // The button text is rebuilt from the commission rate: "550" divided by 100 gives
            // "点击领取(返金币：5.50)", the same text onCreate sets.
            double rate = Double.parseDouble(tbGoods.getCommission_rate());
            StringBuilder commissionRateSb = new StringBuilder();
            commissionRateSb.append("点击领取");
            commissionRateSb.append("(");
            commissionRateSb.append("返金币：");
            double d = rate * 0.01;
            commissionRateSb.append(String.format(Locale.CHINA,"%.2f",d));
            commissionRateSb.append(")");
            mBtnCoupon.setText(commissionRateSb.toString());

            if(view.getId() ==  R.id.btn_coupon && couponClickUrl != null){
                // 点击跳转到淘宝
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(couponClickUrl);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }else if(goodsType == 2){
            if(presenter == null)return;
            if(jdGoods == null)return;

            if(AppUtils.isVip()){
                // Reads the first coupon; a product without one asks for the plain promotion link.
                List<Coupon> coupons = jdGoods.getCouponInfo().getCouponList();
                // With no coupon the toast shows 0 instead of reading from the empty list.
                ToastUtil.showToast(GoodsDetailsActivity.this,
                        "用户点击了优惠券￥:"+(coupons.size() == 0 ? 0 : coupons.get(0).getDiscount())+"元");
                presenter.addTkOrder(jdGoods.getSkuName(),
                        jdGoods.getMaterialUrl(),
                        jdGoods.getSkuId(),2);
                // The first coupon's link is passed when there is one, otherwise null, together
                // with the product's material URL.
                if(jdShortUrl == null) presenter.loadJdPromotionUrl(coupons.size() == 0 ? null : coupons.get(0).getLink(),
                        jdGoods.getMaterialUrl()
                        );
            }else{
                AppUtils.showJoinMemberSnackbar(GoodsDetailsActivity.this);
            }
            double rate = Double.parseDouble(jdGoods.getCommissionInfo().getCommissionShare());
            StringBuilder commissionRateSb = new StringBuilder();
            commissionRateSb.append("点击领取");
            commissionRateSb.append("(");
            commissionRateSb.append("返金币：");
            double d = rate * 0.01;
            commissionRateSb.append(String.format(Locale.CHINA,"%.2f",d));
            commissionRateSb.append(")");
            mBtnCoupon.setText(commissionRateSb.toString());

            // Unlike type 1, this intent sets no new-task flag, so it starts from this activity
            // like a normal launch.
            if(view.getId() == R.id.btn_coupon && jdShortUrl != null){
                // 点击跳转到京东
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(jdShortUrl);
                intent.setData(uri);
                startActivity(intent);
            }
        } else if(goodsType == 3){
            if(presenter == null)return;
            if(pddGoods == null)return;
            if(AppUtils.isVip()){
                // The discount is scaled by 0.01 but not formatted, so the toast's decimals can
                // differ from the two decimals shown in the list rows.
                ToastUtil.showToast(GoodsDetailsActivity.this,
                        "用户点击了优惠券￥:"+(0.01 * pddGoods.getCoupon_discount())+"元");
                // The tracked URL is built from a fixed page address plus the goods id.
                presenter.addTkOrder(pddGoods.getGoods_name(),
                        "http://yangkeduo.com/goods.html?goods_id=" + pddGoods.getGoods_id(),
                        pddGoods.getGoods_id(),
                        3);

                // pid is requested in onCreate alongside the goods list; this call passes whatever
                // pid holds at the moment of the click.
                if(pddShortUrl == null) presenter.loadPddPromotionUrl(pddGoods.getGoods_id(),pid);
            }else{
                AppUtils.showJoinMemberSnackbar(GoodsDetailsActivity.this);
            }
            double rate = Double.parseDouble(pddGoods.getPromotion_rate());
            StringBuilder commissionRateSb = new StringBuilder();
            commissionRateSb.append("点击领取");
            commissionRateSb.append("(");
            commissionRateSb.append("返金币：");
            double d = rate * 0.01;
            commissionRateSb.append(String.format(Locale.CHINA,"%.2f",d));
            commissionRateSb.append(")");
            mBtnCoupon.setText(commissionRateSb.toString());

            if(view.getId() == R.id.btn_coupon && pddShortUrl != null){
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(pddShortUrl);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        // Binding must come after setContentView, because the views are looked up in the layout it
        // inflates.
        unbinder = ButterKnife.bind(GoodsDetailsActivity.this);
        AppUtils.setTransparentStatusBar(this);

        // 获取上个页面的信息并展示
        tbGoods = (MallModel) getIntent().getSerializableExtra("extra_tb_goods");
        // All three extras are read; any that the launching screen did not put come back null.
        jdGoods = (Product) getIntent().getSerializableExtra("extra_jd_goods");
        pddGoods = (GoodsBean) getIntent().getSerializableExtra("extra_pdd_goods");
        // extra_type must be present, because a missing value unboxes null and throws here.
        goodsType = (Integer) getIntent().getSerializableExtra("extra_type");

        // Each case builds the list, grid adapter, header and listeners for its source only when
        // that product was passed; otherwise the page stays empty.
        switch (goodsType){
            case 1: // 淘宝界面
                if(tbGoods != null){
                    // This is the same button text that onClick builds, set here so it shows
                    // before the first tap.
                    double rate = Double.parseDouble(tbGoods.getCommission_rate());
                    StringBuilder commissionRateSb = new StringBuilder();
                    commissionRateSb.append("点击领取");
                    commissionRateSb.append("(");
                    commissionRateSb.append("返金币：");
                    double d = rate * 0.01;
                    commissionRateSb.append(String.format(Locale.CHINA,"%.2f",d));
                    commissionRateSb.append(")");
                    mBtnCoupon.setText(commissionRateSb.toString());


                    // The list starts empty and is handed to the adapter. showCatalogGoodsList
                    // later refills this same instance, so the adapter only sees updates if the
                    // instance is never replaced.
                    tbGoodsList = new ArrayList<>();
                    // 获取 item RecyclerView
                    mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
                    tbAdapter = new GoodsDetailsAdapter(tbGoodsList);
                    mRecyclerView.setAdapter(tbAdapter);

                    // 获取 Header RecyclerView
                    header = new GoodsDetailsHeader(GoodsDetailsActivity.this);
                    // addHeaderView places the product header above the grid items.
                    tbAdapter.addHeaderView(header);
                    header.setTbGoodsDetailsHeader(tbGoods);

                    // 点击事件
                    tbAdapter.setOnItemClickListener(new GoodsDetailsTbItemClickListener(GoodsDetailsActivity.this));

                    // header 点击事件
                    header.setOnCouponsViewClickListener(new GoodsDetailsTbCouponListener(GoodsDetailsActivity.this));

                }
                break;
            case 2: // 京东界面
                if(jdGoods != null){
                    // Refilled in place by showCatalogBanner.
                    jdGoodsList = new ArrayList<>();
                    // 获取 item RecyclerView
                    mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
                    jdAdapter = new JdGoodsDetailsAdapter(jdGoodsList);
                    mRecyclerView.setAdapter(jdAdapter);

                    // 获取 Header RecyclerView
                    header = new GoodsDetailsHeader(GoodsDetailsActivity.this);
                    jdAdapter.addHeaderView(header);
                    header.setJdGoodsDetailsHeader(jdGoods);

                    double jdRate = Double.parseDouble(jdGoods.getCommissionInfo().getCommissionShare());
                    StringBuilder commissionJdRateSb = new StringBuilder();
                    commissionJdRateSb.append("点击领取");
                    commissionJdRateSb.append("(");
                    commissionJdRateSb.append("返金币：");
                    double jd = jdRate * 0.01;
                    commissionJdRateSb.append(String.format(Locale.CHINA,"%.2f",jd));
                    commissionJdRateSb.append(")");
                    mBtnCoupon.setText(commissionJdRateSb.toString());

                    // 点击事件
                    jdAdapter.setOnItemClickListener(new GoodsDetailsJdItemClickListener(GoodsDetailsActivity.this));

                    // header 点击事件
                    header.setOnCouponsViewClickListener(new GoodsDetailsJdCouponListener(GoodsDetailsActivity.this));
                }
                break;
            case 3: // 拼多多界面
                if(pddGoods != null){
                    // Refilled in place by showCatalogHeader.
                    pddGoodsList = new ArrayList<>();
                    // 获取 item RecyclerView
                    mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
                    pddAdapter = new PddGoodsDetailsAdapter(pddGoodsList);
                    mRecyclerView.setAdapter(pddAdapter);

                    // 获取 Header RecyclerView
                    header = new GoodsDetailsHeader(GoodsDetailsActivity.this);
                    pddAdapter.addHeaderView(header);
                    header.setPddGoodsDetailsHeader(pddGoods);

                    double pddRate = Double.parseDouble(pddGoods.getPromotion_rate());
                    StringBuilder commissionPddRateSb = new StringBuilder();
                    commissionPddRateSb.append("点击领取");
                    commissionPddRateSb.append("(");
                    commissionPddRateSb.append("返金币：");
                    double pdd = pddRate * 0.01;
                    commissionPddRateSb.append(String.format(Locale.CHINA,"%.2f",pdd));
                    commissionPddRateSb.append(")");
                    mBtnCoupon.setText(commissionPddRateSb.toString());

                    // 点击事件
                    pddAdapter.setOnItemClickListener(new GoodsDetailsPddItemClickListener(GoodsDetailsActivity.this));

                    // header 点击事件
                    header.setOnCouponsViewClickListener(new GoodsDetailsPddCouponListener(GoodsDetailsActivity.this));
                }
                break;
        }

        // 随机选取 1 到 10 之间的分类
        int minCatalogId = 1;
        int maxCatalogId = 10;
        // Math.random() lies in [0, 1), so the value lies in [1, 11) and the cast gives 1 to 10.
        // For example, 0.37 gives 4.7, which truncates to 4. Only the type 1 request uses it.
        int catalogId = (int)(Math.random() * maxCatalogId + minCatalogId);
        // The activity is passed as context, and the two attach calls register it for the catalog
        // callbacks and the promotion callbacks.
        presenter = new GoodsPresenter(GoodsDetailsActivity.this);
        presenter.attachCatalogView(GoodsDetailsActivity.this);
        presenter.attachPromotionView(GoodsDetailsActivity.this);

        // The views are attached before these requests are issued, so their results have somewhere
        // to arrive. Only this goodsType's list is requested, as only its list exists.
        if(goodsType == 1) presenter.loadTbGoods(catalogId,1);
        if(goodsType == 2) presenter.loadGoods(2,pageIndex);
        if(goodsType == 3) presenter.loadPddPid();
        if(goodsType == 3) presenter.loadPddGoods(12,pageIndex);

        // Both back icons leave the page the same way the system back action does.
        mIvBack.setOnClickListener(v -> onBackPressed());

        mIvBackGrayBg.setOnClickListener(v -> onBackPressed());

        mRecyclerView.addOnScrollListener(new GoodsDetailsScrollListener(GoodsDetailsActivity.this));

    }

    /**
     * The views are unbound first; then pending requests are cancelled and the presenter is
     * dropped, so onClick returns early if it is called afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if(presenter != null){
            presenter.cancelRequests();
            presenter = null;
        }
    }

    /**
     * Rejects null with NullPointerException; any object that is not a ProductPresenter fails the
     * cast.
     */
    @Override
    public void setPresenter(Object presenter) {
        if(presenter == null)throw new NullPointerException();
        this.presenter = (ProductPresenter) presenter;
    }

    /**
     * Status updates change nothing on this page.
     */
    @Override
    public void showStatus(TaskStatus taskStatus) {
        
    }

    @Override
    public void showCategories(List<BannerItem> bannerItems) {
        
    }

    /**
     * Stores the short link so later type 2 clicks open it without a new request, then opens it
     * straight away.
     */
    @Override
    public void showJdPromotionUrl(JdCpsUrlResponse detail){
        jdShortUrl = detail.getData().getShortURL();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(jdShortUrl);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Errors are not shown on this page.
     */
    @Override
    public void showError(String result) {
        
    }

    /**
     * Replaces the whole type 2 list with the response's products. It relies on jdGoodsList and
     * jdAdapter, which only the type 2 branch of onCreate creates.
     */
    @Override
    public void showCatalogBanner(CatalogBanner catalogBanner) {
        jdGoodsList.clear();
        ProductList data = catalogBanner.getData();
        List<Product> productList = data.getList();
        jdGoodsList.addAll(productList);
        jdAdapter.notifyDataSetChanged();
    }

    /**
     * Takes the first entry of the returned URL list, stores it for later type 3 clicks, and opens
     * it now.
     */
    @Override
    public void showPddPromotionUrl(ShortUrlResponse response) {
        pddShortUrl = response.getData().getUrl().get(0).getShort_url();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(pddShortUrl);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Stores the coupon click URL for later type 1 clicks and opens it now.
     */
    @Override
    public void showTbPromotionUrl(CouponResponse response) {
        couponClickUrl = response.getData().getCoupon_click_url();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(couponClickUrl);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Keeps the first pid of the returned list for later type 3 link requests.
     */
    @Override
    public void showPddPid(PidResponse response) {
        pid = response.getData().getP_id_list().get(0).getP_id();
    }

    /**
     * Replaces the type 1 list; it needs tbGoodsList and tbAdapter from the type 1 branch of
     * onCreate.
     */
    @Override
    public void showCatalogGoodsList(List<MallModel> list) {
        tbGoodsList.clear();
        tbGoodsList.addAll(list);
        tbAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the type 3 list with the goods in the search data; it needs pddGoodsList and
     * pddAdapter from the type 3 branch.
     */
    @Override
    public void showCatalogHeader(CatalogHeader catalogHeader) {
        pddGoodsList.clear();
        PddSearchData data = catalogHeader.getData();
        List<GoodsBean> goodsBeanList = data.getList();
        pddGoodsList.addAll(goodsBeanList);
        pddAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCatalogGoods(List<AppConfig> list) {
        
    }

    /**
     * The null check lets a callback that arrives without a bound progress bar do nothing.
     */
    @Override
    public void showLoading() {
        if(mProgressBar != null)mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if(mProgressBar != null)mProgressBar.setVisibility(View.GONE);
    }
}
