/*
 * Looks up tv_account, view and iv_delete_account in an account row and stores them in the
 * ViewHolder's matching fields; reset sets all three back to null. Each lookup is required, so a
 * row layout missing any of these ids stops binding and reports the given field description.
 */
package com.selsalio.cloudview.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class AccountsAndPasswordsAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, AccountsAndPasswordsAdapter.ViewHolder target, Object source) {
        target.tvAccount = (TextView) finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
        target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.ivDeleteAccount = (ImageView) finder.findRequiredView(source, R.id.iv_delete_account, "field 'ivDeleteAccount'");
    }

    public static void reset(AccountsAndPasswordsAdapter.ViewHolder target) {
        target.tvAccount = null;
        target.view = null;
        target.ivDeleteAccount = null;
    }
}
