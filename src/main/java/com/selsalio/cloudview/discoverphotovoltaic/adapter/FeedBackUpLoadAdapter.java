/*
 * Shows the picked feedback images as rows and adds one extra add slot while fewer than four
 * images are held. Image rows show their bitmap and a delete icon. The add slot shows a fixed
 * drawable and hides the icon. Taps go to the optional MyOnClickListener: onSelectClick for any
 * image, including the add slot, and onDelete for a row's delete icon. The bitmap list is shared
 * with the caller, who changes it and refreshes the adapter.
 */
package com.selsalio.cloudview.discoverphotovoltaic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selsalio.cloudview.R;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class FeedBackUpLoadAdapter extends BaseAdapter {
    private List<Bitmap> bitmapList;
    private Context mContext;
    /**
     * Width of the add slot, taken at its most recent bind and used as the max height of image
     * rows.
     */
    private int width;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.mMyOnClickListener = myOnClickListener;
    }

    private MyOnClickListener mMyOnClickListener;

    public FeedBackUpLoadAdapter(Context context, List<Bitmap> bitmaps) {
        this.mContext = context;
        this.bitmapList = bitmaps;
    }

    @Override
    public int getCount() {
        // Until four images are held, one extra slot is added for the add button. For example, 2
        // bitmaps give 3 rows with the add slot at position 2, while 4 bitmaps give 4 rows and no
        // add slot.
        return bitmapList.size() < 4 ? bitmapList.size() + 1 : bitmapList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_upload_feedback, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the position just past the last bitmap is the add slot. The delete icon is hidden
        // here because a recycled view may have shown it.
        if (bitmapList.size() == position) {
            holder.ivPreviewImage.setImageDrawable(UiUtils.getDrawable(R.drawable.btn_muen));
            holder.ivDeletePic.setVisibility(View.GONE);
            width = holder.ivPreviewImage.getWidth();
        } else if (bitmapList.size() <= 4) {
            holder.ivPreviewImage.setImageBitmap(bitmapList.get(position));
            holder.ivPreviewImage.setMaxHeight(width);
            holder.ivDeletePic.setVisibility(View.VISIBLE);
            holder.ivDeletePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!bitmapList.isEmpty()) {
                        mMyOnClickListener.onDelete(v, position);
                    }
                }
            });
        }
        // This listener is set on every row, so tapping the add slot reports a position equal to
        // the bitmap count.
        holder.ivPreviewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyOnClickListener != null) {
                    mMyOnClickListener.onSelectClick(v, position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView ivPreviewImage;
        ImageView ivDeletePic;

        ViewHolder(View view) {
            ivPreviewImage = (ImageView) view.findViewById(R.id.iv_preview_image);
            ivDeletePic = (ImageView) view.findViewById(R.id.iv_delete_pic);
        }
    }

    public interface MyOnClickListener {
        public void onSelectClick(View v, int position);

        public void onDelete(View v, int position);
    }
}
