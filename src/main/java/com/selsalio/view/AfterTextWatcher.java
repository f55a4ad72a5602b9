/*
 * Gives TextWatcher's other two callbacks empty bodies, so a subclass writes only
 * afterTextChanged.
 */
package com.selsalio.view;

import android.text.TextWatcher;

/**
 * 只需处理afterTextChanged的TextWatcher
 */
public abstract class AfterTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
