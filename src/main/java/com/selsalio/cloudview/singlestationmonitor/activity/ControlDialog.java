/*
 * Base for two-button confirmation dialogs that show as soon as an instance is built. The
 * constructor inflates the device-control layout, puts the message into its text view, sends
 * right-button clicks to onConfirm and left-button clicks to onCancel, and shows the dialog.
 * Touches outside do not close it, so the subclass decides when to dismiss.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;

public abstract class ControlDialog {

    /**
     * Creating a subclass instance has the side effect of showing the dialog; nothing else needs
     * to be called.
     */
    protected ControlDialog(Context context, String message) {
        final MyDialog dialog = new MyDialog(context);
        View view = UiUtils.getView(R.layout.dialog_device_control);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        TextView content2 = (TextView) view.findViewById(R.id.tv_content2);
        content2.setText(message);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm(v, dialog);
            }
        });
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel(v, dialog);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The dialog is passed in because no code here dismisses it after a click.
     */
    public abstract void onConfirm(View view, MyDialog dialog);

    public abstract void onCancel(View view, MyDialog dialog);
}
