/*
 * Shows a swipeable guide built in code: a ViewPager over one inflated page per guide drawable,
 * plus an indicator row near the bottom. initViews fills pageViews and then attaches an adapter
 * that serves those prebuilt views. Tapping the image on the last page opens MainActivity and
 * finishes this screen.
 */
package com.evnora.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evnora.android.R;
import com.evnora.android.base.BaseFragment;
import com.evnora.android.ui.MainActivity;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.ArrayList;

/**
 * 帮助与指引模块
 * **/
public class HelperFragment extends BaseFragment {

	/**
	 * ViewPager
	 * **/
	private ViewPager viewPager;
	
	/**
	 * ViewPager页面容器
	 * **/
	private ArrayList<View> pageViews = new ArrayList<View>();
	
	/**
	 * 帮助与指引图片Id列表
	 * **/
	private int[] guideImages = new int[] { R.drawable.bg_help_01,R.drawable.bg_help_02};

	/**
	 * 导航指示器布局
	 * **/
	private LinearLayout indicatorLayout;
	
	/**
	 * 根布局
	 * **/
	private RelativeLayout rootLayout;
	
	/**
	 * 当前页下标
	 * **/
	private int pageIndex = 0;
	
	/**
	 * ViewPager页面改变监听器
	 * **/
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return createContentView(this.getActivity());
	}

	@Override
	protected void initViews(View rootView) {
		// Pages must exist before the adapter is set, since getCount reads the size of pageViews.
		initPages();
		viewPager.setAdapter(new GuidePagerAdapter());
		// A limit of 3 exceeds the two guide pages, so both stay attached while swiping.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	protected void initEvents(View rootView) {
		// do nothing
	}

	/**
	 * 创建视图
	 * **/
	private View createContentView(FragmentActivity activity) {
		//构建根布局
		rootLayout = new RelativeLayout(activity);
		viewPager = new ViewPager(activity);
		//导航指示器布局
		indicatorLayout = new LinearLayout(activity);

		rootLayout.addView(viewPager);

		// The indicator row spans the full width, is only as tall as its content, and its gravity
		// centers its children.
		RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);// 底部对齐，如果是顶部则选择TOP
		indicatorLayout.setGravity(Gravity.CENTER);
		
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// Converts 20 dp to pixels: at density 2.0 this gives 40 px, at 3.0 it gives 60 px.
		indicatorParams.bottomMargin = (int) (20f * dm.density);
		rootLayout.addView(indicatorLayout, indicatorParams);

		return rootLayout;
	}
	
	/**
	 * 初始化页面
	 * **/
	private void initPages() {
		//获取Activity
		FragmentActivity activity = this.getActivity();
		
		// With no activity no pages are built, and the pager shows nothing.
		if (!CommonUtils.isNull(activity)) {
			for (int index = 0; index < guideImages.length; index++) {
				// Inflated with a null parent, because the adapter attaches each page to the pager
				// later.
				View pageView = LayoutInflater.from(activity).inflate(
						R.layout.item_viewpager_help_common, null);
				ImageView guideImageView = (ImageView) pageView
						.findViewById(R.id.imv_help_common);
				ImageView dotImageView = (ImageView) pageView
						.findViewById(R.id.imv_help_common_dot);

				guideImageView.setImageResource(guideImages[index]);
				// With two drawables only index 1, the last page, gets the click that leaves the
				// guide.
				if (index == guideImages.length - 1) {
					guideImageView
							.setOnClickListener(new EnterMainClickListener(this));
				}

				pageViews.add(pageView);
			}
		}
	}

	/**
	 * 进入主界面
	 * **/
	final void enterMain() {
		FragmentActivity activity = getActivity();
		
		// A detached fragment ignores the click; otherwise it starts MainActivity and then
		// finishes through the base class.
		if (!CommonUtils.isNull(activity)) {
			Intent intent = new Intent(activity, MainActivity.class);
			startActivity(intent);
			finish();		
		}
	}

	//ViewPager适配器
	private class GuidePagerAdapter extends PagerAdapter {
		public int getCount() {
			return pageViews.size();
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		/**
		 * Adds the stored page at index 0 of the pager and returns that same view as its key;
		 * destroyItem removes it, and the same view is added again when the page returns.
		 */
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position), 0);

			return pageViews.get(position);
		}
	}

}
