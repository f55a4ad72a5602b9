/*
 * Backs a login-screen list of saved accounts, one UserNameAndPwdBean per row showing its user
 * name. A tap on a row's delete icon is passed to the OnAccountDel callback as the row position.
 * Rows reuse recycled views through a tagged ViewHolder. The adapter holds the caller's list by
 * reference and never removes items itself, so whoever handles the callback must change the list
 * and refresh.
 */
package com.selsalio.cloudview.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.LoginActivity;
import com.selsalio.cloudview.app.bean.UserNameAndPwdBean;

import java.util.List;

public class AccountsAndPasswordsAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<UserNameAndPwdBean> list;
    private final boolean isNeedDel;
    private OnAccountDel onAccountDel;

    public AccountsAndPasswordsAdapter(LoginActivity context, List<UserNameAndPwdBean> list,boolean isNeedDel) {
        mContext = context;
        this.list = list;
        this.isNeedDel = isNeedDel;
    }
    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing on size().
        return list == null ? 0 : list.size();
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
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_accounts_password, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tvAccount.setText(list.get(position).getUserName());
        // A fresh listener is attached on every bind, so the position it captures matches the row
        // now shown, even on a recycled view.
        vh.ivDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onAccountDel != null){
                    onAccountDel.onAccountDelete(position);
                }
            }
        });
        // The icon is only ever hidden, never shown again; because isNeedDel is final, every row
        // gets the same state.
        if(!isNeedDel){
            vh.ivDeleteAccount.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Passing null is allowed; taps are then ignored by the null check in the click listener.
     */
    public void setOnaAccountDelLisener(OnAccountDel onAccountDel){
        this.onAccountDel = onAccountDel;
    }
    public interface OnAccountDel{
        void onAccountDelete(int position);
    }
    class ViewHolder {
        TextView tvAccount;
        View view;
        ImageView ivDeleteAccount;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
