package app.goods.presenter;

import android.content.Intent;

import com.dortezo.fulloil.mall.BannerSkipWebActivity;
import com.dortezo.fulloil.mall.MallFragment;

import g.p.a.c.b;

/**
 * Opens the redirect URL of banner i in BannerSkipWebActivity.
 */
public class MallBannerOpenListener implements b {
    public final MallFragment fragment;

    public MallBannerOpenListener(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int i) {
        // An index outside bannerRedirectUrls opens nothing, since only an exact position match
        // starts the activity.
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
