/*
 * Binds the five views of the log-off code screen to the activity's fields by resource id, and
 * clears them again in reset. Each lookup is required, so a layout lacking one of these ids fails
 * at inject with the quoted field name. inject must therefore run after the layout is set.
 */
package com.selsalio.cloudview.myhome.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.CountDownButton;
import com.selsalio.view.MyEditText;

public class LogOffAccountCodeActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final LogOffAccountCodeActivity target, Object source)
    {
        target.tvEnterCode = (TextView)finder.findRequiredView(source, R.id.tv_enter_code, "field 'tvEnterCode'");
        target.tvHintPhoneNumber = (TextView)finder.findRequiredView(source, R.id.tv_hint_check_code, "field 'tvHintPhoneNumber'");
        target.btnSubmit = (Button)finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
        target.getCheckCode = (CountDownButton)finder.findRequiredView(source, R.id.get_check_code, "field 'getCheckCode'");
        target.edtCodeNumber = (MyEditText)finder.findRequiredView(source, R.id.edt_input_check_code, "field 'edtCodeNumber'");
    }

    /**
     * Nulls every field that inject set, so the activity stops holding the views.
     */
    public static void reset(LogOffAccountCodeActivity target)
    {
        target.tvEnterCode = null;
        target.tvHintPhoneNumber = null;
        target.btnSubmit = null;
        target.getCheckCode = null;
        target.edtCodeNumber = null;
    }
}
