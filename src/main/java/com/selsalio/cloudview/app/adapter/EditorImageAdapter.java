/*
 * Shows a row of picked images plus, while fewer than three URLs exist, one extra tile. getCount
 * adds that extra slot. getView draws the extra slot with the btn_muen image and no delete icon.
 * Other slots load their URL through Picasso and show a delete icon. Image taps report
 * onSelectClick and delete taps report onDelete, both through MyOnClickListener with the position;
 * the adapter never changes the list itself.
 */
package com.selsalio.cloudview.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selsalio.cloudview.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EditorImageAdapter extends BaseAdapter {

    private int width;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.mMyOnClickListener = myOnClickListener;
    }

    private MyOnClickListener mMyOnClickListener;

    private List<String> bitmapUrl;

    private Context mContext;


    public EditorImageAdapter(Context context, List<String> bitmapUrl) {
        mContext = context;
        this.bitmapUrl = bitmapUrl;
    }
    @Override
    public int getCount() {
        // Worked values: 0 URLs give 1 slot, 2 give 3, 3 give 3, and 5 give 5; a null list gives
        // 0.
        int urlSize = 0;
        if (bitmapUrl != null) {
            urlSize = bitmapUrl.size();
            if (urlSize < 3) {
                urlSize++;
            }
        }
        return urlSize;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_upload_preview, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The slot whose position equals the list size is the extra tile, and it exists only while
        // there are fewer than three URLs.
        if (bitmapUrl.size() == position) {

            Picasso.with(mContext).load(R.drawable.btn_muen).into(holder.ivPreviewImage);
            holder.ivDeletePic.setVisibility(View.GONE);
            // Records this tile's view width at bind time; image slots bound later use it as their
            // maximum height.
            width = holder.ivPreviewImage.getWidth();

        } else if (bitmapUrl.size() <= 3) {
            //如果Picasso加载到的图片失败或需要在图像加载过程中显示占位符图像，则这些设置细节值值得加入
            Picasso.with(mContext).load(bitmapUrl.get(position))
                    .placeholder((holder.ivPreviewImage).getDrawable()).into(holder.ivPreviewImage);
            // Caps the image height at the width recorded from the extra tile; the field is 0
            // until such a tile has been bound.
            holder.ivPreviewImage.setMaxHeight(width);
            holder.ivDeletePic.setVisibility(View.VISIBLE);
            holder.ivDeletePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!bitmapUrl.isEmpty()) {
                        mMyOnClickListener.onDelete(v, position);
                    }
                }
            });
        }

        // Attached in every case, including the extra tile, so onSelectClick receives both image
        // positions and the extra tile's position.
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
        void onSelectClick(View view, int position);

        void onDelete(View view, int position);
    }
}
