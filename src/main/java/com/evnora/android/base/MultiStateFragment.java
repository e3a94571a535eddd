/*
 * Wraps a subclass's content layout in a shared base layout and switches among five mutually
 * exclusive states: content, empty, error, loading and custom. onCreateView builds the hierarchy
 * and can lift a menu bar out of the content. onViewCreated then finds the four state containers
 * in the root view and starts in the loading state. Each show method hides the other four views
 * and records the new state in mCurrentShowView. It returns early if that state is already showing
 * or the fragment has no activity. Taps on the empty or error view go back to loading and call the
 * subclass's retry.
 */
package com.evnora.android.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.android.R;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.NetworkUtils;

/**
 * FileName: MultiStateFragment
 * Description: 多状态Fragment的基类，主要用于处理加载中、错误写等页面的父类
 * Note: 1.可以初始化集成自定义的菜单栏
 * 2.可以自动添加网络无连接时的FrameLayout
 * 3.可以自动添加错误示意页面
 */
public abstract class MultiStateFragment extends BaseFragment {
    /**
     * State codes stored in mCurrentShowView. The value 0 matches none of them, so while it is 0
     * the repeat guard in the show methods never skips a call.
     */
    private static final int VIEW_CONTENT_SHOWING = 1;
    private static final int VIEW_EMPTY_SHOWING = 2;
    private static final int VIEW_ERROR_SHOWING = 3;
    private static final int VIEW_PROGRESS_SHOWING = 4;
    private static final int VIEW_CUSTOM_SHOWING = 5;

    /**
     * mViewContent is the subclass layout inflated in onCreateView. The other four are found by
     * initView in the base layout, and every show method touches all five.
     */
    private View mViewContent;
    private View mViewEmpty;
    private View mViewError;
    private View mViewProgress;
    private View mViewCustom;

    private int mCurrentShowView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view created again, as after the back stack, finds its state views anew and shows its
        // state from the start.
        mCurrentShowView = 0;
        mViewEmpty = null;
        // Inflated without attaching so it can be moved into the base frame further down.
        mViewContent = inflater.inflate(obtainCreateViewID(), container, false);
        if (CommonUtils.isNull(mViewContent)) {
            throw new IllegalStateException("content view can not be null");
        }

        View viewMenuBar = null;
        int menuBarResId = getMenuBarLayoutId();

        // A zero id turns the menu bar off. Otherwise the bar is looked up inside the content
        // layout, so it must live there.
        if (menuBarResId != 0) {
            viewMenuBar = mViewContent.findViewById(menuBarResId);
        }

        RelativeLayout viewBase = (RelativeLayout) inflater.inflate(R.layout.frg_mult_state_base, container, false);
        FrameLayout flPage = (FrameLayout) viewBase.findViewById(R.id.frl_mult_content);

        // The bar is detached from its parent in the content before being re-added to viewBase,
        // because a view that already has a parent cannot be added to another group.
        if (CommonUtils.isNotNull(viewMenuBar) && mViewContent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) viewMenuBar.getParent();
            parentGroup.removeView(viewMenuBar);

            // In overlay mode the bar is added last, so it sits above the content frame in the
            // RelativeLayout. Otherwise it goes in at index 0 and the frame is placed BELOW the
            // same id, so getMenuBarLayoutId must be the bar view's own id for that rule to
            // resolve.
            if (isMenuOverlay()) {
                viewBase.addView(viewMenuBar);
            } else {
                viewBase.addView(viewMenuBar, 0);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) flPage.getLayoutParams();
                lp.addRule(RelativeLayout.BELOW, getMenuBarLayoutId());
                flPage.setLayoutParams(lp);
            }
        }

        // Index 0 places the content beneath any views the frame already holds.
        flPage.addView(mViewContent, 0);
        return viewBase;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs before the superclass's onViewCreated, so the state views are resolved and loading
        // is showing by the time it runs.
        initView();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Resetting to 0 keeps the next show call from being skipped as a repeat, and dropping the
        // references releases the old hierarchy.
        mCurrentShowView = 0;
        mViewCustom = null;
        mViewProgress = null;
        mViewError = null;
        mViewEmpty = null;
        mViewContent = null;

        super.onDestroy();
    }

    /**
     * 是否覆盖当前的菜单项，子类可以覆盖，默认不覆盖
     */
    protected boolean isMenuOverlay() {
        return false;
    }

    /**
     * Subclasses return the id of a menu bar view inside their content layout. The default 0
     * disables the menu bar handling in onCreateView.
     */
    protected int getMenuBarLayoutId() {
        return 0;
    }

    private void initView() {
        // The lookup runs only when some reference is still null, so repeated calls keep the views
        // already found; onCreateView clears one for a new hierarchy.
        if (CommonUtils.isNotNull(mViewContent) && CommonUtils.isNotNull(mViewEmpty) && CommonUtils.isNotNull(mViewError)
                && CommonUtils.isNotNull(mViewProgress) && CommonUtils.isNotNull(mViewCustom)) {
            return;
        }

        View rootView = getView();

        if (CommonUtils.isNull(rootView)) {
            throw new IllegalStateException("root view can not be null");
        }

        // Each container id must exist in the inflated hierarchy. A missing one throws here
        // instead of failing later inside a show method.
        mViewEmpty = rootView.findViewById(R.id.view_empty_container);
        if (CommonUtils.isNull(mViewEmpty)) {
            throw new RuntimeException("empty view is null");
        }

        mViewError = rootView.findViewById(R.id.view_error_container);
        if (CommonUtils.isNull(mViewError)) {
            throw new RuntimeException("error view is null");
        }

        mViewCustom = rootView.findViewById(R.id.view_custom_container);
        if (CommonUtils.isNull(mViewCustom)) {
            throw new RuntimeException("custom view is null");
        }

        mViewProgress = rootView.findViewById(R.id.view_loading_container);
        if (CommonUtils.isNull(mViewProgress)) {
            throw new RuntimeException("loading view is null");
        }

        // Click listeners are attached before the first state switch, and the fragment always
        // starts in the loading state.
        initEmptyView();
        initErrorView();
        showLodingView();
    }

    private void initEmptyView() {
        mViewEmpty.setOnClickListener(new EmptyRetryListener(this));
    }

    private void initErrorView() {
        mViewError.setOnClickListener(new ErrorRetryListener(this));
    }

    /**
     * Callers must filter empty hints first, because an empty one throws. If the layout has no
     * hint TextView, the text is simply not set.
     */
    private void setEmptyViewHint(String hint) {
        if (CommonUtils.isEmpty(hint)) {
            throw new IllegalStateException("empty hint can not be empty");
        }

        TextView empty = (TextView) mViewEmpty.findViewById(R.id.txv_empty_container_hint);

        if (!CommonUtils.isNull(empty)) {
            empty.setText(hint);
        }
    }

    private void setErrorViewHint(String hint) {
        if (CommonUtils.isEmpty(hint)) {
            throw new IllegalStateException("empty hint can not be empty");
        }

        TextView error = (TextView) mViewError.findViewById(R.id.txv_error_container_hint);

        if (!CommonUtils.isNull(error)) {
            error.setText(hint);
        }
    }

    /**
     * Puts the hint into the custom container's TextView and makes that TextView visible. An empty
     * hint throws.
     */
    protected void setCustomView(String hint) {
        if (CommonUtils.isEmpty(hint)) {
            throw new IllegalStateException("custom hint can not be empty");
        }

        TextView custom = (TextView) mViewCustom.findViewById(R.id.txv_custom_container_hint);

        if (!CommonUtils.isNull(custom)) {
            custom.setText(hint);
            custom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces all children of the custom container with the given layout, so the container must
     * be a ViewGroup.
     */
    protected void setCustomView(View layout) {
        if (CommonUtils.isEmpty(layout)) {
            throw new IllegalStateException("custom layout can not be empty");
        }

        if (!CommonUtils.isNull(layout) && !CommonUtils.isNull(mViewCustom)) {
            ((ViewGroup) mViewCustom).removeAllViews();
            ((ViewGroup) mViewCustom).addView(layout);
        }
    }

    /***
     * 第一个View内容展示
     */
    protected void showContentView() {
        // Without an activity nothing changes, including the recorded state.
        FragmentActivity activity = getActivity();
        if (CommonUtils.isNull(activity)) {
            return;
        }

        if (mCurrentShowView == VIEW_CONTENT_SHOWING) {
            return;
        }

        mViewContent.setVisibility(View.VISIBLE);
        mViewEmpty.setVisibility(View.GONE);
        mViewError.setVisibility(View.GONE);
        mViewProgress.setVisibility(View.GONE);
        mViewCustom.setVisibility(View.GONE);
        mCurrentShowView = VIEW_CONTENT_SHOWING;
    }

    /**
     * Called by the empty and error click listeners after they have switched to the loading view.
     */
    protected abstract void retry();

    /**
     * With an empty hint and the network up, the empty view keeps whatever text it already shows.
     */
    protected void showEmptyView() {
        showEmptyView("");
    }

    /**
     * 第二个View内容展示
     */
    protected void showEmptyView(String hint) {
        FragmentActivity activity = getActivity();
        if (CommonUtils.isNull(activity)) {
            return;
        }

        if (mCurrentShowView == VIEW_EMPTY_SHOWING) {
            return;
        }

        mViewEmpty.setVisibility(View.VISIBLE);
        mViewContent.setVisibility(View.GONE);
        mViewError.setVisibility(View.GONE);
        mViewProgress.setVisibility(View.GONE);
        mViewCustom.setVisibility(View.GONE);
        mCurrentShowView = VIEW_EMPTY_SHOWING;

        // When offline, the fixed no-network hint always replaces the caller's hint. When online,
        // an empty hint leaves the text unchanged.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (CommonUtils.isNotEmpty(hint)) {
                setEmptyViewHint(hint);
            }
        } else {
            setEmptyViewHint("网络不可用");
        }
    }

    /**
     * Passes an empty hint. With the network up, this path ends on the empty view (see
     * showErrorView).
     */
    protected void showErroView() {
        showErrorView("");
    }

    /**
     * 第三个View内容展示
     */
    protected void showErrorView(String hint) {
        FragmentActivity activity = getActivity();
        if (CommonUtils.isNull(activity)) {
            return;
        }

        if (mCurrentShowView == VIEW_ERROR_SHOWING) {
            return;
        }

        mViewError.setVisibility(View.VISIBLE);
        mViewContent.setVisibility(View.GONE);
        mViewEmpty.setVisibility(View.GONE);
        mViewProgress.setVisibility(View.GONE);
        mViewCustom.setVisibility(View.GONE);
        mCurrentShowView = VIEW_ERROR_SHOWING;;

        // With the network up and an empty hint, showEmptyView runs next and switches the state to
        // empty, so the error view is hidden again. When offline, the error view stays and shows a
        // fixed weak-network hint.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (CommonUtils.isNotEmpty(hint)) {
                setErrorViewHint(hint);
            } else {
                showEmptyView();
            }
        } else {
            setErrorViewHint("网络不给力");
        }
    }

    /**
     * 第四个View内容展示
     */
    protected void showLodingView() {
        // Also called by both retry listeners. A second call while loading is already showing does
        // nothing.
        FragmentActivity activity = getActivity();
        if (CommonUtils.isNull(activity)) {
            return;
        }

        if (mCurrentShowView == VIEW_PROGRESS_SHOWING) {
            return;
        }

        mViewProgress.setVisibility(View.VISIBLE);
        mViewContent.setVisibility(View.GONE);
        mViewEmpty.setVisibility(View.GONE);
        mViewError.setVisibility(View.GONE);
        mViewCustom.setVisibility(View.GONE);
        mCurrentShowView = VIEW_PROGRESS_SHOWING;
    }

    /**
     * 第五个View内容展示
     */
    protected void showCustomView() {
        // Delegates with an empty hint.
        showCustomView("");
    }

    protected void showCustomView(String hint) {
        FragmentActivity activity = getActivity();
        if (CommonUtils.isNull(activity)) {
            return;
        }

        if (mCurrentShowView == VIEW_CUSTOM_SHOWING) {
            return;
        }

        mViewCustom.setVisibility(View.VISIBLE);
        mViewEmpty.setVisibility(View.GONE);
        mViewError.setVisibility(View.GONE);
        mViewProgress.setVisibility(View.GONE);
        mViewContent.setVisibility(View.GONE);
        mCurrentShowView = VIEW_CUSTOM_SHOWING;;

        // The state is already set to custom here, so the nested showCustomView call for an empty
        // hint returns at the guard at once. Offline, the fixed weak-network hint is set.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (CommonUtils.isNotEmpty(hint)) {
                setCustomView(hint);
            } else {
                showCustomView();
            }
        } else {
            setCustomView("网络不给力");
        }
    }

    protected void showCustomView(View layout) {
        FragmentActivity activity = getActivity();
        if (CommonUtils.isNull(activity)) {
            return;
        }

        if (mCurrentShowView == VIEW_CUSTOM_SHOWING) {
            return;
        }

        mViewCustom.setVisibility(View.VISIBLE);
        mViewEmpty.setVisibility(View.GONE);
        mViewError.setVisibility(View.GONE);
        mViewProgress.setVisibility(View.GONE);
        mViewContent.setVisibility(View.GONE);
        mCurrentShowView = VIEW_CUSTOM_SHOWING;;

        // With the network up and a layout given, the container's children are replaced. The
        // null-layout branch re-enters showCustomView and stops at the state guard; offline, the
        // fixed weak-network hint is set.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (CommonUtils.isNotNull(layout)) {
                setCustomView(layout);
            } else {
                showCustomView();
            }
        } else {
            setCustomView("网络不给力");
        }
    }

}
