package com.selsalio.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;

/**
 * Screenshots of views, used to build the long pictures the screens share.
 */
public class ScreenUtil {

    public static int getScreenHight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Re-encodes as JPEG, lowering the quality until it is at most 100 KB (or quality 10).
     * Null stays null.
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > 100 && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The view as drawn now, on white; null when it has no size yet.
     */
    public static Bitmap shotView_V2(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The whole content of the scroll view, including the part scrolled out of sight.
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        if (scrollView == null || scrollView.getChildCount() == 0) {
            return null;
        }
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        if (scrollView.getWidth() <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            View child = scrollView.getChildAt(i);
            child.draw(canvas);
            canvas.translate(0, child.getHeight());
        }
        return bitmap;
    }

    /**
     * Every item of the list, one under the other (each item is bound and measured at the list's
     * width); null when the list is empty.
     */
    public static Bitmap shotRecyclerView_V3(RecyclerView view) {
        RecyclerView.Adapter adapter = view == null ? null : view.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || view.getWidth() <= 0) {
            return null;
        }
        int count = adapter.getItemCount();
        Bitmap[] items = new Bitmap[count];
        int height = 0;
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(view, adapter.getItemViewType(i));
            View item = holder.itemView;
            // a header or footer row wraps the view the list already shows: drawn as laid out there
            if (item.getParent() == null) {
                adapter.onBindViewHolder(holder, i);
                item.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
            }
            if (item.getWidth() > 0 && item.getHeight() > 0) {
                items[i] = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
                item.draw(new Canvas(items[i]));
                height += item.getHeight();
            }
        }
        if (height == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap item : items) {
            if (item != null) {
                canvas.drawBitmap(item, 0, top, null);
                top += item.getHeight();
            }
        }
        return bitmap;
    }

    /**
     * The top of the screen, from the top of the window content down to the bottom of the given
     * bar (e.g. the toolbar).
     */
    public static Bitmap shotActivity(Activity activity, View bar) {
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        int[] contentPos = new int[2];
        int[] barPos = new int[2];
        content.getLocationInWindow(contentPos);
        bar.getLocationInWindow(barPos);
        int height = barPos[1] - contentPos[1] + bar.getHeight();
        if (content.getWidth() <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        content.draw(canvas);
        return bitmap;
    }
}
