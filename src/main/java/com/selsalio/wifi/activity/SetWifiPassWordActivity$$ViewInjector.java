/*
 * Binds the views of SetWifiPassWordActivity's layout to its fields and wires their clicks. inject
 * looks up each required view by id in source and stores it in target, and reset clears the same
 * four fields again. Clicks on the eye icon and on the send button both go to
 * target.onViewClicked, which tells them apart by view id.
 */
package com.selsalio.wifi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class SetWifiPassWordActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SetWifiPassWordActivity target, Object source) {
        View view;
        target.tvWifiName = (TextView) finder.findRequiredView(source, R.id.tv_wifi_name, "field 'tvWifiName'");
        target.editTextPassword = (EditText) finder.findRequiredView(source, R.id.editText_password, "field 'editTextPassword'");
        // The lookup description names both the field and the method, because this one view fills
        // a field and also triggers a click handler.
        view = finder.findRequiredView(source, R.id.iv_showpassword, "field 'ivShowpassword' and method 'onViewClicked'");
        target.ivShowpassword = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = (Button) view;
        view.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Called when the activity is torn down so the target no longer holds its views.
     */
    public static void reset(SetWifiPassWordActivity target) {

        target.tvWifiName = null;
        target.editTextPassword = null;
        target.ivShowpassword = null;
        target.btnSend = null;
    }
}
