/*
 * Drives the followers and following lists under Robolectric against the user data these tests
 * rely on: Ann follows Bob and Cleo, and Bob, Cleo and Dev follow Ann. Each test logs in or stays
 * a guest, opens a profile, clicks one of its two count links, and builds the started
 * FollowFollowingActivity from the captured intent. Rows are read through rows(). That helper
 * measures and lays the RecyclerView out again on every call, so only the rows attached within a
 * 1080 by 1920 pixel frame are seen, in on-screen order.
 */
package ajad.com.ajokeaday;

import ajad.com.ajokeaday.com.ajad.activities.FollowFollowingActivity;
import ajad.com.ajokeaday.com.ajad.activities.FragmentParentActivity;
import ajad.com.ajokeaday.com.ajad.activities.HomeActivity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Followers and following lists (FollowFollowingActivity, FollowFollowingAdapter). */
public class ProfileFollowListsTest extends AppTestCase {

    @Test
    public void ownFollowingListUnfollowsFromARowAndTheProfileReloadsItsCounts() {
        logIn("ann@example.com", "ann12345");
        HomeActivity home = myProfile();
        home.findViewById(R.id.linearFollowing).performClick();
        // The started intent is kept rather than only consumed, because the same object is handed
        // back to receiveResult below so that Robolectric can match the answer to this request.
        Intent request = shadowOf(home).getNextStartedActivity();
        FollowFollowingActivity following = list(request);
        assertEquals("AnnieQuips Follows", text(following, R.id.txt_title));
        // Ann's own following list holds the two users she follows, and the first row also shows
        // Bob's country in txtAddress.
        assertEquals(Arrays.asList("BobPuns", "CleoLaughs"), names(following));
        assertEquals("Canada", ((TextView) row(following, 0).findViewById(R.id.txtAddress)).getText().toString());

        // On one's own following list the row's button unfollows, and the row leaves the list, so
        // two names become one.
        row(following, 0).findViewById(R.id.txt_follow).performClick();
        assertTrue(settle(() -> "You unfollowed BobPuns.".equals(toast())));
        assertEquals(Arrays.asList("CleoLaughs"), names(following));
        // The list reports RESULT_OK to its caller, and the last step checks that the profile
        // reloads its counts on that result.
        assertEquals(Activity.RESULT_OK, shadowOf(following).getResultCode());

        following.onBackPressed();
        // Robolectric does not deliver activity results by itself, so the result is fed to home by
        // hand with the kept request. The following count then drops from 2 to 1.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(settle(() -> text(home, R.id.txt_following_counts).equals("1")));
    }

    @Test
    public void followersListFollowsBackFromARowAndARowOpensThatProfile() {
        logIn("ann@example.com", "ann12345");
        HomeActivity home = myProfile();
        home.findViewById(R.id.linearFollowedBy).performClick();
        FollowFollowingActivity followers = list(shadowOf(home).getNextStartedActivity());
        // The title differs by list: "<name> Follows" for the following list and "<name>'s
        // Followers" for the followers list.
        assertEquals("AnnieQuips's Followers", text(followers, R.id.txt_title));
        assertEquals(Arrays.asList("BobPuns", "CleoLaughs", "DevDadJokes"), names(followers));
        // Each button shows whether the logged-in user follows that row's user: Ann follows Bob
        // and Cleo back, but not Dev.
        assertEquals(Arrays.asList("Unfollow", "Unfollow", "Follow"), buttons(followers));
        // On one's own list the slide hint is shown, since rows there slide.
        assertEquals(View.VISIBLE, row(followers, 0).findViewById(R.id.imgSlide).getVisibility());

        // The follow button lies under the row's front view, so the front is swiped aside first
        // and the button is then tapped through the list's touch handling.
        swipe(rows(followers), row(followers, 2).findViewById(R.id.front_followed_by));
        tap(rows(followers), row(followers, 2).findViewById(R.id.txt_follow));
        assertTrue(settle(() -> "You are now following DevDadJokes.".equals(toast())));
        // Following from the followers list keeps the row and only flips its button.
        assertEquals(Arrays.asList("Unfollow", "Unfollow", "Unfollow"), buttons(followers));

        // Clicking a row's front view opens that user's profile in FragmentParentActivity. Dev now
        // has one follower, Ann.
        row(followers, 2).findViewById(R.id.front_followed_by).performClick();
        FragmentParentActivity dev = Robolectric.buildActivity(FragmentParentActivity.class,
                shadowOf(followers).getNextStartedActivity()).setup().get();
        assertTrue(settle(() -> text(dev, R.id.edt_user_name).equals("DevDadJokes")));
        assertEquals("Unfollow", text(dev, R.id.txt_follow));
        assertEquals("1", text(dev, R.id.txt_followed_by_counts));
    }

    @Test
    public void anotherUsersListKeepsItsRowsAndHidesTheFollowButtonOnOnesOwnRow() {
        logIn("ann@example.com", "ann12345");
        // Bob is user 2, and his followers are Ann and Cleo.
        FragmentParentActivity bob = profile("2");
        bob.findViewById(R.id.linearFollowedBy).performClick();
        FollowFollowingActivity followers = list(shadowOf(bob).getNextStartedActivity());
        assertEquals(Arrays.asList("AnnieQuips", "CleoLaughs"), names(followers));
        // The row of the logged-in user herself hides its button, so she has no follow button on
        // her own row.
        assertEquals(View.GONE, row(followers, 0).findViewById(R.id.txt_follow).getVisibility());

        // Unfollowing on another user's list keeps the row, unlike one's own following list, and
        // only turns the button back to Follow.
        row(followers, 1).findViewById(R.id.txt_follow).performClick();
        assertTrue(settle(() -> "You unfollowed CleoLaughs.".equals(toast())));
        assertEquals(Arrays.asList("AnnieQuips", "CleoLaughs"), names(followers));
        assertEquals("Follow", buttons(followers).get(1));
    }

    @Test
    public void rowsBoundAnewOnScrollKeepTheirFollowButtons() {
        logIn("bob@example.com", "bob12345");
        // Bob views Ann's followers, where his own row comes first with its button hidden.
        FragmentParentActivity ann = profile("1");
        ann.findViewById(R.id.linearFollowedBy).performClick();
        FollowFollowingActivity followers = list(shadowOf(ann).getNextStartedActivity());
        assertEquals(Arrays.asList("BobPuns", "CleoLaughs", "DevDadJokes"), names(followers));
        row(followers, 1).findViewById(R.id.txt_follow).performClick();
        assertTrue(settle(() -> "You are now following CleoLaughs.".equals(toast())));

        // one row on show and none kept aside, as in a long list: a row scrolled back in is bound anew
        RecyclerView rows = rows(followers);
        // Shrinking the list to one row's height and keeping no cached views makes every scroll
        // recycle a holder and bind it again. From here on the local rows is used, because rows()
        // would lay the list out at full height again.
        int height = rows.getChildAt(0).getHeight();
        rows.setItemViewCacheSize(0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, height);
        // The first scroll brings Cleo to the top.
        rows.scrollBy(0, height);
        rows.scrollBy(0, height);                            // Dev's row, last, takes the holder of Bob's own
        View dev = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals("DevDadJokes", ((TextView) dev.findViewById(R.id.txt_name)).getText().toString());
        // The holder that last showed Bob's own row had its button gone. This checks that binding
        // Dev's row sets the button visible again rather than keeping the old state.
        assertEquals(View.VISIBLE, dev.findViewById(R.id.txt_follow).getVisibility());
        // This goes back to Bob at the top and then one row down to Cleo, whose row is bound anew
        // from the adapter's data.
        rows.scrollBy(0, -2 * height);
        rows.scrollBy(0, height);
        assertEquals("CleoLaughs", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        // The follow made before scrolling must survive the rebind, so the button still reads
        // Unfollow.
        assertEquals("Unfollow", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_follow)).getText().toString());
    }

    @Test
    public void aGuestSeesBothListsWhoseRowsDoNotSlide() {
        // With no logIn the user is a guest, and Ann's profile hides the container of the follow
        // button.
        FragmentParentActivity ann = profile("1");
        assertEquals(View.GONE, ann.findViewById(R.id.linear_followed_by).getVisibility());
        ann.findViewById(R.id.linearFollowing).performClick();
        FollowFollowingActivity following = list(shadowOf(ann).getNextStartedActivity());
        assertEquals(Arrays.asList("BobPuns", "CleoLaughs"), names(following));
        ann.findViewById(R.id.linearFollowedBy).performClick();
        FollowFollowingActivity followers = list(shadowOf(ann).getNextStartedActivity());
        assertEquals(Arrays.asList("BobPuns", "CleoLaughs", "DevDadJokes"), names(followers));
        // A guest's rows show no slide hint and do not move when swiped, so the translation stays
        // 0.
        assertEquals(View.GONE, row(followers, 0).findViewById(R.id.imgSlide).getVisibility());
        swipe(rows(followers), row(followers, 0).findViewById(R.id.front_followed_by));
        assertEquals(0f, row(followers, 0).findViewById(R.id.front_followed_by).getTranslationX(), 0f);
    }

    // ---------------------------------------------------------------- helpers

    /** The logged-in user's own profile, opened from the drawer once the home screen has loaded. */
    private static HomeActivity myProfile() {
        // The home screen counts as loaded once its joke list holds more than one item.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(settle(() -> {
            RecyclerView list = (RecyclerView) home.findViewById(R.id.list_view_jokes);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        }));
        // txt_profile is the drawer's profile entry. The profile is ready once the user name field
        // is filled.
        home.findViewById(R.id.txt_profile).performClick();
        assertTrue(settle(() -> !text(home, R.id.edt_user_name).isEmpty()));
        return home;
    }

    /** A user's profile in FragmentParentActivity, with the extras a joke row's author passes. */
    private static FragmentParentActivity profile(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentParentActivity.class)
                .putExtra("UserId", userId).putExtra("fragment_type", "ViewProfileFragment");
        FragmentParentActivity profile = Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
        // This waits until the user name has arrived and is shown.
        assertTrue(settle(() -> !text(profile, R.id.edt_user_name).isEmpty()));
        return profile;
    }

    private static FollowFollowingActivity list(Intent intent) {
        FollowFollowingActivity activity = Robolectric.buildActivity(FollowFollowingActivity.class, intent).setup().get();
        // Rows are read only after the list has an adapter.
        assertTrue(settle(() -> rows(activity).getAdapter() != null));
        return activity;
    }

    private static RecyclerView rows(Activity activity) {
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.list_view_follow_following);
        // Robolectric does not lay views out on its own. Each call therefore measures with
        // unspecified specs and lays the list out at 1080 by 1920, which attaches the rows that
        // fit.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    private static View row(Activity activity, int position) {
        // The position counts attached children, not adapter items, so it matches the adapter
        // position only while the list is unscrolled.
        return rows(activity).getChildAt(position);
    }

    private static List<String> names(Activity activity) {
        return column(activity, R.id.txt_name);
    }

    private static List<String> buttons(Activity activity) {
        return column(activity, R.id.txt_follow);
    }

    private static List<String> column(Activity activity, int id) {
        RecyclerView rows = rows(activity);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            out.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
