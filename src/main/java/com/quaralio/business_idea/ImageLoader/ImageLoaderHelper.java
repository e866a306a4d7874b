package com.quaralio.business_idea.ImageLoader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quaralio.business_idea.R;

/**
 * Universal Image Loader set up for the app's thumbnails.
 */
public class ImageLoaderHelper {

    public static void initImageLoader(Context context) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    /**
     * The placeholder shows while loading and on failure; images are cached in memory and on disk.
     */
    public static DisplayImageOptions getOptionDefault() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_placeholder)
                .showImageForEmptyUri(R.drawable.img_placeholder)
                .showImageOnFail(R.drawable.img_placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static void diaplayImage(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
