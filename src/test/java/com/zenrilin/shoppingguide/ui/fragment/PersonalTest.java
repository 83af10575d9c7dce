/*
 * Tests for the personal tab on tab 5. They check the installed and newer version labels, the
 * cache size and clearing it, the intent each row starts, the update check, and the pro download
 * with its success and failure paths. Started intents are read from the activity's shadow, and a
 * failed download is produced by serving a changed copy of the stub data from a temporary
 * directory on the same port.
 */
package com.zenrilin.shoppingguide.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import com.dataoke.shoppingguide.app494069.R;
import com.trade.stub.TradePages;
import com.zenrilin.shoppingguide.AppTestSupport;
import com.zenrilin.shoppingguide.ui.activity.WebPageActivity;
import com.zenrilin.shoppingguide.ui.fragment.index.IndexPersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import apiserver.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends AppTestSupport {
    private IndexPersonalFragment personal() {
        return (IndexPersonalFragment) tab(IndexPersonalFragment.class);
    }

    private Intent waitForStarted() throws Exception {
        final Intent[] started = new Intent[1];
        // The assignment inside the condition stores the first started intent that is not null.
        // The one-element array lets the lambda write it even though local variables it captures
        // must be effectively final.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private void click(int id) throws Exception {
        personal().getView().findViewById(id).performClick();
        settle();
    }

    @Test
    public void theTabShowsVersionsAndCacheSizeAndClearingTheCacheMakesItZero() throws Exception {
        File cache = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "images");
        cache.mkdirs();
        // 3*1024*1024/2 = 1,572,864 bytes, which is 1.5 megabytes of 1024*1024 bytes and explains
        // the "1.50MB" label with two decimals.
        Files.write(new File(cache, "a.png").toPath(), new byte[3 * 1024 * 1024 / 2]);
        startIndex(5);
        waitFor(() -> personal().getVersionNameRemindOldView().length() > 0 && personal().getVersionNameRemindProView().length() > 0);
        assertEquals("1.0.0", personal().getVersionNameOldView().getText().toString());
        assertEquals("1.0.0", personal().getVersionNameProView().getText().toString());
        assertEquals("发现新版本 1.1.0", personal().getVersionNameRemindOldView().getText().toString());
        assertEquals("发现新版本 1.2.0", personal().getVersionNameRemindProView().getText().toString());
        assertEquals(View.VISIBLE, personal().getVersionNameNotificationProView().getVisibility());
        assertEquals("1.50MB", personal().getCacheSizeView().getText().toString());

        click(R.id.linear_personal_clear_cache);
        assertEquals("0.00MB", personal().getCacheSizeView().getText().toString());
        // Clearing the cache removes the images directory itself, not just its files.
        assertFalse(cache.exists());
    }

    @Test
    public void eachRowReachesItsPageTheTradeStandInOrTheShareChooser() throws Exception {
        startIndex(5);
        int[] rows = {R.id.linear_personal_foot, R.id.linear_personal_suggestion, R.id.linear_personal_service,
                R.id.linear_personal_about_us};
        String[] pages = {"footprint", "suggestion", "service", "about"};
        Intent intent = null;
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            intent = waitForStarted();
            assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
            // Each row starts WebPageActivity with EXTRA_URL set to the base URL plus page/ and
            // the row's name.
            assertEquals(server.getBaseUrl() + "page/" + pages[i], intent.getStringExtra(WebPageActivity.EXTRA_URL));
        }
        // The last intent is the about row's, and the activity built from it must load that URL in
        // its WebView.
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        assertEquals(server.getBaseUrl() + "page/about",
                shadowOf((WebView) page.findViewById(R.id.web_page)).getLastLoadedUrl());

        int[] tradeRows = {R.id.linear_to_mycar, R.id.linear_to_myorder, R.id.linear_to_logistics, R.id.linear_to_after_sale};
        for (int i = 0; i < tradeRows.length; i++) {
            click(tradeRows[i]);
            // The four trade rows record consecutive page numbers in TradePages.lastPage, starting
            // at 30001 for the first row.
            assertEquals(30001 + i, TradePages.lastPage);
        }

        click(R.id.linear_personal_share);
        intent = waitForStarted();
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        // Share opens a chooser whose wrapped intent carries the share text in EXTRA_TEXT.
        assertTrue(((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("购物指南：每天精选好货"));
    }

    @Test
    public void anUpdateCheckOpensTheNewerVersionOrSaysItIsUpToDate() throws Exception {
        startIndex(5);
        click(R.id.linear_personal_update_old);
        Intent intent = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // While the installed build is older, the check opens the old APK's download URL with
        // ACTION_VIEW.
        assertEquals(server.getBaseUrl() + "download/old.apk", intent.getDataString());

        PackageInfo installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        // Raising the installed versionCode to 9 and reinstalling it in the shadow package manager
        // makes the installed build no older than the served one. The check then only shows a
        // toast and starts no activity.
        installed.versionCode = 9;
        shadowOf(activity.getPackageManager()).installPackage(installed);
        click(R.id.linear_personal_update_old);
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theProDownloadWritesTheFileWithItsProgressAndAFailedOneSaysSo() throws Exception {
        startIndex(5);
        click(R.id.linear_personal_update_pro);
        waitFor(() -> personal().getAppUpdateDownloadStatusView().getText().toString().equals("下载完成"));
        assertTrue(personal().getDownloadStatusView().isShown());
        File apk = new File(activity.getFilesDir(), "update-1.2.0.apk");
        // 307200 bytes is the size given for the pro APK in the stub data, which the failure case
        // below rewrites.
        assertEquals(307200, apk.length());
        Intent install = waitForStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // a content URI that the install screen may read, serving the downloaded bytes
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The install intent's content URI is opened through the resolver, and it must give
        // exactly the bytes written to the file.
        try (InputStream in = activity.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(Files.readAllBytes(apk.toPath()), in.readAllBytes());
        }

        Path broken = Files.createTempDirectory("data");
        // Both images are copied so the new server can still serve them from the temporary
        // directory.
        for (String image : new String[]{"placeholder.png", "placeholder-banner.png"}) {
            Files.copy(Paths.get("stubs/api-server", image), broken.resolve(image));
        }
        // Only the APK's size entry changes, to -1, and the rest of the stub data stays as it was.
        Files.write(broken.resolve("data.json"), new String(Files.readAllBytes(Paths.get("stubs/api-server/data.json")),
                StandardCharsets.UTF_8).replace("\"size\": 307200", "\"size\": -1").getBytes(StandardCharsets.UTF_8));
        int port = server.getPort();
        server.stop();
        server = new ApiServer(broken.resolve("data.json"), port);
        click(R.id.linear_personal_update_pro);
        waitFor(() -> personal().getAppUpdateDownloadStatusView().getText().toString().equals("下载失败"));
        // A failed download leaves no APK file behind.
        assertFalse(apk.exists());
    }
}
