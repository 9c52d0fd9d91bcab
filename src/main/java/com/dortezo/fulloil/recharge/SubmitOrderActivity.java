/*
 * Confirms an order for the single recharge item passed in extra_goods. It shows the price and the
 * user's coin balance and lets the user choose Alipay or WeChat Pay. The coin checkbox recomputes
 * the amount to deduct and the remaining total, and getDeductGold and getPayAmount report those
 * values according to the checkbox. Pressing pay hands the item to the presenter for the selected
 * method; WeChat Pay first checks the channel app id and whether WeChat is installed. The
 * presenter is attached in onCreate and detached in onDestroy.
 */
package com.dortezo.fulloil.recharge;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortezo.fulloil.R;

import app.common.AppUtils;
import app.main.core.model.RechargeGoods;
import app.model.UserInfo;
import app.main.core.recharge.RechargePresenter;
import app.main.core.recharge.RechargePresenterImpl;
import app.main.core.recharge.SubmitOrderView;
import app.util.ToastUtil;

import java.util.ArrayList;

/*确认订单页*/
public class SubmitOrderActivity extends AppCompatActivity implements SubmitOrderView {


    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_submitOrderActivity_pay_now)
    public TextView mTvPayNow;
    @BindView(R.id.tv_recharge_amout)
    public TextView mTvRechargeAmount;
    @BindView(R.id.tv_deduct_gold)
    public TextView mTvDeductGold;
    @BindView(R.id.tv_my_gold)
    public TextView mTvMyGold;
    @BindView(R.id.tv_sumPay_absActivity)
    public TextView mTvSumPay;
    @BindView(R.id.progressbar)
    public ProgressBar mProgressBar;
    @BindView(R.id.tv_userName_absActivity)
    public TextView mTvUserName;
    /**
     * Its checked state decides whether the getters report the deducted values or the plain price.
     */
    @BindView(R.id.ck_selector_absActivity)
    public CheckBox mCkSelector;
    /**
     * The selected state of this icon and the WeChat icon is the payment-method choice that goPay
     * reads. The click handler keeps them mutually exclusive.
     */
    @BindView(R.id.iv_zfb_submitOrderActivity)
    public ImageView mIvZhiFuBaoPay;
    @BindView(R.id.iv_weixin_submitOrderActivity)
    public ImageView mIvWeiChatPay;
    @BindView(R.id.tv_zhifubao_submitOrder)
    public TextView mTvZhiFuBao;
    @BindView(R.id.tv_weixin_submitOrder)
    public TextView mTvWeixin;

    public Unbinder unbinder;

   public RechargePresenter presenter;
    public ArrayList<RechargeGoods> goods;
    /**
     * This is element 0 of the intent's list. If it is absent, the screen is left unfilled and
     * goPay does nothing.
     */
    public RechargeGoods selectedItem;
    /**
     * The deduction and the post-deduction total stay 0.0 until the coin checkbox is toggled;
     * payAmount is the plain price from onCreate on.
     */
    public double deductGold = 0.0;
    public double payAmount = 0.0;
    public double payAmountAfterDeduct = 0.0;

    /** 用户信息 */
    public UserInfo user;



    /**
     * String concatenation formats the double, so a deduction of 5 is reported as "5.0". An
     * unchecked box always gives "0".
     */
    @Override public String getDeductGold() {
        if (mCkSelector.isChecked())
            return deductGold + "";
        else {
            return "0";
        }
    }

    /**
     * For example, a price of 20 with 3 deducted reports "17.0" while the box is checked, and
     * "20.0" once it is unchecked.
     */
    @Override public String getPayAmount() {
        if (mCkSelector.isChecked())
            return payAmountAfterDeduct + "";
        else {
            return payAmount + "";
        }
    }

    @Override public void setPresenter(Object presenter) {
        if (presenter == null) {
            throw new NullPointerException();
        }
        this.presenter = (RechargePresenter) presenter;
    }

    @Override public void onPaymentResult(int state, String mobile) {
        // Closes the screen whatever state is reported.
        finish();
    }

    @Override public void showMessage(String message) {
        ToastUtil.show(this, message);
    }

    @Override public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The pay button cannot be clicked while loading, so a second payment request cannot
        // start. hideLoading makes it clickable again.
        mTvPayNow.setClickable(false);
    }

    @Override public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
        mTvPayNow.setClickable(true);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        AppUtils.initStatusBar(this);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayShowTitleEnabled(false);
        try {
            // A failed read shows the exception message and leaves goods null, and onCreate then
            // returns before filling any fields.
            goods = (ArrayList<RechargeGoods>) getIntent().getSerializableExtra("extra_goods");
        } catch ( Exception e) {
            ToastUtil.show(this, e.getMessage());
        }
        AppUtils.setNavigationIcon(this, mToolbar, R.mipmap.ic_back);
        mToolbar.setNavigationOnClickListener( new View.OnClickListener() {
            @Override public void onClick( View v) {
                onBackPressed();
            }
        });


        // A status of 0 in the channel config hides that payment option. If there is no config,
        // both options stay visible.
        if (AppUtils.getChannelConfig() != null && AppUtils.getChannelConfig().getAlipay_status() == 0) {
            mTvZhiFuBao.setVisibility(View.GONE);
            mIvZhiFuBaoPay.setVisibility(View.GONE);
        }
        if (AppUtils.getChannelConfig() != null && AppUtils.getChannelConfig().getWpay_status() == 0) {
            mTvWeixin.setVisibility(View.GONE);
            mIvWeiChatPay.setVisibility(View.GONE);
        }
        presenter = new RechargePresenterImpl(this);
        presenter.attachView(this);

        if (goods == null || goods.size() == 0)
             return;
        selectedItem = goods.get(0);
        if (selectedItem == null)
            return;
        // WeChat Pay starts as the selected method.
        mIvWeiChatPay.setSelected(true);
        user= AppUtils.getUserInfo();
        mTvUserName.setText(user.getUsername());
        mTvRechargeAmount.setText(selectedItem.getRecharge_money());
        mTvDeductGold.setText("可抵扣：　 ");
        mTvMyGold.setText("金币余额:　 " + user.getCoin());
        mTvSumPay.setText(selectedItem.getRecharge_money());
        // Parsing throws NumberFormatException for a non-numeric price.
        payAmount = Double.parseDouble(selectedItem.getRecharge_money());
    }

    @Override public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        RechargePresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.detachView();
            this.presenter = null;
        }
    }

    @OnClick({R.id.iv_weixin_submitOrderActivity, R.id.iv_zfb_submitOrderActivity,R.id.tv_zhifubao_submitOrder, R.id.tv_weixin_submitOrder, R.id.ck_selector_absActivity, R.id.tv_submitOrderActivity_pay_now})
    public void onClick( View v) {
        switch (v.getId()) {
            case R.id.iv_weixin_submitOrderActivity:
            case R.id.tv_weixin_submitOrder:
                mIvWeiChatPay.setSelected(true);
                mIvZhiFuBaoPay.setSelected(false);
                break;
            case R.id.iv_zfb_submitOrderActivity:
            case R.id.tv_zhifubao_submitOrder:
                mIvZhiFuBaoPay.setSelected(true);
                mIvWeiChatPay.setSelected(false);
                break;
            case R.id.ck_selector_absActivity:
                // CompoundButton toggles its state before the click is delivered, so isChecked
                // already holds the new state.
                if(selectedItem==null) return;
                if (mCkSelector.isChecked()) {
                    double wallet =   Double.parseDouble(user.getCoin());
                    deductGold = Double.parseDouble(selectedItem.getRecharge_discount());
                    double sumPay = Double.parseDouble(selectedItem.getRecharge_money());
                    //　可抵扣
                    if (deductGold < wallet) {
                        String s = "可抵扣：<font color=\"#FF0030\">&#12288;-" + deductGold + "</font>";
                        mTvDeductGold.setText(Html.fromHtml(s));
                        double subAfter = AppUtils.subtractPrecise(wallet, deductGold);
                        double sumAfter = AppUtils.subtractPrecise(sumPay, deductGold);
                        mTvMyGold.setText("金币余额:\u2000 " + subAfter);
                        mTvSumPay.setText(sumAfter + "");
                        payAmountAfterDeduct = sumAfter;
                    }
                    // 金币不足，全部抵扣
                    else {
                        // With 2 coins and a discount of 3, all 2 coins are deducted and a price
                        // of 20 leaves 18.0 to pay.
                        deductGold = wallet;
                        String s = "可抵扣：<font color=\"#FF0030\">&#12288;-" + wallet + "</font>";
                        mTvDeductGold.setText(Html.fromHtml(s));
                        double sumAfter = AppUtils.subtractPrecise(sumPay, wallet);
                        // The balance label changes to 0.0 only while an amount is still left to
                        // pay.
                        if (sumAfter > 0) {
                            mTvMyGold.setText("金币余额:\u2000 " + "0.0");
                        }
                        mTvSumPay.setText(sumAfter + "");
                        payAmountAfterDeduct = sumAfter;
                    }
                } else {
                    // Unchecking restores the original labels and payAmount. deductGold and
                    // payAmountAfterDeduct keep their last values, but the getters ignore them
                    // while the box is unchecked.
                    mTvDeductGold.setText("可抵扣：　 ");
                    mTvMyGold.setText("金币余额:　 " + user.getCoin());
                    mTvSumPay.setText(selectedItem.getRecharge_money());
                    payAmount = Double.parseDouble(selectedItem.getRecharge_money());
                }
                break;
            case R.id.tv_submitOrderActivity_pay_now:
                goPay();
                break;
            default:
                break;
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with a repeat count of 0, finishes the screen here. Held-key
        // repeats go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goPay() {
        // Alipay is tested first, so it wins if both icons were ever selected at once.
        if (mIvZhiFuBaoPay.isSelected()) {
            if (selectedItem == null)
                return;
           presenter.payByAlipay(selectedItem);

        }else if(mIvWeiChatPay.isSelected()) {

            if (selectedItem == null) {
                return;
            }
            // Without a channel config there is no app id, so the payment ends silently.
            if(AppUtils.getChannelConfig() == null) return;
            String appId = AppUtils.getChannelConfig().getWpay_appid();
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            // The API is created without an app id and then registered with the one from the
            // channel config before WeChat's presence is checked.
            api.registerApp(appId);
            if (!api.isWXAppInstalled()) {
                ToastUtil.show(this, "您还没有安装微信,请手动安装微信");
                return;
            }

            presenter.payByWeChat(selectedItem);
            ToastUtil.show(this, "获取订单中...");
        } else {
            // Reached only when neither payment icon is selected.
            ToastUtil.show(this, "请选择一种支付方式");
        }
    }

}
