/*
 * Lists items of any type as image cells built from item_photo with the delete control hidden,
 * reusing the PHViewHolder kept in each recycled view's tag. Drawing the image is left to
 * subclasses through loadimage, which does nothing here. Tapping a cell sends the whole list as
 * Gson JSON, the tapped position and the constructor's flag to BigImageActivity.
 */
package com.selsalio.cloudview.taskmanage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.taskmanage.activity.BigImageActivity;
import com.google.gson.Gson;

import java.util.List;

public class PhotoAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private List<T> mList;
    /**
     * One Intent is reused for every tap; each click overwrites its position and mList extras
     * before starting the activity.
     */
    private Intent intent;

    public PhotoAdapter(Context context, List<T> list, int flag) {
        mContext = context;
        mList = list;
        intent = new Intent(mContext, BigImageActivity.class);
        intent.putExtra("flag", flag);
    }

    @Override
    public int getCount() {
        if (mList != null)
            return mList.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PHViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
            holder = new PHViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PHViewHolder) convertView.getTag();
        }
        holder.delete.setVisibility(View.GONE);
        loadimage(holder.imageView, position);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                String json = gson.toJson(mList);
                intent.putExtra("position", position);
                intent.putExtra("mList", json);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Override to draw the item at position into imageView; getView calls it on every bind.
     */
    protected void loadimage(ImageView imageView, final int position) {

    }
}
