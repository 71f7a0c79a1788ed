/*
 * Tests the feed, post detail, publishing, short-video player and comments, travel routes, map
 * search and the photo picker against a per-test local server that serves JSON replies from a
 * temporary folder and logs each request. Setup first clears three SPUtils stores so that sign-in
 * and settings from an earlier test in the same sandbox are gone, then writes replies built from
 * the POST and VIDEO constants. Tests either follow a tour from the launcher or start a screen
 * directly and pick up the started activity with followNextStart, letting the main looper run with
 * settle or pass before checking views, adapter data, result intents, the clipboard or the request
 * log. player, signedInPlayer and page give the short-video list loaded, optionally signed in, and
 * laid out so a row can be tapped.
 */
package com.talvedor.findmacau.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.talvedor.findmacau.AppDriver;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.novelty.activity.PicSelectedActivity;
import com.talvedor.findmacau.shortvideo.CommentVideoDialogActivity;
import com.talvedor.findmacau.shortvideo.ShortVideoActivity;
import com.talvedor.findmacau.shortvideo.adapter.ShortVideoAdapter;
import com.talvedor.findmacau.tours.AccountTours;
import com.talvedor.findmacau.tours.Gallery;
import com.talvedor.findmacau.tours.HotelTours;
import com.talvedor.findmacau.travelroute.activity.TravelRouteDetailActivity;
import com.talvedor.findmacau.widget.richedittext.RichTextView;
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
import java.util.ArrayList;
import java.util.List;

/** Novelty posts, short videos, travel routes and the map, each from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class NoveltyJobsTest {
    /**
     * A fresh root for each test, so replies deleted or rewritten by one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Started in serve after the replies are written and stopped in stop, even when a test fails.
     */
    private final AppDriver driver = new AppDriver();
    private File data;
    private File log;

    /**
     * One author fragment spliced into both posts.
     */
    private static final String USER = "\"user\":{\"userid\":\"7\",\"nickname\":\"Ana Lopes\"}";
    /**
     * A photo post, id 11, with a single 3 by 2 photo and 3 likes; the detail test expects 4 after
     * its like.
     */
    private static final String POST = "{\"novelty_id\":11,\"type\":2,\"description\":\"Egg tarts near Senado Square\","
            + "\"create_time\":\"2026-12-01T10:20:00.000Z\"," + USER + ",\"photos\":[{\"url\":\"\",\"width\":3,\"height\":2}],\"like_count\":3}";
    /**
     * A video post, id 12, with two photo entries and 9 likes; the player tests expect 10 after a
     * like and 9 after a refused one.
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
        // The feed carries both posts, the photo post first.
        write("novelty/list", "{\"count\":2,\"list\":[" + POST + "," + VIDEO + "]}");
        write("novelty/short_video_list", "{\"count\":1,\"list\":[" + VIDEO + "]}");
        // The detail reply adds a title by text replacement, which only works while POST contains
        // "type":2 exactly as written.
        write("novelty/detail", POST.replace("\"type\":2", "\"title\":\"Egg tarts\",\"type\":2"));
        write("review/list", "{\"review_count\":1,\"review_list\":[{\"review_id\":5,\"nick_name\":\"Mei Chan\","
                + "\"content\":\"Worth the queue\",\"gmt_create\":\"2026-12-01T12:00:00.000Z\"}]}");
        write("review/publish_review", "{}");
        write("review/target_like", "{}");
        // The reply that signIn's phone login receives.
        write("auth/phone_login", "{\"user_id\":\"21\",\"nick_name\":\"Lee\",\"isCancellation\":0}");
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
        // The tour likes the post once, so its 3 likes show as 4.
        assertEquals("4", ((android.widget.TextView) detail.findViewById(R.id.like_count_tv)).getText().toString());
        String requests = requests();
        assertTrue(requests, requests.contains("GET /novelty/detail?novel_id=11"));
        // (?s) lets .* cross lines; the body line after publish_review must hold the typed text
        // URL-encoded, with %20 for each space.
        assertTrue(requests, requests.matches("(?s).*POST /review/publish_review\\n[^\\n]*content=Went%20there%20today.*"));
        assertTrue(requests, requests.contains("POST /review/target_like"));
    }

    @Test
    public void publishWithAPhotoLabelAndReferencePostsTheUploadedPhoto() throws Exception {
        // The upload token the publish flow asks for at /oss/token before the photo is sent.
        write("oss/token", "{\"access_key_id\":\"k\",\"access_key_secret\":\"s\",\"security_token\":\"t\","
                + "\"expiration\":\"2099-01-01T00:00:00.000Z\",\"endpoint\":\"${host}\",\"key\":\"app/\"}");
        write("novelty/post_novelty", "{}");
        write("novelty/hot_label", "{\"title\":\"Hot labels\",\"hot_tags\":[{\"novelty_tag_id\":5,\"name\":\"Street food\"}]}");
        // Label search returns two labels; the tour searches with the keyword egg.
        write("novelty/label_search", "[{\"novelty_tag_id\":5,\"name\":\"Street food\"},{\"novelty_tag_id\":9,\"name\":\"Egg tarts\"}]");
        write("advert/keywords_search", "[{\"source_type\":1,\"source_id\":41,\"title\":\"Macau Tower\"}]");
        Activity publish = NoveltyTours.publish(AppDriver.launchToMain(null), null);
        String content = ((EditText) publish.findViewById(R.id.content_et)).getText().toString();
        // Both the chosen label and the chosen reference are inserted with a leading # alongside
        // the typed text.
        assertTrue(content, content.contains("#Street food") && content.contains("#Macau Tower") && content.contains("Best egg tarts"));
        String requests = requests();
        assertTrue(requests, requests.contains("GET /novelty/label_search?keyword=egg"));
        assertTrue(requests, requests.contains("GET /oss/token"));
        // One photo, so the post request carries exactly one upload.
        assertEquals(1, AppDriver.servedUploads(requests, "novelty/post_novelty"));
        assertTrue(publish.isFinishing());
    }

    @Test
    public void takePictureAsksTheCameraAndACancelClosesThePublishPage() throws Exception {
        Activity take = NoveltyTours.takePicture(AppDriver.launchToMain(null), null);
        assertTrue(take.isFinishing());
        // The cancelled capture finishes with a result telling the caller to close the publish
        // page too.
        assertTrue(shadowOf(take).getResultIntent().getBooleanExtra("is_exit_publish_page", false));
    }

    @Test
    public void shortVideoFeedPlayerAndComment() throws Exception {
        Activity comments = NoveltyTours.shortVideo(AppDriver.launchToMain(null), null);
        // At least one comment row is bound in the comment list.
        assertTrue(((android.support.v7.widget.RecyclerView) comments.findViewById(R.id.recycler_view)).getChildCount() > 0);
        assertTrue(requests(), requests().contains("GET /novelty/short_video_list"));
        // Comments are asked for with source type 10 and the id of the video being played, 12.
        assertTrue(requests(), requests().contains("GET /review/list?per_page=10&source_type=10&source_id=12"));
        assertTrue(requests(), requests().matches("(?s).*POST /review/publish_review\\n[^\\n]*content=Lovely%20lanes.*"));
    }

    @Test
    public void travelMapRoutesAndRouteDetail() throws Exception {
        Activity detail = NoveltyTours.travelRoutes(AppDriver.launchToMain(null), null);
        assertTrue(detail instanceof TravelRouteDetailActivity);
        // The route detail is opened with source_id 2 in its bundle.
        assertEquals(2, detail.getIntent().getBundleExtra("bundle").getInt("source_id"));
    }

    @Test
    public void mapTabShowsPlacesAroundAndSearchPutsOneOnTheMap() throws Exception {
        write("map/near_surprise", "{\"count\":1,\"list\":[{\"source_id\":63,\"title\":\"Ruins of St. Paul's\",\"lat\":22.19,\"lon\":113.54}]}");
        write("map/key_word_search", "[{\"source_id\":61,\"title\":\"Lord Stow's Bakery\",\"address\":\"1 Rua do Tassara\",\"lat\":22.11,\"lon\":113.56}]");
        Activity main = NoveltyTours.mapSearch(AppDriver.launchToMain(null), null);
        // A height above zero shows the map view was laid out.
        assertTrue(main.findViewById(R.id.mapView).getHeight() > 0);
        // Starts from the root view so results shown outside the bottom sheet's own subtree are
        // included.
        List<String> texts = AppDriver.visibleTexts(main.findViewById(R.id.flow_map_bottom_root).getRootView());
        assertTrue(texts.toString(), texts.contains("1 Rua do Tassara"));
        android.view.View near = ((android.view.ViewGroup) main.findViewById(R.id.horizontal_recommend_rlc)).getChildAt(0);
        android.widget.TextView title = near.findViewById(R.id.title_tv);
        assertEquals("Ruins of St. Paul's", title.getText().toString());
        // The title must be wide enough to show its whole text, not cut off.
        assertTrue(title.getWidth() >= title.getPaint().measureText("Ruins of St. Paul's"));
        // The row must be wider than its photo, leaving room for the title.
        assertTrue(near.getWidth() > near.findViewById(R.id.photo_iv).getWidth());
        assertTrue(requests(), requests().contains("GET /map/near_surprise?"));
        // The search request carries the keyword typed in the tour, tart.
        assertTrue(requests(), requests().contains("GET /map/key_word_search?keyword=tart"));
    }

    @Test
    public void signedOutLikeAsksForLoginAndAFeedRefusalIsShown() throws Exception {
        // Removing the feed reply makes the first feed load a refusal.
        new File(data, "novelty/list.json").delete();
        Activity novelty = NoveltyTours.feed(AppDriver.launchToMain(null), null);
        assertEquals("No data for /novelty/list", ShadowToast.getTextOfLatestToast());
        // The feed is restored with one post before the refresh asks again.
        write("novelty/list", "{\"count\":1,\"list\":[" + POST + "]}");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) novelty.findViewById(R.id.refreshLayout)).autoRefresh();
        // Runs the main looper one second ahead so the refresh's delayed start fires before
        // settling.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppDriver.settle(1500);
        assertTrue(AppDriver.visibleTexts(novelty.getWindow().getDecorView()).contains("Egg tarts near Senado Square"));
        // The nearby-recommended label must not be visible on the feed.
        assertFalse(AppDriver.visibleTexts(novelty.getWindow().getDecorView()).contains(novelty.getString(R.string.label_nearby_recommended)));
        // A like while signed out must open the login screen and send no like request.
        novelty.findViewById(R.id.view_pager).findViewById(R.id.like_counts_tv).performClick();
        AppDriver.settle(300);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(requests().contains("target_like"));
    }

    @Test
    public void commentsOpenedWithAStringIdLoadThatVideosComments() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        // The string id overload, with an extra trailing argument, must load comments for video 12
        // just as the int overload does.
        CommentVideoDialogActivity.showDialog((BaseActivity) main, "12", 99, 0);
        AppDriver.followNextStart();
        AccountTours.pass(1000);
        assertTrue(requests(), requests().contains("GET /review/list?per_page=10&source_type=10&source_id=12"));
    }

    @Test
    public void commentBoxTakesFocusAgainWhenTappedAfterTheKeyboardClosed() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        CommentVideoDialogActivity.showDialog((BaseActivity) main, 12, 99);
        Activity comments = AppDriver.followNextStart();
        AccountTours.pass(1000);
        EditText box = comments.findViewById(R.id.comment_edit);
        // as the screen leaves it when the keyboard closes
        box.setFocusable(false);
        box.setFocusableInTouchMode(false);
        // A down and an up at the same point ten milliseconds apart make one tap on the box.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        AppDriver.settle(100);
        // The tap must make the box focusable again and give it focus.
        assertTrue(box.isFocusable());
        assertTrue(box.isFocused());
    }

    @Test
    public void commentCountOfAPlayerPageKeepsItsLikes() throws Exception {
        RecyclerView videos = player();
        ShortVideoAdapter adapter = (ShortVideoAdapter) videos.getAdapter();
        // Sets the comment count of the row at position 0 to 5.
        adapter.setCommentNum(0, 5);
        NoveltyDto video = adapter.getData().get(0);
        assertEquals(5, video.getReview_count());
        // Setting the comment count must leave the video's 9 likes untouched.
        assertEquals(9, video.getLike_count());
        assertEquals("5", ((TextView) page(videos, 0).findViewById(R.id.comment_num)).getText().toString());
    }

    @Test
    public void likeOnThePlayerTogglesTheTappedPageOnly() throws Exception {
        // Adds a second video, id 13, already liked with 40 likes, so a change leaking to the
        // wrong page would show.
        write("novelty/short_video_list", "{\"count\":2,\"list\":[" + VIDEO + ","
                + VIDEO.replace("\"novelty_id\":12", "\"novelty_id\":13").replace("\"like_count\":9", "\"like_count\":40,\"is_like\":1") + "]}");
        RecyclerView videos = signedInPlayer();
        page(videos, 0).findViewById(R.id.like_img).performClick();
        AppDriver.settle(1000);
        NoveltyDto video = ((ShortVideoAdapter) videos.getAdapter()).getData().get(0);
        assertEquals(1, video.getIs_like());
        // 9 likes plus the tap give 10.
        assertEquals(10, video.getLike_count());
        assertEquals("10", ((TextView) page(videos, 0).findViewById(R.id.like_num)).getText().toString());
        // The liked icon is checked by the resource it was created from.
        assertEquals(R.drawable.ic_home_like, likeIcon(videos));
    }

    @Test
    public void refusedLikeLeavesThePageUnliked() throws Exception {
        RecyclerView videos = signedInPlayer();
        // Deleted after sign-in, so only the like request itself is refused.
        new File(data, "review/target_like.json").delete();
        page(videos, 0).findViewById(R.id.like_img).performClick();
        AppDriver.settle(1000);
        assertTrue(requests(), requests().contains("POST /review/target_like"));
        assertEquals(R.drawable.ic_home_unlike, likeIcon(videos));
        // A refused like leaves the icon unliked and the count at VIDEO's 9.
        assertEquals("9", ((TextView) page(videos, 0).findViewById(R.id.like_num)).getText().toString());
    }

    @Test
    public void picturesAtTheSamePlaceInTwoFoldersAreBothReturned() throws Exception {
        // Two picture folders served to the picker.
        Gallery.serve(folder.newFolder("Camera"), folder.newFolder("Screenshots"));
        Activity main = AppDriver.launchToMain(null);
        // Storage read permission is granted before the picker opens and queries pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PicSelectedActivity.launchActivity(main, 9);
        Activity picker = AppDriver.followNextStart();
        AppDriver.settle(1000);
        RecyclerView photos = picker.findViewById(R.id.coordinator_recycler);
        // Picks the first picture in the all-pictures view.
        page(photos, 0).findViewById(R.id.select_tv).performClick();
        AppDriver.settle(300);
        // Tapping the title opens the folder list popup.
        picker.findViewById(R.id.title_tv).performClick();
        AppDriver.settle(300);
        // the folders: all pictures, Camera, Screenshots
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2);
        AppDriver.settle(300);
        // Picks the first picture of Screenshots, which sits at the same position as the one
        // already picked.
        page(photos, 0).findViewById(R.id.select_tv).performClick();
        AppDriver.settle(300);
        picker.findViewById(R.id.confirm_tv).performClick();
        AppDriver.settle(500);
        ArrayList<String> paths = shadowOf(picker).getResultIntent().getStringArrayListExtra("selected_pic_paths");
        // Both picks must come back as two paths, not one.
        assertEquals(String.valueOf(paths), 2, paths.size());
    }

    @Test
    public void copyFromAPostsTextPutsTheSelectionOnTheClipboard() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        RichTextView text = new RichTextView(main);
        text.setText("Night view from the tower", TextView.BufferType.SPANNABLE);
        // Selects characters 0 to 10, which is "Night view".
        Selection.setSelection((Spannable) text.getText(), 0, 10);
        // The same entry point the text's context menu uses for Copy.
        text.onTextContextMenuItem(android.R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Night view", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void loadMoreTurnsBackOnWhenTheCommentsReload() throws Exception {
        // Ten comments with a total of ten, so there is no second page.
        write("review/list", comments(10));
        Activity main = AppDriver.launchToMain(null);
        CommentVideoDialogActivity.showDialog((BaseActivity) main, 12, 99);
        Activity dialog = AppDriver.followNextStart();
        AccountTours.pass(1500);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = dialog.findViewById(R.id.refresh_layout);
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // Scrolls far past the end so the list is at its bottom before pulling up.
        list.scrollBy(0, 100000);
        AccountTours.pass(300);
        // all ten of ten are shown: a pull up asks for nothing
        HotelTours.pullUp(refresh);
        AccountTours.pass(1000);
        // Matches a page=2 request whose page parameter follows ? or &, so per_page=10&page=2
        // matches but per_page alone does not; [&\n] ends the value at 2.
        String secondPage = "(?s).*GET /review/list\\?([^\n]*&)?page=2[&\n].*";
        assertFalse(requests(), requests().matches(secondPage));
        // Twenty in all with ten shown, so after the reload a second page exists.
        write("review/list", comments(20));
        // Reloading the first page must turn load-more back on.
        refresh.autoRefresh();
        AccountTours.pass(1500);
        list.scrollBy(0, 100000);
        AccountTours.pass(300);
        HotelTours.pullUp(refresh);
        AccountTours.pass(1000);
        assertTrue(requests(), requests().matches(secondPage));
    }

    /** One page of ten comments, of count comments in all. */
    private static String comments(int count) {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            list.append(i > 1 ? "," : "").append("{\"review_id\":").append(i)
                    .append(",\"nick_name\":\"Mei Chan\",\"content\":\"Worth the queue\",\"gmt_create\":\"2026-12-01T12:00:00.000Z\"}");
        }
        return "{\"review_count\":" + count + ",\"review_list\":[" + list + "]}";
    }

    /** The short-video player opened on video 12 from the main screen, its list loaded. */
    private RecyclerView player() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        // Opens the player on video 12.
        ShortVideoActivity.newInstance(main, 1, 12);
        Activity player = AppDriver.followNextStart();
        AccountTours.pass(1000);
        // The first RecyclerView found in the player's window is the page list.
        return AppDriver.find(player.getWindow().getDecorView(), RecyclerView.class);
    }

    /** The player, signed in through the login screen that a first like asks for. */
    private RecyclerView signedInPlayer() throws Exception {
        RecyclerView videos = player();
        // The first like while signed out opens the login screen, which signIn then completes.
        page(videos, 0).findViewById(R.id.like_img).performClick();
        AppDriver.settle(300);
        NoveltyTours.signIn(null);
        return videos;
    }

    private static int likeIcon(RecyclerView videos) {
        // Returns the resource id the like icon's drawable was created from, for comparing with
        // R.drawable values.
        return shadowOf(((ImageView) page(videos, 0).findViewById(R.id.like_img)).getDrawable()).getCreatedFromResId();
    }

    /** The row a user sees at that position of a list, laid out if the list was not yet. */
    private static View page(RecyclerView list, int position) {
        // A missing holder means the list has not been laid out yet.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            // Measures exactly 1080 by 1920 so rows within that area get bound.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        // After layout the holder exists for any position shown within that area.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void write(String path, String json) throws Exception {
        AppDriver.write(data, path, json);
    }

    private String requests() throws Exception {
        return AppDriver.read(log);
    }
}
