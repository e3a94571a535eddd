/*
 * Full-screen launch screen that shows a splash fragment, records a first-install timestamp and
 * routes the user onward. goToNextPage compares the stored guide version with the current version
 * code. On a match it opens MainActivity and finishes; otherwise it swaps in HelperFragment and
 * stores the version, so the guide appears once per app version. A tap on the background skips
 * straight to MainActivity, and back presses are ignored. SplashThread is a pausable, cancellable
 * delay that calls goToNextPage after SPLASH_DELAY_MS.
 */
package com.evnora.android.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evnora.android.R;
import com.evnora.android.base.BaseActivity;
import com.evnora.android.constant.Constants;
import com.evnora.android.ui.MainActivity;
import com.evnora.android.ui.fragment.HelperFragment;
import com.evnora.android.ui.fragment.SplashFragment;
import com.renrelix.android.fw2.utils.AppMeta;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.PreferenceHelper;
import com.umeng.analytics.MobclickAgent;

public class LoadingActivity extends BaseActivity {

    /**
     * Sleep length in milliseconds used by SplashThread.run before navigating.
     */
    public static final int SPLASH_DELAY_MS = 2000;

    private SplashThread splashThread;
    private ImageView backgroundView;

    /**
     * Skips the splash and the guide check by going straight to MainActivity.
     */
    private View.OnClickListener clickListener = new LoadingClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.act_loading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window calls come before super.onCreate because requestWindowFeature must be called
        // before any content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Runs on every creation, but it only writes on a true first launch.
        recordInstallTime();
    }

    @Override
    protected void initData() {
        backgroundView = (ImageView) findView(R.id.imv_loading_bg);
        // The splash fragment is shown first; goToNextPage may later replace it with the guide.
        loadFragment(SplashFragment.class.getName());
    }

    @Override
    protected void initListeners() {
        backgroundView.setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired: the start is here and the matching end is in onPause.
        MobclickAgent.onPageStart(LoadingActivity.class.getSimpleName());
    }

    @Override
    protected void onPause() {
        // The page end is recorded before super.onPause so the pair closes while the activity is
        // still resumed.
        MobclickAgent.onPageEnd(LoadingActivity.class.getSimpleName());
        super.onPause();
    }

    /**
     * Left empty so the back key cannot leave the launch screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void loadFragment(String className) {
        // Skipped while finishing so no transaction is committed to a dying activity. An empty
        // class name is a no-op.
        if (!isFinishing() && !CommonUtils.isEmpty(className)) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Created without arguments. Unlike the other activities' helpers, an instantiation
            // failure here is not caught.
            Fragment fragment = Fragment.instantiate(this, className);
            transaction.replace(R.id.frl_loading, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    public void goToNextPage() {
        Intent intent = null;
        // Example: a fresh install stores 0 and the version code is 12, so the guide is shown and
        // 12 is stored. The next launch matches 12 and opens MainActivity. After an upgrade to 13
        // the guide shows again.
        if (PreferenceHelper.getDefault().getInt(Constants.PreferenceKey.HELPER_PAGE_VERSION, 0) == AppMeta.getVersionCode()) {
            // 跳转到正常入口
            intent = new Intent(LoadingActivity.this, MainActivity.class);
        } else {
            // 跳转到引导页
            loadFragment(HelperFragment.class.getName());
            // Stored as soon as the guide is shown, so leaving mid-guide still counts as having
            // seen it.
            PreferenceHelper.getDefault().putInt(Constants.PreferenceKey.HELPER_PAGE_VERSION, AppMeta.getVersionCode());
        }
        // The first-launch flag is cleared on both paths.
        AppMeta.setFirstLaunch(false);
        // On the guide path intent is null: the guide stays on screen and its last page opens
        // MainActivity.
        if (intent != null) {
            startActivity(intent);
            finish();
        }
    }

    private void recordInstallTime() {
        // 0 means no install time has been recorded yet.
        long installTime = PreferenceHelper.getDefault().getLong(Constants.PreferenceKey.APP_INSTALL_TIME, 0L);

        int pageVer = PreferenceHelper.getDefault().getInt(Constants.PreferenceKey.HELPER_PAGE_VERSION, 0);
        // 首次安装app
        if (pageVer == 0 && AppMeta.isFirstLaunch()) {
            // An existing timestamp is never overwritten.
            if (installTime == 0) {
                // Stored in whole seconds since the epoch, not milliseconds.
                PreferenceHelper.getDefault().putLong(Constants.PreferenceKey.APP_INSTALL_TIME, System.currentTimeMillis() / 1000);
            }
        }
    }

    /**
     * Delay thread whose pause and cancel flags are guarded by lock. The pause check happens once,
     * before the sleep, so a pause that starts later does not stop it. Total delay is any paused
     * time plus SPLASH_DELAY_MS.
     */
    public class SplashThread extends Thread {

        /**
         * Monitor for wait and notify and for changes to both flags.
         */
        private Object lock = new Object();
        private boolean cancelled;
        private boolean paused = false;

        public void pauseSplash() {
            synchronized (lock) {
                paused = true;
            }
        }

        public void resumeSplash() {
            synchronized (lock) {
                paused = false;
                // Wakes a thread blocked in waitIfPaused.
                lock.notifyAll();
            }
        }

        public void cancelSplash() {
            synchronized (lock) {
                cancelled = true;
                // Also wakes a paused thread; it then sleeps, sees cancelled and skips navigation.
                lock.notifyAll();
            }
        }

        private void waitIfPaused() {
            synchronized (lock) {
                if (paused) {
                    try {
                        // Blocks until resumeSplash or cancelSplash notifies. An interrupt is only
                        // logged and ends the wait.
                        lock.wait();
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void run() {
            try {
                waitIfPaused();
                Thread.sleep(SPLASH_DELAY_MS);
                if (!cancelled) {
                    // Navigation happens only when the splash was not cancelled during the pause
                    // or the sleep.
                    goToNextPage();
                }
            } catch (InterruptedException ie) {
                // An interrupt during the sleep skips navigation entirely.
                ie.printStackTrace();
            }
        }
    }
}
