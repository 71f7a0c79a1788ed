package com.talvedor.findmacau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.talvedor.findmacau.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The app from its launcher to the main screen, with data from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final AppDriver driver = new AppDriver();

    @Before
    public void serve() throws Exception {
        File data = folder.newFolder("data");
        write(data, "advert/home_recommend_data.json", "{\"count\":1,\"homeRecommandCategories\":"
                + "[{\"home_recommand_category_id\":1,\"home_category_name\":\"Picked for you\"}],"
                + "\"homeRecommandContents\":[{\"content_id\":3,\"content_type\":1,\"title\":\"Senado Square walk\"}]}");
        driver.startServer(data, new File(folder.getRoot(), "requests.log"));
    }

    @After
    public void stop() throws Exception {
        driver.stopServer();
    }

    @Test
    public void launcherReachesMainWithFourTabsAndServerData() throws Exception {
        Activity main = AppDriver.launchToMain(null);
        assertTrue(main instanceof MainActivity);
        List<String> texts = AppDriver.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(main.getString(R.string.main_tab_home),
                main.getString(R.string.main_tab_shop), main.getString(R.string.main_tab_map), main.getString(R.string.main_tab_mine))));
        assertTrue(texts.toString(), texts.contains("Picked for you"));
        assertTrue(texts.toString(), texts.contains("Senado Square walk"));

        int[] tabs = {R.id.tab1, R.id.tab3, R.id.tab4};
        String[] fragments = {"ShopFragment", "MapFragment", "PersonFragment"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppDriver.settle(300);
            assertEquals(fragments[i], shownFragment((FragmentActivity) main));
        }
    }

    private static String shownFragment(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.framelayout && !fragment.isHidden()) return fragment.getClass().getSimpleName();
        }
        return null;
    }

    static void write(File dir, String path, String json) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
