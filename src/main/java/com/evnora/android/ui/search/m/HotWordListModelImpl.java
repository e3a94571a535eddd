/*
 * Fetches the hot word list for a mark through ApiRequest with a KeywordRequest spec, parses the
 * reply into HotWordDomain objects and reports to a GetWordListListenter. Each branch of the
 * response callback ends in one listener call.
 */
package com.evnora.android.ui.search.m;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.evnora.android.model.ApiResponse;
import com.evnora.android.request.ApiRequest;
import com.evnora.android.request.ApiRequest.ResponseCallback;
import com.evnora.android.request.parser.KeywordRequest;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotWordListModelImpl implements HotWordListModel {
	public interface GetWordListListenter {
		void onSuccess(List<HotWordDomain> result);

		void OnError(Exception result);
	}

	@Override
	public void GetWordList(String mark, final GetWordListListenter getWordListListenter) {
		new ApiRequest().setSpec(new KeywordRequest(mark)).setCallback(new ResponseCallback() {
			@Override
			public void onResponse(int taskId, String jsonString, ApiResponse response, Object responseModel, VolleyError exception, Object... objects) {
				if (CommonUtils.isEmpty(jsonString) || CommonUtils.isNotNull(exception)) {
					getWordListListenter.OnError(exception);
				} else {
					if (response.isSuccess()) {
						try {
							JSONObject jsonObject = new JSONObject(jsonString);
							Type token = new TypeToken<List<HotWordDomain>>() {
							}.getType();
							// The body is parsed once to reach its 'data' member, whose text Gson
							// reads as a list; a body without 'data' throws JSONException and goes
							// to OnError.
							List<HotWordDomain> result = GsonUtils.fromJson(jsonObject.getString("data").toString(), token);
							getWordListListenter.onSuccess(result);
						} catch (JSONException e) {
							e.printStackTrace();
							getWordListListenter.OnError(e);
						}
					} else {
						// The first check passed, so exception is null here and the listener gets
						// null on a failed server status.
						getWordListListenter.OnError(exception);
					}
				}

			}
		}).execute();
	}

}
