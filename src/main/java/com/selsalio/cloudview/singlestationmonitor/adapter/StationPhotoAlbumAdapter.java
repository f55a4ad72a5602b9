/*
 * Displays a station's photo album in an adapter view in one of two modes chosen through setData.
 * Normal mode has one cell per photo; edit mode puts an extra add cell at position 0 and shifts
 * every photo one position later. Each cell loads the photo's thumbnail URL with Glide and shows a
 * cover badge when the photo's is_home_img is 1. Delete, tap and long-press events go to an
 * optional MyOnClickListener. setData does not refresh the view, so callers notify the adapter
 * after it.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.StationPhotoAlbumBean;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.addresschoose.RoundImageView;

import java.util.List;

/**
 * 电站相册adapter
 */
public class StationPhotoAlbumAdapter extends BaseAdapter {

    private final Context mContent;
    private List<StationPhotoAlbumBean.DataBean> data;
    /**
     * True in edit mode, which adds the leading add cell and shows delete icons.
     */
    private boolean editOrCancel;
    private MyOnClickListener mMyOnClickListener;

    public StationPhotoAlbumAdapter(Context context) {
        this.mContent=context;

    }

    @Override
    public int getCount() {
        // In edit mode the add cell always exists, so a null list still gives one cell; with three
        // photos there are four cells.
        if (editOrCancel){
            return data!=null?data.size()+1:1;
        }

        return data==null?0:data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView == null) {
            convertView=View.inflate(mContent, R.layout.adapter_station_photo_album, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (editOrCancel){

            // Position 0 in edit mode is the add cell. The preview, delete icon and cover badge
            // are hidden, leaving only the add icon on a grey background.
            if (position==0){
                //如果是编辑状态
                holder.ivPreviewImage.setVisibility(View.INVISIBLE);
                holder.ivDeletePic.setVisibility(View.INVISIBLE);
                holder.ivAdd.setVisibility(View.VISIBLE);
                holder.rlContent.setBackgroundColor(mContent.getResources().getColor(R.color.color_FFEBEBEB));
                holder.rlStationCover.setVisibility(View.GONE);
            }else{
                // Photo cells are offset by one in edit mode, so position 1 shows data index 0.
                if (data.get(position-1).getIs_home_img()==1){
                    holder.rlStationCover.setVisibility(View.VISIBLE);
                }else{
                    holder.rlStationCover.setVisibility(View.GONE);
                }

                holder.ivPreviewImage.setVisibility(View.VISIBLE);
                holder.ivDeletePic.setVisibility(View.VISIBLE);
                holder.ivAdd.setVisibility(View.INVISIBLE);
                holder.rlContent.setBackgroundColor(UiUtils.getColor(R.color.white));
                // A load failure is only logged, and the placeholder colour stays.
                try {

                    Glide.with(mContent)

                            .load(data.get(position-1).getFile_min_url())
                            .placeholder(R.color.image_back)
                            .into(holder.ivPreviewImage);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }else{
            //如果是正常状态
            //是否显示电站封面图片
            if (data.get(position).getIs_home_img()==1){
                holder.rlStationCover.setVisibility(View.VISIBLE);
            }else{
                holder.rlStationCover.setVisibility(View.GONE);
            }
            holder.ivPreviewImage.setVisibility(View.VISIBLE);
            // The delete icon is GONE in normal mode, so onDelete fires only from edit-mode photo
            // cells.
            holder.ivDeletePic.setVisibility(View.GONE);
            holder.ivAdd.setVisibility(View.INVISIBLE);
            holder.rlContent.setBackgroundColor(UiUtils.getColor(R.color.white));
            try {
                Glide.with(mContent)
                        .load(data.get(position).getFile_min_url())
                        .placeholder(R.color.image_back)
                        .into(holder.ivPreviewImage);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Listeners are reattached on every getView because each captures the position of the
        // current bind. onDelete receives the data index, which is the position minus one.
        holder.ivDeletePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mMyOnClickListener!=null){
                    //删除按钮
                    mMyOnClickListener.onDelete(v,position-1);
                }
            }
        });

        // Unlike onDelete, onSelectClick gets the raw cell position: in edit mode 0 means the add
        // cell and photo k arrives as k+1.
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyOnClickListener!=null){
                    //选中
                    mMyOnClickListener.onSelectClick(v,position);
                }
            }
        });

        holder.rlContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reports the data index in both modes; in edit mode the add cell yields -1.
                if (mMyOnClickListener!=null){
                    //长按选中
                    mMyOnClickListener.onLongClick(v,editOrCancel?position-1:position);
                }
                // Returning false leaves the long press unconsumed, so the view may still deliver
                // its click on release.
                return false;
            }
        });
        return convertView;
    }

    public interface MyOnClickListener{
        void onDelete(View v,int position);
        void onSelectClick(View v,int position);
        void onLongClick(View v,int position);
    }

    /**
     * Sets the list and the mode together, because getCount and getView read them as a pair.
     */
    public void setData(List<StationPhotoAlbumBean.DataBean> data,boolean isEditOrCancel) {
        this.data = data;
        this.editOrCancel=isEditOrCancel;
    }


    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.mMyOnClickListener = myOnClickListener;
    }

   /**
    * Holder fields are filled by ButterKnife.inject from the matching ids in
    * adapter_station_photo_album.
    */
   static class ViewHolder{
       RoundImageView ivPreviewImage;
       ImageView ivDeletePic;
       ImageView ivAdd;
       RelativeLayout rlContent;
       RelativeLayout rlStationCover;
       ViewHolder(View view){
           ButterKnife.inject(this,view);
       }
   }
}
