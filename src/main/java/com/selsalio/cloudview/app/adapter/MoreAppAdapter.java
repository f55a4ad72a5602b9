/*
 * Lists companion apps from three parallel fixed arrays (logo, title, description) with a
 * run-or-install button per row. getView reuses convertView through a tagged ViewHolder, fills the
 * row from the arrays at its position and picks the button label from appIsInstall. A tap on the
 * button goes to the ButtonClick listener with the position and that install state.
 */
package com.selsalio.cloudview.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.UiUtils;

/**
 * 更多APP的数据列表界面的适配器
 */
public class MoreAppAdapter extends BaseAdapter {
    /**
     * ids, title and describe are indexed by the same position and must keep the same length,
     * since getCount takes its count from ids alone.
     */
    private int[] ids = new int[]{R.drawable.dowload_img_solargo};
    private String[] title = new String[]{"SolarGo"};
    /**
     * Resolved once from the application context when the adapter is constructed.
     */
    private String[] describe = new String[]{MyApplication.getContext().getString(R.string.SolarGoInfo)};
    /**
     * Install state per position, read at the same indexes as ids, so it needs at least ids.length
     * entries; true labels the button run, false install.
     */
    private final boolean[] appIsInstall;
    private ButtonClick mOnButtonClickListener;

    public MoreAppAdapter(boolean[] appIsInstall) {
        this.appIsInstall = appIsInstall;
    }

    @Override
    public int getCount() {
        return ids.length;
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
        final boolean appisInstallOrNot;
        final ViewHolder holder;
        // A row is inflated and its holder stored as the tag only when there is no view to reuse;
        // otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = UiUtils.getView(R.layout.adapter_more_app);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.ivAppLogo.setImageResource(ids[position]);
        holder.tvAppTitle.setText(title[position]);
        holder.tvAppDescribe.setText(describe[position]);
        appisInstallOrNot = appIsInstall[position];
        if (appisInstallOrNot) {
            holder.btnInstall.setText(MyApplication.getContext().getString(R.string.run));
        } else {
            holder.btnInstall.setText(MyApplication.getContext().getString(R.string.install));
        }

        // The listener is replaced on every bind, so a recycled button reports the position and
        // install state of the row it now shows.
        holder.btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onButtonClick(position, appisInstallOrNot);
                }
            }
        });

        return convertView;
    }

    public void setOnButtonClickListener(ButtonClick onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    public interface ButtonClick {
        void onButtonClick(int position, boolean isInstall);
    }

    static class ViewHolder {
        @InjectView(R.id.iv_app_logo)
        ImageView ivAppLogo;
        @InjectView(R.id.tv_app_title)
        TextView tvAppTitle;
        @InjectView(R.id.btn_install)
        Button btnInstall;
        @InjectView(R.id.tv_app_describe)
        TextView tvAppDescribe;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
