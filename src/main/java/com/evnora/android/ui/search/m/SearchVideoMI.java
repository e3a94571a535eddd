/*
 * Runs a video search for a position and keyword through ApiRequest with a SearchRequest spec. It
 * turns the reply's 'data' member into VideoDomain items and reports success, emptiness or failure
 * to a GetSearchVideoListenter.
 */
package com.evnora.android.ui.search.m;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.evnora.android.model.ApiResponse;
import com.evnora.android.request.ApiRequest;
import com.evnora.android.request.ApiRequest.ResponseCallback;
import com.evnora.android.request.parser.SearchRequest;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchVideoMI implements SearchVideoM {
	public interface GetSearchVideoListenter {
		void OnSuccess(List<VideoDomain> result);
		void OnError(Exception result);
		void OnEmpty();
	}
	@Override
	public void GetSearchVideo(int position,String key, final GetSearchVideoListenter getSearchVideoListenter) {
		new ApiRequest().setSpec(new SearchRequest(position,key)).setCallback(new ResponseCallback() {

			@Override
			public void onResponse(int taskId, String jsonString, ApiResponse response, Object responseModel, VolleyError exception, Object... objects) {
				// An empty body, a transport error or a failed server status each goes to OnError;
				// for a failed status the passed exception is null.
				if (CommonUtils.isEmpty(jsonString) || CommonUtils.isNotNull(exception)||!response.isSuccess()) {
					getSearchVideoListenter.OnError(exception);
				} else {
					if (response.isSuccess()&&response.getTotal()>0) {
						try {
							JSONObject jsonObject = new JSONObject(jsonString);
							Type token = new TypeToken<List<VideoDomain>>() {
							}.getType();
							// A missing 'data' member throws JSONException, which goes to OnError
							// instead of OnSuccess.
							List<VideoDomain> result = GsonUtils.fromJson(jsonObject.getString("data").toString(), token);
							getSearchVideoListenter.OnSuccess(result);
						} catch (JSONException e) {
							e.printStackTrace();
							getSearchVideoListenter.OnError(e);
						}
					}if (response.isSuccess()&&response.getTotal()==0) {
						// A total of 0 skips parsing entirely, so the body's 'data' is never read
						// for an empty result.
						getSearchVideoListenter.OnEmpty();
					}

				}
				
			}
		}).execute();
	}

}
