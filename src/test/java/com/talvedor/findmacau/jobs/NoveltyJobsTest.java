/*
 * Runs the novelty feed, post detail, publishing, camera capture, short videos, travel routes and
 * the map tab from the main activity. serve() first clears three preference stores, then writes
 * replies for the feed, detail, reviews, login and home icons and starts the server. POST and
 * VIDEO share the USER author fragment, and the detail reply is the post with a title added. Each
 * test adds replies for its own screens, then checks visible texts, view sizes, toasts, activity
 * results and the request log.
 */
package com.talvedor.findmacau.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.travelroute.activity.TravelRouteDetailActivity;
import com.talvedor.findmacau.tours.NoveltyTours;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Novelty posts, short videos, travel routes and the map, each from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class NoveltyJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final AppDriver driver = new AppDriver();
    private File data;
    private File log;

    /**
     * A bare JSON member rather than an object: it is spliced into POST and VIDEO as their author.
     */
    private static final String USER = "\"user\":{\"userid\":\"7\",\"nickname\":\"Ana Lopes\"}";
    /**
     * like_count 3 is the starting point for feedDetailCommentAndLike, which expects 4 after one
     * like.
     */
    private static final String POST = "{\"novelty_id\":11,\"type\":2,\"description\":\"Egg tarts near Senado Square\","
            + "\"create_time\":\"2026-12-01T10:20:00.000Z\"," + USER + ",\"photos\":[{\"url\":\"\",\"width\":3,\"height\":2}],\"like_count\":3}";
    /**
     * The video's novelty_id 12 is the source_id the short-video test expects in the review list
     * request.
     */
    private static final String VIDEO = "{\"novelty_id\":12,\"type\":1,\"description\":\"Night walk on Taipa Village lanes\","
            + "\"create_time\":\"2026-12-02T21:05:00.000Z\"," + USER + ",\"photos\":[{\"url\":\"\"},{\"url\":\"\"}],\"like_count\":9}";

    @Before
    public void serve() throws Exception {
        // the stores keep their instances across tests in one sandbox: each test starts as a fresh install
        for (String store : new String[]{"app_data", "app_assist_data", "app_config"}) {
            SPUtils.getInstance(store).clear();
        }
        data = folder.newFolder("data");
        log = new File(folder.getRoot(), "requests.log");
        // Both posts are in the feed. The signed-out test deletes this reply to make the first
        // feed load fail.
        write("novelty/list", "{\"count\":2,\"list\":[" + POST + "," + VIDEO + "]}");
        write("novelty/short_video_list", "{\"count\":1,\"list\":[" + VIDEO + "]}");
        // The title is inserted by rewriting the type member text, so the detail differs from the
        // feed post only by that title.
        write("novelty/detail", POST.replace("\"type\":2", "\"title\":\"Egg tarts\",\"type\":2"));
        write("review/list", "{\"review_count\":1,\"review_list\":[{\"review_id\":5,\"nick_name\":\"Mei Chan\","
                + "\"content\":\"Worth the queue\",\"gmt_create\":\"2026-12-01T12:00:00.000Z\"}]}");
        write("review/publish_review", "{}");
        write("review/target_like", "{}");
        // This login account is not the posts' author.
        write("auth/phone_login", "{\"user_id\":\"21\",\"nick_name\":\"Lee\",\"isCancellation\":0}");
        // Three home icons, of which only the third carries a jump_url.
        write("advert/home_new_data", "{\"common_icons\":[{\"title\":\"Hotels\"},{\"title\":\"Tickets\"},"
                + "{\"title\":\"Discover\",\"jump_url\":\"app://home?type=5\"}]}");
        driver.startServer(data, log);
    }

    @After
    public void stop() throws Exception {
        driver.stopServer();
    }

    @Test
    public void feedDetailCommentAndLike() throws Exception {
        Activity detail = NoveltyTours.detail(AppDriver.launchToMain(null), null);
        List<String> texts = AppDriver.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Egg tarts near Senado Square", "Ana Lopes", "Worth the queue")));
        // 3 likes in the reply plus the tour's single like gives 4.
        assertEquals("4", ((android.widget.TextView) detail.findViewById(R.id.like_count_tv)).getText().toString());
        String requests = requests();
        assertTrue(requests, requests.contains("GET /novelty/detail?novel_id=11"));
        // (?s) lets .* cross lines, so the line right after the publish_review request line must
        // hold the URL-encoded comment.
        assertTrue(requests, requests.matches("(?s).*POST /review/publish_review\\n[^\\n]*content=Went%20there%20today.*"));
        assertTrue(requests, requests.contains("POST /review/target_like"));
    }

    @Test
    public void publishWithAPhotoLabelAndReferencePostsTheUploadedPhoto() throws Exception {
        write("oss/token", "{\"access_key_id\":\"k\",\"access_key_secret\":\"s\",\"security_token\":\"t\","
                + "\"expiration\":\"2099-01-01T00:00:00.000Z\",\"endpoint\":\"${host}\",\"key\":\"app/\"}");
        write("novelty/post_novelty", "{}");
        write("novelty/hot_label", "{\"title\":\"Hot labels\",\"hot_tags\":[{\"novelty_tag_id\":5,\"name\":\"Street food\"}]}");
        write("novelty/label_search", "[{\"novelty_tag_id\":5,\"name\":\"Street food\"},{\"novelty_tag_id\":9,\"name\":\"Egg tarts\"}]");
        write("advert/keywords_search", "[{\"source_type\":1,\"source_id\":41,\"title\":\"Macau Tower\"}]");
        // The token, label and keyword replies must all be written before this tour, since it uses
        // each of them on the way to posting.
        Activity publish = NoveltyTours.publish(AppDriver.launchToMain(null), null);
        String content = ((EditText) publish.findViewById(R.id.content_et)).getText().toString();
        // The content must hold the picked label and the reference title as # tags, plus the typed
        // text.
        assertTrue(content, content.contains("#Street food") && content.contains("#Macau Tower") && content.contains("Best egg tarts"));
        String requests = requests();
        // label_search is queried with the keyword egg.
        assertTrue(requests, requests.contains("GET /novelty/label_search?keyword=egg"));
        assertTrue(requests, requests.contains("GET /oss/token"));
        assertEquals(1, AppDriver.servedUploads(requests, "novelty/post_novelty"));
        assertTrue(publish.isFinishing());
    }

    @Test
    public void takePictureAsksTheCameraAndACancelClosesThePublishPage() throws Exception {
        Activity take = NoveltyTours.takePicture(AppDriver.launchToMain(null), null);
        // Cancelling the camera must finish this page with is_exit_publish_page true in its result
        // intent.
        assertTrue(take.isFinishing());
        assertTrue(shadowOf(take).getResultIntent().getBooleanExtra("is_exit_publish_page", false));
    }

    @Test
    public void shortVideoFeedPlayerAndComment() throws Exception {
        Activity comments = NoveltyTours.shortVideo(AppDriver.launchToMain(null), null);
        // A child count above zero means the comment list has rows.
        assertTrue(((android.support.v7.widget.RecyclerView) comments.findViewById(R.id.recycler_view)).getChildCount() > 0);
        assertTrue(requests(), requests().contains("GET /novelty/short_video_list"));
        // The video's reviews are requested by its novelty_id 12 with source_type 10.
        assertTrue(requests(), requests().contains("GET /review/list?per_page=10&source_type=10&source_id=12"));
        assertTrue(requests(), requests().matches("(?s).*POST /review/publish_review\\n[^\\n]*content=Lovely%20lanes.*"));
    }

    @Test
    public void travelMapRoutesAndRouteDetail() throws Exception {
        Activity detail = NoveltyTours.travelRoutes(AppDriver.launchToMain(null), null);
        assertTrue(detail instanceof TravelRouteDetailActivity);
        // source_id sits in a bundle extra named bundle, not directly on the intent. The value 2
        // appears in none of the replies written here.
        assertEquals(2, detail.getIntent().getBundleExtra("bundle").getInt("source_id"));
    }

    @Test
    public void mapTabShowsPlacesAroundAndSearchPutsOneOnTheMap() throws Exception {
        // near_surprise fills the recommendation strip and key_word_search the search results. The
        // picked result's address must then show in the bottom panel.
        write("map/near_surprise", "{\"count\":1,\"list\":[{\"source_id\":63,\"title\":\"Ruins of St. Paul's\",\"lat\":22.19,\"lon\":113.54}]}");
        write("map/key_word_search", "[{\"source_id\":61,\"title\":\"Lord Stow's Bakery\",\"address\":\"1 Rua do Tassara\",\"lat\":22.11,\"lon\":113.56}]");
        Activity main = NoveltyTours.mapSearch(AppDriver.launchToMain(null), null);
        // A positive height means the map view was laid out, not just inflated.
        assertTrue(main.findViewById(R.id.mapView).getHeight() > 0);
        List<String> texts = AppDriver.visibleTexts(main.findViewById(R.id.flow_map_bottom_root).getRootView());
        assertTrue(texts.toString(), texts.contains("1 Rua do Tassara"));
        android.view.View near = ((android.view.ViewGroup) main.findViewById(R.id.horizontal_recommend_rlc)).getChildAt(0);
        android.widget.TextView title = near.findViewById(R.id.title_tv);
        assertEquals("Ruins of St. Paul's", title.getText().toString());
        // The title view must be at least as wide as its text measured with its own paint, so the
        // name is not cut. The card must also be wider than its photo.
        assertTrue(title.getWidth() >= title.getPaint().measureText("Ruins of St. Paul's"));
        assertTrue(near.getWidth() > near.findViewById(R.id.photo_iv).getWidth());
        assertTrue(requests(), requests().contains("GET /map/near_surprise?"));
        assertTrue(requests(), requests().contains("GET /map/key_word_search?keyword=tart"));
    }

    @Test
    public void signedOutLikeAsksForLoginAndAFeedRefusalIsShown() throws Exception {
        // Deleting the reply file written in serve() makes the first feed load fail with the "No
        // data for" toast.
        new File(data, "novelty/list.json").delete();
        Activity novelty = NoveltyTours.feed(AppDriver.launchToMain(null), null);
        assertEquals("No data for /novelty/list", ShadowToast.getTextOfLatestToast());
        // The reply is written again, now with one post, and the refresh below must pick it up.
        write("novelty/list", "{\"count\":1,\"list\":[" + POST + "]}");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) novelty.findViewById(R.id.refreshLayout)).autoRefresh();
        // The refresh runs on the main looper, so the looper is idled a second and then settled to
        // let the reload and its rendering finish.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppDriver.settle(1500);
        assertTrue(AppDriver.visibleTexts(novelty.getWindow().getDecorView()).contains("Egg tarts near Senado Square"));
        // With the feed loaded, the nearby-recommended label must not show.
        assertFalse(AppDriver.visibleTexts(novelty.getWindow().getDecorView()).contains(novelty.getString(R.string.label_nearby_recommended)));
        // findViewById returns the first like view inside the pager, so this likes the first post
        // shown.
        novelty.findViewById(R.id.view_pager).findViewById(R.id.like_counts_tv).performClick();
        AppDriver.settle(300);
        // A like while signed out must start LoginActivity and send no target_like request.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(requests().contains("target_like"));
    }

    /**
     * Paths are relative to this test's data folder.
     */
    private void write(String path, String json) throws Exception {
        AppDriver.write(data, path, json);
    }

    /**
     * Reads the whole log each call, so a check sees every request made so far in this test.
     */
    private String requests() throws Exception {
        return AppDriver.read(log);
    }
}
