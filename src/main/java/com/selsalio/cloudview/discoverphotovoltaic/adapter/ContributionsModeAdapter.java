/*
 * Lists four contribution modes, each with a check box, for an AdapterView. The labels are read
 * from string resources through the application context when the adapter is created. The checked
 * states come from a boolean array that the caller supplies and shares. checkOne therefore marks
 * exactly one entry, and the caller sees the change in its own array.
 */
package com.selsalio.cloudview.discoverphotovoltaic.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.UiUtils;

public class ContributionsModeAdapter extends BaseAdapter {
    /**
     * The constructor replaces this default; getView indexes the array by position 0 to 3, so it
     * needs at least four entries.
     */
    private boolean[] contributionsModeChoose = {false, false, false, false};

    public ContributionsModeAdapter(boolean[] contributionsModeChoose) {
        this.contributionsModeChoose = contributionsModeChoose;
    }

    private String[] contributionsMode = {
            MyApplication.getContext().getString(R.string.Owner_Full_Payment),
            MyApplication.getContext().getString(R.string.Owner_Loan),
            MyApplication.getContext().getString(R.string.Self_investment),
            MyApplication.getContext().getString(R.string.joint_venture),
    };

    @Override
    public int getCount() {
        return contributionsMode != null ? contributionsMode.length : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its holder in the view tag, so the ids are looked up only once per
        // row view.
        if (convertView == null) {
            convertView = UiUtils.getView(R.layout.adapter_contribution_mode);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvContributionMode.setText(contributionsMode[position]);
        holder.cbChooseContributionMode.setChecked(contributionsModeChoose[position]);
        return convertView;
    }

    /**
     * For example, checkOne(2) on four entries leaves {false, false, true, false}. A position
     * outside the array leaves every entry false, and the whole list is redrawn afterward.
     */
    public void checkOne(int position) {
        for (int i = 0; i < contributionsModeChoose.length; i++) {
            if (position == i) {
                contributionsModeChoose[i] = true;
            } else {
                contributionsModeChoose[i] = false;
            }
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView tvContributionMode;
        CheckBox cbChooseContributionMode;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
