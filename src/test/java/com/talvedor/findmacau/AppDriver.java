/*
 * Runs the app end to end under Robolectric. startServer starts BackendStandIn on a port it picks
 * and writes its URL into the app's own preferences. launchToMain follows the launcher's path to
 * the main screen. settle pumps the main looper while real background threads answer, and find,
 * visibleTexts, topView and show read what is on screen. startServer has to come before any screen
 * is built, because the app reads its base URLs from preferences; stopServer then clears
 * preferences and leftover statics. Only server is instance state.
 */
package com.talvedor.findmacau;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.main.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.BackendStandIn;

/**
 * Drives the app in Robolectric as a user meets it: the server stand-in on loopback with the app's
 * own setting pointed at it, screens started from the intents the app itself sends, the main
 * thread and the app's background work run until they settle, and what a screen shows.
 */
public final class AppDriver {

    /**
     * Null until startServer runs; stopServer allows that.
     */
    private BackendStandIn server;

    /** Starts the server stand-in over a data folder and points base_user_api and base_chat_api at it. */
    public String startServer(File data, File log) throws IOException {
        // Clearing first means the new URLs are written into fresh SPUtils instances rather than
        // into ones left from an earlier run.
        forgetPreferences();
        server = new BackendStandIn(data, log);
        String url = server.start(0);
        new AppConfig().setBaseUserApi(url);
        SPUtils.getInstance("app_config").put("base_chat_api", url + "v1/"); // the chat service's base
        return url;
    }

    public void stopServer() throws IOException {
        if (server != null) server.stop();
        // Cleared again after stopping, so the next run does not find this run's sign-in or
        // first-start flags.
        forgetPreferences();
    }

    /**
     * Statics that outlive a test's app: blankj's SPUtils keeps each preferences file in a map
     * (first start done, signed in), ButterKnife's click debounce may be left switched off,
     * AppManager holds the last app's screens and FileProvider the last app's folders. Without this
     * a test starts where the one before it left off.
     */
    private static void forgetPreferences() {
        try {
            java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            // Setting the static flag back to true lets the first click of the next run through.
            debounce.setBoolean(null, true);
            java.lang.reflect.Field manager = com.talvedor.fmcore.helper.AppManager.class.getDeclaredField("sInstance");
            manager.setAccessible(true);
            manager.set(null, null);
            java.lang.reflect.Field cache = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            cache.setAccessible(true);
            // Each kept SPUtils is cleared, erasing its stored values, and then the map is
            // emptied, so the next getInstance builds an instance for the current application.
            java.util.Map<?, ?> kept = (java.util.Map<?, ?>) cache.get(null);
            for (Object prefs : kept.values()) ((com.blankj.utilcode.util.SPUtils) prefs).clear();
            kept.clear();
            // FileProvider caches its path roots per authority; emptying that cache makes it read
            // the roots again under the new app's folders.
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing field fails the run at once instead of carrying state into the next one.
            throw new IllegalStateException(e);
        }
    }

    /** Puts the server's answer for a request path (PATH, PATH.json or PATH.sse) in the data folder. */
    public static void write(File data, String path, String content) throws IOException {
        // A path without an extension gets .json; for example hotel/list becomes hotel/list.json,
        // while chat/feed.sse is kept as is. mkdirs creates nested folders for such paths.
        File file = new File(data, path.matches(".*\\.(json|sse)$") ? path : path + ".json");
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), content.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The stand-in's log: every request so far, with what was posted. */
    public static String read(File log) throws IOException {
        // A missing log reads as an empty string, so callers can search it before any request was
        // made.
        return log.isFile() ? new String(java.nio.file.Files.readAllBytes(log.toPath()), java.nio.charset.StandardCharsets.UTF_8) : "";
    }

    /**
     * The storage addresses (http://findmacaubucket.…) in what was last posted to path, each fetched:
     * how many answer with as many bytes as the app uploaded (PUT) to that address's path.
     */
    public static int servedUploads(String requests, String path) throws IOException {
        // Log entries are a "POST /path" line followed by the body on a line indented by four
        // spaces. The loop keeps the last match, which is URL-decoded because it is posted form
        // data.
        java.util.regex.Matcher post = java.util.regex.Pattern.compile("POST /" + path + "\n    (.*)").matcher(requests);
        String posted = "";
        while (post.find()) posted = java.net.URLDecoder.decode(post.group(1), "UTF-8");
        // Addresses end at a quote, an ampersand or whitespace, so they can be cut out of JSON or
        // form fields alike.
        java.util.regex.Matcher address = java.util.regex.Pattern.compile("http://findmacaubucket\\.[^\"&\\s]+").matcher(posted);
        int served = 0;
        while (address.find()) {
            java.net.URL url = new java.net.URL(address.group());
            try (okio.BufferedSource body = okio.Okio.buffer(okio.Okio.source(url.openStream()))) {
                // An address counts when the log holds "PUT <its path>" followed by exactly that
                // many bytes. For example, a fetch returning 2048 bytes for /a/b.jpg matches "PUT
                // /a/b.jpg" with "    2048 bytes" on the next line.
                if (requests.contains("PUT " + url.getPath() + "\n    " + body.readByteArray().length + " bytes")) served++;
            }
        }
        return served;
    }

    /** Runs the main looper, letting background requests and timers answer, for about millis. */
    public static void settle(long millis) {
        // Uses wall-clock time because the work being waited on runs on real threads. Each 20 ms
        // sleep lets OkHttp and io threads post their results, and idle then runs them. The loop
        // runs at least once even for 0 ms, and the last idle catches anything posted during the
        // final sleep.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the app asked for last, or null if it asked for none. */
    @SuppressWarnings("unchecked")
    public static Activity followNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity takes the intent off the queue, so repeated calls move through
        // the starts in order. An implicit intent without a component gives null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup carries the activity through create, start, resume and visible before
            // settling.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            settle(300);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view of that type in the tree under root, root included. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Depth-first and pre-order, so a matching parent wins over its children and earlier
        // children win over later ones.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible TextViews under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A parent that is not VISIBLE hides its whole subtree. Texts are trimmed, and blank ones
        // are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** The root a user sees on top: the showing dialog's window (unless another screen owns it), else the activity's. */
    public static View topView(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.content.Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
        // A dialog whose context unwraps to another Activity is left over from an earlier screen
        // and is ignored. A dialog with a non-activity context still counts as on top.
        if (dialog != null && dialog.isShowing() && (!(owner instanceof Activity) || owner == activity)) return dialog.getWindow().getDecorView();
        return activity.getWindow().getDecorView();
    }

    /**
     * The launcher's way to the main screen: the splash, the privacy clause accepted, the guide
     * pages swiped through and Start tapped. With out set, each screen is shown on the way.
     */
    public static Activity launchToMain(File out) throws IOException {
        // Providers are created before the splash is built, as the app process would have them.
        installProviders();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        settle(500);
        show("01-splash-clause", splash, out);
        // The splash must be showing its dialog with R.id.sure by now; if no dialog was shown,
        // this throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        settle(1000);
        show("02-guide-1", splash, out);
        ViewPager guide = find(splash.findViewById(R.id.guide_page_banner), ViewPager.class);
        // Four steps move the guide from page 1 to page 5, each settled so the page change and its
        // callbacks finish.
        for (int page = 2; page <= 5; page++) {
            guide.setCurrentItem(guide.getCurrentItem() + 1);
            settle(300);
        }
        show("02-guide-5", splash, out);
        splash.findViewById(R.id.start_btn).performClick();
        settle(500);
        // Follows the intent the Start button sent. main is null if none was sent, and the show
        // that follows would then fail.
        Activity main = followNextStart();
        settle(2000);
        show("03-main", main, out);
        return main;
    }

    /**
     * The manifest's content providers (the Facebook SDK initialises itself in one), created as
     * Android creates them when the app's process starts; Robolectric leaves that out.
     */
    @SuppressWarnings("unchecked")
    private static void installProviders() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (android.content.pm.ProviderInfo provider : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
                // create(provider) hands over the ProviderInfo, so each provider gets its
                // authority as in a real process start.
                Robolectric.buildContentProvider((Class<android.content.ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** With out set: prints the visible texts of what is on top and writes out/name.png. */
    public static List<String> show(String name, Activity activity, File out) throws IOException {
        View root = topView(activity);
        List<String> texts = visibleTexts(root);
        // With out null, nothing is printed or written and only the texts are returned, so show
        // also works as a plain reader.
        if (out == null) return texts;
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : texts) System.out.println("   " + text.replace('\n', ' '));
        // A root that has not been laid out has zero size; its texts are still printed, but no PNG
        // is written.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            out.mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // A white fill gives transparent areas of the window a plain background in the PNG.
            bitmap.eraseColor(Color.WHITE);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream stream = new FileOutputStream(new File(out, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
        }
        return texts;
    }
}
