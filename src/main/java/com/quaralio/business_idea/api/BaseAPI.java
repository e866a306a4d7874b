/*
 * Builds Volley requests for JSON and Gson-parsed responses, applies one retry policy to each, and
 * puts them on the request queue shared by the application object. Subclasses call the protected
 * request methods, which return the request already queued so callers can keep or cancel it.
 * Variants differ in body parsing and in whether a Basic Authorization header is attached through
 * an overridden getHeaders. Failures are routed through MyErrorListener, which hands null to the
 * same success listener, so listeners given to those methods must treat a null response as an
 * error.
 */
package com.quaralio.business_idea.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.quaralio.business_idea.MyApplication;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAPI {

    private static final String TAG = BaseAPI.class.getSimpleName();
    private final String USERNAME = "YOUR_API_USERNAME";
    private final String PASSWORD = "YOUR_API_PASSWORD";

    /**
     * Initial timeout in milliseconds for each attempt.
     */
    private static final int SOCKET_TIME_OUT = 10 * 1000;
    protected final RetryPolicy policy;
    protected RequestQueue mRequestQueue;
    protected Context mContext;

    /**
     * The application context must be a MyApplication, or the cast throws ClassCastException; all
     * instances share that one queue rather than creating their own.
     */
    public BaseAPI(Context mContext) {
        this.mContext = mContext;
        this.mRequestQueue = ((MyApplication)mContext.getApplicationContext()).getRequestQueue();
        // With Volley's default of one retry and a backoff multiplier of 1, the timeout grows by
        // its own value on retry: the first attempt waits 10 s and the retry 20 s.
        policy = new DefaultRetryPolicy(SOCKET_TIME_OUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f);
    }

    public <T> Response.ErrorListener getErrorListener(Response.Listener<T> listener) {
        return new MyErrorListener<T>(mContext, listener);
    }

    /**
     * Returns a fresh map holding only the Authorization header.
     */
    public static Map<String, String> getHeaderAuthen(String a_username, String a_password) {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", getHeaderAuthenEncode(a_username, a_password));
        return params;
    }

    /**
     * Joins the two values with a colon, Base64-encodes the bytes in the platform's default
     * charset, and prefixes the scheme; NO_WRAP keeps the result on one line, as a header value
     * must be. For example, a and b give a:b and then Basic YTpi.
     */
    public static String getHeaderAuthenEncode(String a_username, String a_password) {
        String CREDENTIALS = String.format("%s:%s", a_username, a_password);
        byte[] ba = CREDENTIALS.getBytes();
        return "Basic " + android.util.Base64.encodeToString(ba, android.util.Base64.NO_WRAP);
    }

    protected JsonObjectRequest requestJSONObjectHeader(String url,
                                                        JSONObject obj,
                                                        final Response.Listener<JSONObject> listener) {
        JsonObjectRequest request =
                new JsonObjectRequest(url, obj, listener, getErrorListener(listener)) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Volley calls getHeaders when the request is sent, so the header is
                        // rebuilt for each attempt.
                        return getHeaderAuthen(USERNAME, PASSWORD);
                    }
                };
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }

    /**
     * Passes no error listener, so on failure the caller's listener is not called at all, unlike
     * the other variants, whose listener receives null.
     */
    protected JsonObjectRequest requestJSONObjectHeaderNoError(String url,
                                                               JSONObject obj,
                                                               final Response.Listener<JSONObject> listener) {
        JsonObjectRequest request =
                new JsonObjectRequest(url, obj, listener, null) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        return getHeaderAuthen(USERNAME, PASSWORD);
                    }
                };
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }


    protected JsonObjectRequest requestJSONObject(String url,
                                                  JSONObject obj,
                                                  final Response.Listener<JSONObject> listener) {
        JsonObjectRequest request =
                new JsonObjectRequest(url, obj, listener, getErrorListener(listener));
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }

    /**
     * Same as the overload above but with an explicit HTTP method; the three-argument form lets
     * Volley choose GET when obj is null and POST otherwise.
     */
    protected JsonObjectRequest requestJSONObject(int method, String url,
                                                     JSONObject obj,
                                                     final Response.Listener<JSONObject> listener) {
        JsonObjectRequest request =
                new JsonObjectRequest(method, url,obj, listener, getErrorListener(listener));
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }

    /**
     * Parses the body into type with Gson, so T must match the JSON shape; a mismatch is delivered
     * as a ParseError to the error listener.
     */
    protected <T> GsonRequest<T> requestGsonObject(int method, String url,
                                                   JSONObject obj,
                                                   Type type,
                                                   final Response.Listener<T> listener) {
        GsonRequest<T> request =
                new GsonRequest<>(method, url, obj, type, listener, getErrorListener(listener));
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }

    protected <T> GsonRequest<T> requestObjectWithAuthHeader(int method, String url,
                                                   JSONObject obj,
                                                   Type type,
                                                   final Response.Listener<T> listener) {
        GsonRequest<T> request =
                new GsonRequest<T>(method, url, obj, type, listener, getErrorListener(listener)) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        return getHeaderAuthen(USERNAME, PASSWORD);
                    }
                };
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }


    /**
     * Unlike the Gson variants, the body is always decoded as UTF-8 whatever the response's
     * Content-Type says, and the result is a plain JSONObject.
     */
    protected Utf8JsonRequest requestObject(int method, String url,
                                            JSONObject obj,
                                            Type type,
                                            final Response.Listener<JSONObject> listener) {
        Utf8JsonRequest request =
                new Utf8JsonRequest(method, url, obj, type, listener, getErrorListener(listener));
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }

    /**
     * Without a method argument, GsonRequest uses GET when obj is null and POST when it is not.
     */
    protected<T> GsonRequest<T> requestObject(String url,
                                           JSONObject obj,
                                           Type type,
                                           final Response.Listener<T> listener) {
        GsonRequest<T> request =
                new GsonRequest<>(url, obj, type, listener, getErrorListener(listener));
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }

    protected<T> GsonRequest<T> requestObjectWithAuthHeader(String url,
                                              JSONObject obj,
                                              Type type,
                                              final Response.Listener<T> listener) {
        GsonRequest<T> request =
                new GsonRequest<T>(url, obj, type, listener, getErrorListener(listener)) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        return getHeaderAuthen(USERNAME, PASSWORD);
                    }
                };
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
        return request;
    }


    /**
     * Static, so it holds no reference to the BaseAPI instance; it keeps the context and listener
     * passed to getErrorListener.
     */
    protected static class MyErrorListener<T> implements Response.ErrorListener {
        private final Context mContext;
        private Response.Listener<T> mListener;
        public MyErrorListener(Context context, Response.Listener<T> listener) {
            this.mContext = context;
            this.mListener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Calling the success listener with null is how failures reach callers, so every
            // listener given to these methods must accept null.
            if (mListener != null) {
                mListener.onResponse(null);
            }

            error.printStackTrace();

            int errorCode = 0;
            String errorMsg = "";
            // A failure with no HTTP reply, such as a timeout or no connection, has no
            // networkResponse, so the code stays 0 and the message empty.
            if (error.networkResponse != null) {
                errorCode = error.networkResponse.statusCode;
                errorMsg = new String(error.networkResponse.data);
            }
            StringBuilder builder = new StringBuilder();

            if (errorCode != 0) {
                builder.append("Code "+errorCode);
            }
        }
    }

    /**
     * An inner, non-static class, so it is created through a BaseAPI instance.
     */
    public class Utf8JsonRequest extends JsonRequest<JSONObject> {

        public Utf8JsonRequest(int method, String url, JSONObject obj,
                               Type type,
                               final Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
            super(method, url, (obj == null) ? null : obj.toString(), listener, errorListener);
        }

        public Utf8JsonRequest(String url, JSONObject obj,
                               Type type,
                               final Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
            // Chooses GET when there is no body and POST when there is one.
            this((obj == null) ? Method.GET : Method.POST, url, obj, type, listener, errorListener);
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                String jsonString = new String(response.data, "UTF-8");
                return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | JSONException e) {
                // Both a failed decode and malformed JSON become a ParseError, which Volley passes
                // to the error listener, so with MyErrorListener attached the success listener
                // then gets null.
                return Response.error(new ParseError(e));
            }
        }
    }
}
