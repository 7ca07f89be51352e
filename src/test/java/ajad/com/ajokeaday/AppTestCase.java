package ajad.com.ajokeaday;

import ajad.com.ajokeaday.com.ajad.activities.HomeActivity;
import ajad.com.ajokeaday.com.ajad.activities.LogInActivity;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import stubserver.ApiServer;

/**
 * Base of the app's tests: each test runs against a fresh API server replacement, as the start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // a new event bus, so that screens of an earlier test get no events of this one
        Field bus = MyApplication.class.getDeclaredField("BUS");
        bus.setAccessible(true);
        // BUS is static, so the field is set on no instance.
        bus.set(null, null);
        // the Facebook SDK binds the advertising-id service, which Robolectric would answer with a null binder
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // Each test gets its own server, which is stopped after it.
        server = Start.startServer();
    }

    @After
    public void stopServer() {
        // runs what clicks left posted (ButterKnife re-enables its clicks there) before Robolectric drops it
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled first so that nothing left over from the test reaches a stopped
        // server.
        server.stop();
    }

    protected static boolean settle(BooleanSupplier done) {
        return Start.settle(done);
    }

    protected static PreferenceManager prefs() {
        return PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Logs in through LogInActivity, as a user does. */
    protected static void logIn(String email, String password) {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        type(login, R.id.edt_email, email);
        type(login, R.id.edt_password, password);
        login.findViewById(R.id.btn_continue).performClick();
        // The result is not asserted; a failed log-in leaves no user, and the caller's next check
        // fails on that.
        settle(() -> prefs().getUserData() != null);
        // where login is its task's root it opens the home screen, which each test opens itself
        forgetStarted(login);
    }

    /**
     * Opens a screen while the server is held, so that its first request waits for an answer, and
     * turns the screen before the answer comes; the answer, which finds the views gone, only closes
     * the loading dialog.
     */
    protected void turnedBeforeTheFirstAnswer(Runnable open, ActivityController<?> screen) {
        Dialog loading;
        synchronized (server) {   // held, the server answers nothing
            open.run();
            // 150 ms lets the screen send its first request, which then waits on the held server.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));   // the first request is sent
            loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // The screen is remade while the server is still held, so the answer can only reach
            // the old views.
            screen.recreate();
        }
        // The server answers once the lock is released; all that is checked is that the loading
        // dialog closes.
        assertTrue(settle(() -> !loading.isShowing()));
    }

    /** Drops the screens started so far, as started and as started for a result. */
    protected static void forgetStarted(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        while (shadowOf(activity).getNextStartedActivityForResult() != null) ;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A pull to refresh: the spinner shows, then its listener runs (at the end of an animation, which Robolectric doesn't play). */
    protected static void pullToRefresh(Activity activity) throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout);
        // mListener is the support layout's private field, read by reflection because there is no
        // getter.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing shows the spinner but does not call the listener, so the listener is
        // called directly.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The shown screen detached and attached again, as on a return from a back stack: its view is made anew. */
    protected static void remakeView(HomeActivity home) {
        FragmentManager fragments = home.getSupportFragmentManager();
        Fragment shown = fragments.findFragmentById(R.id.main_fragment_container);
        // Each transaction is executed before the next so that the view is really destroyed before
        // it is made again.
        fragments.beginTransaction().detach(shown).commit();
        fragments.executePendingTransactions();
        fragments.beginTransaction().attach(shown).commit();
        fragments.executePendingTransactions();
    }

    /** A finger's drag through a list, leftwards across a view of a row from its right end to its left end. */
    protected static void swipe(ViewGroup list, View view) {
        Rect at = place(list, view);
        // Starting one pixel inside the right edge keeps the touch within the view.
        touch(list, MotionEvent.ACTION_DOWN, at.right - 1, at.centerY());
        touch(list, MotionEvent.ACTION_MOVE, at.centerX(), at.centerY());
        touch(list, MotionEvent.ACTION_UP, at.left + 1, at.centerY());
    }

    /** A finger's tap through a list at the middle of the place where a view shows, then the main looper idles. */
    protected static void tap(ViewGroup list, View view) {
        Rect at = place(list, view);
        touch(list, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY());
        touch(list, MotionEvent.ACTION_UP, at.centerX(), at.centerY());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Where a view shows within the list, its parents' slides included. */
    private static Rect place(ViewGroup list, View view) {
        int[] in = new int[2], of = new int[2];
        list.getLocationInWindow(in);
        view.getLocationInWindow(of);
        // The coordinates are relative to the list, because the events are dispatched to the list.
        return new Rect(of[0] - in[0], of[1] - in[1], of[0] - in[0] + view.getWidth(), of[1] - in[1] + view.getHeight());
    }

    private static void touch(ViewGroup list, int action, float x, float y) {
        // The event is recycled after dispatch, so the list must not keep it.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }
}
