/*
 * Checks the profile screen under Robolectric with native graphics: counts, winning jokes,
 * following another user, the edit menu's password dialog, the name change and the picture upload.
 * Each test logs in, reaches a profile through home() and myProfile() or through a joke author's
 * link, then clicks views and reads back texts, field errors and toasts. Entries of the edit menu
 * are reached only after btnEdit has been clicked. The helpers let queued work run after each
 * click, so the next check sees its effect.
 */
package ajad.com.ajokeaday;

import ajad.com.ajokeaday.com.ajad.activities.ChangeUserNameActivity;
import ajad.com.ajokeaday.com.ajad.activities.FragmentParentActivity;
import ajad.com.ajokeaday.com.ajad.activities.HomeActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile, own (from the drawer) and another user's (from a joke's author). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // real bitmaps, so a picked picture encodes as a real JPEG
public class ProfileTest extends AppTestCase {

    @Test
    public void ownProfileFromTheDrawerShowsCountsAndLinksToWinningJokes() {
        logIn("ann@example.com", "ann12345");
        HomeActivity home = myProfile();
        assertEquals("ann@example.com", text(home, R.id.txt_user_email));
        // These are Ann's figures: 4 jokes, 3 followers, 2 users followed, and 75.0 dollars won
        // over 2 eligible jokes.
        assertEquals("4", text(home, R.id.txt_jokes_counts));
        assertEquals("3", text(home, R.id.txt_followed_by_counts));
        assertEquals("2", text(home, R.id.txt_following_counts));
        assertEquals("75.0", text(home, R.id.txt_total_dollars));
        assertEquals("2", text(home, R.id.txtEligibleJokes));
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnEdit).getVisibility());
        // On one's own profile the edit button is shown and the follow button's container is
        // hidden.
        assertEquals(View.GONE, home.findViewById(R.id.linear_followed_by).getVisibility());

        // The prize area starts FragmentParentActivity with isWinner set, and that screen lists
        // Ann's two winning jokes by place.
        home.findViewById(R.id.prizeLayour).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("isWinner", false));
        FragmentParentActivity wins = Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
        // This waits for the list to load, then checks that both places are among the visible
        // texts.
        assertTrue(settle(() -> Start.texts(wins.getWindow().getDecorView()).contains("2nd place")));
        assertTrue(Start.texts(wins.getWindow().getDecorView()).contains("1st place"));
    }

    @Test
    public void anotherUsersProfileFromAJokesAuthorFollowsAndUnfollows() {
        logIn("ann@example.com", "ann12345");
        HomeActivity home = home();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.list_view_jokes);
        // It looks among the attached joke rows for one written by DevDadJokes and clicks its
        // author name.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView author = (TextView) list.getChildAt(i).findViewById(R.id.txt_user_name);
            if (author != null && author.getText().toString().equals("DevDadJokes")) {
                author.performClick();
                break;
            }
        }
        FragmentParentActivity dev = Robolectric.buildActivity(FragmentParentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(settle(() -> !text(dev, R.id.edt_user_name).isEmpty()));
        assertEquals("3", text(dev, R.id.txt_jokes_counts));
        // On another user's profile the title names that user, and both the email and the edit
        // button are hidden.
        assertEquals("DevDadJokes Profile", text(dev, R.id.txt_title));
        assertEquals(View.GONE, dev.findViewById(R.id.txt_user_email).getVisibility());
        assertEquals(View.GONE, dev.findViewById(R.id.btnEdit).getVisibility());
        assertEquals("Follow", text(dev, R.id.txt_follow));
        assertEquals("0", text(dev, R.id.txt_followed_by_counts));

        // linear_followed_by holds the follow button. One click follows Dev and raises his
        // follower count from 0 to 1.
        dev.findViewById(R.id.linear_followed_by).performClick();
        assertTrue(settle(() -> "You are now following DevDadJokes.".equals(toast())));
        assertEquals("Unfollow", text(dev, R.id.txt_follow));
        assertEquals("1", text(dev, R.id.txt_followed_by_counts));

        // the same button undoes it
        dev.findViewById(R.id.linear_followed_by).performClick();
        assertTrue(settle(() -> "You unfollowed DevDadJokes.".equals(toast())));
        assertEquals("Follow", text(dev, R.id.txt_follow));
        assertEquals("0", text(dev, R.id.txt_followed_by_counts));
    }

    @Test
    public void anotherUsersProfileNotLoadedYetFollowsNoOneAndDropsALateAnswer() {
        logIn("ann@example.com", "ann12345");
        Intent dev = new Intent(RuntimeEnvironment.getApplication(), FragmentParentActivity.class)
                .putExtra("fragment_type", "ViewProfileFragment").putExtra("UserId", "4");
        // offline, the user information is not asked for, so follow has no one to follow
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Clearing the active network info makes the screen see no connection. The original info
        // is kept so it can be put back.
        shadowOf(network).setActiveNetworkInfo(null);
        FragmentParentActivity offline = Robolectric.buildActivity(FragmentParentActivity.class, dev).setup().get();
        // The always-true condition asks for no particular state, so the call only lets queued
        // work run.
        settle(() -> true);
        offline.findViewById(R.id.linear_followed_by).performClick();
        settle(() -> true);
        // With no user loaded, the click follows no one and the button still reads Follow.
        assertEquals("Follow", text(offline, R.id.txt_follow));
        // The network is restored before the second screen, which has to ask for the user
        // information.
        shadowOf(network).setActiveNetworkInfo(online);

        // turned before the user information arrives, the gone screen drops it
        ActivityController<FragmentParentActivity> screen = Robolectric.buildActivity(FragmentParentActivity.class, dev);
        turnedBeforeTheFirstAnswer(screen::setup, screen);
    }

    @Test
    public void changePasswordFromTheEditDialogRefusesAWrongOldOne() {
        logIn("bob@example.com", "bob12345");
        HomeActivity home = myProfile();
        Dialog dialog = passwordDialog(home);
        // A wrong old password passes the local checks and is refused by the server. The dialog
        // stays open for another try.
        submitPasswords(dialog, "wrong123", "newpass1", "newpass1");
        assertTrue(settle(() -> "The old password is wrong.".equals(toast())));
        assertTrue(dialog.isShowing());

        submitPasswords(dialog, "bob12345", "newpass1", "newpass1");
        assertTrue(settle(() -> "Your password was changed.".equals(toast())));
        // A successful change closes the dialog.
        assertFalse(dialog.isShowing());

        // Clearing the preferences logs the user out, so the next logIn shows that the server
        // accepted the new password.
        prefs().ClearAllPrefernces();
        logIn("bob@example.com", "newpass1");
        assertNotNull(prefs().getUserData());
    }

    @Test
    public void changePasswordChecksItsFieldsBeforeSendingAndIsHiddenForFacebookUsers() {
        logIn("bob@example.com", "bob12345");
        Dialog dialog = passwordDialog(myProfile());
        TextView oldField = (TextView) dialog.findViewById(R.id.edt_old_password);
        TextView newField = (TextView) dialog.findViewById(R.id.edt_new_password);

        // The checks run in order, one message per submit: old field empty, new field empty, new
        // shorter than 6 characters ("abc12" has 5), new equal to old, and confirm not matching.
        // The first three set field errors and the last two show toasts.
        submitPasswords(dialog, "", "newpass1", "newpass1");
        assertEquals("Please enter your old password", String.valueOf(oldField.getError()));
        submitPasswords(dialog, "bob12345", "", "");
        assertEquals("This field can't be empty", String.valueOf(newField.getError()));
        submitPasswords(dialog, "bob12345", "abc12", "abc12");
        assertEquals("Must be at least 6 characters", String.valueOf(newField.getError()));
        submitPasswords(dialog, "bob12345", "bob12345", "bob12345");
        assertEquals("The new password must differ from the old one", toast());
        submitPasswords(dialog, "bob12345", "newpass1", "newpass2");
        assertEquals("Passwords do not match", toast());
        // None of these submits passed, so the dialog is still open.
        assertTrue(dialog.isShowing());

        // a Facebook account has no password to change
        prefs().ClearAllPrefernces();
        // Cleo's account is a Facebook one, and the edit menu hides its password entry.
        logIn("cleo@example.com", "cleo12345");
        HomeActivity home = myProfile();
        home.findViewById(R.id.btnEdit).performClick();
        settle(() -> true);
        assertEquals(View.GONE, home.getWindow().getDecorView().findViewById(R.id.txtChangePassword).getVisibility());
    }

    @Test
    public void editNameThroughChangeUserNameActivityUpdatesTheProfile() {
        logIn("ann@example.com", "ann12345");
        HomeActivity home = myProfile();
        ChangeUserNameActivity change = openChangeName(home);
        // The form opens with Ann's stored full name split into first and last parts, plus her
        // screen name.
        assertEquals("Ann", text(change, R.id.edtFirstName));
        assertEquals("Walker", text(change, R.id.edtLastName));
        assertEquals("AnnieQuips", text(change, R.id.edtScreenName));

        type(change, R.id.edtScreenName, "AnnTheGreat");
        type(change, R.id.edtLastName, "Smith");
        change.findViewById(R.id.btnUpdate).performClick();
        assertTrue(settle(() -> "Your profile was updated.".equals(toast())));
        // A successful update finishes the form.
        assertTrue(change.isFinishing());
        assertEquals("AnnTheGreat", text(home, R.id.edt_user_name));   // through ChangeNameEvent

        // the server kept it: the profile opened again shows it, and the next edit starts from it
        home.findViewById(R.id.txt_profile).performClick();
        assertTrue(settle(() -> text(home, R.id.edt_user_name).equals("AnnTheGreat")));
        assertEquals("Smith", text(openChangeName(home), R.id.edtLastName));
    }

    @Test
    public void changeUserNameRefusesAnEmptyFieldAndATakenName() {
        logIn("ann@example.com", "ann12345");
        ChangeUserNameActivity change = openChangeName(myProfile());
        // An empty last name is caught before anything is sent, so no toast appears.
        type(change, R.id.edtLastName, "");
        change.findViewById(R.id.btnUpdate).performClick();
        settle(() -> true);
        assertEquals("This field can't be empty", String.valueOf(((TextView) change.findViewById(R.id.edtLastName)).getError()));
        assertNull(toast());

        type(change, R.id.edtLastName, "Walker");
        type(change, R.id.edtScreenName, "BobPuns");
        change.findViewById(R.id.btnUpdate).performClick();
        // A screen name that another user holds is refused by the server, and the form stays open.
        assertTrue(settle(() -> "The user name \"BobPuns\" is already taken.".equals(toast())));
        assertFalse(change.isFinishing());

        // a stored one-word name with a trailing space opens with an empty last name, which is refused
        Intent oneWord = new Intent(RuntimeEnvironment.getApplication(), ChangeUserNameActivity.class)
                .putExtra("userFullName", "Ann ").putExtra("displayName", "AnnieQuips");
        ChangeUserNameActivity again = Robolectric.buildActivity(ChangeUserNameActivity.class, oneWord).setup().get();
        assertEquals("Ann", text(again, R.id.edtFirstName));
        again.findViewById(R.id.btnUpdate).performClick();
        settle(() -> true);
        assertEquals("This field can't be empty", String.valueOf(((TextView) again.findViewById(R.id.edtLastName)).getError()));
    }

    @Test
    public void profilePictureFromAPickedImageIsUploaded() throws Exception {
        logIn("ann@example.com", "ann12345");
        HomeActivity home = myProfile();
        // The edit menu's photo entry shows a dialog of choices.
        home.findViewById(R.id.btnEdit).performClick();
        settle(() -> true);
        home.getWindow().getDecorView().findViewById(R.id.txtChangePhoto).performClick();
        settle(() -> true);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(1), 1, 1);   // choose from gallery
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery choice starts a pick from external image storage.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // a cancelled pick uploads nothing
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        settle(() -> true);
        // No toast appears, so neither success nor failure was reported.
        assertNull(toast());

        // An 80 by 60 red PNG is written to the app's cache as the picked image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap image = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's URI comes back as the pick result, and the app reads it and uploads it.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(settle(() -> "Your profile picture was updated.".equals(toast())));

        // the server now serves it, as a JPEG of the picked size
        try (InputStream in = new URL(server.url() + "/pics/1").openStream()) {
            byte[] bytes = in.readAllBytes();
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the picture was stored as JPEG.
            // Decoding it still gives 80 by 60. Ann is user 1, so her picture is at /pics/1.
            assertEquals((byte) 0xFF, bytes[0]);
            assertEquals((byte) 0xD8, bytes[1]);
            Bitmap served = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            assertEquals(80, served.getWidth());
            assertEquals(60, served.getHeight());
        }
    }

    // ---------------------------------------------------------------- helpers

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home counts as loaded once its joke list holds more than one item.
        assertTrue(settle(() -> {
            RecyclerView list = (RecyclerView) home.findViewById(R.id.list_view_jokes);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        }));
        return home;
    }

    /** The logged-in user's own profile, opened from the drawer. */
    private static HomeActivity myProfile() {
        HomeActivity home = home();
        // txt_profile is the drawer's profile entry. The profile is ready once the user name is
        // filled.
        home.findViewById(R.id.txt_profile).performClick();
        assertTrue(settle(() -> !text(home, R.id.edt_user_name).isEmpty()));
        return home;
    }

    private static Dialog passwordDialog(HomeActivity home) {
        home.findViewById(R.id.btnEdit).performClick();
        settle(() -> true);
        home.getWindow().getDecorView().findViewById(R.id.txtChangePassword).performClick();
        settle(() -> true);
        // The change-password dialog is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void submitPasswords(Dialog dialog, String old, String password, String confirm) {
        // Toasts from earlier submits are cleared, so a check sees only this submit's message or
        // none.
        ShadowToast.reset();
        ((TextView) dialog.findViewById(R.id.edt_old_password)).setText(old);
        ((TextView) dialog.findViewById(R.id.edt_new_password)).setText(password);
        ((TextView) dialog.findViewById(R.id.edt_confirm_password)).setText(confirm);
        // All three fields are set before each submit, so every call fills the whole form.
        dialog.findViewById(R.id.txt_submit).performClick();
        settle(() -> true);
    }

    private static ChangeUserNameActivity openChangeName(HomeActivity home) {
        home.findViewById(R.id.btnEdit).performClick();
        settle(() -> true);
        // The edit menu's name entry starts ChangeUserNameActivity, which is then built from the
        // captured intent with its extras.
        home.getWindow().getDecorView().findViewById(R.id.txtEditName).performClick();
        settle(() -> true);
        return Robolectric.buildActivity(ChangeUserNameActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
