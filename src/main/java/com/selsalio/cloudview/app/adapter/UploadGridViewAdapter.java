/*
 * Shows up to three picked photos in a grid, followed by an add tile while fewer than three exist.
 * The add tile and the delete icons appear only when permissions contains EDIT. Taps on a photo or
 * on the add tile go to onSelectClick, and delete taps go to onDelete, both with the tile's
 * position. Views are recycled through a ViewHolder kept in the view tag, so every bind must set
 * visibility both ways.
 */
package com.selsalio.cloudview.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selsalio.cloudview.R;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class UploadGridViewAdapter extends BaseAdapter {
    private Context mContext;

    private List<Bitmap> bitmapList;
    private MyOnClickListener mMyOnClickListener;
    /**
     * Width of the add tile as read at its last bind, used as the maximum height of photo tiles; 0
     * until then.
     */
    private int width;
    private final String permissions;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.mMyOnClickListener = myOnClickListener;
    }

    public UploadGridViewAdapter(Context mContext, List<Bitmap> bitmapList, String permissions) {
        this.mContext = mContext;
        this.bitmapList = bitmapList;
        this.permissions = permissions;
    }

    /**
     * Reserves one extra tile for the add button until the limit is reached: two bitmaps give
     * three tiles with the add tile at position 2, and three bitmaps give three tiles and no add
     * tile.
     */
    @Override
    public int getCount() {
        int size = 0;
        if (null != bitmapList) {
            size = bitmapList.size();
            if ( size < 3) {
                size += 1;
            }
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder{

        ImageView ivPreviewImage;
        ImageView ivDeletePic;

        ViewHolder(View v) {
            ivPreviewImage = (ImageView) v.findViewById(R.id.iv_preview_image);
            ivDeletePic = (ImageView) v.findViewById(R.id.iv_delete_pic);
        }
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup viewGroup) {
        ViewHolder holder;
        if(convertview == null){
            convertview = LayoutInflater.from(mContext).inflate(R.layout.item_upload_preview,viewGroup,false);
            holder = new ViewHolder(convertview);
            convertview.setTag(holder);
        }else{
            holder = (ViewHolder) convertview.getTag();
        }

        // The position equal to the list size is the add tile, which exists only when fewer than
        // three bitmaps are in the list.
        if (bitmapList.size() == position) {
            holder.ivPreviewImage.setImageDrawable(UiUtils.getDrawable(R.drawable.btn_muen));
            holder.ivDeletePic.setVisibility(View.GONE);
            // getWidth returns 0 if the view has not been laid out yet.
            width = holder.ivPreviewImage.getWidth();
            if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
                holder.ivPreviewImage.setVisibility(View.VISIBLE);
            } else {
                holder.ivPreviewImage.setVisibility(View.GONE);
            }
        } else if (bitmapList.size() <= 3) {
            if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
                holder.ivDeletePic.setVisibility(View.VISIBLE);
            } else {
                holder.ivDeletePic.setVisibility(View.GONE);
            }
            holder.ivPreviewImage.setVisibility(View.VISIBLE);
            holder.ivPreviewImage.setImageBitmap(bitmapList.get(position));
            holder.ivPreviewImage.setMaxHeight(width);

            holder.ivDeletePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mMyOnClickListener && !bitmapList.isEmpty()) {
                        mMyOnClickListener.onDelete(v, position);
                    }
                }
            });
        }

        // Set for every tile, so the same callback receives both photo taps and add tile taps; a
        // receiver can tell them apart by comparing the position with the list size.
        holder.ivPreviewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mMyOnClickListener) {
                    mMyOnClickListener.onSelectClick(v, position);
                }
            }
        });

        return  convertview;
    }

    public interface MyOnClickListener {
        void onDelete(View v, int position);

        void onSelectClick(View v, int position);
    }

}
