package com.quaralio.business_idea.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quaralio.business_idea.utils.DebugUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Sends obj as a JSON string and maps the response to T with Gson. Taking a Type rather than a
 * Class allows generic targets such as lists.
 */
public class GsonRequest<T> extends JsonRequest<T> {
    private final Gson mGson;
    private final Type mType;

    /**
     * Creates a new request with the given method.
     *
     * @param method the request {@link Method} to use
     * @param url    URL to fetch the JSON at
     * @param type   Relevant class object, for Gson's reflection
     * @param obj    obj to post with the request. Null is allowed and
     *               indicates no parameters will be posted along with request.
     */
    public GsonRequest(int method, String url, JSONObject obj,
                       Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // obj is turned into a string once here, so changes made to it afterwards are not sent.
        super(method, url, (obj == null) ? null : obj.toString(), listener, errorListener);
        mType = type;
        mGson = new Gson();
    }

    public GsonRequest(String url, JSONObject obj,
                       Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The method is inferred from obj: GET without a body, POST with one.
        this((obj == null) ? Method.GET : Method.POST, url, obj, type, listener, errorListener);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header. When the header names none, UTF-8,
            // JSON's own encoding, is used.
            String json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Gson returns null for an empty body, which is then delivered as a success carrying
            // null.
            T obj = mGson.fromJson(json, mType);
            return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            DebugUtil.logInfo(new Exception(), "test e="+e.getMessage());
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException  je) {
            DebugUtil.logInfo(new Exception(), "test je="+je.getMessage());
            // Malformed JSON becomes a ParseError and goes to the error listener rather than the
            // success listener.
            return Response.error(new ParseError(je));
        }
    }
}
