// Stand-in for Transferee (image viewer): show() opens a full-screen dialog with the configured image (by index), an
// "n/total" line when asked, closing on a tap; a long press reaches the app's listener.
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class Transferee {
    public interface OnTransfereeLongClickListener {
        void onLongClick(ImageView imageView, String imageUri, int pos);
    }

    private final Context context;
    private TransferConfig config;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    /**
     * Only the image at nowThumbnailIndex is shown, with no paging to the others; the library's
     * viewer lets the user swipe through the whole source list.
     */
    public void show() {
        final int index = config.nowThumbnailIndex;
        final String url = config.sourceImageList.get(index);
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (config.showIndex) {
            TextView indexText = new TextView(context);
            indexText.setTextColor(Color.WHITE);
            indexText.setText((index + 1) + "/" + config.sourceImageList.size());
            root.addView(indexText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        image.setOnClickListener(v -> dialog.dismiss());
        image.setOnLongClickListener(v -> {
            if (config.longClickListener != null) config.longClickListener.onLongClick(image, url, index);
            return true;
        });
        dialog.setContentView(root);
        dialog.show();
        config.imageLoader.showImage(url, image, config.missPlaceHolder, config.errorPlaceHolder);
    }
}
