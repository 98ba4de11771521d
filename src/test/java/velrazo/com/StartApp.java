/*
 * Launches the app the way Android does and saves a picture of the result. SplashActivity is built
 * from the launcher intent, and the intent it starts is handed to MainActivity. The main window
 * and any showing dialog are then drawn into one 1080x1920 bitmap, which is written as a PNG,
 * while every visible text or hint is printed. Permissions are granted first, and idle runs before
 * drawing so the screen reflects posted work.
 */
package velrazo.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import velrazo.com.activity.MainActivity;
import velrazo.com.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would, from the manifest's launcher, on Robolectric as the phone:
 * prints the texts on the screen and saves a picture of it to target/screen.png.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * WIDTH and HEIGHT size both the bitmap and the measure specs, so drawn views fit the picture.
     */
    private static final int WIDTH = 1080;
    private static final int HEIGHT = 1920;

    @Test
    public void start() throws Exception {
        Fixture.grant();
        Intent launcher = Fixture.app().getPackageManager().getLaunchIntentForPackage("velrazo.com");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Passing the splash's next intent gives MainActivity whatever extras the splash put on
        // it.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Fixture.idle();

        Bitmap screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        System.out.println("== " + main.getClass().getSimpleName());
        draw(main.getWindow().getDecorView(), canvas, 0, 0, HEIGHT);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            View content = dialog.getWindow().getDecorView();
            // The dialog is drawn 60 px in from the left and a quarter of the height down.
            // WRAP_CONTENT is negative, so draw measures it AT_MOST 1920 tall, at a width of 1080
            // - 2*60 = 960.
            draw(content, canvas, 60, HEIGHT / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screen saved to " + out.getAbsolutePath());
    }

    private static void draw(View view, Canvas canvas, int left, int top, int height) {
        // The left margin is applied on both sides. With left 0 the view gets the full 1080.
        int width = WIDTH - 2 * left;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.AT_MOST));
        // Layout uses the measured height, so an AT_MOST measure yields the dialog's own height
        // rather than 1920.
        view.layout(0, 0, width, view.getMeasuredHeight());
        // save and restore undo the translate, so a later draw starts again from the bitmap's
        // origin.
        canvas.save();
        canvas.translate(left, top);
        view.draw(canvas);
        canvas.restore();
        printTexts(view);
    }

    private static void printTexts(View view) {
        // Returning before the ViewGroup branch skips the whole subtree of a hidden or gone view.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // An empty text falls back to the hint in brackets. A view with neither prints
            // nothing.
            if (text.length() > 0) System.out.println(text);
            else if (hint != null) System.out.println("[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
