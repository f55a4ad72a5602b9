/*
 * Shows up to three station photo thumbnails in an adapter view. Each URL is loaded with Glide at
 * 100 dp square, and a placeholder is shown when the URL is empty. The URL list can be replaced
 * through setImgUrlList, which does not itself refresh the view.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selsalio.cloudview.R;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class StationPhotoAdapter extends BaseAdapter{
    private final Context mContext;
    private List<String> imgUrlList;

    public StationPhotoAdapter(Context context, List<String> imgListUrl){
        this.mContext = context;
        this.imgUrlList = imgListUrl;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    @Override
    public int getCount() {
        // The count is capped at three: a list of five URLs shows only its first three, while two
        // URLs show two.
        int count= imgUrlList!= null ? imgUrlList.size() : 0;
        return count>=3?3:count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    public class ViewHolder {
        ImageView ivPreviewImage;

        ViewHolder(View view) {
            ivPreviewImage=view.findViewById(R.id.iv_preview_image);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_station_photo_preview, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // An empty URL skips loading, so the cell shows the placeholder image instead.
        if(!TextUtils.isEmpty(imgUrlList.get(position))) {
            // Shows img_1 while loading and login_bg if the load fails. The source image is cached
            // on disk and resized to 100 dp in each dimension.
            Glide.with(mContext).load(imgUrlList.get(position))
                .placeholder(R.drawable.img_1)
                .error(R.drawable.login_bg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .crossFade()
                .override(UiUtils.dp2px(100),UiUtils.dp2px(100))
                .into(viewHolder.ivPreviewImage);
        } else {
            // Cancels any load still pending on a recycled view so it cannot replace the
            // placeholder set next.
            Glide.clear(viewHolder.ivPreviewImage);
            viewHolder.ivPreviewImage.setImageResource(R.drawable.img_1);
        }

        return convertView;
    }
}
