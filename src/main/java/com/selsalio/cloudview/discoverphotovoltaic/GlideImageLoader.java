/*
 * Plugs Glide into the banner library, which calls displayImage once for each page it shows.
 */
package com.selsalio.cloudview.discoverphotovoltaic;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载器：用 Glide 把图片（资源 id 或地址）放进轮播页
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The Object overload of load passes the path on as is, and Glide chooses how to load it
        // by its type.
        Glide.with(context).load(path).into(imageView);
    }
}
