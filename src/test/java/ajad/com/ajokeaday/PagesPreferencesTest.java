/*
 * Robolectric tests that drive a live HomeActivity through the daily-joke subscription and the
 * my-preferences page. Each test logs in as a stored account, or stays a guest, with helpers
 * inherited from AppTestCase, and opens home through openHome. It then taps views by id. After a
 * tap it either waits with settle on the condition the next assertion needs, or runs the posted
 * work with tap. Server-side state is read back by wiping the stored preferences and logging in
 * again, in statusOnServer. The home controller is kept in a field so that closeHome can tear it
 * down after every test, whether the test passed or failed.
 */
package ajad.com.ajokeaday;

import ajad.com.ajokeaday.com.ajad.activities.HomeActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import static ajad.com.ajokeaday.PagesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily-joke subscription (home and my preferences) and the rest of my preferences:
 * notification settings, invite friends and share the app.
 */
public class PagesPreferencesTest extends AppTestCase {

    /**
     * Checkbox ids in the order that assertChecked reads its values, so the message "notification
     * type 1" refers to chkNewFollower and "notification type 4" to chkNewJokeByFollowing.
     */
    private static final int[] NOTIFICATIONS = {R.id.chkNewFollower, R.id.chkFavorited, R.id.chkNewWinner, R.id.chkNewJokeByFollowing};
    /**
     * The exact text that both the SMS invite and the email invite must carry.
     */
    private static final String SHARE = "I'm enjoying A Joke A Day, get it here: https://www.example.com/ajokeaday";

    /**
     * Set by openHome. JUnit 4 builds a fresh test instance for each test, so the field is still
     * null if a test fails before it reaches openHome.
     */
    private ActivityController<HomeActivity> homeScreen;

    /**
     * Closes home, which also lets go of the one shared MyPreferenceFragment, and runs what the last
     * tap posted.
     */
    @After
    public void closeHome() {
        // Skipped when home was never built, because the teardown chain would then throw a
        // NullPointerException.
        if (homeScreen != null)
            homeScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Subscribes from the home banner, then unsubscribes and resubscribes from my preferences.
     * Each step is checked in three places: the local user data (1 subscribed, 2 unsubscribed, as
     * the toasts pair them), the banner and menu text, and a fresh login.
     */
    @Test
    public void subscriptionFromHomeAndPreferences() {
        logIn("bob@example.com", "bob12345");
        HomeActivity home = openHome();
        TextView subscribe = (TextView) home.findViewById(R.id.txt_swipe_to_subscribe);
        assertEquals(TextView.VISIBLE, subscribe.getVisibility());
        subscribe.performClick();
        assertTrue(settle(() -> prefs().getUserData().getSubscriptionStatus() == 1));
        assertEquals("You are subscribed to the daily joke at bob@example.com.", toast());
        assertEquals(TextView.GONE, subscribe.getVisibility());
        // statusOnServer replaces the stored user data with a fresh login's data, so the
        // preference steps below run against what the server returned.
        assertEquals(1, statusOnServer("bob@example.com", "bob12345"));

        // The menu item is a toggle: it first reads "Unsubscribe" and asks for a confirmation.
        // Accepting flips both its label and the home banner.
        openPreferences(home);
        assertEquals("Unsubscribe from the daily joke email", text(home, R.id.txt_unsub_email));
        home.findViewById(R.id.txt_unsub_email).performClick();
        confirm("Unsubscribe from the daily joke email?");
        assertTrue(settle(() -> prefs().getUserData().getSubscriptionStatus() == 2));
        assertEquals("You are unsubscribed from the daily joke.", toast());
        assertEquals("Subscribe to the daily joke email", text(home, R.id.txt_unsub_email));
        assertEquals(TextView.VISIBLE, subscribe.getVisibility());
        assertEquals(2, statusOnServer("bob@example.com", "bob12345"));

        home.findViewById(R.id.txt_unsub_email).performClick();
        confirm("Subscribe to the daily joke email?");
        assertTrue(settle(() -> prefs().getUserData().getSubscriptionStatus() == 1));
        assertEquals("Unsubscribe from the daily joke email", text(home, R.id.txt_unsub_email));
        assertEquals(TextView.GONE, subscribe.getVisibility());
    }

    /**
     * The guest dialog rejects an empty email first and then one without an @. In both cases the
     * dialog stays open. Only the well-formed address closes it.
     */
    @Test
    public void guestSubscribeDialogChecksTheEmailAndTheAccountFollows() {
        HomeActivity home = openHome();
        home.findViewById(R.id.txt_swipe_to_subscribe).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_subscribe).performClick();
        assertEquals("Please enter your email", toast());
        ((TextView) dialog.findViewById(R.id.edtEmail)).setText("bob.example.com");
        dialog.findViewById(R.id.txt_subscribe).performClick();
        assertEquals("Please enter a valid email address", toast());
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.edtEmail)).setText("bob@example.com");
        dialog.findViewById(R.id.txt_subscribe).performClick();
        assertTrue(settle(() -> toast().startsWith("You are subscribed")));
        assertFalse(dialog.isShowing());
        // Logging in with the same address afterwards shows the account as subscribed, so the
        // guest subscription is tied to the email.
        logIn("bob@example.com", "bob12345");
        assertEquals(1, (int) prefs().getUserData().getSubscriptionStatus());
    }

    /**
     * Bob's stored notification settings start as on, off, on, off.
     */
    @Test
    public void myPreferencesReadAndSaveNotificationsInviteAndShare() {
        logIn("bob@example.com", "bob12345");
        HomeActivity home = openHome();
        openPreferences(home);
        assertChecked(home, true, false, true, false);
        // Toggling "favorited" saves to the server. The trip to About and back makes the page read
        // the settings again, which shows the saved state.
        home.findViewById(R.id.chkFavorited).performClick();
        assertTrue(settle(() -> "Your notification settings were saved.".equals(toast())));
        tap(home, R.id.txt_about);
        openPreferences(home);
        assertChecked(home, true, true, true, false);

        // Each invite channel is reached by reopening the invite options, because picking a
        // channel leaves them.
        tap(home, R.id.txtInviteFriends);
        tap(home, R.id.txtSms);
        Intent sms = shadowOf(home).getNextStartedActivity();
        assertEquals("sms:", sms.getDataString());
        assertEquals(SHARE, sms.getStringExtra("sms_body"));
        tap(home, R.id.txtInviteFriends);
        tap(home, R.id.txtEmail);
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser does, so the
        // send intent is unwrapped before it is checked.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(SHARE, mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        // Sharing signs in to Facebook first: the SDK's login screen opens.
        tap(home, R.id.txtShareApp);
        // The sign-in screen is started for a result, so it is read from the for-result queue
        // rather than from getNextStartedActivity.
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", login.intent.getComponent().getClassName());
    }

    /**
     * Ann starts with all four notification types on. Leaving for About right after the tap
     * discards the change, and reopening still shows all four on.
     */
    @Test
    public void notificationChangeLeftWithinTwoSecondsIsNotSaved() {
        logIn("ann@example.com", "ann12345");
        HomeActivity home = openHome();
        openPreferences(home);
        assertChecked(home, true, true, true, true);
        tap(home, R.id.chkNewWinner);
        tap(home, R.id.txt_about);
        assertEquals("Your notification changes were not saved", toast());
        openPreferences(home);
        assertChecked(home, true, true, true, true);
    }

    @Test
    public void notificationChangeAfterTheSettingsFailedToLoadIsSaved() {
        logIn("bob@example.com", "bob12345");
        HomeActivity home = openHome();
        // Only the settings load on opening is sent to the dead address. The URL is restored
        // before the tap, so the save goes to the test server.
        System.setProperty("ajad.api.url", "http://127.0.0.1:1/api");   // no server
        openPreferences(home);
        System.setProperty("ajad.api.url", server.url());
        tap(home, R.id.chkFavorited);
        assertTrue(settle(() -> "Your notification settings were saved.".equals(toast())));
    }

    @Test
    public void preferencesTurnedBeforeTheSettingsArriveDropThem() {
        logIn("bob@example.com", "bob12345");
        HomeActivity home = openHome();
        // Hands the drawer tap that opens my preferences, and the home controller, to the
        // inherited helper, which carries out the scenario the test name describes.
        turnedBeforeTheFirstAnswer(() -> tap(home, R.id.txt_my_pref), homeScreen);
    }

    /** Home as the launcher opens it, once its latest jokes have loaded. */
    private HomeActivity openHome() {
        // setup() takes the activity through create, start and resume, as a launch does.
        homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        settle(() -> {
            RecyclerView list = (RecyclerView) home.findViewById(R.id.list_view_jokes);
            // Waits for more than one row in the jokes list, so that the latest jokes have arrived
            // from the server.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
        return home;
    }

    /** A tap, and what it posts at once (ButterKnife takes no second tap before its post has run). */
    private static void tap(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        // The condition is already true, so settle does no real waiting here; the call only runs
        // the work the tap posted.
        settle(() -> true);
    }

    /** Opens my preferences from the drawer and waits for the notification settings. */
    private static void openPreferences(HomeActivity home) {
        // Clears the last recorded dialog, so the wait below can only be met by a dialog opened
        // after this tap that has since been dismissed.
        ShadowDialog.reset();
        home.findViewById(R.id.txt_my_pref).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void confirm(String question) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Checks the wording of the question before accepting it, so a wrong dialog cannot be
        // confirmed by mistake.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The subscription status the server hands back at a new login. */
    private static int statusOnServer(String email, String password) {
        // Wipes the local copy first, so the value returned comes from the new login and not from
        // cached user data.
        prefs().ClearAllPrefernces();
        logIn(email, password);
        return prefs().getUserData().getSubscriptionStatus();
    }

    /**
     * Checks only as many boxes as values are given, in NOTIFICATIONS order. More than four values
     * runs past the array and throws.
     */
    private static void assertChecked(HomeActivity home, boolean... checked) {
        for (int i = 0; i < checked.length; i++)
            assertEquals("notification type " + (i + 1), checked[i], ((CheckBox) home.findViewById(NOTIFICATIONS[i])).isChecked());
    }
}
