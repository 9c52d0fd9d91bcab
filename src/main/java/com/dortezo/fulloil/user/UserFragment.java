/*
 * Shows the account page: the user's phone, app name, balance, coin count, membership status and
 * expiry, plus entry points to orders, help, settings and support. In onActivityCreated it creates
 * a UserPresenter, binds itself as the AgentView and asks for user info and app configs. The
 * presenter answers through showUserInfo, showAgents, showError and showLoading/hideLoading.
 * onResume redraws from the user and config that AppUtils holds, and a StringWrapper event posted
 * after a recharge triggers a fresh load. The configs from showAgents are kept in infoList, whose
 * first entry feeds the tutorial, about and hotline clicks; those clicks do nothing until it
 * arrives.
 */
package com.dortezo.fulloil.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.AppUtils;
import app.model.AppConfig;
import app.model.StringWrapper;
import app.model.UserInfo;
import app.auth.presenter.AgentView;
import app.auth.presenter.AuthPresenter;
import app.auth.presenter.UserPresenter;
import app.util.CacheUtils;
import app.util.ToastUtil;
import app.client.core.widget.CustomDialog;

import com.dortezo.fulloil.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends Fragment implements View.OnClickListener, AgentView {


    /**
     * The fields below are filled by UserFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind, so they are null before that and after unbind.
     */
    @BindView(R.id.pb_user_loading)
    public ProgressBar mProgressBar;
    @BindView(R.id.tv_user_phone)
    public TextView mTvPhone;
    @BindView(R.id.tv_user_balance)
    public TextView mTvBalance;
    @BindView(R.id.tv_user_golden_number)
    public TextView mTvGoldNumber;
    @BindView(R.id.tv_member_time)
    public TextView mTvMemberTime;
    @BindView(R.id.tv_user_member)
    public TextView mTvMember;
    @BindView(R.id.iv_user_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.tv_user_name)
    public TextView mTvUserName;
    @BindView(R.id.btn_logout)
    public Button mBtnLogout;
    @BindView(R.id.tv_hotline)
    public TextView mTvHotLine;
    @BindView(R.id.tv_gold_number_amb)
    public TextView mTextViewGold;
    @BindView(R.id.btn_login)
    public Button mBtnLogin;


    /**
     * Set in attachPresenter or onActivityCreated and released and nulled in onDetach; every
     * presenter call in this class goes through it, so those calls rely on it being set between
     * those points.
     */
    public AuthPresenter presenter;
    //关于全油
    public List<AppConfig> infoList = new ArrayList<>();

    /**
     * The Fragment framework needs an empty public constructor to recreate the fragment.
     */
    public UserFragment() {
    }


    //充值成功后刷新用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringWrapper result) {
        // ThreadMode.MAIN makes this run on the main thread, so it can touch the views the load
        // will update. StringWrapper events with any other text are ignored. Events arrive only
        // while the fragment is registered, from onActivityCreated until onDetach.
        if (result.value.equals("充值成功")) {
            presenter.loadUserInfo();
        }

    }


    @Override
    public void attachPresenter(Object presenter) {
        // The cast throws ClassCastException for any other type and requireNonNull throws on null,
        // so a bad argument fails here rather than at first use; onActivityCreated also assigns
        // presenter, and whichever runs last wins.
        this.presenter = Objects.requireNonNull((AuthPresenter) presenter);
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToast(getActivity(), message);
    }

    /**
     * Replaces infoList wholesale rather than appending, so repeated loads keep only the latest
     * list. For example, a second load that delivers two configs leaves exactly those two, and the
     * click handlers read only element 0. The first entry's service time becomes the hotline text.
     */
    @Override
    public void showAgents(List<AppConfig> appConfigs) {
        //读取系統配置
        infoList.clear();
        infoList.addAll(appConfigs);
        String service_time = appConfigs.get(0).getService_time();
        mTvHotLine.setText(service_time);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers before any load is started, so a recharge event posted while the first load is
        // running still reaches onMessageEvent.
        EventBus.getDefault().register(this);
        // The presenter is built from the hosting activity. bindAgentView must come before the two
        // loads so that their results have a view to report to.
        presenter = new UserPresenter(getActivity());
        presenter.bindAgentView(this);
        presenter.loadUserInfo();
        presenter.loadAgents();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    /**
     * ButterKnife routes clicks on every listed id through UserFragment_ViewBinding to this
     * method. An id handled in the switch must also be listed here and exist in the layout, or the
     * handler never fires.
     */
    @OnClick({R.id.btn_logout, R.id.btn_login, R.id.rl_recharge_order, R.id.rl_rebate_order, R.id.rl_gas_order, R.id.rl_novice_teaching, R.id.rl_proxy, R.id.rl_member_recharge, R.id.rl_feedback, R.id.ll_about, R.id.ll_hotline, R.id.tv_user_balance, R.id.tv_gold_number_amb, R.id.tv_user_golden_number, R.id.tv_member_time, R.id.rl_balance_click, R.id.rl_setting})
    @Override
    public void onClick(View v) {
        // Every click passes this gate before any branch runs; a rejected click does nothing at
        // all.
        if (!AppUtils.isClickAllowed()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(getContext(), PswLoginActivity.class));
                break;
            // Shows the toast, clears the cached session and opens the login screen. Finishing the
            // host activity removes this page from the back stack.
            case R.id.btn_logout:
                ToastUtil.showToast(getActivity(), R.string.logout_success);
                // These are the four cached keys for the session; key_user_info is the one
                // showUserInfo writes.
                CacheUtils.remove("key_token");
                CacheUtils.remove("key_username");
                CacheUtils.remove("key_avatar");
                CacheUtils.remove("key_user_info");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // getActivity() returns null when the fragment is not attached, and finish is
                // skipped in that case.
                if (getActivity() != null) {
                    getActivity().finish();
                }

                break;
            case R.id.rl_recharge_order://油卡充值订单
                // Non-members get the join-member snackbar and stay on this page. The same gate
                // guards the rebate, gas, proxy and settings entries.
                if (!AppUtils.isVip()) {
                    AppUtils.showJoinMemberSnackbar(getActivity());
                    return;
                }
                startActivity(new Intent(getContext(), RechargeOrderActivity.class));
                break;

            case R.id.rl_rebate_order://返利订单
                if (!AppUtils.isVip()) {
                    AppUtils.showJoinMemberSnackbar(getActivity());
                    return;
                }
                startActivity(new Intent(getContext(), RebateOrderActivity.class));
                break;

            case R.id.rl_gas_order://加油订单
                if (!AppUtils.isVip()) {
                    AppUtils.showJoinMemberSnackbar(getActivity());
                    return;
                }
                startActivity(new Intent(getContext(), GasOrderActivity.class));
                break;

            // Both coin views share tip type 3, which showTipDialog handles in its final else
            // branch.
            case R.id.tv_gold_number_amb://油豆点击
            case R.id.tv_user_golden_number:
                showTipDialog(3);
                break;
            case R.id.rl_novice_teaching://新手教程
                Intent intent = new Intent(getContext(), NoviceTeachingActivity.class);
                // Does nothing until showAgents has filled infoList. The intent built above is
                // then simply dropped.
                if (infoList.isEmpty() || infoList.get(0) == null) {
                    return;
                }
                String help_course = infoList.get(0).getHelp_course();
                // Only the help course field of the first config is passed on, under
                // extra_novice_teaching.
                intent.putExtra("extra_novice_teaching", help_course);
                startActivity(intent);
                break;
            case R.id.rl_proxy://代理商申请
                if (!AppUtils.isVip()) {
                    AppUtils.showJoinMemberSnackbar(getActivity());
                    return;
                }
                startActivity(new Intent(getContext(), ProxyActivity.class));
                break;
            // Member recharge and feedback skip the VIP gate, so non-members can reach them.
            case R.id.rl_member_recharge://会员充值
                startActivity(new Intent(getContext(), MemberRechargeActivity.class));
                break;
            case R.id.rl_feedback://意见反馈
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            case R.id.ll_about://关于全油
                Intent aboutIntent = new Intent(getContext(), AboutFullOilActivity.class);
                if (infoList.isEmpty() || infoList.get(0) == null) {
                    return;
                }
                // The whole first AppConfig goes into the intent under extra_about_full_oil,
                // whereas the other infoList branches pass only one of its fields.
                aboutIntent.putExtra("extra_about_full_oil", infoList.get(0));
                startActivity(aboutIntent);
                break;
            case R.id.ll_hotline://客服热线
                //显示服务热线号码
                if (infoList.isEmpty() || infoList.get(0) == null) {
                    return;
                }
                String contact_phone = infoList.get(0).getContact_phone();
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. For example, contact phone 12345 becomes the URI tel:12345.
                Intent i = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + contact_phone));

                startActivity(i);
                break;
            case R.id.tv_member_time://会员时间
                // Tip type 1 shows the membership time text.
                showTipDialog(1);
                break;
            case R.id.rl_balance_click:
            case R.id.tv_user_balance:
                // The balance row and the balance text share tip type 2.
                showTipDialog(2);
                break;
            case R.id.rl_setting:
                if (!AppUtils.isVip()) {
                    AppUtils.showJoinMemberSnackbar(getActivity());
                    return;
                }
                //跳转到设置页面
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

        }
    }


    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment manager
        // adds it. ButterKnife.bind then fills the @BindView fields and wires the @OnClick handler
        // through UserFragment_ViewBinding.
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // The isRegistered check avoids unregistering a subscriber that was never registered,
        // which happens if onActivityCreated did not run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // dispose is called on the presenter and the reference is dropped, so this fragment stops
        // using that presenter.
        presenter.dispose();
        presenter = null;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.isVip()) {
            presenter.loadUserInfo();
            if (AppUtils.getUserInfo() == null) {
                return;
            }
            if (AppUtils.getAppConfig() == null) {
                return;
            }
            UserInfo userInfo = AppUtils.getUserInfo();
            String username = userInfo.getUsername();
            String appName = AppUtils.getAppConfig().getApp_name();
            mTvPhone.setText(TextUtils.isEmpty(username) ? "" : username);
            mTvUserName.setText(TextUtils.isEmpty(appName) ? "" : appName);
            mTvMemberTime.setText(
                    new StringBuilder("有效期：")
                            .append(AppUtils.formatTimestamp(String.valueOf(userInfo.getExpire_time())))
                            .append(" 》").toString());
            updateUserInfoView(AppUtils.getUserInfo());
        } else {//非会员
            if (AppUtils.getUserInfo() == null) {
                return;
            }
            if (AppUtils.getAppConfig() == null) {
                return;
            }
            String appName = AppUtils.getAppConfig().getApp_name();
            mTvUserName.setText(TextUtils.isEmpty(appName) ? "" : appName);
            String username = AppUtils.getUserInfo().getUsername();
            mTvPhone.setText(TextUtils.isEmpty(username) ? "" : username);
            mTvBalance.setText("0.00");
            mTvGoldNumber.setText("0.00");
            mTvMember.setText("(游客)");
            mTvMemberTime.setText(AppUtils.formatTimestamp(String.valueOf(System.currentTimeMillis())));
        }
        // The icon URL is the app URL with the icon path appended. For example, base/ plus
        // icon.png gives base/icon.png. Without a config, an empty string is passed to loadAvatar.
        if (AppUtils.getAppConfig() != null) {
            String baseUrl = AppUtils.getAppConfig().getApp_url();
            String appIcoUrl = AppUtils.getAppConfig().getApp_ico_url();
            AppUtils.loadAvatar(getActivity(), mIvAvatar, baseUrl + appIcoUrl);
        } else {
            AppUtils.loadAvatar(getActivity(), mIvAvatar, "");
        }
    }

    @Override
    public void showLoading() {
        // The null check covers calls that come before onCreateView binds the views or after they
        // are cleared.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示用户信息
     *
     * @param userInfo 用户信息
     */
    @SuppressLint("SetTextI18n")
    public final void updateUserInfoView(UserInfo userInfo) {
        // With no user or no stored AppConfig nothing changes, so a user response that comes
        // before any config leaves the views as they were.
        if(null == userInfo || null == AppUtils.getAppConfig()){
            return;
        }

        // Only is_vip 1 counts as a member here; any other value shows the guest label and hides
        // the coins.
        if (userInfo.getIs_vip() == 1) {
            mTvGoldNumber.setVisibility(View.VISIBLE);
            mTextViewGold.setVisibility(View.VISIBLE);
            mTvMember.setText("(会员)");
            // Concatenating with "" makes the value a String, so setText shows it as text whatever
            // its numeric type.
            mTvBalance.setText("" + userInfo.getMoney());
            mTvGoldNumber.setText(userInfo.getCoin());
            String username = userInfo.getUsername();

            String appName = AppUtils.getAppConfig().getApp_name();
            mTvPhone.setText(TextUtils.isEmpty(username) ? "" : username);
            mTvUserName.setText(TextUtils.isEmpty(appName) ? "" : appName);

            mTvMemberTime.setText(
                    new StringBuilder("有效期：")
                            .append(AppUtils.formatTimestamp(String.valueOf(userInfo.getExpire_time())))
                            .append(" >>").toString());

            if (AppUtils.getAppConfig() != null) {
                String baseUrl = AppUtils.getAppConfig().getApp_url();
                String appIcoUrl = AppUtils.getAppConfig().getApp_ico_url();
                AppUtils.loadAvatar(getActivity(), mIvAvatar, baseUrl + appIcoUrl);
            } else {
                AppUtils.loadAvatar(getActivity(), mIvAvatar, "");
            }
        } else {
            // Non-members still have balance and coin text set, but the coin views are hidden, so
            // only the balance is visible.
            mTvMember.setText("(游客)");
            mTvBalance.setText("" + userInfo.getMoney());
            mTvGoldNumber.setText(userInfo.getCoin());
            //不展示油豆
            mTvGoldNumber.setVisibility(View.GONE);
            mTextViewGold.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // The cache is written before the views are updated, so the cache is still updated when
        // updateUserInfoView returns early for lack of a config.
        CacheUtils.put("key_user_info", userInfo);
        updateUserInfoView(userInfo);
    }

    /**
     * tipType picks the message: 1 gives the membership time text, 2 the recharge rebate text, and
     * any other value the coin text. Each branch inflates view_return_dialog without a parent and
     * shows it in a CustomDialog that closes on an outside touch or on its return button.
     * requireNonNull throws if the fragment has no context.
     */
    public final void showTipDialog(int tipType) {
        if (tipType == 1) {//会员时间
            @SuppressLint("InflateParams") View memberLayout = getLayoutInflater().inflate(R.layout.view_return_dialog, null);
            TextView tvUpdate = memberLayout.findViewById(R.id.tv_return_btn);
            TextView tvContent = memberLayout.findViewById(R.id.tv_return_content);
            tvContent.setText(R.string.member_time_content);
            CustomDialog dialog = new CustomDialog(Objects.requireNonNull(getContext()), R.style.MyDialog);
            dialog.setContentView(memberLayout);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // The listener is attached after show(); the lambda captures this dialog, so the
            // button dismisses only this one.
            tvUpdate.setOnClickListener(v -> {
                dialog.dismiss();


            });

        } else if (tipType == 2) {//余额
            @SuppressLint("InflateParams") View memberLayout = getLayoutInflater().inflate(R.layout.view_return_dialog, null);
            TextView tvUpdate = memberLayout.findViewById(R.id.tv_return_btn);
            TextView tvContent = memberLayout.findViewById(R.id.tv_return_content);
            tvContent.setText(R.string.recharge_rebate_content);
            CustomDialog dialog = new CustomDialog(Objects.requireNonNull(getContext()), R.style.MyDialog);
            dialog.setContentView(memberLayout);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            tvUpdate.setOnClickListener(v -> {
                dialog.dismiss();


            });

        } else {//油豆
            @SuppressLint("InflateParams") View memberLayout = getLayoutInflater().inflate(R.layout.view_return_dialog, null);
            TextView tvUpdate = memberLayout.findViewById(R.id.tv_return_btn);
            TextView tvContent = memberLayout.findViewById(R.id.tv_return_content);
            tvContent.setText(R.string.hansel_content);
            CustomDialog dialog = new CustomDialog(Objects.requireNonNull(getContext()), R.style.MyDialog);
            dialog.setContentView(memberLayout);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            tvUpdate.setOnClickListener(v -> {
                dialog.dismiss();


            });

        }
    }
}
