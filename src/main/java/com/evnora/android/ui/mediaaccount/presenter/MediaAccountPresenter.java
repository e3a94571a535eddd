/*
 * Presenter contract for asking that a media account be loaded by its id.
 */
package com.evnora.android.ui.mediaaccount.presenter;

public interface MediaAccountPresenter {

    void loadMediaAccount(final String id);
}
