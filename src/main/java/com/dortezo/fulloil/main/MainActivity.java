/*
 * Hosts the four main tabs. It binds its views, creates one GasStationPresenter and hands it to a
 * MainFragmentAdapter that builds the pages. It then links a TabLayout to the ViewPager and gives
 * each tab a custom icon-and-title view. Back handling is split: onKeyDown catches the back key on
 * the first tab and finishes only on a second press within two seconds. From the other tabs the
 * key reaches onBackPressed, which returns to the first tab.
 */
package com.dortezo.fulloil.main;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.dortezo.fulloil.R;

import app.common.AppUtils;
import app.gas.ui.GasStationPresenter;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.container)
    public ConstraintLayout mConstraintLayout;
    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    public MainFragmentAdapter fragmentAdapter;
    public GasStationPresenter presenter;
    public Unbinder unbinder;

    /**
     * Indexed by tab position, in the same order as the adapter's pages; both arrays need at least
     * as many entries as there are tabs.
     */
    public final int[] titleResIds = {
            R.string.text_home,
            R.string.text_mall,
            R.string.text_recharge,
            R.string.text_user
    };

    public final int[] iconResIds = {
            R.drawable.fragment_tab_home_selector,
            R.drawable.fragment_tab_mall_selector,
            R.drawable.fragment_tab_recharge_selector,
            R.drawable.fragment_tab_user_selector
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must run after setContentView, since binding looks up views in the content just set.
        unbinder = ButterKnife.bind(this);
        AppUtils.setTransparentStatusBar(this);
        // With four pages, a limit of 4 keeps every page alive while another one is shown.
        mViewPager.setOffscreenPageLimit(4);
        // Created before the adapter, which links it to the home page.
        presenter = new GasStationPresenter(this);
        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, this, presenter);
        mViewPager.setAdapter(fragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager made one tab per page; each tab's view is replaced by the custom
        // layout, and a null tab is skipped.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);//获取tab,设置自定义view
            @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.view_tab_main, null);
            ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(iconResIds[i]);
            ((TextView) view.findViewById(R.id.tv_title)).setText(titleResIds[i]);
            if (tab != null) {
                tab.setCustomView(view);
            }
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        //判断选中的是否是主页界面的第一个page
        if (mTabLayout.getSelectedTabPosition() != 0) {
            mViewPager.setCurrentItem(0);//选中之后两次返回键退出应用程序
        } else {
            //两次返回退出
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast backToast = Toast.makeText(this, "再次点击退出程序", Toast.LENGTH_SHORT);
                backToast.setGravity(Gravity.CENTER, 0, 0);//消息框居中
                backToast.show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        unbinder.unbind();
        presenter = null;
    }

    /**
     * The key path and the back-pressed path keep separate timestamps; both start at 0, so the
     * first press on either path always shows the toast.
     */
    public long lastKeyPressTime = 0;
    public long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        // On the first tab, returning true consumes the back key, so it never reaches
        // super.onKeyDown. On the other tabs it goes on to onBackPressed, which selects the first.
        if (keyCoder == KeyEvent.KEYCODE_BACK && mTabLayout.getSelectedTabPosition() == 0) {
            //两次返回退出
            if (System.currentTimeMillis() - lastKeyPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastKeyPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCoder, event);
    }
}
