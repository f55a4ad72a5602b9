// Stand-in for Transferee's UniversalImageLoader module: loads an image URL into an ImageView (through Glide here),
// with placeholder and error images.
package com.vansz.universalimageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class UniversalImageLoader {
    private final Context context;

    private UniversalImageLoader(Context context) {
        this.context = context;
    }

    public static UniversalImageLoader with(Context context) {
        return new UniversalImageLoader(context);
    }

    public void showImage(String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }
}
