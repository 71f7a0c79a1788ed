package com.talvedor.findmacau;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.talvedor.findmacau.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The README's start command: the app from its launcher, as a user meets it, against the server
 * stand-in serving -Dstart.data (default examples/data). Prints each screen's visible texts and
 * writes its PNG to -Dstart.out (default target/screens). Not a test: surefire runs it only when
 * named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        File data = new File(System.getProperty("start.data", "examples/data"));
        File out = new File(System.getProperty("start.out", "target/screens"));
        AppDriver driver = new AppDriver();
        System.out.println("Server stand-in at " + driver.startServer(data, new File(out, "server-requests.log")) + " over " + data);
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            AppDriver.settle(500);
            AppDriver.show("01-splash-clause", splash, out);
            // the user accepts the privacy clause
            ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
            AppDriver.settle(1000);
            AppDriver.show("02-guide-1", splash, out);
            // the user swipes through the guide pages and taps Start on the last one
            ViewPager guide = AppDriver.find(splash.findViewById(R.id.guide_page_banner), ViewPager.class);
            for (int page = 2; page <= 5; page++) {
                guide.setCurrentItem(guide.getCurrentItem() + 1);
                AppDriver.settle(300);
            }
            AppDriver.show("02-guide-5", splash, out);
            splash.findViewById(R.id.start_btn).performClick();
            AppDriver.settle(500);
            Activity main = AppDriver.followNextStart();
            AppDriver.settle(2000);
            AppDriver.show("03-main", main, out);
        } finally {
            driver.stopServer();
        }
    }
}
