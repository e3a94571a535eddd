/*
 * Base for fragments: onCreateView inflates the layout that obtainCreateViewID names, and
 * onViewCreated then calls the three init hooks. Subclasses override only the hooks they need,
 * since each default does nothing.
 */
package com.evnora.android.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment base: inflates obtainCreateViewID(), then runs initViews, initEvents and initDatas.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Subclasses override this to give the layout for onCreateView; the default returns 0.
     */
    protected int obtainCreateViewID() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(obtainCreateViewID(), container, false);
    }

    /**
     * The hooks run in a fixed order, views then events then data, so listeners can use views
     * found in initViews, and data loading can use both.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initEvents(view);
        initDatas();
    }

    protected void initViews(View rootView) {
    }

    protected void initEvents(View rootView) {
    }

    protected void initDatas() {
    }

    /**
     * getView is null before onCreateView returns and after the view is destroyed, so calls in
     * those windows throw.
     */
    protected View findView(int id) {
        return getView().findViewById(id);
    }

    /** Writes the host activity's title bar, if it has one. */
    protected void setTitle(String title) {
        // The title is written only when the host is an AppCompatActivity whose support action bar
        // is set; otherwise nothing happens.
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (bar != null) {
                bar.setTitle(title);
            }
        }
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** @return true when the fragment consumed the back key */
    public boolean onBackPress() {
        // The default false leaves the back key to the host.
        return false;
    }

    /**
     * Async callbacks can check this before touching views, since the fragment may be detached,
     * its activity finishing, or its view gone.
     */
    public boolean isFragmentPageReady() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing() && getView() != null;
    }
}
