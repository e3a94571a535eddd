/*
 * Runs a media search for a position and keyword through ApiRequest with a SearchListRequest spec.
 * It sorts the reply into three listener outcomes: a parsed MediaDomain list, an empty result, or
 * an error.
 */
package com.evnora.android.ui.search.m;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.evnora.android.model.ApiResponse;
import com.evnora.android.request.ApiRequest;
import com.evnora.android.request.ApiRequest.ResponseCallback;
import com.evnora.android.request.parser.SearchListRequest;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchMediaMI implements SearchMediaM{
	public interface GetSearchMediaListenter {
		void OnSuccess(List<MediaDomain> result);
		void OnError(Exception result);
		void OnEmpty();
	}

	@Override
	public void GetSearchMedia(int position,String key,final GetSearchMediaListenter getSearchMediaListenter) {
		new ApiRequest().setSpec(new SearchListRequest(position,key)).setCallback(new ResponseCallback() {

			@Override
			public void onResponse(int taskId, String jsonString, ApiResponse response, Object responseModel, VolleyError exception, Object... objects) {
				// A failed server status joins the empty-body and transport-error cases here, with
				// exception null in that case, so the else branch only sees successful responses.
				if (CommonUtils.isEmpty(jsonString) || CommonUtils.isNotNull(exception)||!response.isSuccess()) {
					getSearchMediaListenter.OnError(exception);
				} else {
					// The server's total, not the parsed list's size, picks the branch: a total of
					// 12 parses 'data' into the list, while a total of 0 calls OnEmpty without
					// reading the body.
					if (response.isSuccess()&&response.getTotal()>0) {
						try {
							JSONObject jsonObject = new JSONObject(jsonString);
							Type token = new TypeToken<List<MediaDomain>>() {
							}.getType();
							List<MediaDomain> result = GsonUtils.fromJson(jsonObject.getString("data").toString(), token);
							getSearchMediaListenter.OnSuccess(result);
						} catch (JSONException e) {
							e.printStackTrace();
							getSearchMediaListenter.OnError(e);
						}
					}if (response.isSuccess()&&response.getTotal()==0) {
						getSearchMediaListenter.OnEmpty();
					}

				}	
			}
		}).execute();
		
	}

}
