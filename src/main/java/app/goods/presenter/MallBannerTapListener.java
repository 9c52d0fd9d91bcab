/*
 * Turns a tap on a mall banner into BannerSkipWebActivity showing the URL held at that banner's
 * index in the fragment's bannerRedirectUrls.
 */
package app.goods.presenter;

import android.content.Intent;

import com.dortezo.fulloil.mall.BannerSkipWebActivity;
import com.dortezo.fulloil.mall.MallFragment;

import com.youth.banner.listener.OnBannerListener;

public class MallBannerTapListener implements OnBannerListener {
    public final MallFragment fragment;
    public MallBannerTapListener(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(Object data, int i) {
        // Scanning for position == i behaves like a bounds-checked get: for i = 2 and three URLs
        // the third opens, and for i = 5 nothing happens.
        for (int position = 0; position < fragment.bannerRedirectUrls.size(); position++) {
            if (position == i) {
                String redirectUrl =  fragment.bannerRedirectUrls.get(position);
                Intent intent = new Intent(fragment.getActivity(), BannerSkipWebActivity.class);
                intent.putExtra("extra_banner_url", redirectUrl);
                fragment.startActivity(intent);
            }
        }
    }
}
