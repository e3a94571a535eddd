/*
 * Contract for loading one media account by id and reporting the result through a LoadCallback.
 */
package com.evnora.android.ui.mediaaccount.data;

public interface MediaDomainLoader {
    void load(String id, NetMediaDomainLoader.LoadCallback obj);
}
