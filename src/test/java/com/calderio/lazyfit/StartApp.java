/*
 * Launches the app the way the device would, from the manifest's launcher intent, and reports
 * where it ends up instead of asserting; it fails on its own only when no launcher activity
 * exists. startServer runs before the test and stopServer after it, and the two share the static
 * server. start() hands each built screen to follow, which keeps starting whatever activity the
 * current one started. It does the same after every click, so the dump, the PNG and the request
 * log all show the last screen reached.
 */
package com.calderio.lazyfit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.calderio.stubserver.StubServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does: the manifest's Application (App), then its MAIN/LAUNCHER activity
 * (LaunchActivity), with the server stand-in on loopback answering each request path with the file
 * <answers>/<path>.json. It follows the screens the app opens on its own (-Dsteps=N, default 5),
 * optionally clicks views by id name (-Dclicks=a,b), prints the screen it reaches as text and writes
 * target/screenshots/start.png.
 *   mvn -q test -Dtest=StartApp [-Danswers=DIR] [-Dagree=true] [-Ddeeplink=lryj://...] [-Dclicks=id,id]
 * (-Dclicks=button1 agrees to the privacy dialog of the first start: dialog buttons are found too)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // before the Application starts: App.onCreate -> BaseUrl.initUrl reads lazyfit.server
        server = StubServer.start(0, new File(System.getProperty("answers", "src/test/resources/answers"))).useForApp();
        System.out.println("server stand-in " + server.origin() + " answering from " + System.getProperty("answers", "src/test/resources/answers"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName());
        // Boolean.getBoolean is true only when the system property agree is "true", ignoring case.
        if (Boolean.getBoolean("agree")) {
            // commit writes synchronously, so the flag is stored before the SDK setup below runs.
            app.getSharedPreferences("lazyfit", 0).edit().putBoolean("isAgreeProtocol", true).commit();
            // The application has already started (unagreed): add what it adds once the user agrees.
            com.calderio.basicres.statics.OAuthStatic.isAgreeProtocol = true;
            ((com.calderio.lazyfit.App) app).initThirdSdk();
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        String deeplink = System.getProperty("deeplink", "");
        // A deep link given by -Ddeeplink becomes the launch intent's data, so the launcher
        // activity starts with it.
        if (!deeplink.isEmpty()) launch.setData(Uri.parse(deeplink));
        System.out.println("launching " + launch.getComponent().flattenToShortString());
        Activity a = follow(start(launch));
        for (String name : System.getProperty("clicks", "").split(",")) {
            // An empty -Dclicks splits into one empty string, which is skipped here.
            if (name.isBlank()) continue;
            int id = a.getResources().getIdentifier(name.trim(), "id", a.getPackageName());
            // getIdentifier gives 0 for a missing name; the lookup then falls back to the
            // platform's ids, such as button1 of a system dialog.
            if (id == 0) id = a.getResources().getIdentifier(name.trim(), "id", "android");
            View v = a.findViewById(id);
            android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // The view is looked up in the latest showing dialog only when the activity does not
            // have it.
            if (v == null && shown != null && shown.isShowing()) v = shown.findViewById(id);
            System.out.println("click " + name + " -> " + (v != null && v.performClick()));
            idle();
            a = follow(a);
        }
        View root = a.getWindow().getDecorView();
        System.out.println("screen " + a.getClass().getName());
        dump(root, "");
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // A dialog has its own window outside the activity's decor view, so it is dumped
        // separately and does not appear in the PNG.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog on top:");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        System.out.println("screen " + bmp.getWidth() + "x" + bmp.getHeight() + " -> " + out.getAbsolutePath());
        for (StubServer.Request r : server.received()) System.out.println("server got " + r.method + " " + r.path + " " + r.body);
    }

    /** Follows the screens the app opens on its own (-Dsteps, default 5). */
    static Activity follow(Activity a) throws Exception {
        for (int step = Integer.getInteger("steps", 5); step > 0; step--) {
            Intent next = null;
            // Each step waits up to 40 rounds of idling plus 50 ms, about 2 s, for the current
            // screen to start another.
            for (int i = 0; i < 40 && next == null; i++) {
                idle();
                next = shadowOf(a).peekNextStartedActivity();
                if (next == null) Thread.sleep(50);
            }
            // Stops when nothing was started or the intent names no component, since start needs a
            // class name to build the activity.
            if (next == null || next.getComponent() == null) break;
            shadowOf(a).getNextStartedActivity();
            System.out.println("-> " + next.getComponent().flattenToShortString());
            a = start(next);
        }
        return a;
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives create, start and resume; visible attaches the window, so views get a size
        // for the dump and the PNG.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup().visible();
        idle();
        return c.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void dump(View v, String indent) {
        // Hidden or gone views are skipped along with all their children.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids without an entry name throw NotFoundException; such views are printed
                // without a name.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) { }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
          .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
