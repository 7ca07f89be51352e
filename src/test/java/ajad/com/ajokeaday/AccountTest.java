/*
 * Runs the account screens end to end under Robolectric against the API server the base class
 * starts before each test. Clicks and typed text go through real views, and each screen a step
 * starts is read off the application's started-activity queue and built from that intent. The
 * first tests follow whole jobs: sign up, log in, Facebook sign-in, password reset, log out and an
 * expired session. The later ones check field rules that must fail before any request is sent.
 * Results are read from toasts, field errors, view visibility, result intents and the user stored
 * in PreferenceManager.
 */
package ajad.com.ajokeaday;

import ajad.com.ajokeaday.com.ajad.activities.CreateAccountActivity;
import ajad.com.ajokeaday.com.ajad.activities.ForgotPasswordActivity;
import ajad.com.ajokeaday.com.ajad.activities.HomeActivity;
import ajad.com.ajokeaday.com.ajad.activities.LogInActivity;
import ajad.com.ajokeaday.com.ajad.activities.ResetCodeSentActivity;
import ajad.com.ajokeaday.com.ajad.activities.SignupLoginActivity;
import ajad.com.ajokeaday.com.ajad.activities.TermsAndConditionActivity;
import ajad.com.ajokeaday.com.ajad.activities.ThanksActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign up, log in, Facebook sign-in, forgot and reset password, log out and expired session. */
public class AccountTest extends AppTestCase {

    // ---------------------------------------------------------------- the jobs

    @Test
    public void signUpFromHomeWithTermsAcceptedLeadsThroughThanksToHome() {
        // With a null intent the home screen starts as a launch would, and the helper waits for
        // its jokes list before the sign-in icon is clicked.
        HomeActivity home = home(null);
        click(home, R.id.img_signin);
        // open consumes the started-activity queue up to the first SignupLoginActivity intent, so
        // it has to come after the click that started that screen.
        SignupLoginActivity signup = open(SignupLoginActivity.class);
        click(signup, R.id.img_create_new_account);
        CreateAccountActivity create = open(CreateAccountActivity.class);
        Spinner countries = (Spinner) create.findViewById(R.id.spn_country);
        // The spinner's adapter may only be set after setup, so settle must report it present
        // before its four entries are counted.
        assertTrue(settle(() -> countries.getAdapter() != null));
        assertEquals(4, countries.getAdapter().getCount());
        countries.setSelection(2);   // India
        fill(create, "Zed Alpha", "ZedJokes", "zed@example.com", "zed12345", "zed12345");
        ((CheckBox) create.findViewById(R.id.chk_subscription)).setChecked(true);

        // terms not accepted yet: the terms screen opens instead of the call
        click(create, R.id.btn_create_account);
        assertEquals(create.getString(R.string.accept_terms), toast());
        // Accepting on the terms screen is what lets the next create click send its request
        // instead of opening terms again.
        click(open(TermsAndConditionActivity.class), R.id.txtAccept);

        click(create, R.id.btn_create_account);
        // The screen finishes only once the server has answered, so the test waits for it rather
        // than checking at once.
        assertTrue(settle(() -> create.isFinishing()));
        assertEquals("Thanks for signing up! You can log in now.", toast());
        // Closing the thanks screen starts HomeActivity; a home built from that intent still shows
        // sign-in, because signing up does not log the user in.
        click(open(ThanksActivity.class), R.id.imgClose);
        assertEquals(View.VISIBLE, home(started(HomeActivity.class)).findViewById(R.id.img_signin).getVisibility());

        // the new account logs in, with the country and subscription it was given
        logIn("zed@example.com", "zed12345");
        // The spinner position 2 chosen before the request comes back here as the account's
        // country name.
        assertEquals("India", prefs().getUserData().getCountryName());
        // Status 1 reflects the subscription box that was checked before the account was created.
        assertEquals(1, (int) prefs().getUserData().getSubscriptionStatus());
        assertEquals("ZedJokes", prefs().getUserData().getDisplayName());
    }

    @Test
    public void logInFromHomeStoresUserAndDrawerShowsAccount() {
        HomeActivity home = home(null);
        click(home, R.id.img_signin);
        // The intent is read with started, not open, because returnTo later needs it to hand the
        // sign-up screen's result to home.
        Intent request = started(SignupLoginActivity.class);
        SignupLoginActivity signup = build(SignupLoginActivity.class, request);
        click(signup, R.id.txt_signin);
        LogInActivity login = open(LogInActivity.class);

        type(login, R.id.edt_email, "bob@example.com");
        type(login, R.id.edt_password, "ann12345");
        click(login, R.id.btn_continue);
        // The rejection arrives with the server's answer, so the toast is awaited; no user may be
        // stored after it.
        assertTrue(settle(() -> "The e-mail or password is incorrect.".equals(toast())));
        assertNull(prefs().getUserData());

        type(login, R.id.edt_password, "bob12345");
        click(login, R.id.btn_continue);
        assertTrue(settle(() -> prefs().getUserData() != null));
        assertEquals("BobPuns", prefs().getUserData().getDisplayName());
        // IsLoggedIn reached the sign-up screen, which hands the latest jokes back to home
        assertEquals("LatestJokesFragment", shadowOf(signup).getResultIntent().getStringExtra("fragment_type"));

        // Home gets the sign-up screen's result code and intent for its original request, then
        // must hide sign-in and show the account drawer items.
        returnTo(home, request, signup);
        assertEquals(View.GONE, home.findViewById(R.id.img_signin).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_account_layout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_log_out).getVisibility());
    }

    @Test
    public void facebookSignInOfKnownUserLogsInAndHomeOpensProfile() throws Exception {
        HomeActivity home = home(null);
        click(home, R.id.img_signin);
        Intent request = started(SignupLoginActivity.class);
        SignupLoginActivity signup = build(SignupLoginActivity.class, request);

        // Calling onFacebookSuccess directly with JSON shaped like a Graph user skips the Facebook
        // SDK's own login screens.
        signup.onFacebookSuccess(graphUser("100000000000003", "Cleo", "Park", "cleo@example.com"));
        assertTrue(settle(() -> prefs().getUserData() != null));
        assertEquals("cleo@example.com", prefs().getUserData().getEmail());
        // A known Facebook user receives a session at once, with no sign-up form in between.
        assertFalse(prefs().getUserData().getSessionId().isEmpty());

        returnTo(home, request, signup);
        // The profile title shows that home chose the profile screen from the result it was
        // handed.
        assertEquals(home.getString(R.string.profile), ((TextView) home.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_account_layout).getVisibility());
    }

    @Test
    public void facebookSignInOfNewUserFinishesThePrefilledSignUp() throws Exception {
        // This sign-up screen is built on its own, so its result is read from its shadow instead
        // of being handed to home.
        SignupLoginActivity signup = Robolectric.buildActivity(SignupLoginActivity.class).setup().get();
        // a Graph user without an e-mail is turned away before any call
        signup.onFacebookSuccess(graphUser("100000000000077", "Finn", "Ray", null));
        // The missing e-mail is refused before any call, so the toast can be checked without
        // waiting.
        assertEquals(signup.getString(R.string.email_req), toast());

        signup.onFacebookSuccess(graphUser("100000000000077", "Finn", "Ray", "finn@example.com"));
        // startedWithin waits until the server's answer starts CreateAccountActivity; the
        // controller is kept so the screen can be paused and resumed around the terms visit.
        ActivityController<CreateAccountActivity> controller = Robolectric.buildActivity(CreateAccountActivity.class,
                startedWithin(CreateAccountActivity.class)).setup();
        CreateAccountActivity create = controller.get();
        assertEquals("Finn Ray", ((TextView) create.findViewById(R.id.txtFbName)).getText().toString());
        assertEquals("finn@example.com", ((TextView) create.findViewById(R.id.txtFbEmail)).getText().toString());
        // A Facebook sign-up hides the password field, so only the name fields need filling.
        assertEquals(View.GONE, create.findViewById(R.id.edt_password).getVisibility());

        click(create, R.id.btn_create_account);
        // An empty display name marks the field with an error instead of showing a toast.
        assertEquals(create.getString(R.string.display_name_empty), ((TextView) create.findViewById(R.id.edt_display_name)).getError());
        type(create, R.id.edt_display_name, "FinnFun");
        click(create, R.id.btn_create_account);
        controller.pause();   // off to the terms: the Facebook sign-up stays open
        assertFalse(create.isFinishing());
        click(open(TermsAndConditionActivity.class), R.id.txtAccept);
        // Resuming brings the create screen back to the front, as returning from the terms screen
        // would, before the final click.
        controller.resume();

        click(create, R.id.btn_create_account);
        assertTrue(settle(() -> prefs().getUserData() != null));
        assertEquals("FinnFun", prefs().getUserData().getDisplayName());
        assertFalse(prefs().getUserData().getSessionId().isEmpty());
        // The result set on the earlier sign-up screen asks home for the profile fragment once the
        // new account exists.
        assertEquals("ViewProfileFragment", shadowOf(signup).getResultIntent().getStringExtra("fragment_type"));
    }

    @Test
    public void forgotPasswordResetsWithTheMailedCode() {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        click(login, R.id.txt_forgot_password);
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class);
        type(forgot, R.id.edt_email, "nobody@example.com");
        click(forgot, R.id.btn_continue);
        // An unknown e-mail is refused by the server, and resetCodeFor returning null shows no
        // code was issued for it.
        assertTrue(settle(() -> "There is no account with the e-mail nobody@example.com.".equals(toast())));
        assertNull(server.resetCodeFor("nobody@example.com"));

        type(forgot, R.id.edt_email, "bob@example.com");
        click(forgot, R.id.btn_continue);
        // The reset screen is started only after the server answers, so startedWithin waits for
        // it.
        ResetCodeSentActivity reset = build(ResetCodeSentActivity.class, startedWithin(ResetCodeSentActivity.class));
        // The code the server stored for this e-mail is the one a user would receive by mail.
        String code = server.resetCodeFor("bob@example.com");
        assertNotNull(code);
        assertTrue(((TextView) reset.findViewById(R.id.txtCodeSent)).getText().toString().contains("bob@example.com"));

        // Picks a code sure to differ from the issued one: if it is 123456 the test types 654321,
        // otherwise 123456, so the wrong-code path always runs.
        type(reset, R.id.edtResetCode, code.equals("123456") ? "654321" : "123456");
        type(reset, R.id.edtNewPassword, "bobNew77");
        type(reset, R.id.edtConfirmPassword, "bobNew77");
        click(reset, R.id.btnResetPassword);
        assertTrue(settle(() -> "The reset code is wrong.".equals(toast())));

        type(reset, R.id.edtResetCode, code);
        click(reset, R.id.btnResetPassword);
        assertTrue(settle(() -> reset.isFinishing()));
        // FLAG_ACTIVITY_CLEAR_TOP makes the log-in screen replace the forgot and reset screens
        // stacked above it.
        assertTrue((started(LogInActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Logging in with the new password proves the reset reached the server.
        logIn("bob@example.com", "bobNew77");
        assertEquals("bob@example.com", prefs().getUserData().getEmail());
    }

    @Test
    public void logOutEndsTheSessionAndTheOldSessionExpiresToHome() {
        logIn("ann@example.com", "ann12345");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;   // the log-in's own
        // The logged-in user is kept as JSON so it can be written back after logging out, giving
        // the app a session the server has already ended.
        String oldUser = new Gson().toJson(prefs().getUserData());
        HomeActivity home = home(null);

        click(home, R.id.txt_log_out);
        // The negative button dismisses the dialog, so the stored user must still be there.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertNotNull(prefs().getUserData());
        click(home, R.id.txt_log_out);
        // The positive button logs out, and the test waits for the server's answer to clear the
        // stored user.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(settle(() -> prefs().getUserData() == null));
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_signin).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.my_account_layout).getVisibility());

        // the ended session on a /user call: Status 203 clears the user and opens home afresh
        prefs().setUserData(oldUser);
        build(HomeActivity.class, null);
        // A new home with the old user stored makes a request whose answer must clear that user
        // again.
        assertTrue(settle(() -> prefs().getUserData() == null));
        assertEquals("Your session has expired. Please log in again.", toast());
        Intent fresh = started(HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK makes the fresh home replace every screen of the old task.
        assertTrue((fresh.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(View.VISIBLE, home(fresh).findViewById(R.id.img_signin).getVisibility());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void logInChecksItsFieldsInOrderBeforeAnyCall() {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        click(login, R.id.btn_continue);
        // Each failed rule shows its toast at once, so these checks need no waiting.
        assertEquals(login.getString(R.string.enter_email), toast());
        type(login, R.id.edt_email, "ann@example");
        click(login, R.id.btn_continue);
        // The app's e-mail check rejects ann@example here.
        assertEquals(login.getString(R.string.invalid_email_id), toast());
        type(login, R.id.edt_email, "ann@example.com");
        click(login, R.id.btn_continue);
        assertEquals(login.getString(R.string.enter_password), toast());
        // After a refused click the button is still enabled, so the user can correct the field and
        // try again.
        assertTrue(login.findViewById(R.id.btn_continue).isEnabled());
        assertNull(prefs().getUserData());
    }

    @Test
    public void signUpFieldChecksAndATakenEmail() {
        CreateAccountActivity create = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        // Waits for the country spinner before any click.
        settle(() -> ((Spinner) create.findViewById(R.id.spn_country)).getAdapter() != null);
        click(create, R.id.btn_create_account);
        // Sign-up marks the failing field with an error, unlike log-in, which toasts.
        assertEquals(create.getString(R.string.name_empty), error(create, R.id.edt_full_name));

        // fill rewrites all five fields each time, so one rule fails per click: ann12 (five
        // characters) gets minimum_length, while ann123 (six) passes it and reaches the match
        // check.
        fill(create, "Ann Other", "AnnOther", "ann@example", "ann123", "ann123");
        click(create, R.id.btn_create_account);
        assertEquals(create.getString(R.string.invalid_email_id), error(create, R.id.edt_email));
        fill(create, "Ann Other", "AnnOther", "ann@example.com", "ann12", "ann12");
        click(create, R.id.btn_create_account);
        assertEquals(create.getString(R.string.minimum_length), error(create, R.id.edt_password));
        fill(create, "Ann Other", "AnnOther", "ann@example.com", "ann123", "ann124");
        click(create, R.id.btn_create_account);
        assertEquals(create.getString(R.string.pass_do_not_match), error(create, R.id.edt_confirm_password));

        // Terms are accepted through the terms link first, so the next create click goes straight
        // to the server.
        click(create, R.id.txt_terms_cond);
        click(open(TermsAndConditionActivity.class), R.id.txtAccept);
        fill(create, "Ann Other", "AnnOther", "ann@example.com", "ann123", "ann123");
        click(create, R.id.btn_create_account);
        assertTrue(settle(() -> "The e-mail ann@example.com is already registered.".equals(toast())));
        // A taken e-mail leaves the screen open for another try.
        assertFalse(create.isFinishing());
    }

    @Test
    public void resetScreenChecksCodeAndPasswordsBeforeCalling() {
        // The Email extra is given as the forgot-password screen would start this screen with it.
        ResetCodeSentActivity reset = Robolectric.buildActivity(ResetCodeSentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetCodeSentActivity.class).putExtra("Email", "ann@example.com")).setup().get();
        // The checks run in order: reset code, then password, then matching passwords.
        click(reset, R.id.btnResetPassword);
        assertEquals(reset.getString(R.string.enter_reset_code), toast());
        type(reset, R.id.edtResetCode, "123456");
        click(reset, R.id.btnResetPassword);
        assertEquals(reset.getString(R.string.enter_password), toast());
        type(reset, R.id.edtNewPassword, "annNew11");
        type(reset, R.id.edtConfirmPassword, "annNew12");
        click(reset, R.id.btnResetPassword);
        assertEquals(reset.getString(R.string.pass_do_not_match), toast());
        assertFalse(reset.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** HomeActivity (from the intent, or as the launcher opens it) once its latest jokes show. */
    private static HomeActivity home(Intent intent) {
        // settle's result is not asserted here; tests check the views they need afterwards.
        HomeActivity home = build(HomeActivity.class, intent);
        settle(() -> {
            RecyclerView list = (RecyclerView) home.findViewById(R.id.list_view_jokes);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
        return home;
    }

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its views exist when it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next started activity of this type, built from the intent the app started it with. */
    private static <T extends Activity> T open(Class<T> type) {
        return build(type, started(type));
    }

    /** The intent of the next activity of this type the app started; others started before it are passed over. */
    private static Intent started(Class<?> type) {
        // Every intent read here is removed from the queue, including those of other types, which
        // later calls can no longer find.
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
            if (intent.getComponent().getClassName().equals(type.getName()))
                return intent;
        // Reached once the queue is empty with no intent for the type.
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** As started, waiting for a network answer to start it. */
    private static Intent startedWithin(Class<?> type) {
        settle(() -> {
            // Peeking leaves the queue unchanged while waiting; only the head intent is checked
            // against the type.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(type.getName());
        });
        return started(type);
    }

    /** Hands the result the screen set back to home, as Android does when it closes. */
    private static void returnTo(HomeActivity home, Intent request, Activity from) {
        // receiveResult delivers the result to home's activity-result handling for the given
        // request; settle then lets what home posts in response run.
        shadowOf(home).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle(() -> true);
    }

    /** Clicks, then lets the click's follow-ups (and ButterKnife's debounce) run. */
    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        view.performClick();
        settle(() -> true);
    }

    private static void fill(Activity a, String name, String displayName, String email, String password, String confirm) {
        type(a, R.id.edt_full_name, name);
        type(a, R.id.edt_display_name, displayName);
        type(a, R.id.edt_email, email);
        type(a, R.id.edt_password, password);
        type(a, R.id.edt_confirm_password, confirm);
    }

    /**
     * Null when the field has no error; otherwise its text, so assertEquals compares plain
     * strings.
     */
    private static String error(Activity a, int id) {
        CharSequence error = ((TextView) a.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static JSONObject graphUser(String id, String first, String last, String email) throws Exception {
        JSONObject user = new JSONObject().put("id", id).put("first_name", first).put("last_name", last)
                .put("name", first + " " + last);
        // A null e-mail leaves the key out of the object entirely, giving the Graph user with no
        // e-mail that the sign-up screen refuses.
        return email == null ? user : user.put("email", email);
    }
}
