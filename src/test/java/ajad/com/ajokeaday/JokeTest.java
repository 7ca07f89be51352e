/*
 * Checks the joke detail screen, voting and favouriting from lists, submitting and editing jokes,
 * and the my-jokes, favourites and other-user profile lists. Screens a test starts are taken from
 * the shadow's started-intent queue and built as new Robolectric activities from those intents.
 * When a screen was started for a result, its result code and intent are handed back to the
 * starter with receiveResult. Rows are found by text among laid-out list children. Screen text is
 * flattened into one "|"-joined string for contains and startsWith checks, and most of those waits
 * go through settle.
 */
package ajad.com.ajokeaday;

import ajad.com.ajokeaday.com.ajad.activities.AddReplyToCommentActivity;
import ajad.com.ajokeaday.com.ajad.activities.CommentsActivity;
import ajad.com.ajokeaday.com.ajad.activities.FragmentParentActivity;
import ajad.com.ajokeaday.com.ajad.activities.HomeActivity;
import ajad.com.ajokeaday.com.ajad.activities.SignupLoginActivity;
import ajad.com.ajokeaday.com.ajad.activities.SortingActivity;
import ajad.com.ajokeaday.com.ajad.activities.StaticContentAndUpdateJokeActivity;
import ajad.com.ajokeaday.com.ajad.activities.SubmitJokeSuccessActivity;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.fragments.MyFavJokesFragment;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.AddMyJokeFragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Joke detail, like and favourite in lists, submit and edit, my jokes and favourites. */
public class JokeTest extends AppTestCase {

    // ------------------------------------------------------------------ joke detail

    @Test
    public void jokeDetailFromListTakesCommentReplyVoteAndRating() {
        // The logged-in account has already voted for and favourited the AnnieQuips joke; later
        // steps take both back.
        logIn("bob@example.com", "bob12345");
        HomeActivity home = home();
        click(row(home, "AnnieQuips").findViewById(R.id.front_joke));
        // detail builds the screen from the intent the row tap started, and waits until its
        // comments adapter and joke text are in.
        CommentsActivity detail = detail(shadowOf(home).getNextStartedActivity());
        // Title and author come first, then each comment followed by its reply count.
        assertTrue(texts(detail).contains("Cloud Storage|AnnieQuips"));
        assertTrue(texts(detail).contains("Ha! I checked mine twice after reading this.|Replies:1"));

        // write fills in and sends the add screen the button started; the new comment shows with
        // no replies.
        click(detail, R.id.btn_add_comment);
        write(detail, "Checking mine now.");
        assertTrue(settle(() -> texts(detail).contains("Checking mine now.|Replies:0")));
        // The first shown comment group is the one just added, so its reply button answers it.
        click(((ExpandableListView) detail.findViewById(R.id.list_jokes)).getChildAt(0).findViewById(R.id.txt_add_reply));
        write(detail, "Me too.");
        assertTrue(settle(() -> texts(detail).contains("Checking mine now.|Replies:1") && texts(detail).contains("Me too.")));
        // The count includes the new comment and the reply: 4.
        assertEquals("4", text(detail, R.id.txt_comments_count));

        click(detail, R.id.imgDollar);                       // Bob had voted: the vote is taken back
        // The vote is taken back, dropping the count to 5 votes.
        assertTrue(settle(() -> text(detail, R.id.txt_upvote_counts).equals("5 votes")));
        ((RatingBar) detail.findViewById(R.id.img_rate_joke)).setRating(2);
        assertTrue(settle(() -> "Thanks for rating this joke!".equals(toast())));
        // the list row shows the new count
        assertTrue(settle(() -> text(row(home, "AnnieQuips"), R.id.txt_upvote_counts).equals("5")));
    }

    @Test
    public void emptyCommentRefusedFlagNeedsReasonAndIsTakenBack() {
        // Opened straight on joke "2" through the JokeId extra, without going through a list.
        logIn("cleo@example.com", "cleo12345");
        CommentsActivity detail = detail(new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class).putExtra("JokeId", "2"));
        assertTrue(texts(detail).contains("Not an Accident|BobPuns"));

        click(detail, R.id.btn_add_comment);
        AddReplyToCommentActivity add = Robolectric.buildActivity(AddReplyToCommentActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        // An empty reply is refused with an error on the field, and the add screen stays open.
        click(add, R.id.txt_add_reply);
        assertEquals("This field can't be empty", String.valueOf(((TextView) add.findViewById(R.id.edt_reply)).getError()));
        assertFalse(add.isFinishing());

        click(detail, R.id.txt_flag);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spnFlagCategory)).setSelection(2);   // "Other" needs a reason
        // The spinner's selection reaches its listener only after the main looper runs.
        idle();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Please give a reason", String.valueOf(((TextView) dialog.findViewById(R.id.edtFlagDesc)).getError()));
        // The dialog stays up after a refused confirm, so the same dialog is filled in and
        // confirmed again.
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.edtFlagDesc)).setText("Seen it before");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Once flagged, the button reads Flagged; a second tap asks to confirm removing the flag.
        assertTrue(settle(() -> text(detail, R.id.txt_flag).equals("Flagged")));
        assertEquals("Thanks, the joke was flagged for review.", toast());

        click(detail, R.id.txt_flag);                        // confirm taking the flag back
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(settle(() -> text(detail, R.id.txt_flag).equals("Flag")));
        assertEquals("Your flag was removed.", toast());
    }

    @Test
    public void ownAndPendingJokesRefuseActions() {
        logIn("bob@example.com", "bob12345");
        // Joke "2" belongs to the logged-in account, so every action on it is refused with its own
        // toast.
        CommentsActivity own = detail(new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class).putExtra("JokeId", "2"));
        click(own, R.id.imgDollar);
        assertEquals("You can't vote for your own joke", toast());
        click(own, R.id.imgFavoriteJoke);
        assertEquals("You can't favourite your own joke", toast());
        click(own, R.id.txt_flag);
        assertEquals("You can't flag your own joke", toast());
        ((RatingBar) own.findViewById(R.id.img_rate_joke)).setRating(4);
        assertEquals("You can't rate your own joke", toast());

        // Joke "16" is still pending approval.
        CommentsActivity pending = detail(new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class).putExtra("JokeId", "16"));
        assertTrue(texts(pending).contains("Our meeting about having fewer meetings"));
        // Starts already queued are dropped, so the null below can only mean the comment tap
        // started nothing.
        forgetStarted(pending);
        click(pending, R.id.btn_add_comment);
        assertEquals("You can comment once this joke is approved", toast());
        assertEquals(null, shadowOf(pending).getNextStartedActivity());
    }

    @Test
    public void guestSeesJokeIsSentToSignInAndShares() {
        HomeActivity home = home();
        // As a guest, tapping the row's mainLayout also opens the detail.
        click(row(home, "AnnieQuips").findViewById(R.id.mainLayout));
        CommentsActivity detail = detail(shadowOf(home).getNextStartedActivity());
        assertTrue(texts(detail).contains("Cloud Storage|AnnieQuips"));
        assertTrue(texts(detail).contains("Ha! I checked mine twice after reading this."));
        // Each guarded action starts the sign-in screen; getNextStartedActivity takes each intent
        // off the queue, so every pass checks a new start.
        for (int id : new int[]{R.id.imgDollar, R.id.imgFavoriteJoke, R.id.txt_flag, R.id.btn_add_comment}) {
            click(detail, id);
            assertEquals(SignupLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }

        click(detail, R.id.txtShare);
        click(detail, R.id.txt_share_email);
        // The started intent wraps the mail intent in EXTRA_INTENT, so the send action and text
        // are read from the inner intent.
        Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("I moved all my photos to the cloud."));
        click(detail, R.id.txtShare);
        click(detail, R.id.txt_share_sms);
        String sms = shadowOf(detail).getNextStartedActivity().getStringExtra("sms_body");
        // The SMS body is the first sentence, a space, 34 more characters and "...", a blank line,
        // then a Read More link ending in /Joke/J1001; (?s) lets the dot match the newline.
        assertTrue(sms, sms.matches("(?s)I moved all my photos to the cloud\\. .{34}\\.\\.\\.\n\nRead More: http://.*/Joke/J1001"));
        click(detail, R.id.txtShare);
        detail.findViewById(R.id.txt_share_fb).performClick();   // the SDK's log-in screen, before sharing
        // The share SDK's log-in activity is what gets started.
        assertEquals("com.facebook.FacebookActivity", shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyFifthDistinctJokeShowsTheInterstitial() {
        logIn("dev@example.com", "dev12345");
        // The duplicate "2" is kept once, leaving four distinct ids in the kept list.
        for (String id : new String[]{"1", "2", "3", "2", "5"})
            detail(new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class).putExtra("JokeId", id));
        assertEquals("[1,2,3,5]", prefs().getAdsId());
        // A fifth distinct id empties the kept list again.
        detail(new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class).putExtra("JokeId", "7"));
        assertEquals("[]", prefs().getAdsId());
    }

    // ------------------------------------------------------------------ like and favourite in lists

    @Test
    public void likeAndFavouriteFromLatestList() {
        logIn("bob@example.com", "bob12345");
        HomeActivity home = home();
        // favourite swipes the row open and taps its revealed button; since the joke was already
        // favourited, the first tap removes it.
        favourite(home, "AnnieQuips");
        assertTrue(settle(() -> "Removed from your favourites.".equals(toast())));
        assertTrue(settle(() -> text(row(home, "AnnieQuips"), R.id.txt_favorite).equals("Favourite")));
        favourite(home, "AnnieQuips");
        assertTrue(settle(() -> "Added to your favourites.".equals(toast())));
        assertTrue(settle(() -> text(row(home, "AnnieQuips"), R.id.txt_favorite).equals("Unfavourite")));

        // Tapping the like area on a voted joke takes the vote back (5), and a second tap casts it
        // again (6).
        click(row(home, "AnnieQuips").findViewById(R.id.relLikeLayout));
        assertTrue(settle(() -> "Your vote was taken back.".equals(toast())));
        assertTrue(settle(() -> text(row(home, "AnnieQuips"), R.id.txt_upvote_counts).equals("5")));
        click(row(home, "AnnieQuips").findViewById(R.id.relLikeLayout));
        assertTrue(settle(() -> "Thanks for your vote!".equals(toast())));
        assertTrue(settle(() -> text(row(home, "AnnieQuips"), R.id.txt_upvote_counts).equals("6")));
    }

    @Test
    public void ownJokeRefusedAndOfflineFavouriteKeptLocally() {
        logIn("ann@example.com", "ann12345");
        HomeActivity home = home();
        // Both the favourite and the vote on one's own joke are refused.
        click(row(home, "AnnieQuips").findViewById(R.id.txt_favorite));
        assertEquals("You can't favourite your own joke", toast());
        click(row(home, "AnnieQuips").findViewById(R.id.relLikeLayout));
        assertTrue(settle(() -> "You can't vote for your own joke.".equals(toast())));

        // The activity's and the application's connectivity managers are both cleared, so a
        // network check through either context finds none.
        for (Context context : new Context[]{home, RuntimeEnvironment.getApplication()})
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(row(home, "DevDadJokes").findViewById(R.id.txt_favorite));
        // Offline, the favourite is kept in prefs' local list with the joke's details, and the row
        // still shows Unfavourite.
        assertEquals("Added to favourites", toast());
        assertEquals("Outside the Box", String.valueOf(prefs().getLocalJokeFavDetailList().get(0).getTitle()));
        assertTrue(settle(() -> text(row(home, "DevDadJokes"), R.id.txt_favorite).equals("Unfavourite")));
        click(row(home, "DevDadJokes").findViewById(R.id.txt_favorite));
        // Removing it offline empties the local list again.
        assertEquals("Removed from favourites", toast());
        assertTrue(prefs().getLocalJokeFavDetailList().isEmpty());
    }

    // ------------------------------------------------------------------ submit and edit

    @Test
    public void submittedJokeShowsSuccessAndIsAmongMyJokes() {
        logIn("bob@example.com", "bob12345");
        HomeActivity home = home();
        click(home, R.id.txt_submit_jokes);
        // The category spinner is filled once its 6 categories arrive; setSelection picks one of
        // them.
        assertTrue(settle(() -> ((Spinner) home.findViewById(R.id.spn_select_category)).getCount() == 6));
        ((Spinner) home.findViewById(R.id.spn_select_category)).setSelection(2);
        type(home, R.id.edt_joke_title, "Soup Talk");
        type(home, R.id.edt_joke_text, "My soup was so thin it asked for a second opinion.");
        click(home, R.id.btnSubmitJoke);
        // The success screen is started for a result once the submit answer comes back, so its
        // appearance is what the wait checks.
        assertTrue(settle(() -> shadowOf(home).peekNextStartedActivityForResult() != null));
        assertEquals("Thanks! Your joke was submitted and will appear once it is approved.", toast());
        IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(206, started.requestCode);
        // The success screen is built from the started intent; its View Profile button sets the
        // result that home then receives.
        SubmitJokeSuccessActivity success = Robolectric.buildActivity(SubmitJokeSuccessActivity.class, started.intent).setup().get();
        click(success, R.id.btnViewProfile);
        shadowOf(home).receiveResult(started.intent, shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());
        // The profile header shows the account name, its email and 6 jokes, the new one included.
        assertTrue(settle(() -> texts(home).contains("BobPuns|bob@example.com|6|Your Jokes")));

        click(home, R.id.txt_jokes);
        // The newest of My Jokes is on top, pending approval and editable.
        assertTrue(settle(() -> listed(home) && texts(list(home).getChildAt(0)).contains("Pending approval|Edit")));
        assertTrue(texts(list(home).getChildAt(0)).contains("My soup was so thin it asked for a second opinion."));
    }

    @Test
    public void submitChecksTheFieldsInOrder() {
        logIn("bob@example.com", "bob12345");
        HomeActivity home = home();
        click(home, R.id.txt_submit_jokes);
        assertTrue(settle(() -> ((Spinner) home.findViewById(R.id.spn_select_category)).getCount() == 6));
        // Checks run in order and stop at the first error: title missing, title too long, then
        // joke text missing.
        click(home, R.id.btnSubmitJoke);
        assertEquals("Please enter a title", String.valueOf(((TextView) home.findViewById(R.id.edt_joke_title)).getError()));
        // This title is 58 characters, over the 55 allowed.
        type(home, R.id.edt_joke_title, "A title that runs on and on for well over fifty-five chars");
        click(home, R.id.btnSubmitJoke);
        assertEquals("A title can have at most 55 characters", String.valueOf(((TextView) home.findViewById(R.id.edt_joke_title)).getError()));
        type(home, R.id.edt_joke_title, "Short");
        forgetStarted(home);
        click(home, R.id.btnSubmitJoke);
        assertEquals("Please enter your joke", String.valueOf(((TextView) home.findViewById(R.id.edt_joke_text)).getError()));
        // No success screen was started, because the joke text is still empty.
        assertEquals(null, shadowOf(home).peekNextStartedActivityForResult());
    }

    @Test
    public void ownPendingJokeIsEdited() {
        logIn("bob@example.com", "bob12345");
        HomeActivity home = home();
        click(home, R.id.txt_jokes);
        assertTrue(settle(() -> listed(home) && texts(list(home).getChildAt(0)).contains("Pending approval|Edit")));
        // Edit starts the update screen; fragTypeIden 3 is the value the intent must carry.
        click(list(home).getChildAt(0).findViewById(R.id.txtEditJoke));
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(3, edit.getIntExtra("fragTypeIden", 0));
        ActivityController<StaticContentAndUpdateJokeActivity> editing = Robolectric.buildActivity(StaticContentAndUpdateJokeActivity.class, edit).setup();
        // The update form is pre-filled with the category, title and joke text of the pending
        // joke.
        assertTrue(settle(() -> texts(editing.get()).startsWith("Update Joke|Category|Work & Office|Fewer Meetings|Our meeting about")));
        type(editing.get(), R.id.edt_joke_text, "The meeting about fewer meetings needs a follow-up meeting.");
        // a turn of the device keeps the edit
        StaticContentAndUpdateJokeActivity update = editing.recreate().get();
        assertTrue(settle(() -> texts(update).startsWith("Update Joke|Category|Work & Office|Fewer Meetings|The meeting about fewer")));
        click(update, R.id.btnSubmitJoke);
        // Submitting the update closes the screen, shows a toast and starts the success screen for
        // a result.
        assertTrue(settle(update::isFinishing));
        assertEquals("Your joke was updated and will appear once it is approved.", toast());
        assertEquals(SubmitJokeSuccessActivity.class.getName(), shadowOf(update).getNextStartedActivityForResult().intent.getComponent().getClassName());

        click(home, R.id.txt_jokes);
        // My Jokes reloads with the changed text in its top row.
        assertTrue(settle(() -> listed(home) && texts(list(home).getChildAt(0)).contains("needs a follow-up meeting")));
    }

    // ------------------------------------------------------------------ my jokes and favourites

    @Test
    public void myJokesSortedAndMyFavourites() throws Exception {
        logIn("bob@example.com", "bob12345");
        HomeActivity home = home();
        click(home, R.id.txt_jokes);
        // My Jokes holds 5 jokes, the pending one first.
        assertTrue(settle(() -> listed(home) && list(home).getAdapter().getItemCount() == 5));
        assertTrue(texts(list(home).getChildAt(0)).contains("Pending approval"));
        click(home, R.id.imgSort);
        SortingActivity sort = next(home, SortingActivity.class);
        click(sort, R.id.txtMostVotes);
        click(sort, R.id.txtApplyChanges);
        // Under Most Votes the header shows the sort label, and the top row is the first-place
        // winner with $50.0.
        assertTrue(settle(() -> texts(home).contains("View Type - Most Votes|Approved|Favourite|BobPuns")));
        assertTrue(texts(list(home).getChildAt(0)).contains("1st place|Won|$50.0|I ordered a small coffee"));

        // Clears the favourites screen an earlier test may have left, so this one is built fresh.
        dropKeptFavourites();
        click(home, R.id.txt_favorites);
        // Removing one of the 2 favourites takes it off the list at once, and a toast confirms it.
        assertTrue(settle(() -> listed(home) && list(home).getAdapter().getItemCount() == 2));
        click(list(home).getChildAt(0).findViewById(R.id.txt_favorite));
        assertTrue(settle(() -> list(home).getAdapter().getItemCount() == 1));
        assertEquals("Removed from your favourites.", toast());
    }

    @Test
    public void listsLeftWhileLoadingAndFavouritesMadeAgainThenEmptied() throws Exception {
        logIn("ann@example.com", "ann12345");
        HomeActivity home = home();
        dropKeptFavourites();
        // each list is left while its first page is on the way (the server, held here, answers after)
        synchronized (server) {
            click(home, R.id.txt_jokes);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
            click(home, R.id.txt_random);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
            click(home, R.id.txt_favorites);
            click(home, R.id.txt_jokes);
        }
        // Only the last list chosen, My Jokes with 4 rows, ends up on screen; the earlier answers
        // do not replace it.
        assertTrue(settle(() -> listed(home) && list(home).getAdapter().getItemCount() == 4));
        assertEquals("My Jokes", text(home, R.id.txt_title));

        // the favourites' view is made again, as a back stack does
        click(home, R.id.txt_favorites);
        assertTrue(settle(() -> listed(home) && list(home).getAdapter().getItemCount() == 2));
        // After the favourites view is made again it loads its 2 rows once more.
        remakeView(home);
        assertTrue(settle(() -> listed(home) && list(home).getAdapter().getItemCount() == 2));

        // both taken back, a pull to refresh finds none and ends
        click(list(home).getChildAt(0).findViewById(R.id.txt_favorite));
        assertTrue(settle(() -> list(home).getAdapter().getItemCount() == 1));
        click(list(home).getChildAt(0).findViewById(R.id.txt_favorite));
        assertTrue(settle(() -> list(home).getAdapter().getItemCount() == 0));
        // A refresh of the empty favourites shows the no-result layout and stops the spinner.
        pullToRefresh(home);
        assertTrue(settle(() -> home.findViewById(R.id.layNoRes).getVisibility() == View.VISIBLE));
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void anotherUsersJokesAndWinnersView() {
        logIn("bob@example.com", "bob12345");
        HomeActivity home = home();
        // The avatar in a row opens that author's profile in FragmentParentActivity.
        click(row(home, "AnnieQuips").findViewById(R.id.img_user));
        FragmentParentActivity profile = next(home, FragmentParentActivity.class);
        assertTrue(settle(() -> texts(profile).contains("AnnieQuips|")));

        // Each profile link starts a new FragmentParentActivity, taken with next from the
        // profile's started intents.
        click(profile, R.id.linear_jokes);
        FragmentParentActivity jokes = next(profile, FragmentParentActivity.class);
        assertTrue(settle(() -> listed(jokes) && list(jokes).getAdapter().getItemCount() == 4));
        assertEquals("AnnieQuips Jokes", text(jokes, R.id.txt_title));

        // The prizes link opens Winners Only: 2 rows, the first a second-place $25.0 win.
        click(profile, R.id.prizeLayour);
        FragmentParentActivity winners = next(profile, FragmentParentActivity.class);
        assertTrue(settle(() -> listed(winners) && list(winners).getAdapter().getItemCount() == 2));
        assertTrue(texts(winners).contains("View Type - Winners Only"));
        assertTrue(texts(list(winners).getChildAt(0)).contains("2nd place|Won|$25.0|Our dog learned"));

        // The eligible link opens the author's 2 jokes still able to win.
        click(profile, R.id.eligibleLayout);
        FragmentParentActivity eligible = next(profile, FragmentParentActivity.class);
        assertTrue(settle(() -> listed(eligible) && list(eligible).getAdapter().getItemCount() == 2));
        assertTrue(texts(eligible).contains("View Type - Eligible To Win"));
    }

    @Test
    public void onlyTheScreenInFrontOpensAUsersJokesFromTheBus() {
        Intent profileOf = new Intent(RuntimeEnvironment.getApplication(), FragmentParentActivity.class)
                .putExtra("UserId", "1").putExtra("fragment_type", "ViewProfileFragment");
        // Two profile screens are built from the same intent; the first is paused and stopped, so
        // only the second is in front.
        ActivityController<FragmentParentActivity> behind = Robolectric.buildActivity(FragmentParentActivity.class, profileOf).setup();
        FragmentParentActivity front = Robolectric.buildActivity(FragmentParentActivity.class, profileOf).setup().get();
        behind.pause().stop();
        // Starts already queued are dropped, so the reads below see only what the bus event
        // starts.
        forgetStarted(front);
        // Posting this event asks for the user's jokes to open.
        MyApplication.getBusInstance().post(new AddMyJokeFragment("1", "AnnieQuips"));
        // The front screen starts MyJokesFragment, and the null on the second read means no other
        // start followed.
        assertEquals("MyJokesFragment", shadowOf(front).getNextStartedActivity().getStringExtra("fragment_type"));
        assertEquals(null, shadowOf(front).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for more than one laid-out row, because row finds rows among laid-out children
        // only.
        assertTrue(settle(() -> listed(home) && list(home).getChildCount() > 1));
        return home;
    }

    private static CommentsActivity detail(Intent intent) {
        CommentsActivity detail = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        // The comments adapter being set and the joke text being non-empty together mark the
        // detail as loaded.
        assertTrue(settle(() -> ((ExpandableListView) detail.findViewById(R.id.list_jokes)).getAdapter() != null
                && !text(detail, R.id.txt_joke).isEmpty()));
        return detail;
    }

    /** Writes a comment or reply in the screen the detail started, and hands its result back. */
    private static void write(CommentsActivity detail, String text) {
        // Takes the intent the detail started for a result, builds the add screen from it, types,
        // taps Add, then hands the add screen's result back to the detail.
        IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        AddReplyToCommentActivity add = Robolectric.buildActivity(AddReplyToCommentActivity.class, started.intent).setup().get();
        type(add, R.id.edt_reply, text);
        click(add, R.id.txt_add_reply);
        shadowOf(detail).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    /** The app keeps one favourites screen while it lives: drop one an earlier test left. */
    private static void dropKeptFavourites() throws Exception {
        // Reflection sets the static instance field to null, so the next favourites visit has to
        // create a new fragment.
        Field kept = MyFavJokesFragment.class.getDeclaredField("instance");
        kept.setAccessible(true);
        kept.set(null, null);
    }


    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent off the queue, checks its target class, then builds and
        // sets up that activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.list_view_jokes);
    }

    private static boolean listed(Activity activity) {
        // True only once the list exists, has an adapter and holds at least one row.
        return list(activity) != null && list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() > 0;
    }

    /** The shown list row that has this text. */
    private static View row(Activity activity, String text) {
        // Only laid-out children are searched, so a row scrolled off screen is not found.
        for (int i = 0; i < list(activity).getChildCount(); i++)
            if (texts(list(activity).getChildAt(i)).contains(text))
                return list(activity).getChildAt(i);
        // The failure message includes all the list's text, to show what was on screen.
        throw new AssertionError("no row with " + text + " in " + texts(list(activity)));
    }

    /** Swipes the row with this text open, then taps its favourite button where it shows. */
    private static void favourite(Activity activity, String text) {
        // The row is looked up again for the tap, after the swipe has revealed its favourite
        // button.
        swipe(list(activity), row(activity, text).findViewById(R.id.front_joke));
        tap(list(activity), row(activity, text).findViewById(R.id.txt_favorite));
    }

    /** A click, then the main looper idles (the views' click debouncing resets on the next post). */
    private static void click(View view) {
        // A missing view fails here with a clear assertion instead of a NullPointerException.
        assertNotNull(view);
        view.performClick();
        idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // Searches from the decor view, so any view in the window is reached by id.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Trimmed, so padding spaces in a view do not break equals checks.
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    private static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static String texts(View view) {
        // Start.texts' pieces are joined with "|", and a space after a separator is removed, so
        // checks such as "Checking mine now.|Replies:0" match.
        return String.join("|", Start.texts(view)).replace("| ", "|");
    }
}
