package com.selsalio.cloudview.app.activity_by_owner;

import com.selsalio.cloudview.base.BaseActivity;

/**
 * Owner's main screen for a single station. Fragments it hosts read SimExpire.
 */
public class MainActivityByOwnerSingle extends BaseActivity {
    public boolean SimExpire;
}
