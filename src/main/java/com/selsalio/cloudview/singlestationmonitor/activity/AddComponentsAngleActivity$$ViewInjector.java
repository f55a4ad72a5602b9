/*
 * Binds the views of the angle-editing screen to fields of AddComponentsAngleActivity, and sends
 * clicks on the save and delete views to its onViewClicked method. inject uses required lookups
 * for every view, so it must run after the layout is set. reset clears the same six fields that
 * inject fills.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class AddComponentsAngleActivity$$ViewInjector
{
    /**
     * Both click listeners forward to the one onViewClicked method, which tells the two views
     * apart by id.
     */
    public static void inject(ButterKnife.Finder finder, final AddComponentsAngleActivity target, Object source)
    {
        View view;

        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });

        target.tvSubTitleNum = (TextView) finder.findRequiredView(source, R.id.tv_sub_title_num, "field 'tvSubTitleNum'");

        view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });

        target.edtOrientation = (EditText) finder.findRequiredView(source, R.id.edt_orientation, "field 'edtOrientation'");
        target.edtTiltAngle = (EditText) finder.findRequiredView(source, R.id.edt_tilt_angle, "field 'edtTiltAngle'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    }

    /**
     * Nulls exactly the fields that inject assigned; the activity calls this from onDestroy so it
     * keeps no view references after teardown.
     */
    public static void reset(AddComponentsAngleActivity target)
    {
        target.tvSave = null;
        target.tvSubTitleNum = null;
        target.ivDelete = null;
        target.edtOrientation = null;
        target.edtTiltAngle = null;
        target.tvTitle = null;
    }
}
