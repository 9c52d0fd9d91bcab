/*
 * Supplies the main pager's four fragments by position: home, mall, recharge and user, each with
 * an empty arguments bundle. The home fragment and the shared GasStationPresenter are linked both
 * ways when getItem creates it. The page count and titles come from the static titleResIds array,
 * so getItem must cover every index below its length.
 */
package com.dortezo.fulloil.main;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortezo.fulloil.R;
import com.dortezo.fulloil.mall.MallFragment;
import com.dortezo.fulloil.recharge.RechargeFragment;
import com.dortezo.fulloil.user.UserFragment;

import app.gas.ui.GasStationPresenter;

/**
 * 主页fragment切换适配器
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    public Context context;

    public GasStationPresenter presenter;

    public static int[] titleResIds = {
            R.string.text_home,
            R.string.text_mall,
            R.string.text_recharge,
            R.string.text_user
    };

    public MainFragmentAdapter(@NonNull FragmentManager fm, int behavior, Context context, GasStationPresenter presenter) {
        super(fm, behavior);
        this.context = context;
        this.presenter = presenter;
        // A HomeFragment restored with the activity is not made by getItem: link it here.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof HomeFragment) {
                presenter.attachListView((HomeFragment) fragment);
            }
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Stays null for any position above 3; getCount keeps the pager within positions 0 to 3.
        Fragment fragment = null;
        Bundle bundle;
        switch (position) {
            case 0:
                fragment = new HomeFragment();
                bundle = new Bundle();
                //在Fragment生成的时候绑定Presenter
                fragment.setArguments(bundle);
                // The presenter and HomeFragment point at each other; the constructor links a
                // restored fragment.
                presenter.mainView = (HomeFragment) fragment;
                ((HomeFragment) fragment).setPresenter(presenter);
                break;
            case 1:
                fragment = new MallFragment();
                bundle = new Bundle();
                fragment.setArguments(bundle);
                break;
            case 2:
                fragment = new RechargeFragment();
                bundle = new Bundle();
                fragment.setArguments(bundle);
                break;
            case 3:
                fragment = new UserFragment();
                bundle = new Bundle();
                fragment.setArguments(bundle);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Four titles, so the pager asks for positions 0 to 3.
        return titleResIds.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Resolved through the context, so position 1 gives the text of R.string.text_mall.
        return context.getString(titleResIds[position]);
    }
}
