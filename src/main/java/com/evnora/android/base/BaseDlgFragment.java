package com.evnora.android.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dialog fragment base: inflates getLayoutId(), then setupDialog, initViews, bindListeners and
 * onViewsReady, in that order.
 */
public abstract class BaseDlgFragment extends DialogFragment {

    protected abstract int getLayoutId();

    protected abstract void setupDialog(Dialog dialog);

    protected abstract void initViews(View view);

    protected abstract void bindListeners(View view);

    protected abstract void onViewsReady();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /** Runs once the dialog holds its content view, so the window layout that setupDialog sets stays. */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupDialog(getDialog());
        initViews(getView());
        bindListeners(getView());
        onViewsReady();
    }

    protected View findView(int id) {
        return getView().findViewById(id);
    }
}
