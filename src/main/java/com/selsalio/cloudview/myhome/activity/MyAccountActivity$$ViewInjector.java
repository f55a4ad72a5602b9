/*
 * Binds the eleven views of the account screen to the activity's fields by resource id: six text
 * views and five editable rows. reset nulls them again. Each lookup is required, so a layout
 * lacking one of these ids fails at inject with the quoted field name, and inject must follow
 * setting the layout.
 */
package com.selsalio.cloudview.myhome.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class MyAccountActivity$$ViewInjector
{
    /**
     * The activity attaches click listeners to the five rows and the cancellation text right after
     * this call, so all of them must be bound here.
     */
    public static void inject(ButterKnife.Finder finder, final MyAccountActivity target, Object source)
    {
        target.tvName = (TextView)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvUsername = (TextView)finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvPhoneNumber = (TextView)finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
        target.tvInputEmail = (TextView)finder.findRequiredView(source, R.id.tv_input_email, "field 'tvInputEmail'");
        target.tvInputPsd = (TextView)finder.findRequiredView(source, R.id.tv_input_psd, "field 'tvInputPsd'");
        target.rlEditAccount = (RelativeLayout)finder.findRequiredView(source, R.id.rl_edit_account, "field 'rlEditAccount'");
        target.rlEditUsername = (RelativeLayout)finder.findRequiredView(source, R.id.rl_edit_username, "field 'rlEditUsername'");
        target.rlEditPhone = (RelativeLayout)finder.findRequiredView(source, R.id.rl_edit_phone, "field 'rlEditPhone'");
        target.rlEditEmail = (RelativeLayout)finder.findRequiredView(source, R.id.rl_edit_email, "field 'rlEditEmail'");
        target.rlEditPwd = (RelativeLayout)finder.findRequiredView(source, R.id.rl_edit_pwd, "field 'rlEditPwd'");
        target.tvCancellation = (TextView)finder.findRequiredView(source, R.id.tv_cancellation, "field 'tvCancellation'");
    }

    /**
     * Clears the same eleven fields in the order inject set them.
     */
    public static void reset(MyAccountActivity target)
    {
        target.tvName = null;
        target.tvUsername = null;
        target.tvPhoneNumber = null;
        target.tvInputEmail = null;
        target.tvInputPsd = null;
        target.rlEditAccount = null;
        target.rlEditUsername = null;
        target.rlEditPhone = null;
        target.rlEditEmail = null;
        target.rlEditPwd = null;
        target.tvCancellation = null;
    }
}
