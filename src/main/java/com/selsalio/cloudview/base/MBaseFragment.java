package com.selsalio.cloudview.base;

import android.os.Bundle;

/**
 * A BaseFragment that loads its data only when shown: lazyLoad() runs each time the fragment
 * becomes visible (a pager page turned to) once its view exists.
 */
public abstract class MBaseFragment extends BaseFragment {
    private boolean isPrepared;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    protected abstract void lazyLoad();
}
