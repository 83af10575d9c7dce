/*
 * The start command (README): Robolectric is the app's host here. It starts the stub API server on
 * a free local port with its data file (-Dshop.data=...), points the app at it, launches
 * IndexActivity, opens each bottom tab in turn and prints the texts the screen shows; where the
 * machine can render (Robolectric's native graphics, x86_64), it writes target/screens/tab-N.png.
 */

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(Paths.get(System.getProperty("shop.data")), 0);
        System.setProperty("shop.api.base_url", server.getBaseUrl());
        System.out.println("API server: " + server.getBaseUrl() + " data: " + System.getProperty("shop.data"));
        Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup tabBar = (ViewGroup) activity.findViewById(R.id.linear_index_tab_bar);
        boolean render = "NATIVE".equals(System.getProperty("robolectric.graphicsMode"));
        for (int tab = 0; tab < tabBar.getChildCount(); tab++) {
            tabBar.getChildAt(tab).performClick();
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View screen = activity.getWindow().getDecorView();
            System.out.println("== " + ((TextView) tabBar.getChildAt(tab)).getText() + ": " + texts(screen));
            if (render) {
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(bitmap));
                File png = new File("target/screens/tab-" + tab + ".png");
                png.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("   screenshot: " + png);
            }
        }
        if (!render) {
            System.out.println("No screenshots: Robolectric's native graphics has no library for "
                    + System.getProperty("os.arch") + ".");
        }
        server.stop();
    }

    /** Texts of the TextViews (and the address of each web page) shown on screen, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof WebView && view.isShown()) {
            texts.add("[web page " + ((WebView) view).getUrl() + "]");
        }
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && !(view instanceof WebView) && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
