/*
 * Binds tv_country_area from a country-area wheel row into the ViewHolder's tvCountryArea field,
 * failing if the id is missing; reset clears that field.
 */
package com.selsalio.cloudview.app.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class CountryAreaAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, CountryAreaAdapter.ViewHolder target, Object source) {
        target.tvCountryArea = (TextView) finder.findRequiredView(source, R.id.tv_country_area, "field 'tvCountryArea'");
    }

    public static void reset(CountryAreaAdapter.ViewHolder target) {
        target.tvCountryArea = null;
    }
}
