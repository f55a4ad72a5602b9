/*
 * Base fragment that works out header heights from the device height when attached, and keeps its
 * hidden or shown state across recreation. The value saved in onSaveInstanceState under
 * STATE_SAVE_IS_HIDDEN is read back in onCreate, and a transaction then hides or shows this
 * fragment. initView and initData are empty defaults for subclasses to override.
 */
package com.selsalio.cloudview.realtimemonitor.customview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.utils.UiUtils;

public class MyBaseFragment extends BaseFragment {
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    protected int deviceHeight;
    protected float titleFullMapHeightRatio = 5;
    protected float titleNearHeightRation = 6.5F;
    protected int titleFullMapHeight;
    protected int titleNearHeight;
    protected int dis =40;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // For a 1920-pixel device, titleFullMapHeight = (int)(1920 / 5) = 384 and titleNearHeight
        // = (int)(1920 / 5.5) = 349; the second uses the fixed 5.5 divisor, not a field.
        deviceHeight = UiUtils.getDeviceHeight(getActivity());
        titleFullMapHeight = (int) (deviceHeight / titleFullMapHeightRatio);
        titleNearHeight = (int) (deviceHeight / 5.5);
    }

    @Override
    protected View initView() {
        return null;
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getContext() returns a value here because onAttach has already run by this point in the
        // lifecycle.
        mContext = getContext();
        // Only on recreation: the saved hidden flag is replayed through a transaction before
        // super.onCreate runs.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the flag that onCreate reads back on the next recreation.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }
}
