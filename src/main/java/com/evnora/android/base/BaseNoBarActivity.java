package com.evnora.android.base;

/**
 * Activity base for screens without a title bar.
 */
public abstract class BaseNoBarActivity extends BaseActivity {
}
