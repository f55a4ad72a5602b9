/*
 * Binds the generation-and-yield fragment's layout views to its package-private fields by id, and
 * sends clicks from the day, month and year buttons, the date chooser and the previous/next arrows
 * to one onViewClicked handler. inject must run after the layout is inflated and before any bound
 * field is read. reset sets the fields back to null so the fragment stops referring to views of a
 * destroyed layout. Each lookup passes a description naming the field and method, which
 * ButterKnife uses when a required id is missing.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_cure;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.GestureLayout;

public class GenAndYieldFragment$$ViewInjector {
    /**
     * Each view is looked up in source by id and cast to its field's type. A missing id fails here
     * rather than later as a null field.
     */
    public static void inject(ButterKnife.Finder finder, final GenAndYieldFragment target, Object source) {
        target.llLeftLabels = (LinearLayout) finder.findRequiredView(source, R.id.ll_leftLabels, "field 'llLeftLabels'");
        View view;
        // The listeners capture target, so every click on these views calls the same fragment
        // instance.
        view = finder.findRequiredView(source, R.id.btn_day, "field 'btnDay' and method 'onViewClicked'");
        target.btnDay = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_month, "field 'btnMonth' and method 'onViewClicked'");
        target.btnMonth = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_year, "field 'btnYear' and method 'onViewClicked'");
        target.btnYear = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_choose_date, "field 'llChooseDate' and method 'onViewClicked'");
        target.llChooseDate = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvChooseDate = (TextView) finder.findRequiredView(source, R.id.tv_choose_date, "field 'tvChooseDate'");
        target.tvPowerHint = (TextView) finder.findRequiredView(source, R.id.tv_power_hint, "field 'tvPowerHint'");
        target.tvProfit = (TextView) finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
        target.gesturelayout = (GestureLayout) finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'");
        // iv_before and iv_after are not kept in fields. They only get the shared click listener,
        // so onViewClicked must tell them apart by view id.
        view = finder.findRequiredView(source, R.id.iv_before, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_after, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the stored fields are cleared. Listeners already set on the views are not removed here.
     */
    public static void reset(GenAndYieldFragment target) {
        target.llLeftLabels = null;
        target.btnDay = null;
        target.btnMonth = null;
        target.btnYear = null;
        target.llChooseDate = null;
        target.tvChooseDate = null;
        target.tvPowerHint = null;
        target.tvProfit = null;
        target.gesturelayout = null;
    }
}
