/*
 * Binds the scanner view, the three input fields and three clickable views of the add-device
 * screen to fields of AddDeviceActivity. The add button, torch switch and photo link all forward
 * clicks to the activity's single onClick, which branches on view id. reset nulls the same seven
 * fields.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.scanner.ZXingScannerView;

public class AddDeviceActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final AddDeviceActivity target, Object source)
    {
        View view;

        // The scanner and the three text fields get no listeners; the activity reads and writes
        // them directly.
        target.zxingview = (ZXingScannerView) finder.findRequiredView(source, R.id.zxingview, "field 'zxingview'");
        target.edtInputSn = (EditText) finder.findRequiredView(source, R.id.edt_input_sn, "field 'edtInputSn'");
        target.edtInputCheckCode = (EditText) finder.findRequiredView(source, R.id.edt_input_check_code, "field 'edtInputCheckCode'");
        target.edtInputEquName = (EditText) finder.findRequiredView(source, R.id.edt_input_equ_name, "field 'edtInputEquName'");

        // Each of the three clickable views reuses the local view variable so it can be both cast
        // into its field and given a listener.
        view = finder.findRequiredView(source, R.id.btn_add_device, "field 'btnAddDevice' and method 'onClick'");
        target.btnAddDevice = (Button) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
        target.ivSwitch = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'onClick'");
        target.tvPhoto = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    /**
     * The activity calls this in onDestroy only after stopCamera, so zxingview is still bound when
     * the camera is stopped.
     */
    public static void reset(AddDeviceActivity target)
    {
        target.zxingview = null;
        target.edtInputSn = null;
        target.edtInputCheckCode = null;
        target.edtInputEquName = null;
        target.btnAddDevice = null;
        target.ivSwitch = null;
        target.tvPhoto = null;
    }
}
