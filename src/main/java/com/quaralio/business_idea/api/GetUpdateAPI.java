/*
 * Issues GET requests for a JSON object from a given URL through the shared BaseAPI queue, in two
 * forms that differ only in how the response body is decoded.
 */
package com.quaralio.business_idea.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class GetUpdateAPI extends BaseAPI {

    public GetUpdateAPI(Context context) {
        super(context);
    }

    public JsonObjectRequest mRrequestJSONObject(String url, Response.Listener<JSONObject> listener) {
        return requestJSONObject(Request.Method.GET, url, null, listener);
    }

    /**
     * Forces UTF-8 decoding of the reply, whereas the method above leaves charset handling to
     * JsonObjectRequest.
     */
    public BaseAPI.Utf8JsonRequest
    mRequestJSONObject(String url, Response.Listener<JSONObject> listener) {
        return requestObject(Request.Method.GET, url, null, JSONObject.class, listener);
    }
}
