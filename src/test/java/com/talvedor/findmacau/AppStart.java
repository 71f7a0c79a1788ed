package com.talvedor.findmacau;

import android.app.Activity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
            Activity main = AppDriver.launchToMain(out);
            for (int tab : new int[]{R.id.tab1, R.id.tab3, R.id.tab4, R.id.tab0}) {
                main.findViewById(tab).performClick();
                AppDriver.settle(1500);
                AppDriver.show("04-" + main.getResources().getResourceEntryName(tab), main, out);
            }
        } finally {
            driver.stopServer();
        }
    }
}
