/*
 * Hosts the home screen: a toolbar whose navigation icon opens a side drawer, a two-page ViewPager
 * with tabs, and a NavigationView whose entries open detail pages through Router. onCreate sets up
 * the window padding, layout, status bar, toolbar and tabs in that order, then routes any pushed
 * link found in the launch intent; onNewIntent routes links that arrive later. Back closes an open
 * drawer first and otherwise needs a second press within two seconds to finish. Pausing ends the
 * Umeng session and releases every video player.
 */
package com.evnora.android.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import com.evnora.android.R;
import com.evnora.android.constant.PushC;
import com.evnora.android.navigation.EventTracker;
import com.evnora.android.navigation.Router;
import com.evnora.android.ui.channelList.view.ChannelPagerAdapter;
import com.evnora.android.ui.channelList.view.YuFragment;
import com.evnora.android.ui.fragment.AbountUsFragment;
import com.evnora.android.ui.fragment.FeedBackFragment;
import com.evnora.android.ui.fragment.ShareFragment;
import com.evnora.android.ui.videoList.view.IndexVideoFragment;
import com.evnora.android.ui.videoList.view.SaveVideoFragment;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/** 视频主页面 */
public class MainActivity extends AppCompatActivity implements
		NavigationView.OnNavigationItemSelectedListener {
	private Toolbar toolbar;
	private TabLayout tabLayout;
	private ChannelPagerAdapter pagerAdapter;
	/**
	 * Time of the last back press that showed the exit hint; starting at 0 makes the first press
	 * always show it.
	 */
	private Long lastBackPressTime = 0L;
	
	/**
	 * Package-private so TabSelectionListener can switch pages on it.
	 */
	ViewPager viewPager;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pads the content frame by the status bar height on pre-Lollipop devices; it runs before
		// setContentView inflates the layout.
		applyLegacyStatusPadding();
		setContentView(R.layout.act_main);
		setupStatusBar();
		setupToolbar();
		setupTabs();
		handleIntent(getIntent());
	}
	
	/** 创建 toolbar */
	private void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar_index);
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_toolbar);
		toolbar.setOnMenuItemClickListener(menuItemClickListener);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		// With the drawer indicator disabled the toggle does not drive the navigation icon;
		// OpenDrawerClickListener opens the drawer instead.
		toggle.setDrawerIndicatorEnabled(false);
		toolbar.setNavigationOnClickListener(new OpenDrawerClickListener(this, drawer));
		drawer.setDrawerListener(new DrawerEventListener(this));
		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		ViewGroup.LayoutParams lp = navigationView.getLayoutParams();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The drawer takes 70% of the screen width, e.g. 756 px on a 1080 px wide display.
		lp.width = (int) (dm.widthPixels * 0.7);
		navigationView.setLayoutParams(lp);
		navigationView.setNavigationItemSelectedListener(this);
		navigationView.setItemIconTintList(null);// 防止变灰
	}
	
	/** 创建 tabs */
	private void setupTabs() {
		tabLayout = (TabLayout) findViewById(R.id.tab_index);
		viewPager = (ViewPager) findViewById(R.id.vp_pager);
		// Tab order must match the fragment list below: position 0 is IndexVideoFragment and
		// position 1 is YuFragment.
		tabLayout.addTab(tabLayout.newTab().setText("推荐"));
		tabLayout.addTab(tabLayout.newTab().setText("鱼塘"));
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(Fragment.instantiate(MainActivity.this, IndexVideoFragment.class.getName()));
		fragments.add(Fragment.instantiate(MainActivity.this, YuFragment.class.getName()));
		pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.setTabsFromPagerAdapter(pagerAdapter);
		// TabSelectionListener itself moves viewPager to the selected tab, logs the tab text and
		// stops videos.
		tabLayout.setOnTabSelectedListener(tabSelectedListener);
	}
	
	
	
	
	/** 处理返回按钮事件 */
	@Override
	public void onBackPressed() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
                handleBackPress();
        }
	}
	
	@SuppressWarnings("StatementWithEmptyBody")
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.nav_save:
			Router.openDetail(this, SaveVideoFragment.class.getName(), null);
			EventTracker.trackEventByResId(R.string.event_type_side, R.string.event_side_save);
			break;
		case R.id.nav_feedback:// 反馈
			Router.openDetail(this, FeedBackFragment.class.getName(), null);
			EventTracker.trackEventByResId(R.string.event_type_side, R.string.event_side_fb);
			break;
		case R.id.nav_share:// 分享
			Router.openDetail(this, ShareFragment.class.getName(), null);
			EventTracker.trackEventByResId(R.string.event_type_side, R.string.event_side_share);
			break;
		case R.id.nav_about:// 关于
			Router.openDetail(this, AbountUsFragment.class.getName(), null);
			EventTracker.trackEventByResId(R.string.event_type_side, R.string.event_side_about);
			break;
		}
		// Making the item non-checkable keeps the drawer from marking it as selected, since each
		// entry opens a separate page.
		item.setCheckable(false);
		return true;
	}

	/** 创建 菜单 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.act_main_menu, menu);
		return true;
	}
	
	/** 两次返回间隔不超过 2 秒时退出 */
	private void handleBackPress() {
		// Example: a press at 10000 ms shows the hint; another at 11500 ms (1500 ms later)
		// finishes, while one at 12500 ms shows the hint again and restarts the window.
		if ((System.currentTimeMillis() - lastBackPressTime) > 2000L) {
			ToastUtils.showShort(R.string.hint_press_again_exit);
			lastBackPressTime = System.currentTimeMillis();
        } else {
        	finish();
        }
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}


	private void handleIntent(Intent intent) {
		if (!CommonUtils.isNull(intent)) {
			// Same extra key that MiPushReceiver.createPushIntent fills; an absent or empty value
			// means no routing.
			String pushUrl = intent.getStringExtra(PushC.Bundle.PUSH_EXTRA);
			if (!CommonUtils.isEmpty(pushUrl)) {
				Router.handleUri(this, pushUrl);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Releasing all players stops playback when the screen leaves the foreground.
		JCVideoPlayer.releaseAllVideos();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void setupStatusBar() {
		if (!isFinishing()) {
			// Lollipop and later get a black status bar here; older versions rely on the padding
			// added in applyLegacyStatusPadding.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				setTransparentStatusBar();
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				}
			}
		}
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void setTransparentStatusBar() {
		Window window = getWindow();
		window.getDecorView()
				.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		// setStatusBarColor only takes effect when the window draws system bar backgrounds.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(this.getResources().getColor(
				android.R.color.black));
	}
	
	private void applyLegacyStatusPadding() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
			// The status bar height comes from the platform dimension resource looked up by name.
			int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
			mContentView.setPadding(0, getResources().getDimensionPixelSize(statusBarHeightId), 0, 0);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}
	
	/**
	 * Field initializers run during construction, so both listeners exist before onCreate attaches
	 * them.
	 */
	private TabLayout.OnTabSelectedListener tabSelectedListener = new TabSelectionListener(this);

	private Toolbar.OnMenuItemClickListener menuItemClickListener = new MenuItemClickListener(this);
}
