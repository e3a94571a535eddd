/*
 * Fetches one video's detail for a VideoDetailV. getVideoDetail sends a ReadActionRequest with the
 * id and action through ApiRequest. The callback maps the reply's "data" object into a
 * VideoDetailEntity and passes it to receiveVideoDetail. attachView must come before a request for
 * its reply to be delivered, and detachView makes later replies be dropped. An empty body, a
 * Volley error, an unsuccessful response or a JSON error each end in showLoadFaild.
 */
package com.evnora.android.ui.videodetail;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.evnora.android.request.ApiRequest;
import com.evnora.android.request.parser.ReadActionRequest;
import com.evnora.android.model.ApiResponse;
import com.evnora.android.ui.base.BasePresenter;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailP implements BasePresenter<VideoDetailV> {

    /**
     * Null before attachView and after detachView; the callback checks it before every use.
     */
    VideoDetailV view;

    @Override
    public void attachView(VideoDetailV mvpView) {
        this.view = mvpView;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /***
     * 获得视频详情
     * @param id 视频id
     * @param action 动作
     */
    public void getVideoDetail(String id, String action) {
        new ApiRequest().setSpec(new ReadActionRequest(id, action))
                .setCallback(new ApiRequest.ResponseCallback() {
                    @Override
                    public void onResponse(int requestCode, String json, ApiResponse response, Object raw, VolleyError error, Object... states) {
                        // A reply that arrives after detachView finds no view to tell.
                        if (CommonUtils.isNull(view)) {
                            return;
                        }
                        // An empty body with no Volley error reaches the view with a null cause.
                        if (CommonUtils.isEmpty(json) || CommonUtils.isNotNull(error)) {
                            view.showLoadFaild(error);
                            return;
                        }
                        if (response.isSuccess()) {
                            try {
                                JSONObject root = new JSONObject(json);
                                // Only the "data" object is mapped to the entity; a missing key
                                // throws JSONException, which shows the failure view.
                                VideoDetailEntity entity = GsonUtils.fromJson(root.getString("data").toString(),
                                        new TypeToken<VideoDetailEntity>() {
                                        }.getType());
                                view.receiveVideoDetail(entity);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                view.showLoadFaild(e);
                            }
                        } else {
                            // error is always null here, since a non-null error returned above, so
                            // the view gets no cause for an unsuccessful response.
                            view.showLoadFaild(error);
                        }
                    }
                })
                .execute();
    }
}
