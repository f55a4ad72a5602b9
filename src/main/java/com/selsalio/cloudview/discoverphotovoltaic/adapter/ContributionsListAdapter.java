/*
 * Shows a page of contribution rows in a RecyclerView, each with a name, owner, contribution mode
 * and a check box that mirrors the row bean's checked flag. The adapter shares two check boxes
 * owned by the caller. While the "check all" box is ticked, rows switch to another box drawable
 * and ignore taps. The "all on this page" box is set by checkAll from the beans' flags, and
 * checkAll_none writes one flag into every bean and asks for each row to be rebound.
 */
package com.selsalio.cloudview.discoverphotovoltaic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.discoverphotovoltaic.bean.ContributionsListBean;

import java.util.List;

public class ContributionsListAdapter extends RecyclerView.Adapter<ContributionsListAdapter.MyViewHolder> {
    private final Context mContext;
    private final List<ContributionsListBean.DataBean.RowsBean> list;
    private final AppCompatCheckBox checkboxAllThisPage;
    private final AppCompatCheckBox checkboxAll;

    /**
     * The list is held by reference, so later changes the caller makes to it show up on the next
     * bind or count.
     */
    public ContributionsListAdapter(Context mContext, List<ContributionsListBean.DataBean.RowsBean> list, AppCompatCheckBox checkboxAllThisPage, AppCompatCheckBox checkboxAll) {
        this.mContext = mContext;
        this.list = list;
        this.checkboxAllThisPage = checkboxAllThisPage;
        this.checkboxAll = checkboxAll;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_contributions_list, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        holder.tvName.setText(list.get(position).getName());
        // Concatenating an empty string makes a String of whatever getOwnerName returns, so a null
        // owner becomes the text "null".
        holder.tvOwnerName.setText(list.get(position).getOwnerName() + "");
        holder.tvContributionMode.setText(list.get(position).getModeOfContributionLabel());
        holder.checkBox.setChecked(list.get(position).isCheacked());
        // Only the drawable changes here when "check all" is ticked; the row's checked state still
        // comes from its bean.
        if (checkboxAll.isChecked()) {
            holder.checkBox.setButtonDrawable(R.drawable.set_ic_bng2);

        }
    }

    // Checks the "all on this page" box only when every item is checked
    public void checkAll() {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isCheacked()) {
                    checkboxAllThisPage.setChecked(false);
                    return;
                }
            }

        }
        // A null or empty list falls through to here, so with no rows the page box ends up
        // checked.
        checkboxAllThisPage.setChecked(true);
    }

    //全选or全不选
    public void checkAll_none(boolean isChecked) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheacked(isChecked);
                // Each row is notified separately, so a list of 20 rows gives 20 change
                // notifications.
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView tvName;
        TextView tvOwnerName;
        TextView tvContributionMode;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the "check all" box is ticked, taps change nothing and the listener is
                    // not called.
                    if (checkboxAll.isChecked()) {
                        return;
                    }
                    // Only the on-screen box is toggled here; the bean's checked flag is left as
                    // it is.
                    checkBox.setChecked(!checkBox.isChecked());
                    if (clickListener != null) {
                        clickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Optional; when it is null, taps still toggle the box but no one is told.
     */
    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
