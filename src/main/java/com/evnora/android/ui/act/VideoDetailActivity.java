/*
 * Hosts video-detail fragments in the frl_video_detail container. The first fragment comes from
 * the launch intent and is reused by tag or created, then swapped in with replace. Each later
 * intent delivered to this same instance through onNewIntent adds another fragment on top and
 * pushes a back-stack entry. currentFragment tracks the most recently shown fragment, which
 * receives forwarded results and back presses. Pausing releases player videos, and destroying also
 * cancels this activity's queued requests.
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

public class VideoDetailActivity extends BaseNoBarActivity{

    /**
     * The latest fragment shown, either from the launch intent or from the last onNewIntent.
     */
    private Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.act_video_detail;
    }

    @Override
    protected void initData() {
        loadFragmentFromIntent();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent is not updated here, so later reads of the activity intent still see the
        // launch extras.
        String clazzName = intent.getStringExtra(Constants.BundleExtra.KEY_FRAGMENT_NAME);
        Bundle fragmentArgs = intent.getBundleExtra(Constants.BundleExtra.KEY_FRAGMENT_ARGUMENTS);

        // Always creates a fresh instance. No tag lookup is done, so the same class can be stacked
        // more than once.
        Fragment fragment = createFragment(clazzName, fragmentArgs);
        if (null != fragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // add, unlike replace, keeps the earlier fragment in the container beneath the new
            // one.
            ft.add(R.id.frl_video_detail, fragment, clazzName);
            // Back and result forwarding go to the fragment shown on top.
            currentFragment = fragment;
            // The entry lets super.onBackPressed pop this added fragment and reveal the one below.
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            // The result goes to currentFragment only, not to fragments lower in the stack.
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
            // When the top fragment consumes back, the back stack is not popped and the activity
            // stays.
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
            // A missing name leaves the container empty until a later onNewIntent adds something.
            showFragment(fragmentName, fragmentArgs);
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////
    // = FRAGMENT RELATED METHODS
    // ///////////////////////////////////////////////////////////////////////////////////
    private void showFragment(String fragmentName, Bundle args) {

        // Reuses a fragment restored under the class-name tag; new args are applied only when
        // creating.
        currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (currentFragment == null) {
            currentFragment = this.createFragment(fragmentName, args);
        }
        if (null != currentFragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frl_video_detail, currentFragment, fragmentName);
            // replace clears whatever is in the container before showing this fragment.
            ft.commitAllowingStateLoss();
        }
    }

    private Fragment createFragment(String clazzName, Bundle args) {
        Fragment fragment = null;
        try {
            // Failures are logged and give null, so both callers skip the transaction.
            fragment = Fragment.instantiate(this, clazzName, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases player videos whenever this screen is paused.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, on the app's one queue.
        RequestQueue requestQueue = RequestInfo.getQueue();
        requestQueue.cancelAll(this);
        // Runs before super.onDestroy, after the request cancel above.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }
}
