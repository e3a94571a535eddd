/*
 * Callbacks through which VideoDetailP hands a detail or load failure to its screen.
 */
package com.evnora.android.ui.videodetail;

import com.evnora.android.ui.base.ContextProvider;

public interface VideoDetailV extends ContextProvider{

    void showLoadFaild(Exception rootCause);

    void receiveVideoDetail(VideoDetailEntity entity);


}
