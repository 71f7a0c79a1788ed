/*
 * A JUnit entry point run by Robolectric in native graphics mode on a 360x640 dp screen, so
 * screenshots have real pixels and a fixed size. It starts the server over start.data and launches
 * to the main screen. It then visits four tabs and runs any tours named in start.tours. The
 * finally block always stops the server, so preferences and statics are reset even when a step
 * throws.
 */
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
        // The request log goes into the output folder, next to the PNGs.
        System.out.println("Server stand-in at " + driver.startServer(data, new File(out, "server-requests.log")) + " over " + data);
        try {
            Activity main = AppDriver.launchToMain(out);
            // The order ends on tab0. Each screenshot is named 04- plus the tab's resource entry
            // name, for example 04-tab1.
            for (int tab : new int[]{R.id.tab1, R.id.tab3, R.id.tab4, R.id.tab0}) {
                main.findViewById(tab).performClick();
                AppDriver.settle(1500);
                AppDriver.show("04-" + main.getResources().getResourceEntryName(tab), main, out);
            }
            // -Dstart.tours=Home.search,Hotel.book: each a static method (Activity main, File out) of
            // com.talvedor.findmacau.tours.<Name>Tours, going on from the main screen through the
            // app's own navigation
            for (String tour : System.getProperty("start.tours", "").split(",")) {
                // An unset property splits into one empty entry, and blank entries between commas
                // are skipped as well.
                if (tour.trim().isEmpty()) continue;
                // "Home.search" resolves to HomeTours.search. An entry without a dot fails with an
                // index error, and each tour writes into its own folder under out.
                String[] parts = tour.trim().split("\\.");
                Class.forName("com.talvedor.findmacau.tours." + parts[0] + "Tours")
                        .getMethod(parts[1], Activity.class, File.class).invoke(null, main, new File(out, tour.trim()));
                // Going back to tab0 starts the next tour from the same tab.
                main.findViewById(R.id.tab0).performClick();
                AppDriver.settle(500);
            }
        } finally {
            driver.stopServer();
        }
    }
}
