/*
 * Drives the home screen and its sort screen in Robolectric and checks the latest, category,
 * search, best-of, random, leaderboard and winners lists by row count, title, toast text, sort
 * label and sort icon. Tests open screens through open or home, which record each controller in
 * opened, and closeScreens destroys them all after the test. Most checks are lambdas handed to the
 * inherited settle, so they are judged by settle rather than once at the call. Failure is
 * simulated by pointing the ajad.api.url system property at an address with no server, or by
 * clearing the shadowed active network. Rows are read from the adapter, not from the laid-out
 * views.
 */
package ajad.com.ajokeaday;

import ajad.com.ajokeaday.com.ajad.activities.HomeActivity;
import ajad.com.ajokeaday.com.ajad.activities.SortingActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing from the home screen: latest jokes, categories, sort and filter, search, best of,
 * random jokes, leaderboard and winners.
 */
public class BrowseTest extends AppTestCase {

    /**
     * Controllers of every activity opened through open, in opening order, so opened.get(0) is the
     * first home screen a test made; the leaderboard and winners tests rely on that.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Destroys what the test opened, so no screen stays on the app's shared event bus. */
    @After
    public void closeScreens() {
        // Runs pause, stop and destroy in lifecycle order for each recorded controller, including
        // any screen that has already called finish.
        for (ActivityController<?> c : opened)
            c.pause().stop().destroy();
    }

    @Test
    public void latestJokesPageOnScrollAndRefresh() throws Exception {
        // home() returns only once the first page of 10 rows has arrived.
        HomeActivity home = home();
        assertEquals("Latest Jokes", title(home));
        // Leaves the list at 14 rows: the 10 of the first page plus the 4 of the second.
        nextPageAfterAFailedOne(home);

        // A refresh after paging shows only the first page again, so a count of 10 rather than 14
        // shows the list was replaced, not added to.
        pullToRefresh(home);
        assertTrue(settle(() -> count(home) == 10));
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipeRefreshLayout)).isRefreshing());

        // no server: the rows stay and a toast tells why
        System.setProperty("ajad.api.url", "http://127.0.0.1:1/api");
        // The property stays on the dead address, so this refresh fails while the 10 loaded rows
        // remain.
        pullToRefresh(home);
        assertTrue(settle(() -> home.getString(R.string.server_offline).equals(toast())));
        assertEquals(10, count(home));
    }

    @Test
    public void latestJokesLoggedInAndFilteredBySearchText() {
        // The logged-in account gets favourite marks on its rows, and the home list is built from
        // that account's answer.
        logIn("ann@example.com", "ann12345");
        HomeActivity home = home();
        // only the /user path knows Ann's favourites
        assertTrue(row(home, 2).contains("Unfavourite"));

        // Delivered as if a search screen had returned the text, which narrows the latest list to
        // the two matching jokes.
        searchResult(home, "office");
        assertTrue(settle(() -> count(home) == 2));
        assertTrue(row(home, 0).contains("think outside the box") && row(home, 1).contains("printer"));

        // With no match there is a toast, and the no-result layout is shown.
        searchResult(home, "zzzz");
        assertTrue(settle(() -> "No jokes found.".equals(toast())));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layNoRes).getVisibility());
    }

    @Test
    public void categoryTapOpensItsLatestJokes() {
        HomeActivity home = home();
        // Opens the category list, which should hold 6 categories once loaded.
        click(home, R.id.txt_categories);
        RecyclerView categories = (RecyclerView) home.findViewById(R.id.recyclerCategories);
        assertTrue(settle(() -> categories.getAdapter().getItemCount() == 6));
        TextView filter = (TextView) home.findViewById(R.id.edtSearchCategory);
        // The filter narrows the adapter at once, so 0 is checked without settle.
        filter.setText("xyz");
        assertEquals(0, categories.getAdapter().getItemCount());
        // Lower or upper case does not matter: "ANI" still finds Animals; getChildCount counts
        // laid-out views, so settle waits for layout.
        filter.setText("ANI");
        assertTrue(settle(() -> categories.getChildCount() == 1));
        categories.getChildAt(0).performClick();

        assertTrue(settle(() -> count(home) == 3));
        assertEquals("Animals", title(home));
        for (int i = 0; i < 3; i++)
            assertTrue(row(home, i), row(home, i).matches(".*(cat|dog|parrot).*"));
        // The sort button appears for a category but stays inactive until a sort is applied.
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgSort).getVisibility());
        assertEquals(R.drawable.btn_sort_inactive, sortIcon(home));
    }

    @Test
    public void sortAndFilterLatestJokesOfACategory() {
        HomeActivity home = home();
        openCategory(home, "Animals", 3);

        // The sort screen is built from the intent the home screen started, so its categoryId
        // extra is the one home sent; "1" is the Animals category.
        SortingActivity sort = openSort(home);
        assertEquals("1", sort.getIntent().getStringExtra("categoryId"));
        // Applying with no option chosen is refused with a toast and leaves the screen open.
        click(sort, R.id.txtApplyChanges);
        assertEquals("Please choose a sort option", toast());
        assertFalse(sort.isFinishing());
        // Each click toggles a checkbox: Most Votes, then the date range, which also shows the
        // range view.
        click(sort, R.id.txtMostVotes);
        click(sort, R.id.txtDateRange);
        click(sort, R.id.txtApplyChanges);
        assertTrue(sort.isFinishing());

        // last month only, most votes first: the dog (18 votes), then the cat (12)
        assertTrue(settle(() -> count(home) == 2));
        assertTrue(row(home, 0).contains("dog") && row(home, 1).contains("cat"));
        // The label holds the sort name, then a comma and the range text, so only the prefix is
        // fixed.
        assertTrue(label(home).startsWith("View Type - Most Votes,"));
        assertEquals(R.drawable.btn_sort_active, sortIcon(home));

        // the screen opens again with that choice; a range unchecked there stays dropped; Clear drops all
        sort = openSort(home);
        assertTrue(((CheckBox) sort.findViewById(R.id.txtMostVotes)).isChecked());
        assertEquals(View.VISIBLE, sort.findViewById(R.id.dateRangeView).getVisibility());
        // Unchecking the range brings back all 3 category jokes under Most Votes alone.
        click(sort, R.id.txtDateRange);
        click(sort, R.id.txtApplyChanges);
        assertTrue(settle(() -> count(home) == 3));
        sort = openSort(home);
        assertTrue(((CheckBox) sort.findViewById(R.id.txtMostVotes)).isChecked());
        assertFalse(((CheckBox) sort.findViewById(R.id.txtDateRange)).isChecked());
        assertEquals(View.GONE, sort.findViewById(R.id.dateRangeView).getVisibility());
        // Clear drops the sort: the icon is inactive again and the chosen tags kept in prefs are
        // empty.
        click(sort, R.id.txtClearChanges);
        assertTrue(settle(() -> count(home) == 3));
        assertEquals(R.drawable.btn_sort_inactive, sortIcon(home));
        assertTrue(prefs().getTagChosen().isEmpty());
    }

    @Test
    public void clearingASortAfterPagingShowsTheFirstPageAgain() {
        HomeActivity home = home();
        // "the" is in 12 jokes
        searchResult(home, "the");
        // Lets one second of posted work on the main looper run before waiting for the first page
        // of 10.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(settle(() -> count(home) == 10));
        SortingActivity sort = openSort(home);
        // Oldest First on a search result loads up to 20 rows, so all 12 matches arrive at once
        // and the count goes above 10.
        click(sort, R.id.txtOldestFirst);
        click(sort, R.id.txtApplyChanges);
        // oldest first: the newest joke, of the cloud, is no longer on top
        assertTrue(settle(() -> count(home) > 10 && !row(home, 0).contains("cloud")));
        assertEquals("View - Oldest First", label(home));
        // sorted pages hold 20 jokes, so the next one is empty
        list(home).smoothScrollToPosition(9);
        assertTrue(settle(() -> "No more jokes.".equals(toast())));

        // After Clear the list goes back to the first page of 10, newest first, so the cloud joke
        // is on top again.
        click(openSort(home), R.id.txtClearChanges);
        assertTrue(settle(() -> count(home) == 10 && row(home, 0).contains("cloud")));
    }

    @Test
    public void eligibleToWinSortOfMyJokesHasNoDateRange() {
        logIn("ann@example.com", "ann12345");
        HomeActivity home = home();
        // My Jokes of the logged-in account holds 4 jokes.
        click(home, R.id.txt_jokes);
        assertTrue(settle(() -> count(home) == 4));

        SortingActivity sort = openSort(home);
        // The range is checked first so the next step can show that Eligible To Win turns it off
        // and hides it.
        click(sort, R.id.txtDateRange);
        assertEquals(View.VISIBLE, sort.findViewById(R.id.dateRangeView).getVisibility());
        click(sort, R.id.txtEligibleToWin);
        assertFalse(sort.findViewById(R.id.txtDateRange).isEnabled());
        assertEquals(View.GONE, sort.findViewById(R.id.dateRangeView).getVisibility());
        click(sort, R.id.txtApplyChanges);

        // Ann's jokes of this week that have not won yet, most votes first
        assertTrue(settle(() -> count(home) == 2));
        // No range text follows this label, because eligibility allows no date range.
        assertEquals("View Type - Eligible To Win", label(home));
        assertTrue(row(home, 0).contains("grandmother") && row(home, 1).contains("cloud"));
    }

    @Test
    public void searchByKeywordAndSortTheResult() {
        HomeActivity home = home();
        click(home, R.id.edt_search);
        // Tapping the search item switches the title to Search.
        assertEquals("Search", title(home));
        TextView keyword = searchBox(home);
        // An empty search is refused with a toast, and sort is refused before any search.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Please enter something to search for", toast());
        click(home, R.id.imgSort);
        assertEquals("Search for something first", toast());

        search(home, "office");
        assertTrue(settle(() -> count(home) == 2));
        assertTrue(row(home, 0).contains("think outside the box"));

        SortingActivity sort = openSort(home);
        // The sort screen gets the searched word in its searchSort extra.
        assertEquals("office", sort.getIntent().getStringExtra("searchSort"));
        click(sort, R.id.txtOldestFirst);
        click(sort, R.id.txtApplyChanges);
        // Oldest First reverses the two matches, so the printer joke comes first.
        assertTrue(settle(() -> count(home) == 2 && row(home, 0).contains("printer")));
        assertEquals("View - Oldest First", label(home));
        // another word is searched under the kept sort
        search(home, "door");
        // The new word is searched under the sort still in force: 3 rows from the parrot to the
        // fridge joke.
        assertTrue(settle(() -> count(home) == 3 && row(home, 0).contains("parrot") && row(home, 2).contains("fridge")));
        assertEquals("View - Oldest First", label(home));

        // logged in, the /user path marks Ann's favourite
        logIn("ann@example.com", "ann12345");
        // A new home screen is opened after logging in, so its search uses the logged-in path.
        HomeActivity ann = home();
        click(ann, R.id.edt_search);
        search(ann, "cat glass");
        assertTrue(settle(() -> count(ann) == 1));
        assertTrue(row(ann, 0).contains("Unfavourite"));
    }

    @Test
    public void bestOfFromTheSearchLinkAndItsTabs() {
        HomeActivity home = home();
        click(home, R.id.edt_search);
        search(home, "zzzz");
        // The toast quotes the term, and txtSearchTerm shows it next to the best-of link.
        assertTrue(settle(() -> "No jokes found for \"zzzz\".".equals(toast())));
        assertEquals("zzzz", ((TextView) home.findViewById(R.id.txtSearchTerm)).getText().toString());

        // TopJokesPressedEvent opens the weekly tab
        click(home, R.id.txtTopJokesLink);
        // The weekly tab holds 6 jokes and is checked on arrival.
        assertTrue(settle(() -> count(home) == 6));
        assertEquals("Best Of", title(home));
        assertTrue(((CheckBox) home.findViewById(R.id.tabWeekly)).isChecked());

        // Each tab loads its own period: daily 2, monthly 10, all 10 with the parrot joke first.
        click(home, R.id.tabDaily);
        assertTrue(settle(() -> count(home) == 2));
        click(home, R.id.tabMonthly);
        assertTrue(settle(() -> count(home) == 10));
        click(home, R.id.tabAll);
        assertTrue(settle(() -> count(home) == 10 && row(home, 0).contains("parrot")));
        // Paging on the All tab follows the same failed-then-retried next-page cycle as the latest
        // list.
        nextPageAfterAFailedOne(home);
    }

    @Test
    public void latestAndBestOfLoadAgainWhenTheirViewIsMadeAgain() {
        HomeActivity home = home();
        // Rebuilds the shown fragment's view; the latest list must fill to 10 again on its own.
        remakeView(home);
        assertTrue(settle(() -> count(home) == 10));
        // Best Of is then remade the same way and must reload its 10 rows.
        click(home, R.id.txt_best_of);
        assertTrue(settle(() -> "Best Of".equals(title(home)) && count(home) == 10 && row(home, 0).contains("parrot")));
        remakeView(home);
        assertTrue(settle(() -> count(home) == 10));
    }

    @Test
    public void latestJokesOpenedOfflineLoadOnRefresh() throws Exception {
        // The network is cleared before any screen opens, and the old info is saved to restore it
        // later.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // Opened through open rather than home, because home waits for 10 rows and none can come
        // while offline.
        HomeActivity home = open(HomeActivity.class, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // -1 from count means the list or its adapter is not there yet, not an empty list.
        assertEquals(-1, count(home));
        shadowOf(network).setActiveNetworkInfo(online);
        pullToRefresh(home);
        assertTrue(settle(() -> count(home) == 10));
    }

    @Test
    public void randomJokesPageThroughAllJokes() {
        HomeActivity home = home();
        // Random jokes arrive 10 at a time, and the title changes with them.
        click(home, R.id.txt_random);
        assertTrue(settle(() -> count(home) == 10 && "Random Jokes".equals(title(home))));
        list(home).smoothScrollToPosition(9);
        // Scrolling to the end adds the remaining 4, 14 in all.
        assertTrue(settle(() -> count(home) == 14));
        Set<String> jokes = new HashSet<>();
        // holder binds any adapter position, so all 14 are read even when not laid out, and the
        // set must hold 14 distinct texts.
        for (int i = 0; i < 14; i++)
            jokes.add(((TextView) holder(home, i).findViewById(R.id.txt_joke)).getText().toString());
        assertEquals(14, jokes.size());
    }

    @Test
    public void randomJokesOpenedOfflineLoadOnRefreshAndAFailedPageIsAskedAgain() throws Exception {
        HomeActivity home = home();
        // Random jokes opened offline show nothing, then load 10 on refresh; paging then fails
        // once and succeeds on the retry.
        openedOfflineLoadsOnRefresh(home, R.id.txt_random, 10);
        nextPageAfterAFailedOne(home);
    }

    @Test
    public void leaderboardRanksThisWeeksJokes() throws Exception {
        HomeActivity home = home();
        // The leaderboard has 6 rows once online.
        openedOfflineLoadsOnRefresh(home, R.id.txt_leaderboard, 6);
        assertEquals("Leaderboard", title(home));
        // Row 0 is the cat joke in first place with a $50.0 prize; rows carry ordinal place labels
        // such as 4th.
        assertTrue(row(home, 0).contains("1st place") && row(home, 0).contains("$50.0") && row(home, 0).contains("cat"));
        assertTrue(row(home, 3).contains("4th place"));

        // offline, a pull to refresh stops its spinner and keeps the rows
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.findViewById(R.id.swipeRefreshLayout);
        // Offline, the spinner is already stopped right after the pull, with no settle, and the 6
        // rows remain.
        pullToRefresh(home);
        assertFalse(refresh.isRefreshing());
        assertEquals(6, count(home));
    }

    @Test
    public void leaderboardTurnedBeforeItsJokesArriveDropsThem() {
        HomeActivity home = home();
        // opened.get(0) is this test's home controller, handed over with the click that opens the
        // leaderboard.
        turnedBeforeTheFirstAnswer(() -> click(home, R.id.txt_leaderboard), opened.get(0));
    }

    @Test
    public void winnersWithPrizesSortedAndFromANotification() {
        HomeActivity home = home();
        click(home, R.id.txt_winner);
        // Winners shows 5 rows; row 0 is the fridge joke with first place and $50.0, row 2 third
        // place with $10.0.
        assertTrue(settle(() -> count(home) == 5));
        assertEquals("Winners", title(home));
        assertTrue(row(home, 0).contains("1st place") && row(home, 0).contains("$50.0") && row(home, 0).contains("fridge"));
        assertTrue(row(home, 2).contains("3rd place") && row(home, 2).contains("$10.0"));

        SortingActivity sort = openSort(home);
        // The sort screen knows it serves winners through the WinnersScreen extra, and hides
        // Eligible To Win there.
        assertTrue(sort.getIntent().hasExtra("WinnersScreen"));
        assertEquals(View.GONE, sort.findViewById(R.id.txtEligibleToWin).getVisibility());
        click(sort, R.id.txtOldestFirst);
        click(sort, R.id.txtApplyChanges);
        // Oldest First puts the parrot joke on top.
        assertTrue(settle(() -> row(home, 0).contains("parrot")));
        assertEquals("View - Oldest First", label(home));

        // A fresh home screen started with winnerNotification opens straight on Winners.
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("winnerNotification", true);
        HomeActivity fromNotification = open(HomeActivity.class, notification);
        assertTrue(settle(() -> count(fromNotification) == 5));
        assertEquals("Winners", title(fromNotification));
        // other extras open the latest jokes
        HomeActivity fromOther = open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("jokeNotification", true));
        assertTrue(settle(() -> count(fromOther) == 10));
        assertEquals("Latest Jokes", title(fromOther));

        // an open home screen gets it as a new intent
        click(home, R.id.txt_latest);
        assertTrue(settle(() -> "Latest Jokes".equals(title(home)) && count(home) == 10));
        // Delivering the same notification through newIntent to the running home screen switches
        // it to Winners.
        opened.get(0).newIntent(notification);
        assertTrue(settle(() -> "Winners".equals(title(home)) && count(home) == 5));
    }

    // ------------------------------------------------------------------ helpers

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent is accepted; the controller is recorded before setup so closeScreens still
        // reaches it if setup throws.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        // setup runs the activity through create, start and resume, and makes it visible, before
        // returning it.
        return controller.setup().get();
    }

    private HomeActivity home() {
        HomeActivity home = open(HomeActivity.class, null);
        assertTrue(settle(() -> count(home) == 10));
        return home;
    }

    /** ButterKnife's click listeners ignore further clicks until the main looper runs. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The idle lets posted work run, so the next click on any view is taken.
        ShadowLooper.idleMainLooper();
    }

    private SortingActivity openSort(Activity host) {
        // The click starts the sort screen; getNextStartedActivity takes that intent off the queue
        // so it is not read again.
        click(host, R.id.imgSort);
        return open(SortingActivity.class, shadowOf(host).getNextStartedActivity());
    }

    /** A list opened from the drawer while offline shows nothing, then loads on a pull to refresh once online. */
    private static void openedOfflineLoadsOnRefresh(HomeActivity home, int drawerItem, int rows) throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved first, so it can be restored after the offline open.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(home, drawerItem);
        // 120 ms of main-looper time lets the offline attempt run, so -1 shows nothing was bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
        assertEquals(-1, count(home));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        pullToRefresh(home);
        assertTrue(settle(() -> count(home) == rows));
    }

    /** A next page that fails for want of a server is asked for again at the next scroll to the end. */
    private void nextPageAfterAFailedOne(HomeActivity home) {
        // Points the API at no server, so the next-page request made by scrolling to row 9 fails
        // with the offline toast.
        System.setProperty("ajad.api.url", "http://127.0.0.1:1/api");
        list(home).smoothScrollToPosition(9);
        assertTrue(settle(() -> home.getString(R.string.server_offline).equals(toast())));
        // Restores the test server's URL before the retry.
        System.setProperty("ajad.api.url", server.url());
        // The scroll back to the top and the wait for idle make the next scroll to row 9 a new
        // arrival at the end, which asks for the page again and brings 14 rows.
        list(home).smoothScrollToPosition(0);
        assertTrue(settle(() -> list(home).getScrollState() == RecyclerView.SCROLL_STATE_IDLE));
        list(home).smoothScrollToPosition(9);
        assertTrue(settle(() -> count(home) == 14));
    }

    private static void openCategory(HomeActivity home, String name, int jokes) {
        click(home, R.id.txt_categories);
        RecyclerView categories = (RecyclerView) home.findViewById(R.id.recyclerCategories);
        // Waits until some category row is laid out, then filters by the full name down to one
        // child.
        assertTrue(settle(() -> categories.getChildCount() > 0));
        ((TextView) home.findViewById(R.id.edtSearchCategory)).setText(name);
        assertTrue(settle(() -> categories.getChildCount() == 1));
        categories.getChildAt(0).performClick();
        // The category's own title and joke count prove the tap opened it.
        assertTrue(settle(() -> count(home) == jokes && name.equals(title(home))));
    }

    /** A search text handed back under request code 203. */
    private static void searchResult(HomeActivity home, String text) {
        Intent request = new Intent("search");
        // Recording the request lets receiveResult match it and deliver RESULT_OK with the
        // searchText extra to the home screen's result handling.
        home.startActivityForResult(request, 203);
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("searchText", text));
    }

    private static TextView searchBox(HomeActivity home) {
        // Looked up inside main_fragment_container, because the activity's findViewById returns
        // the first view with this id in the whole window.
        return (TextView) home.findViewById(R.id.main_fragment_container).findViewById(R.id.edt_search);
    }

    private static void search(HomeActivity home, String text) {
        searchBox(home).setText(text);
        // Sending IME_ACTION_SEARCH runs the box's editor action as the keyboard's search key
        // would.
        searchBox(home).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.list_view_jokes);
    }

    private static int count(Activity activity) {
        RecyclerView list = list(activity);
        // -1 when the list or its adapter is missing, so a screen not yet built is told apart from
        // an empty list (0).
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Row i as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View holder(Activity activity, int i) {
        RecyclerView.Adapter adapter = list(activity).getAdapter();
        // A fresh holder is created and bound outside the list, so any adapter position can be
        // read, laid out or not.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list(activity), adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static String row(Activity activity, int i) {
        // Joins the row's texts with " | " so tests can check parts with contains.
        return String.join(" | ", Start.texts(holder(activity, i)));
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txt_title)).getText().toString();
    }

    private static String label(Activity activity) {
        TextView label = (TextView) activity.findViewById(R.id.sortTypeLayout);
        // A hidden label reads as "", so a stale text in a hidden view never matches.
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : "";
    }

    private static int sortIcon(Activity activity) {
        // Reads the resource id the sort button's drawable was created from, to compare it with
        // btn_sort_active or btn_sort_inactive.
        return shadowOf(((ImageView) activity.findViewById(R.id.imgSort)).getDrawable()).getCreatedFromResId();
    }
}
