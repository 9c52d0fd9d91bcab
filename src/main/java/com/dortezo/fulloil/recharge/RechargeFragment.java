/*
 * Shows the purchasable recharge items in a list and keeps the chosen item in selectedItem and
 * selectedPosition for the adapter's highlight. A RechargePresenter is created and attached when
 * the activity is created, and it then loads goods and config. It reports back through the
 * RechargeView callbacks, which refill the list, show progress or a payment-waiting dialog, and
 * mark the cached user as VIP on success. The pay button sends logged-in VIP users to
 * SubmitOrderActivity with the selected item. The title button asks for camera permission, opens
 * the QR scanner and hands the c, p and a query parameters of the scan to the presenter. The
 * presenter is detached and dropped in onDetach.
 */
package com.dortezo.fulloil.recharge;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dortezo.fulloil.R;
import com.dortezo.fulloil.zbar.CaptureActivity;

import app.common.AppUtils;
import app.main.core.model.RechargeGoods;
import app.model.StringWrapper;
import app.model.UserInfo;
import app.network.TaskStatus;
import app.main.core.recharge.RechargeItemClickListener;
import app.main.core.recharge.RechargePresenter;
import app.main.core.recharge.RechargePresenterImpl;
import app.main.core.recharge.RechargeSelectListener;
import app.main.core.recharge.RechargeView;
import app.util.CacheUtils;
import app.util.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/*充值*/
public class RechargeFragment extends Fragment implements  RechargeView {

    /**
     * The same instance is given to the adapter. showGoods refills it in place, so the adapter
     * sees the new rows after it is notified.
     */
    public List<RechargeGoods> goods;
    public RechargeAdapter adapter;
    @BindView(R.id.rv_recharge_fragment_InRech)
    public RecyclerView mRvRecharge;
    @BindView(R.id.progressbar)
    public ProgressBar mProgressBar;

    public RechargePresenter presenter;
    public Unbinder unbinder;
    /**
     * Holds the permission-request subscription. It is cleared in onDestroyView so that no
     * callback runs against a torn-down view.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Is null until showPaymentWaiting first creates it. onPaymentFinished dismisses it only if it
     * exists.
     */
    public ProgressDialog progressDialog;
    /**
     * This is the item the pay button puts into the order. showGoods resets it to the first row.
     */
    public RechargeGoods selectedItem;
    /**
     * RechargeAdapter.convert reads this through RechargeSelectListener.fragment to decide which
     * row to highlight.
     */
    public int selectedPosition = 0;

    @Override
    public void onStatusChanged(TaskStatus status) {
        // The bar is visible only in the RUNNING state. A FAILED status also shows its message,
        // and every other state just hides the bar.
        mProgressBar.setVisibility(status.state == TaskStatus.State.RUNNING ? View.VISIBLE : View.GONE);
        if (status.state == TaskStatus.State.FAILED) {
            AppUtils.showMessage(getActivity(), status.message);
        }
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override public void setPresenter(Object presenter) {
        // A null presenter is rejected here. Anything that is not a RechargePresenter fails at the
        // cast.
        if (presenter == null) {
            throw new NullPointerException();
        }
        this.presenter = (RechargePresenter) presenter;
    }

    @Override public void showGoods(List<RechargeGoods> disGoods) {
        // The list is cleared before new items are added. disGoods must hold at least one item,
        // because goods.get(0) throws IndexOutOfBoundsException on an empty list.
        goods.clear();
        goods.addAll(disGoods);
        // The first item becomes the order item, and the highlight goes back to it.
        selectedPosition = 0;
        selectedItem = goods.get(0);
        adapter.notifyDataSetChanged();
    }

    @Override public void onPaymentFinished() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Leaves the screen through the activity's normal back handling once the waiting dialog is
        // gone.
        getActivity().onBackPressed();
    }

    @Override public void showPaymentWaiting() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("等待确认支付结果");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override public void onRechargeSuccess() {
        ToastUtil.show(getActivity(), "充值成功");
        //更新user
        UserInfo userInfo = AppUtils.getUserInfo();
        // Only the cached copy is changed: it is set to VIP and written back under key_user_info.
        // Then a StringWrapper is posted on the default EventBus for any subscribers.
        userInfo.setIs_vip(1);
        CacheUtils.put("key_user_info", userInfo);  //写入缓存
        EventBus.getDefault().post(new StringWrapper("充值成功"));
    }

    @Override
    public void showMessage(String msg) {
        AppUtils.showMessage(getActivity(),msg);
    }

    @OnClick({R.id.tv_rechargeFragment_payNow, R.id.tv1_title_rightMsg})
    public void onClick(View view) {
        // Checks run in order: click throttling first, then login (which redirects to the login
        // screen), then a non-null user, which otherwise ends the click silently.
        if(!AppUtils.canClick()){
            return;
        }
        if(!AppUtils.isLogin()){ //未登录 登陆
            AppUtils.toLogin(getActivity()); return;
        }
        UserInfo user = AppUtils.getUserInfo();
        if(user==null) return;

        switch (view.getId()) {
            case R.id.tv_rechargeFragment_payNow:
                if (AppUtils.isVip()) {
                    // key_method is 1, and extra_goods is a one-element ArrayList.
                    // SubmitOrderActivity reads extra_goods as a Serializable list and uses
                    // element 0.
                    Intent intent = new Intent(getContext(), SubmitOrderActivity.class);
                    intent.putExtra("key_method", 1);
                    ArrayList<RechargeGoods> rechargeList = new ArrayList<>();
                    rechargeList.add(selectedItem);
                    intent.putExtra("extra_goods", rechargeList);
                    startActivity(intent);
                }else{ //弹出购买vip
                    AppUtils.showVipDialog(getActivity());
                }
                break;
            case R.id.tv1_title_rightMsg:
                if (getActivity() == null) {
                    return;
                }
                // ensureEach emits one Permission result per requested permission. Only the camera
                // is requested, so the subscriber runs once per click.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                String[] permissions = {Manifest.permission.CAMERA};
                disposables.add(Observable.just(RxPermissions.TRIGGER)
                        .compose(rxPermissions.ensureEach(permissions))
                        .subscribe(permission -> {
                             if (permission.granted) {
                                // Request code 3 is the code onActivityResult matches for scan
                                // results.
                                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 3);
                             } else if (permission.shouldShowRequestPermissionRationale) {
                                 ToastUtil.show(getActivity(),
                                         "用户拒绝了该权限");
                             } else {
                                 ToastUtil.show(getActivity(),
                                       "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                           }
                        }));
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter made with the first view is kept through view recreation (see onDetach).
        if (presenter == null) presenter = new RechargePresenterImpl(getActivity());
        // The view is attached before loading starts. goods and adapter are created only after
        // these calls, so showGoods must arrive later; if it ran now, goods would still be null.
        presenter.attachView(this);
        presenter.loadGoods();
        presenter.loadConfig();
        goods = new ArrayList<>();
        mRvRecharge.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RechargeAdapter(goods);
        mRvRecharge.setAdapter(adapter);
        // Both the item-click listener and the select listener receive this fragment, which is how
        // the adapter reaches selectedPosition.
        adapter.setOnItemClickListener(new RechargeItemClickListener(RechargeFragment.this));
        adapter.selectListener = new RechargeSelectListener(RechargeFragment.this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // clear disposes the current subscriptions but keeps the composite usable if a new view is
        // created later.
        disposables.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After the presenter is detached and nulled, the next onActivityCreated builds a new one.
        RechargePresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.detachView();
            this.presenter = null;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 3 with result code 161 and non-null data is handled. A result without "?"
        // has no query string to read, so it gets the invalid-code toast.
        if (requestCode == 3 && resultCode == 161 && data != null) {
            String result = data.getStringExtra("qr_scan_result");
            if (result != null && result.contains("?")) {
                String c = AppUtils.getUrlParam(result, "c");
                String p = AppUtils.getUrlParam(result, "p");
                String a = AppUtils.getUrlParam(result, "a");
                presenter.handleScanResult(c, p, a);
            } else {
                ToastUtil.show(getActivity(), "无效的二维码");
            }
        }
    }

}
