/*
 * Binds the four views of an inverter-feature row to the fields of
 * InverterFeatureListAdapter.ViewHolder through ButterKnife's Finder, and sets them back to null
 * again.
 */
package com.selsalio.cloudview.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class InverterFeatureListAdapter$ViewHolder$$ViewInjector
{
    /**
     * Looks each view up in source by its layout id and casts it to the field's type; the quoted
     * text names the field in the error raised when a required view is absent.
     */
    public static void inject(ButterKnife.Finder finder, InverterFeatureListAdapter.ViewHolder target, Object source)
    {
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvInverterFeature1 = (TextView) finder.findRequiredView(source, R.id.tv_inverter_feature1, "field 'tvInverterFeature1'");
        target.tvInverterFeature2 = (TextView) finder.findRequiredView(source, R.id.tv_inverter_feature2, "field 'tvInverterFeature2'");
        target.llInverterFeature = (LinearLayout) finder.findRequiredView(source, R.id.ll_inverter_feature, "field 'llInverterFeature'");
    }


    public static void reset(InverterFeatureListAdapter.ViewHolder target)
    {
        target.tvTime = null;
        target.tvInverterFeature1 = null;
        target.tvInverterFeature2 = null;
        target.llInverterFeature = null;
    }
}
