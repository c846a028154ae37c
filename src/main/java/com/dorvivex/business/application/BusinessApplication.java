/*
 * Process-wide setup that runs before any activity. It sets up the login cache that fragments read
 * through MapCacheUtils.instance(), the image loader with its default configuration, and the
 * gallery picker library.
 */
package com.dorvivex.business.application;

import android.app.Application;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BusinessApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MapCacheUtils.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        GalleryFinal.init(this);
    }
}
