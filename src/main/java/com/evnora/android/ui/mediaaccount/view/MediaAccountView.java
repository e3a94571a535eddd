/*
 * Callbacks a media account screen implements to show loaded details, an error or an empty result.
 */
package com.evnora.android.ui.mediaaccount.view;

import com.evnora.android.ui.search.m.MediaDomain;

public interface MediaAccountView {
    void showDomain(MediaDomain domain);
    void showError(Exception er);
    void showEmpty();
}
