package ajad.com.ajokeaday;

import ajad.com.ajokeaday.com.ajad.activities.HomeActivity;

import android.app.Activity;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the API server's replacement, then MyApplication and the launcher HomeActivity under
 * Robolectric. Prints what the home screen shows and saves a PNG of it to target/home.png.
 * Asserts nothing. Tests use its helpers to run the app the same way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Starts the API server's replacement and points the app at it. */
    public static ApiServer startServer() {
        // The app must be pointed at the stub server before any activity is built, or it reads the
        // other URLs.
        ApiServer server = ApiServer.start();
        // The API and the web pages are both served by the same stub server.
        System.setProperty("ajad.api.url", server.url());
        System.setProperty("ajad.pages.url", server.url());
        return server;
    }

    /**
     * Runs the main looper, its delayed posts and the network calls until done is true (at most
     * 10 s); done may throw while the screen is still loading.
     */
    public static boolean settle(BooleanSupplier done) {
        // 200 rounds of 50 ms real sleep give 10 s of waiting. The looper clock moves 100 ms per
        // round, 20 s in all, so delayed posts fire.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (isDone(done)) {
                // One more idle runs what the last step queued, so callers see a settled screen.
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
            try {
                // The real sleep gives the network threads, which run on wall time, a chance to
                // answer.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt gives up and reports not done.
                return false;
            }
        }
        return false;
    }

    private static boolean isDone(BooleanSupplier done) {
        try {
            // Only a RuntimeException, such as a cast or null on a view not yet there, counts as
            // not done. An AssertionError from done propagates.
            return done.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The texts of the shown text views under root, in screen order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view is skipped with all its children, even children marked visible.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so a window not yet laid out still
        // gives a 1 x 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        ApiServer server = startServer();
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            View list = home.findViewById(R.id.main_fragment_container);
            // Waits for more than 3 texts, but the result is ignored: whatever is shown gets
            // printed.
            settle(() -> texts(list).size() > 3);
            System.out.println("== Home screen ==");
            for (String text : texts(home.getWindow().getDecorView()))
                System.out.println(text);
            // The path is relative to the working directory.
            savePng(home, "target/home.png");
            System.out.println("== Saved target/home.png ==");
        } finally {
            // The server is stopped even if the screen fails.
            server.stop();
        }
    }
}
