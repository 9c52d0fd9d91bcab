/*
 * Opens SpareChannelActivity for a tapped banner, passing the bannerUrls entry at the tapped
 * position as the extra_banner_url extra.
 */
package app.gas.ui;

import android.content.Intent;

import com.dortezo.fulloil.main.HomeFragment;
import com.dortezo.fulloil.main.SpareChannelActivity;

import com.youth.banner.listener.OnBannerListener;

/**
 * 轮播图点击回调。
 */
public class BannerClickListener implements OnBannerListener<String> {

    public final HomeFragment fragment;

    public BannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(String data, int position) {
        // The URL is read from fragment.bannerUrls, not from data; a position outside the list
        // matches no index, so nothing opens.
        for (int i = 0; i < fragment.bannerUrls.size(); i++) {
            if (i == position) {
                String result = fragment.bannerUrls.get(i);
                Intent intent = new Intent(fragment.getActivity(), SpareChannelActivity.class);
                intent.putExtra("extra_banner_url", result);
                fragment.startActivity(intent);
            }
        }
    }
}
