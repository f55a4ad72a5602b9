/*
 * Drives the gallery picker grid: each cell shows one path from plist, and tapping it toggles that
 * path in strList and its encoded image in bitmapMap. The constructor copies the caller's
 * selection and map, so GirdAdapter sees changes only when it reads strList and bitmapMap back on
 * confirm. Selecting an image decodes the file, shrinks it and stores the Base64 string of the
 * result, while deselecting drops both entries. The label tview shows either the selected count or
 * a prompt when nothing is chosen.
 */
package com.selsalio.cloudview.taskmanage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selsalio.cloudview.R;
import com.selsalio.utils.BitmapUtils;
import com.selsalio.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GirdviewAdapter extends RecyclerView.Adapter<GirdviewAdapter.MyViewHolder> {

    private final Context mContext;
    /**
     * Shared with the caller rather than copied; each cell indexes into it directly by position.
     */
    private List<String> plist;
    protected List<String> strList;
    private TextView tview;
    protected Map<String,String> bitmapMap;

    public GirdviewAdapter(Context context, List<String> list, TextView countView, List<String> mlist,Map<String,String> map) {
        mContext = context;
        plist = list;
        tview = countView;
        strList = new ArrayList<>();
        bitmapMap = new TreeMap<>();
        strList.addAll(mlist);
        bitmapMap.putAll(map);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imagview;
        private ImageView check_num;

        public MyViewHolder(View itemView) {
            super(itemView);
            imagview = itemView.findViewById(R.id.check_photo);
            check_num = itemView.findViewById(R.id.check_num);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            Glide.with(mContext).load(plist.get(position)).placeholder(R.color.image_back).into(holder.imagview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each bind rewrites the shared label and sets the tick from strList membership, so a
        // recycled cell shows the state of its new path.
        if (strList.size() > 0) {
            tview.setText(MyApplication.getContext().getString(R.string.Have_chosen) + strList.size() + MyApplication.getContext().getString(R.string.Zhang));//显示已选的图片
            if (strList.contains(plist.get(position))) {
                holder.check_num.setVisibility(View.VISIBLE);
            } else {
                holder.check_num.setVisibility(View.GONE);
            }
        } else {
            tview.setText(MyApplication.getContext().getString(R.string.Select_pictures));


        }

        holder.imagview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tick's visibility serves as this cell's selection state.
                if (holder.check_num.getVisibility() == View.GONE) {
                    // With ten or more already chosen, another pick only shows the toast; this is
                    // the same limit as GirdAdapter's add button.
                    if (strList.size() > 9) {
                        Toast.makeText(mContext, MyApplication.getContext().getString(R.string.at_most_ten), Toast.LENGTH_SHORT).show();
                    } else {
                        holder.check_num.setVisibility(View.VISIBLE);
                        strList.add(plist.get(position));
                        Bitmap beforeBitmap = BitmapFactory.decodeFile(plist.get(position));
                        // A file that BitmapFactory cannot decode is taken back out of strList
                        // before anything is stored.
                        if (beforeBitmap == null) {
                            holder.check_num.setVisibility(View.GONE);
                            strList.remove(plist.get(position));
                            return;
                        }

                        /**根据图片的大小来按比例压缩图片*/
                        int scale = 1;
                        // Worked example: a 4000x3000 ARGB_8888 bitmap is 48,000,000 bytes, which
                        // is 46875 KB. 46875 / 300 = 156.25, and its square root gives scale 12,
                        // so x = 333 and y = 250. Below 300 KB, scale is 0 and x and y keep the
                        // original size.
                        double size = beforeBitmap.getByteCount() / 1024;
                        int maxLength = 300;
                        // A scale of 1 also leaves the size unchanged: 1000 KB gives the square
                        // root of 3.33, truncated to 1, so only bitmaps of 1200 KB and up actually
                        // shrink (1200 / 300 = 4, root 2).
                        if (size > 0) {
                            scale = (int) Math.sqrt(size / maxLength);
                        }
                        float x = beforeBitmap.getWidth(), y = beforeBitmap.getHeight();
                        if (scale > 0) {
                            // Integer division of the pixel sizes, widened to float for
                            // BitmapUtils.zoom.
                            x = beforeBitmap.getWidth() / scale;
                            y = beforeBitmap.getHeight() / scale;
                        }
                        Bitmap bitmap = BitmapUtils.zoom(beforeBitmap, x, y);//对图片进行按比例压缩
                        Log.e("bitmap=3", bitmap.getByteCount() + "");
                        // Only the encoded string of the scaled bitmap is kept; neither decoded
                        // bitmap is stored.
                        bitmapMap.put(plist.get(position),BitmapUtils.bitmap2Base64(bitmap));//将图片转成base64字符串
                    }

                } else {
                    holder.check_num.setVisibility(View.GONE);
                    strList.remove(plist.get(position));
                    // Deselecting removes both the path and its string, which keeps strList and
                    // bitmapMap in step.
                    bitmapMap.remove(plist.get(position));

                }
                // After each toggle the label is refreshed to either the prompt or the new count.
                if (strList.size() == 0) {
                    tview.setText(MyApplication.getContext().getString(R.string.Select_pictures));
                } else {
                    tview.setText(MyApplication.getContext().getString(R.string.Have_chosen) + strList.size() + MyApplication.getContext().getString(R.string.Zhang));//显示已选的图片
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (plist != null)
            return plist.size();
        else
            return 0;
    }

}
