package com.selsalio.cloudview.base;

/**
 * Parent of the log-in screen.
 */
public class MyCustomBaseActivity extends BaseActivity {
}
