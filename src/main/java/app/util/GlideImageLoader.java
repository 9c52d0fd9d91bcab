/*
 * Banner adapter that starts with an empty page list and, for each page it binds, has Glide load
 * that page's data into the holder's ImageView.
 */
package app.util;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;

/**
 * The banner's image adapter: each page is an ImageView that Glide fills from the page's image
 * (a URL, or anything else Glide loads). Banner.setDatas gives it the pages.
 */
public class GlideImageLoader extends BannerImageAdapter<Object> {

    public GlideImageLoader() {
        super(new ArrayList<>());
    }

    @Override
    public void onBindView(BannerImageHolder holder, Object path, int position, int size) {
        // Passing the item view to Glide.with ties the load to that view's lifecycle.
        Glide.with(holder.itemView).load(path).into(holder.imageView);
    }
}
