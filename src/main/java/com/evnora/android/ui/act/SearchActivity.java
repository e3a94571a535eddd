/*
 * Hosts the search fragment named by intent extras in the frl_search container. It reuses a
 * fragment tagged with the class name if the manager already has one and otherwise instantiates
 * it, remembering it in currentFragment. Activity results and back presses are forwarded to that
 * fragment. Pausing releases player videos, and destroying also cancels requests tagged with this
 * activity.
 */
package com.evnora.android.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import com.evnora.android.R;
import com.evnora.android.base.BaseFragment;
import com.evnora.android.base.BaseNoBarActivity;
import com.evnora.android.constant.Constants;
import com.renrelix.android.fw2.request.RequestInfo;

public class SearchActivity extends BaseNoBarActivity {

    /**
     * The fragment shown in frl_search, or null when the intent named none or creation failed.
     */
    private Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.act_search;
    }

    @Override
    protected void initData() {
        loadFragmentFromIntent();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            // Every result goes to the fragment, whose own code must check the request code.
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
            // The activity closes only when the fragment's onBackPress returns false or the
            // fragment is not a BaseFragment.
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
        if (!TextUtils.isEmpty(fragmentName)) {
            // A null or empty name skips fragment creation, so nothing is shown.
            showFragment(fragmentName, fragmentArgs);
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////
    // = FRAGMENT RELATED METHODS
    // ///////////////////////////////////////////////////////////////////////////////////
    private void showFragment(String fragmentName, Bundle args) {

        // A fragment restored under this tag is reused. The args passed in are used only when a
        // new one is created.
        currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (currentFragment == null) {
            currentFragment = this.createFragment(fragmentName, args);
        }
        if (null != currentFragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frl_search, currentFragment, fragmentName);
            // Tolerates a commit after state is saved; the replacement may then not survive a
            // restore.
            ft.commitAllowingStateLoss();
        }
    }

    private Fragment createFragment(String clazzName, Bundle args) {
        Fragment fragment = null;
        try {
            // Any exception from reflection is logged and null is returned.
            fragment = Fragment.instantiate(this, clazzName, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Player videos are released on every pause, not only when the activity closes.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, on the app's one queue.
        RequestQueue requestQueue = RequestInfo.getQueue();
        requestQueue.cancelAll(this);
        // Videos are released and requests cancelled before super.onDestroy runs.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

}
