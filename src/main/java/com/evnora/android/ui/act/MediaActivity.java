/*
 * Hosts one fragment, named by intent extras, in the frl_media container of a no-bar activity. It
 * does not call initViews. loadFragmentFromIntent reuses a fragment found under the class-name tag
 * or creates one, and keeps it in currentFragment for result and back forwarding. On destroy it
 * cancels this activity's queued requests and releases player videos.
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

public class MediaActivity extends BaseNoBarActivity{

    /**
     * The fragment placed in frl_media. It stays null if no name was supplied or creation failed.
     */
    private Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.act_media;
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
            // Forwarded for every request code, so the fragment has to filter codes it did not
            // issue.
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
            // True from onBackPress means the fragment handled back, so the activity does not
            // close. Other fragment types always fall through to super.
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
        // With no fragment name, the container is left empty.
        if (!TextUtils.isEmpty(fragmentName)) {
            showFragment(fragmentName, fragmentArgs);
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////
    // = FRAGMENT RELATED METHODS
    // ///////////////////////////////////////////////////////////////////////////////////
    private void showFragment(String fragmentName, Bundle args) {

        // Reusing the fragment tagged with its class name avoids a duplicate after the activity is
        // recreated. The restored fragment keeps its old arguments.
        currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (currentFragment == null) {
            currentFragment = this.createFragment(fragmentName, args);
        }
        if (null != currentFragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frl_media, currentFragment, fragmentName);
            // Does not throw if state was already saved, at the cost of possibly losing this
            // change.
            ft.commitAllowingStateLoss();
        }
    }

    private Fragment createFragment(String clazzName, Bundle args) {
        Fragment fragment = null;
        try {
            // Instantiation failures are logged and turned into a null return, which showFragment
            // skips.
            fragment = Fragment.instantiate(this, clazzName, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, on the app's one queue.
        RequestQueue requestQueue = RequestInfo.getQueue();
        requestQueue.cancelAll(this);
        // Cleanup runs before super.onDestroy, while the activity is still intact.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }
}
