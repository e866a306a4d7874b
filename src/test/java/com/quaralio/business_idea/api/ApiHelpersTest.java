/*
 * Checks the request helpers without the UI: a playlist request through GetUpdateAPI returns JSON
 * decoded as UTF-8 and reports a failure to its listener as null; GsonRequest maps a body onto the
 * model and turns malformed JSON into a ParseError; the Basic authorization header is built from a
 * user and password.
 */
package com.quaralio.business_idea.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.quaralio.business_idea.AppTest;
import com.quaralio.business_idea.constants.APIConstant;
import com.quaralio.business_idea.model.YoutubeResponceVideoVO;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

public class ApiHelpersTest extends AppTest {

    /**
     * Builds a playlist URL by putting the id in place of the PLAY_LIST placeholder in the
     * API_VIDEO template.
     */
    private static String playlistUrl(String playlistId) {
        return APIConstant.API_VIDEO.replace(APIConstant.PLAY_LIST, playlistId);
    }

    @Test
    public void utf8RequestReturnsJsonAndAFailureReachesTheListenerAsNull() throws Exception {
        GetUpdateAPI api = new GetUpdateAPI(RuntimeEnvironment.getApplication());
        final AtomicReference<JSONObject> answer = new AtomicReference<>();
        // The flag, not the answer, marks that the listener ran, since a failed request answers
        // null.
        final boolean[] answered = {false};
        Response.Listener<JSONObject> listener = response -> {
            answer.set(response);
            answered[0] = true;
        };
        BaseAPI.Utf8JsonRequest request = api.mRequestJSONObject(playlistUrl("PLbusinessIdeasFarming"), listener);
        // The request starts with a ten-second timeout.
        assertEquals(10000, request.getRetryPolicy().getCurrentTimeout());
        idleUntil(() -> answered[0]);
        String title = answer.get().getJSONArray("items").getJSONObject(0).getJSONObject("snippet").getString("title");
        // The title begins with non-ASCII characters, so a match shows the body was decoded as
        // UTF-8.
        assertTrue(title.startsWith("\u1785\u17B7\u1789\u17D2\u1785\u17B9\u1798"));

        answered[0] = false;
        // Priming with a non-null value means the null below proves the listener was called with
        // null for the unknown playlist.
        answer.set(new JSONObject());
        api.mRequestJSONObject(playlistUrl("PLunknown"), listener);
        idleUntil(() -> answered[0]);
        assertNull(answer.get());
    }

    @Test
    public void gsonRequestMapsToTheTypeAndMalformedJsonIsAParseError() {
        // parseNetworkResponse is called directly on fixed bytes, so no request is sent.
        GsonRequest<YoutubeResponceVideoVO> request = new GsonRequest<>("http://127.0.0.1/", null, YoutubeResponceVideoVO.class, null, null);
        Response<YoutubeResponceVideoVO> ok = request.parseNetworkResponse(new NetworkResponse(
                "{\"nextPageToken\":\"PT5\",\"pageInfo\":{\"totalResults\":7},\"items\":[{\"snippet\":{\"title\":\"\u1780\",\"resourceId\":{\"videoId\":\"v\"}}}]}"
                        .getBytes(StandardCharsets.UTF_8)));
        assertEquals(7, ok.result.getPageInfo().getTotalResults());
        assertEquals("PT5", ok.result.getNextPageToken());
        assertEquals("v", ok.result.getItems().get(0).getSnippet().getResourceId().getVideoId());
        // no charset in the headers: UTF-8
        assertEquals("\u1780", ok.result.getItems().get(0).getSnippet().getTitle());

        Response<YoutubeResponceVideoVO> bad = request.parseNetworkResponse(new NetworkResponse("{\"items\": [".getBytes(StandardCharsets.UTF_8)));
        // A truncated body is reported in the response's error as a ParseError, not thrown.
        assertTrue(bad.error instanceof ParseError);
    }

    @Test
    public void basicAuthHeader() {
        // The Basic scheme: the word Basic, then the Base64 form of user and password joined by a
        // colon.
        assertEquals("Basic YTpi", BaseAPI.getHeaderAuthen("a", "b").get("Authorization"));
    }
}
