/*
 * Launches the app inside Robolectric as its launcher would and reports what the first screen
 * shows. The stub server runs throughout. start resolves the launcher activity through the package
 * manager, builds it through setup and idles the main looper for about a second so posted work can
 * land. It then prints the visible views and draws the decor view into a PNG file. print walks the
 * view tree depth first and skips any branch that is not shown.
 */
package com.elvivik.socsav;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start (README): does the host's part and no more. With the stub server up, Robolectric
 * creates the manifest's Application (its onCreate runs); this starts the activity the manifest
 * names as launcher, prints the visible screen (each shown view's id and text) and saves it as a PNG
 * (target/start.png, or -Dstart.png=FILE). Not a test: run it with {@code mvn test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + StubServer.start().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Limited to the app's own package so the resolve finds this app's launcher entry; the
        // class name is then set so the intent names that activity explicitly.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher)
                .setup().get();
        // Twenty rounds of idling the main looper with 50 ms sleeps, about one second in all, give
        // background work time to post its results before the screen is read.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("screen of " + info.activityInfo.name + ":");
        print(root);
        File png = new File(System.getProperty("start.png", "target/start.png"));
        // Sized to the decor view's laid-out size, which must be above zero since createBitmap
        // rejects a zero width or height; native graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a relative path such as target/start.png a parent folder, which is
        // created if missing.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so the whole branch,
        // children included, is skipped.
        if (!view.isShown()) {
            return;
        }
        String id = null;
        // Only positive ids are looked up; a view with no id has -1 and is listed only if it has
        // text.
        if (view.getId() > 0) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                // An id with no resource entry prints in hex instead, e.g. id 255 prints as #ff.
                id = "#" + Integer.toHexString(view.getId());
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        // A view is listed only with an id or non-empty text, so bare containers print nothing
        // while their children are still visited.
        if (id != null || (text != null && text.length() > 0)) {
            System.out.println("  " + (id != null ? id : "-") + " (" + view.getClass().getSimpleName() + ")"
                    + (text != null ? ": " + text : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
