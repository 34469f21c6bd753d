/*
 * Runs the app under Robolectric as a device would: it takes the package's launch intent, starts
 * that activity, lets the main looper run so the launcher's hand-off is recorded, then starts the
 * activity it handed on to. The screen's visible texts are printed depth first and its decor view
 * is drawn into an ARGB bitmap written as a PNG, which NATIVE graphics mode lets render real
 * pixels.
 */
package kr.co.dortanix.neocompass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a device does, with Robolectric as its host: the launcher activity from the
 * manifest, then the screen it hands on to. Prints that screen's texts and writes
 * target/main-screen.png. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final Activity launcher = startActivity(launch);
        // Runs tasks posted to the main looper, so an activity start the launcher posts has
        // happened before the next started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Null if the launcher started nothing, which would fail on the next line.
        final Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println(launch.getComponent().getShortClassName() + " handed on to " + next.getComponent().getShortClassName());
        final Activity screen = startActivity(next);
        shadowOf(Looper.getMainLooper()).idle();

        final View root = screen.getWindow().getDecorView();
        printTexts(root);
        // createBitmap throws for a zero width or height, so this needs the decor view laid out by
        // setup.
        final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist; PNG is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/main-screen.png");
    }

    private static Activity startActivity(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        final Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible, so its view tree is
        // attached and measured.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden texts are
        // skipped.
        if (view instanceof TextView && view.isShown()) {
            // A view without an id is printed as "text"; otherwise its resource entry name, such
            // as tv_title, is used.
            final String name = view.getId() == View.NO_ID ? "text" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(name + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
