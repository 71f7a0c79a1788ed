/*
 * Drives AdvertService's home recommendation call against a local MockWebServer, pointing the user
 * API base at it before each test and shutting it down after. Each test queues one canned body,
 * subscribes, waits until a callback fills a field, then checks what arrived. The result fields
 * are shared between callbacks and assertions, and start null in each test's fresh instance.
 */
package com.talvedor.fmcore.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.HomeRecommendDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.fmcore.CoreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import rx.Subscriber;

/** A service call through RxService reaches the server at the base_user_api setting, and the envelope is unwrapped. */
@RunWith(RobolectricTestRunner.class)
public class RxServiceTest {
    private final MockWebServer server = new MockWebServer();
    private HomeRecommendDto data;
    private Integer errorCode;
    private String errorMessage;

    @Before
    public void start() throws Exception {
        server.start();
        // Runs after start() so the URL has a real port; the /fm/ prefix is what the first test
        // expects before the endpoint path.
        new AppConfig().setBaseUserApi(server.url("/fm/").toString());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void requestRecommendations() {
        requestRecommendations(new ResponseSubscriber<HomeRecommendDto>() {
            @Override
            protected void resonpseOnNext(HomeRecommendDto dto) {
                data = dto;
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                errorCode = code;
                errorMessage = message;
            }
        });
    }

    private void requestRecommendations(Subscriber<HomeRecommendDto> subscriber) {
        new AdvertService().getHomeRecommendData("7", 2).subscribe(subscriber);
        // Waits at most 100 rounds of settle(50), leaving early once a callback has written a
        // field; if neither runs, assertions see both still null.
        for (int i = 0; i < 100 && data == null && errorCode == null; i++) AppDriver.settle(50);
    }

    @Test
    public void successEnvelopeGivesItsDataFromTheServerAtTheSetting() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"header\":{\"status\":200,\"msg\":\"ok\"},"
                + "\"data\":{\"count\":5,\"homeRecommandContents\":[{\"content_id\":1,\"title\":\"Taipa houses\"}]}}"));
        requestRecommendations();

        // Checks the path and the query built from the arguments, "7" and 2, as the client
        // actually sent them.
        RecordedRequest request = server.takeRequest();
        assertEquals("/fm/advert/home_recommend_data", request.getRequestUrl().encodedPath());
        assertEquals("7", request.getRequestUrl().queryParameter("home_recommand_category_id"));
        assertEquals("2", request.getRequestUrl().queryParameter("page"));
        assertEquals(5, data.getCount());
        assertEquals("Taipa houses", data.getHomeRecommandContents().get(0).getTitle());
    }

    @Test
    public void errorEnvelopeReachesTheSubscriberAndAnExpiredSessionDropsTheToken() {
        // A token is planted first so the test can see the 1105 status remove it; null or empty
        // both count as removed.
        CoreUtil.setAuthToken("token-1");
        server.enqueue(new MockResponse().setBody("{\"header\":{\"status\":1105,\"msg\":\"Please sign in again\"},\"data\":null}"));
        requestRecommendations();

        assertEquals(Integer.valueOf(1105), errorCode);
        assertEquals("Please sign in again", errorMessage);
        assertTrue(CoreUtil.getAuthToken() == null || CoreUtil.getAuthToken().isEmpty());
        assertEquals(null, data);
    }

    @Test
    public void anUnreadableAnswerReachesTheCoreSubscriberAsADataError() {
        server.enqueue(new MockResponse().setBody("<html>busy</html>"));
        // Uses the fmcore ResponseSubscriber, so this path covers that class's handling of a body
        // that is not JSON.
        requestRecommendations(new com.talvedor.fmcore.net.ResponseSubscriber<HomeRecommendDto>() {
            @Override
            protected void resonpseOnNext(HomeRecommendDto dto) {
                data = dto;
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                errorCode = code;
            }
        });

        // The unreadable body still arrives through resonpseOnError, with -201 as its code.
        assertEquals(Integer.valueOf(-201), errorCode);
    }
}
