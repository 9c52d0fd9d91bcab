/*
 * Handles a tap on a station row according to the station's api_code. Each of codes 1 to 3 needs a
 * VIP user, or else shows the join-member snackbar. It also needs non-null user info and a
 * positive balance parsed from getMoney(), or else shows a recharge toast. Code 1 opens
 * GasDetailsActivity with the station. Codes 2 and 3 record an order status through the fragment's
 * presenter and request a page URL. Any other code does nothing.
 */
package app.gas.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.main.GasDetailsActivity;
import com.dortezo.fulloil.main.HomeFragment;

import java.util.ArrayList;

import app.common.AppUtils;
import app.model.GasStation;
import app.util.ToastUtil;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 加油站列表项点击监听器。
 */
public class GasOrderClickListener implements OnItemClickListener {

    public final HomeFragment fragment;

    public GasOrderClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // A tap refused by AppUtils.isClickAllowed is dropped before the row is read.
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        // The cast assumes the adapter holds GasStation items.
        GasStation station = (GasStation) adapter.getItem(position);

        // 按加油站接口类型分别处理
        if (station.getApi_code() == 1) {
            if (!AppUtils.isVip()) {
                AppUtils.showJoinMemberSnackbar(fragment.getActivity());
            } else {
                // With no user info the tap ends silently, with no toast or snackbar.
                if (AppUtils.getUserInfo() != null) {
                    // Double.parseDouble throws on a null or non-numeric money string. A balance
                    // of 0, such as "0.00", counts as insufficient.
                    double yue = Double.parseDouble(AppUtils.getUserInfo().getMoney());
                    if (yue <= 0) {
                        ToastUtil.showToast(fragment.getActivity(), "余额不足，请进行充值");
                    } else {
                        Intent intent = new Intent(fragment.getContext(), GasDetailsActivity.class);
                        intent.putExtra("key_type", 1);
                        // The single station goes into a one-element ArrayList passed under
                        // extra_gas, with key_type 1 marking this branch.
                        ArrayList<GasStation> objects = new ArrayList<>();
                        objects.add(station);
                        intent.putExtra("extra_gas", objects);
                        fragment.startActivity(intent);
                    }
                }
            }
        } else if (station.getApi_code() == 2) {
            if (AppUtils.isVip()) {
                if (AppUtils.getUserInfo() != null) {
                    double yue = Double.parseDouble(AppUtils.getUserInfo().getMoney());
                    if (yue <= 0) {
                        ToastUtil.showToast(fragment.getActivity(), "余额不足，请进行充值");
                    } else {
                        // This long toast covers the wait for the URL that is requested below.
                        Toast.makeText(fragment.getActivity(), "正在加载链接,请稍后...", Toast.LENGTH_LONG).show();
                        // Codes 2 and 3 send the api code to addListOrderStatus before
                        // loading. Code 2 also passes defaultOilGrade.
                        fragment.presenter.addListOrderStatus(2);
                        fragment.presenter.loadXiaoJuUrl(station, fragment.defaultOilGrade);
                    }
                }
            } else {
                AppUtils.showJoinMemberSnackbar(fragment.getActivity());
            }
        } else if (station.getApi_code() == 3) {
            if (AppUtils.isVip()) {
                if (AppUtils.getUserInfo() != null) {
                    double yue = Double.parseDouble(AppUtils.getUserInfo().getMoney());
                    if (yue <= 0) {
                        ToastUtil.showToast(fragment.getActivity(), "余额不足，请进行充值");
                    } else {
                        Toast.makeText(fragment.getActivity(), "正在加载链接,请稍后...", Toast.LENGTH_LONG).show();
                        // Code 3 loads through loadEjiayouUrl, which takes no oil grade.
                        fragment.presenter.addListOrderStatus(3);
                        fragment.presenter.loadEjiayouUrl(station);
                    }
                }
            } else {
                AppUtils.showJoinMemberSnackbar(fragment.getActivity());
            }
        }
    }
}
