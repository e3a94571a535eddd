/*
 * Hosts one fragment, whose class name and arguments arrive as intent extras, in the frl_detail
 * container. initData calls initViews and then loadFragmentFromIntent. That method either reuses a
 * fragment already registered under the class-name tag or creates a new one, and stores it in
 * currentFragment. Activity results and back presses are then forwarded to that fragment. Player
 * videos are released on pause and on destroy.
 */
package com.evnora.android.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import com.evnora.android.R;
import com.evnora.android.base.BaseActivity;
import com.evnora.android.base.BaseFragment;
import com.evnora.android.constant.Constants;

public class DetailActivity extends BaseActivity {
    /**
     * The fragment last placed in the container. It stays null when no name extra was given or the
     * class could not be instantiated, and then nothing is forwarded.
     */
    private Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.act_detail;
    }

    @Override
    protected void initData() {
        initViews();
        loadFragmentFromIntent();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            // Every result is passed on whatever its request code, so the fragment must ignore
            // codes it did not issue.
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        /*
		 * Fragment may ignore this event and do something, e.g. show warning
		 * message.
		 */
        boolean needCallActivityHandleBackKey = true;
        if (currentFragment != null && currentFragment instanceof BaseFragment) {
            // onBackPress returning true means the fragment consumed the event, so the flag
            // becomes false and the activity stays open. A fragment that is not a BaseFragment
            // never gets a say.
            needCallActivityHandleBackKey = !((BaseFragment) currentFragment).onBackPress();
        }
        if (needCallActivityHandleBackKey) {
            super.onBackPressed();
        }
    }

    private void loadFragmentFromIntent() {
        Intent intent = getIntent();
        String fragmentName = intent.getStringExtra(Constants.BundleExtra.KEY_FRAGMENT_NAME);
        Bundle fragmentArgs = intent.getBundleExtra(Constants.BundleExtra.KEY_FRAGMENT_ARGUMENTS);
        // A null or empty name attaches nothing and leaves the container empty. A null args bundle
        // is passed through unchanged.
        if (!TextUtils.isEmpty(fragmentName)) {
            showFragment(fragmentName, fragmentArgs);
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////
    // = FRAGMENT RELATED METHODS
    // ///////////////////////////////////////////////////////////////////////////////////
    private void showFragment(String fragmentName, Bundle args) {

        // The tag is the class name, so a fragment the manager restored after recreation is found
        // and reused instead of adding a duplicate. In that case the new args are not applied.
        currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (currentFragment == null) {
            currentFragment = this.createFragment(fragmentName, args);
        }
        if (null != currentFragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frl_detail, currentFragment, fragmentName);
            // Committing with state loss does not throw when state is already saved, but the
            // change can be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    private Fragment createFragment(String clazzName, Bundle args) {
        Fragment fragment = null;
        try {
            // Reflection failures, such as an unknown class or a missing public no-argument
            // constructor, are caught below and yield null.
            fragment = Fragment.instantiate(this, clazzName, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
    }
}
