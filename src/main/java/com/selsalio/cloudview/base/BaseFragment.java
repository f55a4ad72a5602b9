/*
 * Fixes the order of fragment setup: onAttach keeps the context, onCreateView returns the
 * subclass's initView(), and initData() runs only once the activity is created, when the views
 * already exist.
 */
package com.selsalio.cloudview.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Parent of the app's fragments: the subclass builds its view in initView() and fills it in initData().
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is set before onCreateView runs, so both initView and initData can use it.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    protected abstract View initView();

    protected void initData() {
    }
}
