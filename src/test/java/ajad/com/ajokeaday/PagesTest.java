/*
 * Robolectric tests of the app's static pages and its help pager, opened from the home drawer,
 * from StaticContentAndUpdateJokeActivity and from the sign-up flow. Robolectric's WebView fetches
 * nothing, so loadedUrl finds the address each page asked its WebView to load. assertPage then
 * checks that address against the test server and fetches it to confirm the page's heading.
 * Screens are chained with next, which builds whatever activity the previous one started. The
 * pager tests use flip, which steps the pager scroll by hand. As in the preferences tests,
 * openHome stores the home controller so that closeHome can destroy it after each test.
 */
package ajad.com.ajokeaday;

import ajad.com.ajokeaday.com.ajad.activities.CreateAccountActivity;
import ajad.com.ajokeaday.com.ajad.activities.HelpActivity;
import ajad.com.ajokeaday.com.ajad.activities.HomeActivity;
import ajad.com.ajokeaday.com.ajad.activities.SignupLoginActivity;
import ajad.com.ajokeaday.com.ajad.activities.StaticContentAndUpdateJokeActivity;
import ajad.com.ajokeaday.com.ajad.activities.TermsAndConditionActivity;
import ajad.com.ajokeaday.com.ajad.activities.ThanksActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Static pages (terms with accept, privacy policy, prize rules, about) and the help pager.
 */
public class PagesTest extends AppTestCase {

    /**
     * Set by openHome. It is still null in tests that never open home, such as
     * helpFromSignUpSkips.
     */
    private ActivityController<HomeActivity> homeScreen;

    /**
     * Closes home, which also lets go of the one shared TermsConditionFragment, and runs what the
     * last tap posted (ButterKnife's click debouncing takes no tap before that post has run).
     */
    @After
    public void closeHome() {
        if (homeScreen != null)
            homeScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every drawer item must set the title bar and load the matching server page, in the order
     * given by the three parallel arrays.
     */
    @Test
    public void drawerAndHostScreenLoadEachStaticPage() throws IOException {
        HomeActivity home = openHome();
        int[] items = {R.id.txt_terms_cond, R.id.txt_privacy_policy, R.id.txt_price_rules, R.id.txt_about};
        String[] titles = {"Terms & Conditions", "Privacy Policy", "Prize Rules", "About"};
        String[] pages = {"TermsAndConditions", "PrivacyPolicy", "PrizeRules", "AboutUs"};
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            settle(() -> true);
            assertEquals(titles[i], text(home, R.id.txt_title));
            assertPage(titles[i], pages[i], loadedUrl(home.findViewById(R.id.main_fragment_container)));
        }
        // The server answers an unknown page with 404, so the heading checks in assertPage are
        // only met by real pages.
        assertEquals(404, ((HttpURLConnection) new URL(server.url() + "/home/NoSuchPage").openConnection()).getResponseCode());

        // StaticContentAndUpdateJokeActivity's types 0 prize rules, 1 terms, 2 privacy policy
        int[] hosted = {2, 0, 1};   // their places in the lists above
        // For example, type 0 maps to hosted[0] = 2, which expects the title "Prize Rules" and the
        // page PrizeRules.
        for (int type = 0; type < hosted.length; type++) {
            Activity page = Robolectric.buildActivity(StaticContentAndUpdateJokeActivity.class,
                    new Intent().putExtra("fragTypeIden", type)).setup().get();
            settle(() -> true);
            assertEquals(titles[hosted[type]], text(page, R.id.txt_title));
            assertPage(titles[hosted[type]], pages[hosted[type]], loadedUrl(page.findViewById(R.id.staticContainer)));
        }
    }

    /**
     * Loads the terms, leaves them for About, and only then delivers a load error to the old
     * WebView. No dialog may appear for a page the user has left.
     */
    @Test
    public void termsFailingToLoadAfterTheyWereLeftShowNoError() {
        HomeActivity home = openHome();
        home.findViewById(R.id.txt_terms_cond).performClick();
        settle(() -> true);
        // The WebView is captured while the terms are showing, because after the switch to About
        // it can no longer be found from home.
        WebView terms = (WebView) home.findViewById(R.id.webViewTermsAndCond);
        home.findViewById(R.id.txt_about).performClick();
        settle(() -> true);
        // Cleared only now, so any dialog seen afterwards can only come from the error call.
        ShadowDialog.reset();
        // Robolectric's WebView loads nothing: the failure it would report
        shadowOf(terms).getWebViewClient().onReceivedError(terms, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", loadedUrl(terms));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * A guest subscribes by email, then signs up with the same address. The terms must be accepted
     * before the account is created.
     */
    @Test
    public void guestSubscribesThenSignsUpAcceptingTermsAndKeepsTheSubscription() throws IOException {
        HomeActivity home = openHome();
        home.findViewById(R.id.txt_swipe_to_subscribe).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edtEmail)).setText("zed@example.com");
        dialog.findViewById(R.id.txt_subscribe).performClick();
        assertTrue(settle(() -> toast().startsWith("You are subscribed")));

        home.findViewById(R.id.img_signin).performClick();
        SignupLoginActivity signUp = next(home, SignupLoginActivity.class);
        signUp.findViewById(R.id.img_create_new_account).performClick();
        CreateAccountActivity form = next(signUp, CreateAccountActivity.class);
        // Waits until the country spinner has an adapter before typing into the form.
        settle(() -> ((Spinner) form.findViewById(R.id.spn_country)).getAdapter() != null);
        type(form, R.id.edt_full_name, "Zed Zee");
        type(form, R.id.edt_display_name, "ZedZ");
        type(form, R.id.edt_email, "zed@example.com");
        type(form, R.id.edt_password, "zed12345");
        type(form, R.id.edt_confirm_password, "zed12345");

        // terms not accepted yet: the terms screen opens instead of the sign-up
        form.findViewById(R.id.btn_create_account).performClick();
        settle(() -> true);
        assertEquals("Please accept the terms and conditions first", toast());
        TermsAndConditionActivity terms = next(form, TermsAndConditionActivity.class);
        assertPage("Terms & Conditions", "TermsAndConditions", loadedUrl(terms.findViewById(R.id.webViewTermsAndCond)));
        terms.findViewById(R.id.txtAccept).performClick();
        settle(() -> true);
        // Accepting the terms finishes the terms screen and returns to the form.
        assertTrue(terms.isFinishing());

        // The second attempt goes through, and the app moves to ThanksActivity instead of the
        // terms.
        form.findViewById(R.id.btn_create_account).performClick();
        assertTrue(settle(() -> shadowOf(form).peekNextStartedActivity() != null));
        assertEquals(ThanksActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // the subscription made by e-mail is now the account's
        logIn("zed@example.com", "zed12345");
        assertEquals(1, (int) prefs().getUserData().getSubscriptionStatus());
    }

    /**
     * The help pager has four pages, each with a dot. On the first page only Next shows, and on
     * the last page Prev and Done show.
     */
    @Test
    public void helpPagesFromDrawerWithPrevNextAndDone() {
        HomeActivity home = openHome();
        home.findViewById(R.id.txt_help).performClick();
        HelpActivity help = next(home, HelpActivity.class);
        ViewPager pager = (ViewPager) help.findViewById(R.id.mPagerTut);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((ViewGroup) help.findViewById(R.id.circleIndicator)).getChildCount());
        assertButtons(help, View.GONE, View.VISIBLE, View.GONE);
        assertTrue(Start.texts(pager).contains("Read a new joke every day in the latest jokes list."));

        // Three Next taps move from page 0 to page 3.
        for (int page = 1; page <= 3; page++)
            flip(help, R.id.imgNext);
        assertEquals(3, pager.getCurrentItem());
        assertButtons(help, View.VISIBLE, View.GONE, View.VISIBLE);
        flip(help, R.id.imgPrev);
        assertEquals(2, pager.getCurrentItem());
        assertButtons(help, View.VISIBLE, View.VISIBLE, View.GONE);

        // Returns to the last page so that Done is visible before it is tapped.
        flip(help, R.id.imgNext);
        help.findViewById(R.id.imgDone).performClick();
        assertTrue(help.isFinishing());
        // Finishing help records that it was opened, and starts no new home screen.
        assertTrue(prefs().IsHelpOpened());
        assertNull(shadowOf(help).getNextStartedActivity());   // plain help goes back, no new home
    }

    /**
     * From sign-up, the text Done button is visible straight away. Tapping it closes help only and
     * leaves the sign-up screen running.
     */
    @Test
    public void helpFromSignUpSkips() {
        SignupLoginActivity signUp = Robolectric.buildActivity(SignupLoginActivity.class).setup().get();
        signUp.findViewById(R.id.txt_why_register).performClick();
        HelpActivity help = next(signUp, HelpActivity.class);
        assertEquals(View.VISIBLE, help.findViewById(R.id.txtDone).getVisibility());
        help.findViewById(R.id.txtDone).performClick();
        assertTrue(help.isFinishing());
        assertTrue(prefs().IsHelpOpened());
        assertFalse(signUp.isFinishing());
    }

    /** Home as the launcher opens it, once its latest jokes have loaded. */
    private HomeActivity openHome() {
        homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        settle(() -> {
            RecyclerView list = (RecyclerView) home.findViewById(R.id.list_view_jokes);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
        return home;
    }

    /** Builds the activity that {@code from} started last, from the intent it was started with. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the started intent off the queue, so a second call sees the next one. The class
        // check fails the test if a different screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Package-private and static so that PagesPreferencesTest can import it statically.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Robolectric's WebView loads nothing: the address the page asked it to load. */
    private static String loadedUrl(View root) {
        // Searches depth-first in child order. The first WebView with a non-null last loaded URL
        // wins. The method returns null if no WebView under the root loaded anything.
        if (root instanceof WebView)
            return shadowOf((WebView) root).getLastLoadedUrl();
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String url = loadedUrl(((ViewGroup) root).getChildAt(i));
                if (url != null)
                    return url;
            }
        return null;
    }

    /** The address is the server's page, and a GET of it answers that page's HTML. */
    private void assertPage(String title, String page, String url) throws IOException {
        // The page must come from the test server's /home/ path, for example server.url() +
        // "/home/AboutUs".
        assertEquals(server.url() + "/home/" + page, url);
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The title is escaped as in HTML, so "Terms & Conditions" must appear as "<h1>Terms &amp;
        // Conditions</h1>". The whole page is used as the failure message.
        assertTrue(html, html.contains("<h1>" + title.replace("&", "&amp;") + "</h1>"));
    }

    /** Taps a pager button; Robolectric draws no frames, so the pager's scroll is run as a frame would. */
    private static void flip(HelpActivity help, int button) {
        help.findViewById(button).performClick();
        // Runs the main looper's tasks due within the next second before the scroll step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        help.findViewById(R.id.mPagerTut).computeScroll();
    }

    /**
     * The expected visibilities are given in the order Prev, Next, Done.
     */
    private static void assertButtons(HelpActivity help, int prev, int next, int done) {
        assertEquals(prev, help.findViewById(R.id.imgPrev).getVisibility());
        assertEquals(next, help.findViewById(R.id.imgNext).getVisibility());
        assertEquals(done, help.findViewById(R.id.imgDone).getVisibility());
    }
}
