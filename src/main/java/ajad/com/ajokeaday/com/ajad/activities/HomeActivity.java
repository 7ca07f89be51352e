/*
 * Hosts the app's main screen: a side drawer of menu entries and one container in which a single
 * content fragment at a time is swapped. Taps arrive in onClickEvents, which for most entries sets
 * the title, picks a toolbar mode with changeToolBarLayout, replaces the fragment, toggles the
 * drawer and calls loadAdds. Fragments talk back through the application bus, whose events retitle
 * the toolbar, open screens or change the sort icon. That is why the activity registers in
 * onCreate and unregisters in onDestroy. Subscribe and logout calls report to onSuccess and
 * onFailure by service mode, and results from child activities are routed by request code. The
 * inherited bundle field carries search or category arguments into the latest-jokes and my-jokes
 * screens and is cleared before paths that must not reuse it.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.core.BaseActivity;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.fragments.AboutFragment;
import ajad.com.ajokeaday.com.ajad.fragments.CategoryFragment;
import ajad.com.ajokeaday.com.ajad.fragments.LatestJokesFragment;
import ajad.com.ajokeaday.com.ajad.fragments.LeaderBoardFragment;
import ajad.com.ajokeaday.com.ajad.fragments.MyFavJokesFragment;
import ajad.com.ajokeaday.com.ajad.fragments.MyJokesFragment;
import ajad.com.ajokeaday.com.ajad.fragments.MyPreferenceFragment;
import ajad.com.ajokeaday.com.ajad.fragments.PrivacyPolicyFragment;
import ajad.com.ajokeaday.com.ajad.fragments.PrizeRulesFrag;
import ajad.com.ajokeaday.com.ajad.fragments.RandomJokeFragment;
import ajad.com.ajokeaday.com.ajad.fragments.SearchFragment;
import ajad.com.ajokeaday.com.ajad.fragments.SubmitJokeFragment;
import ajad.com.ajokeaday.com.ajad.fragments.TermsConditionFragment;
import ajad.com.ajokeaday.com.ajad.fragments.TopJokeFragment;
import ajad.com.ajokeaday.com.ajad.fragments.ViewProfileFragment;
import ajad.com.ajokeaday.com.ajad.fragments.WinnerFragment;
import ajad.com.ajokeaday.com.ajad.gcm.GcmRegistration;
import ajad.com.ajokeaday.com.ajad.interfaces.OnDialogButtonClicked;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.AddCategoriesFragEvent;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.ChangeToolbarNameEvent;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.HideTopView;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.OpenCloseDrawer;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.PostJokeEvent;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.SetImgSortResource;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.SortClickedEvent;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.SubsUnsubsribeJoke;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.TopJokesPressedEvent;
import ajad.com.ajokeaday.com.ajad.model.request_model.JokeCategoryResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.GeneralResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.LoginResponseModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.utilities.CircleTransform;
import ajad.com.ajokeaday.com.ajad.utilities.Dialogs;
import ajad.com.ajokeaday.com.ajad.utilities.FragmentsUtils;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.Button;
import ajad.com.ajokeaday.com.ajad.views.EditText;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * As the GCM registration listener it stores the device id on success. As the RestCallback it
 * receives the subscribe and logout results keyed by AllEnums.SERVICE_MODE.
 */
public class HomeActivity extends BaseActivity implements GcmRegistration.GCMRegistrationInterface, RestCallback {

    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.img_menu)
    ImageView imgMenu;
    @InjectView(R.id.main_fragment_container)
    FrameLayout mainFragmentContainer;
    @InjectView(R.id.drawer_view)
    LinearLayout drawerView;
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @InjectView(R.id.edt_search)
    TextView edtSearch;
    @InjectView(R.id.img_signin)
    TextView imgSignin;
    @InjectView(R.id.txt_latest)
    TextView txtLatest;
    @InjectView(R.id.txt_categories)
    TextView txtCategories;
    @InjectView(R.id.txt_best_of)
    TextView txtBestOf;
    @InjectView(R.id.txt_random)
    TextView txtRandom;
    @InjectView(R.id.txt_leaderboard)
    TextView txtLeaderboard;
    @InjectView(R.id.jokes_layout)
    LinearLayout jokesLayout;
    @InjectView(R.id.txt_profile)
    TextView txtProfile;
    @InjectView(R.id.txt_jokes)
    TextView txtJokes;
    @InjectView(R.id.txt_favorites)
    TextView txtFavorites;
    @InjectView(R.id.txt_submit_jokes)
    TextView txtSubmitJokes;
    @InjectView(R.id.txt_my_pref)
    TextView txtMyPref;
    @InjectView(R.id.txt_log_out)
    TextView txtLogOut;
    @InjectView(R.id.my_account_layout)
    LinearLayout myAccountLayout;
    @InjectView(R.id.txt_about)
    TextView txtAbout;
    @InjectView(R.id.txt_contact)
    TextView txtContact;
    @InjectView(R.id.txt_terms_cond)
    TextView txtTermsCond;
    @InjectView(R.id.misc_layout)
    LinearLayout miscLayout;
    @InjectView(R.id.txt_swipe_to_subscribe)
    Button txtSwipeToSubscribe;
    @InjectView(R.id.txtNoInternet)
    TextView txtNoInternet;
    @InjectView(R.id.txt_winner)
    TextView txt_winner;
    @InjectView(R.id.txt_price_rules)
    TextView txtPrizeRules;
    @InjectView(R.id.toolbar_layout)
    @Optional
    RelativeLayout toolbarLayout;
    @InjectView(R.id.txt_help)
    TextView txtHelp;
    @InjectView(R.id.imgSort)
    ImageView imgSort;

    @InjectView(R.id.txt_privacy_policy)
    TextView txtPrivacyPolicy;


    //Other Variables
    private int FragmentId = R.id.main_fragment_container;
    /**
     * Obtained in inIt and used there only to start registration in the background when no device
     * id is stored.
     */
    private GcmRegistration gcmRegistration;
    /**
     * Login state cached in inIt and cleared after a successful logout. showHideViews, onFailure
     * and onSuccess branch on this value instead of asking GeneralUtils again.
     */
    private boolean isLogin;
    /**
     * Title used by openLatestJokeTab whenever bundle is non-null. It is assigned only in
     * onActivityResult for request code 203, from the returned search text.
     */
    String latestTitle;
    /**
     * Double-click back button
     */
    private boolean doubleBackToExitPressedOnce;

    /**
     * Registers with the event bus before inIt() and before any tab opens, so events the fragments
     * post during setup reach this activity. The winnerNotification key opens the winners tab;
     * without it, whatever other extras there are, the latest tab opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);
        MyApplication.getBusInstance().register(this);
        inIt();
        // getExtras() returns null for an intent without extras, so it is checked before
        // containsKey.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("winnerNotification")) {
            openWinnersTab(false);
        } else {
            openLatestJokeTab();
        }
    }

    /**
     * Shows the winners screen with the sort icon visible but inactive. fromDrawer is true only when
     * the user picked it from the drawer, so the drawer is toggled shut. From a notification
     * (false) the drawer was never opened and is left alone.
     */
    private void openWinnersTab(boolean fromDrawer) {
        txtTitle.setText(getResources().getString(R.string.winner));
        // Mode 2 makes the sort icon visible; the next line gives it the inactive image.
        changeToolBarLayout(2);
        imgSort.setImageResource(R.drawable.btn_sort_inactive);
        FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId, new WinnerFragment(),
                "CategoriesFragment");
        if (fromDrawer) {
            toggleDrawer();
        }
        loadAdds(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Shows either the offline message or the fragment container, never both. VISIBLE for the
     * message sets the container to GONE. Any other value, INVISIBLE included, makes the container
     * VISIBLE.
     */
    public void setNoInternetTextVisibility(int visibility) {
        txtNoInternet.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            findViewById(FragmentId).setVisibility(View.GONE);
        } else {
            findViewById(FragmentId).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes everything that depends on login. It runs from onCreate and again after results
     * for request codes 204, 206 and 207, so each step must tolerate repeating. It clears bundle,
     * starts registration only when no device id is stored, caches isLogin, updates the drawer
     * entries and then decides whether the subscribe button shows.
     */
    public void inIt() {
        bundle = null;
        gcmRegistration = GcmRegistration.getInstance(HomeActivity.class, this, this);
        // Registration if not present
        if (getPreferenceManager().getDeviceId().contentEquals("")) {
            gcmRegistration.registerInBackground();
        }
        if (GeneralUtils.getInstance(this).isUserLogin(false)) {
            isLogin = true;
        } else {
            isLogin = false;
        }
        showHideViews();
        try {
            if (isLogin) {

                // A logged-in user sees the subscribe button only when the stored subscription
                // status reads "2"; a logged-out user always sees it. An exception thrown while
                // reading the stored user data is printed, and the button keeps its previous
                // visibility.
                if (getPreferenceManager().getUserData().getSubscriptionStatus().toString().contentEquals("2")) {
                    txtSwipeToSubscribe.setVisibility(View.VISIBLE);
                } else {
                    txtSwipeToSubscribe.setVisibility(View.GONE);
                }
            } else {
                txtSwipeToSubscribe.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate. Bus events posted after this no longer reach this
        // instance.
        MyApplication.getBusInstance().unregister(this);
    }

    /**
     * One case per drawer entry or toolbar view. Most screen cases run in the same order: set the
     * title, set the toolbar mode, replace the fragment in FragmentId, flip the drawer and call
     * loadAdds. Because toggleDrawer flips rather than closes, these cases expect the drawer to be
     * open when the entry is tapped.
     */
    @OnClick({R.id.txt_terms_cond, R.id.txt_submit_jokes, R.id.txt_latest, R.id.img_signin, R.id.txt_best_of, R.id.txt_categories, R.id.txt_profile, R.id.txt_jokes, R.id.txt_favorites, R.id.txt_my_pref, R.id.txt_about, R.id.txt_log_out, R.id.img_menu, R.id.txt_random, R.id.txt_leaderboard, R.id.edt_search, R.id.txt_swipe_to_subscribe, R.id.txt_winner, R.id.txt_help, R.id.txt_price_rules, R.id.txt_privacy_policy})
    public void onClickEvents(View view) {
        switch (view.getId()) {
            case R.id.txt_terms_cond:
                txtTitle.setText(getResources().getString(R.string.terms_cond));
                changeToolBarLayout(1);
                FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId,
                        TermsConditionFragment.newInstance(), "CategoriesFragment");
                toggleDrawer();
                loadAdds(false);
                break;
            case R.id.txt_swipe_to_subscribe:
                // With stored user data, the authorized endpoint is called with the saved email.
                // Otherwise a dialog collects an email for the unauthorized endpoint. Both paths
                // use SUBSCRIBE_JOKE, so their results land in the same onSuccess branch.
                if (getPreferenceManager().getUserData() != null) {
                    callback = new RestProcess<GeneralResponseModel>(this, this, getString(R.string.subscribing), true, view, AllEnums.SERVICE_MODE.SUBSCRIBE_JOKE);
                    getAuthorizedService().subscribeDailyJokeAfterLogin(getPreferenceManager().getUserData().getEmail(), "1", callback);
                } else {
                    showSubscribeDialog();
                }
                break;
            case R.id.txt_submit_jokes:
                // When isUserLogin(true) returns false, nothing in this case runs and the drawer
                // is left as it was.
                if (GeneralUtils.getInstance(this).isUserLogin(true)) {
                    txtTitle.setText(getResources().getString(R.string.add_joke));
                    changeToolBarLayout(1);
                    FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId, new SubmitJokeFragment(),
                            "SubmitJokeFragment");
                    toggleDrawer();
                    loadAdds(true);
                }
                break;
            case R.id.txt_categories:
                txtTitle.setText(getResources().getString(R.string.categories));
                changeToolBarLayout(1);
                FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId, CategoryFragment.newInstance(),
                        "CategoriesFragment");
                toggleDrawer();
                loadAdds(true);
                break;
            case R.id.txt_latest:
                // Cleared so openLatestJokeTab shows the plain latest list in mode 1, not a
                // leftover search or category filter.
                bundle = null;
                openLatestJokeTab();
                break;
            case R.id.txt_best_of:
                GeneralUtils.hideSoftKeyboard(this, txtBestOf);
                txtTitle.setText(getResources().getString(R.string.best_of));
                changeToolBarLayout(1);
                FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId, new TopJokeFragment(),
                        "TopJokeFragment");
                toggleDrawer();
                loadAdds(false);
                break;
            case R.id.edt_search:
                changeToolBarLayout(2);
                txtTitle.setText(getResources().getString(R.string.search));
                imgSort.setImageResource(R.drawable.btn_sort_inactive);
                FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId, SearchFragment.newInstance(),
                        "searchFragment");
                toggleDrawer();
                loadAdds(false);
                break;
            case R.id.txt_random:
                GeneralUtils.hideSoftKeyboard(this, txtRandom);
                txtTitle.setText(getResources().getString(R.string.random_jokes));
                changeToolBarLayout(1);
                FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId, RandomJokeFragment.newInstance(),
                        "TopJokeFragment");
                toggleDrawer();
                loadAdds(false);
                break;
            case R.id.txt_leaderboard:
                txtTitle.setText(getResources().getString(R.string.leaderboard));
                changeToolBarLayout(1);
                FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId, LeaderBoardFragment.newInstance(),
                        "CategoriesFragment");
                toggleDrawer();
                loadAdds(false);
                break;
            case R.id.txt_winner:
                openWinnersTab(true);
                break;
            case R.id.txt_price_rules:
                txtTitle.setText(getResources().getString(R.string.price_rules));
                changeToolBarLayout(1);
                FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId, PrizeRulesFrag.newInstance(),
                        "CategoriesFragment");
                toggleDrawer();
                loadAdds(false);
                break;
            case R.id.txt_profile:
                // openMyProfileFragment does not touch the drawer, so it is flipped here first.
                toggleDrawer();
                openMyProfileFragment();
                break;
            case R.id.txt_jokes:
                // Cleared so MyJokesFragment receives no leftover search or category arguments.
                bundle = null;
                openMyJokesTab();
                break;
            case R.id.txt_favorites:
                txtTitle.setText(getResources().getString(R.string.my_fav));
                changeToolBarLayout(1);
                FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId, MyFavJokesFragment.newInstace(),
                        "MyFavJokesFragment");
                toggleDrawer();
                loadAdds(false);
                break;
            case R.id.txt_my_pref:
                txtTitle.setText(getResources().getString(R.string.my_pref));
                changeToolBarLayout(1);
                FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId,
                        MyPreferenceFragment.newInstance(), "MyPreferences");
                toggleDrawer();
                loadAdds(true);
                break;
            case R.id.txt_help:
                toggleDrawer();
                // Help opens a separate activity instead of swapping a fragment, so the title and
                // content underneath stay as they were.
                GeneralUtils.activitySwitcher(this, HelpActivity.class);
                loadAdds(true);
                break;
            case R.id.txt_about:
                txtTitle.setText(getResources().getString(R.string.about));
                changeToolBarLayout(1);
                FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId, AboutFragment.newInstance(),
                        "CategoriesFragment");
                toggleDrawer();
                loadAdds(true);
                break;
            case R.id.txt_privacy_policy:
                txtTitle.setText(getResources().getString(R.string.privacy));
                changeToolBarLayout(1);
                FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId, new PrivacyPolicyFragment(),
                        "CategoriesFragment");
                toggleDrawer();
                loadAdds(true);
                break;
            case R.id.img_signin:
                GeneralUtils.hideSoftKeyboard(this, imgSignin);
                // Request code 204 makes onActivityResult re-run inIt when this screen returns and
                // then open latest jokes or the profile. The drawer is flipped after the launch,
                // so it is shut when the user comes back.
                startActivityForResult(new Intent(this, SignupLoginActivity.class),204);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                toggleDrawer();
                break;
            case R.id.txt_log_out:
                // Logging out asks for confirmation first; only the positive button starts LogOut.
                showSignOutDialog();
                break;
            case R.id.img_menu:
                toggleDrawer();
                break;
        }
    }

    /**
     * Called when the running activity receives a new intent. When the intent has extras and a URI
     * scheme, it starts LogInActivity. When it has extras but no scheme, a winnerNotification key
     * switches the current screen to winners. An intent without extras changes nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            if (intent.getScheme() != null) {
                GeneralUtils.activitySwitcher(this, LogInActivity.class);
            } else {
                if (intent.getExtras().containsKey("winnerNotification")) {
                    openWinnersTab(false);
                }
            }
        }
    }

    /**
     * Builds its own local Bundle holding the stored user's id, separate from the shared bundle
     * field. It reads the stored user data, so it expects a logged-in user. Toolbar mode 2 is
     * applied 250 ms later on the main thread, after the fragment replacement has been issued and
     * the user icon set.
     */
    private void openMyProfileFragment() {

        txtTitle.setText(getResources().getString(R.string.profile));
        Bundle bundle = new Bundle();
        bundle.putString("UserId", getPreferenceManager().getUserData().getUserID().toString());
        imgSort.setImageResource(R.drawable.ic_user);
        FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId, ViewProfileFragment.getInstance(bundle),
                "ViewProfileFragment");
        loadAdds(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                changeToolBarLayout(2);
            }
        }, 250);

    }

    /**
     * Open My Jokes Fragment
     */
    private void openMyJokesTab() {
        // MyJokesFragment gets the shared bundle field, which callers clear first. The drawer is
        // flipped last, after the fragment replacement.
        loadAdds(false);
        txtTitle.setText(getResources().getString(R.string.my_jokes));
        changeToolBarLayout(2);
        imgSort.setImageResource(R.drawable.btn_sort_inactive);
        FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId, MyJokesFragment.newInstance(bundle),
                "MyJokesFragment");
        toggleDrawer();
    }

    /**
     * Latest Joke Fragment
     */
    private void openLatestJokeTab() {

        loadAdds(false);

        // A null bundle means the unfiltered list under the default title in mode 1. Otherwise the
        // bundle holds a search text or a category: the title comes from latestTitle and the sort
        // icon shows in mode 2. Only the category case gets the inactive image.
        if(bundle == null) {
            changeToolBarLayout(1);
            txtTitle.setText(getResources().getString(R.string.latest_jokes));
        }
        else
        {
            txtTitle.setText(latestTitle);
            changeToolBarLayout(2);
            if (bundle.containsKey("categoryId")) {
                imgSort.setImageResource(R.drawable.btn_sort_inactive);
            }

        }

        // The replacement and the drawer close run 250 ms later. The runnable reads the bundle
        // field when it fires, not when it was posted, so a change to bundle within that window
        // reaches the fragment. closeDrawer is used rather than toggleDrawer so this path can
        // never open the drawer.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId, LatestJokesFragment.newInstance(bundle),
                        "LatestJokesFragment");
                closeDrawer();
            }
        }, 250);

    }

    /**
     * Only closes. Unlike toggleDrawer it cannot open the drawer, which is why the delayed and
     * result paths use it.
     */
    private void closeDrawer() {
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        }
    }

    /**
     * Hides the keyboard first, then flips the drawer: an open drawer closes and a closed one
     * opens.
     */
    private void toggleDrawer() {
        GeneralUtils.hideSoftKeyboard(this, imgMenu);
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        } else {
            drawerLayout.openDrawer(drawerView);
        }
    }

    /**
     * Logged-in users get the account section and the logout entry but no sign-in entry;
     * logged-out users get the reverse.
     */
    private void showHideViews() {
        if (isLogin) {
            imgSignin.setVisibility(View.GONE);
            myAccountLayout.setVisibility(View.VISIBLE);
            txtLogOut.setVisibility(View.VISIBLE);
        } else {
            imgSignin.setVisibility(View.VISIBLE);
            txtLogOut.setVisibility(View.GONE);
            myAccountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * On Back Press
     */
    @Override
    public void onBackPressed() {
        // The first press sets the flag and shows a toast; a second press within 3500 ms reaches
        // super and leaves the screen. Example: presses at 0 s and 2 s exit. Presses at 0 s and 4
        // s each only show the toast, because the runnable cleared the flag at 3.5 s.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            GeneralUtils.showToast(this, getResources().getString(R.string.click_back_to_exit));
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 3500);
        }
    }

    /**
     * Mode 1 hides the sort icon and mode 2 shows it. Both post HideTopView and make the toolbar
     * visible. Any other value changes nothing.
     */
    void changeToolBarLayout(int mHide) {
        if (mHide == 1) {
            imgSort.setVisibility(View.GONE);
            MyApplication.getBusInstance().post(new HideTopView());
            toolbarLayout.setVisibility(View.VISIBLE);
        }
        if (mHide == 2) {
            imgSort.setVisibility(View.VISIBLE);
            MyApplication.getBusInstance().post(new HideTopView());
            toolbarLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The title text itself selects the mode. Only a title equal to the latest-jokes string gets
     * mode 1; every other title shows the sort icon.
     */
    @Subscribe
    public void setToolBarTitle(ChangeToolbarNameEvent mEvent) {
        txtTitle.setText(mEvent.getTitle());

        if (mEvent.getTitle().equals(getResources().getString(R.string.latest_jokes))) {
            changeToolBarLayout(1);
        } else {
            changeToolBarLayout(2);
        }

    }

    void showSignOutDialog() {
        // Only the positive button acts; the negative button leaves the session untouched.
        new Dialogs(this).OpenAlertDialog(getString(R.string.sure_logout), null, true, new OnDialogButtonClicked() {
            @Override
            public void onPositiveButtonClicked(AlertDialog dialog) {
                LogOut();
            }

            @Override
            public void onNegativeButtonClicked() {

            }
        });
    }

    /**
     * Passes null where the subscribe call passes a progress text. Local session data is cleared
     * only in onSuccess, when the server answers with status 200.
     */
    private void LogOut() {
        callback = new RestProcess<GeneralResponseModel>(this, this, null, AllEnums.SERVICE_MODE.LOGOUT);
        getAuthorizedService().logout(callback);
    }


    /**
     * Opens categories in response to a bus event. It flips the drawer but, unlike the drawer
     * entry, sets no toolbar mode and does not call loadAdds.
     */
    @Subscribe
    public void addCategoriesFragment(AddCategoriesFragEvent categories) {
        txtTitle.setText(getResources().getString(R.string.categories));
        toggleDrawer();
        FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId, new CategoryFragment(),
                "CategoriesFragment");
    }

    /**
     * Saving the id makes inIt skip registration on later runs.
     */
    @Override
    public void getRegistrationIdSuccess(String regId) {
        getPreferenceManager().setDeviceId(regId);
    }

    /**
     * Failures are ignored here. The stored id stays empty, so the next inIt starts registration
     * again.
     */
    @Override
    public void getRegistrationIdError(String regId) {

    }

    /**
     * Only SUBSCRIBE_JOKE is handled. A logged-in user gets the subscribe button back; logged-out
     * users and other modes see no change.
     */
    @Override
    public void onFailure(RetrofitError e, AllEnums.SERVICE_MODE serviceMode) {
        switch (serviceMode) {
            case SUBSCRIBE_JOKE:
                if (isLogin)
                    txtSwipeToSubscribe.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE serviceMode) {
        // For SUBSCRIBE_JOKE with status 200, a logged-in user's stored data is rewritten with
        // subscription status 1 and saved back as Gson JSON. SubsUnsubsribeJoke is posted so bus
        // listeners can refresh, and the button hides, while a guest keeps the button. Any other
        // status shows the server message and keeps the button visible.
        switch (serviceMode) {
            case SUBSCRIBE_JOKE:
                GeneralResponseModel generalResponseModel = (GeneralResponseModel) model;
                if (generalResponseModel.getStatus() == 200) {
                    GeneralUtils.showToast(HomeActivity.this, generalResponseModel.getMessage());
                    if (isLogin) {
                        LoginResponseModel.UserData userData = getPreferenceManager().getUserData();
                        userData.setSubscriptionStatus(1);
                        getPreferenceManager().setUserData(new Gson().toJson(userData));
                        MyApplication.getBusInstance().post(new SubsUnsubsribeJoke());
                        txtSwipeToSubscribe.setVisibility(View.GONE);
                    } else {
                        txtSwipeToSubscribe.setVisibility(View.VISIBLE);
                    }
                    toggleDrawer();

                } else {
                    GeneralUtils.showToast(HomeActivity.this, generalResponseModel.getMessage());
                    txtSwipeToSubscribe.setVisibility(View.VISIBLE);
                }
                break;
            case LOGOUT:
                GeneralResponseModel model1 = (GeneralResponseModel) model;
                // Preferences are cleared before performClick, which runs the txt_latest listener,
                // so the latest tab opens after the stored session is gone. isLogin is then reset
                // and the drawer entries updated. cancelAll removes every notification this app
                // has posted.
                if (model1.getStatus() == 200) {
                    GeneralUtils.showToast(HomeActivity.this, model1.getMessage());
                    getPreferenceManager().ClearAllPrefernces();
                    txtLatest.performClick();
                    isLogin = false;
                    showHideViews();
                    txtSwipeToSubscribe.setVisibility(View.VISIBLE);


                    String ns = Context.NOTIFICATION_SERVICE;
                    NotificationManager nMgr = (NotificationManager) getSystemService(ns);
                    nMgr.cancelAll();

                    GeneralUtils.LogoutFromFb(HomeActivity.this);

                } else {
                    GeneralUtils.showToast(HomeActivity.this, model1.getMessage());
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes by request code. 203 carries a search text, 204 and 206 refresh login state, 207
        // returns from comments, and any other code is passed to the fragment in the container.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 203) {
            if (resultCode == RESULT_OK) {

                bundle = new Bundle();
                // Example: searchText "cats" gives a bundle holding only searchText and the title
                // "CATS JOKES". openLatestJokeTab then uses mode 2 without the inactive sort
                // image, because there is no categoryId key.
                bundle.putString("searchText", data.getExtras().getString("searchText"));

               latestTitle  =data.getExtras().getString("searchText").toUpperCase() + " JOKES";

                openLatestJokeTab();
            }
        }
        else if(requestCode == 204 || requestCode == 206)
        {
            // Runs for any resultCode. With no data or no extras it opens latest jokes, and
            // fromDialog true leaves the screen as is. Otherwise fragment_type picks the latest
            // jokes, or the profile for any other value.
            bundle = null;
            inIt();
            if (data != null && data.getExtras() != null) {
                if(!data.getBooleanExtra("fromDialog",false)) {
                    if (data.getExtras().getString("fragment_type").contentEquals("LatestJokesFragment")) {
                        openLatestJokeTab();
                    } else {
                        closeDrawer();
                        openMyProfileFragment();
                    }
                }
            } else {
                openLatestJokeTab();
            }
        }
        else if(requestCode == 207)
        {
            // Returning from comments only closes the drawer and re-runs inIt; the current
            // fragment stays.
            closeDrawer();
            inIt();
        }
        else {
            // Passes the result to whichever fragment FragmentsUtils last placed in the container.
            Fragment fragment = getSupportFragmentManager()
                    .findFragmentById(FragmentId);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Request code 207 makes onActivityResult close the drawer and re-run inIt on return. The
     * transition animation is turned off by passing 0, 0, and the toolbar is set to mode 1 here,
     * at launch.
     */
    public void openCommentsActivity(Bundle bundle) {
        startActivityForResult(new Intent(this, CommentsActivity.class).putExtras(bundle),207);
        overridePendingTransition(0, 0);
        changeToolBarLayout(1);
    }

    /**
     * Puts the category id and name into bundle and opens the filtered latest list. latestTitle is
     * not set here, so the toolbar shows whatever value it currently holds.
     */
    public void setCategoryId(JokeCategoryResponseModel.CategoryData category) {
        bundle = new Bundle();
        bundle.putString("categoryId", category.getCategoryID().toString());
        bundle.putString("categoryName", category.getCategoryName());
        openLatestJokeTab();
    }

    /**
     * A logged-in user gets the same status "2" rule as in inIt. A logged-out user has the button
     * hidden here, whereas inIt shows it.
     */
    public void ShowHideSubscribe() {
        try {
            if (isLogin) {
                if (getPreferenceManager().getUserData().getSubscriptionStatus().toString().contentEquals("2"))
                    txtSwipeToSubscribe.setVisibility(View.VISIBLE);
                else txtSwipeToSubscribe.setVisibility(View.GONE);
            } else {
                txtSwipeToSubscribe.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void openCloseDrawerEvent(OpenCloseDrawer mEvent) {
        toggleDrawer();
    }

    /**
     * Opens the submit screen without the login check and without the drawer flip that the drawer
     * entry performs.
     */
    @Subscribe
    public void openPostJokeView(PostJokeEvent mPost) {
        txtTitle.setText(getResources().getString(R.string.add_joke));
        changeToolBarLayout(1);
        FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId, new SubmitJokeFragment(),
                "SubmitJokeFragment");
        loadAdds(true);
    }

    /**
     * A local Bundle with isWeekly true is set on the fragment before the replacement. The drawer
     * is left alone.
     */
    @Subscribe
    public void openTopJokes(TopJokesPressedEvent event) {
        GeneralUtils.hideSoftKeyboard(this, txtBestOf);
        txtTitle.setText(getResources().getString(R.string.best_of));
        changeToolBarLayout(1);


        Bundle bundle = new Bundle();
        bundle.putBoolean("isWeekly", true);
        TopJokeFragment frag = new TopJokeFragment();
        frag.setArguments(bundle);

        FragmentsUtils.ReplaceFragment(getSupportFragmentManager(), FragmentId, frag, "TopJokeFragment");

        loadAdds(false);
    }

    @OnClick(R.id.imgSort)
    public void onSortClicked() {
        MyApplication.getBusInstance().post(new SortClickedEvent());
    }

    /**
     * Checks in priority order. A bitmap wins and is cropped to a circle. Otherwise a non-empty
     * path is loaded by Picasso into a circle, with ic_user as both placeholder and error image.
     * Otherwise the given resource id is used. Example: a null bitmap and an empty path fall
     * through to setImageResource.
     */
    @Subscribe
    public void changeImgSortImage(SetImgSortResource mRes) {

        if (mRes.getImgBmp() != null) {
            imgSort.setImageBitmap(GeneralUtils.createCircularBitmap(mRes.getImgBmp()));
        } else if (!mRes.getImgPath().equals("")) {
            Picasso.with(this).load(mRes.getImgPath()).transform(new CircleTransform())
                    .placeholder(R.drawable.ic_user).error(R.drawable.ic_user)
                    .into(imgSort);
        } else {
            imgSort.setImageResource(mRes.getResId());
        }

    }

    /**
     * The dialog is not cancelable, so only its two buttons close it.
     */
    private void showSubscribeDialog() {
        final Dialog dialog = new Dialog(this);

        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_subscribe_layout);

        TextView txt_subscribe = (TextView) dialog.findViewById(R.id.txt_subscribe);
        TextView txt_cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        final EditText edtEmail = (EditText) dialog.findViewById(R.id.edtEmail);
        dialog.show();
        txt_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is checked for emptiness first, then for format, and each failure
                // shows its own toast while the dialog stays open. Only a valid email dismisses
                // the dialog and calls the unauthorized endpoint, whose result reaches onSuccess
                // as SUBSCRIBE_JOKE.
                if (!TextUtils.isEmpty(edtEmail.getText().toString())) {
                    if (GeneralUtils.isValidEmail(edtEmail.getText().toString())) {
                        dialog.dismiss();
                        callback = new RestProcess<GeneralResponseModel>(HomeActivity.this, HomeActivity.this, getString(R.string.subscribing), true, txtSwipeToSubscribe, AllEnums.SERVICE_MODE.SUBSCRIBE_JOKE);
                        getUnauthorizedService().subscribeDailyJokeBeforeLogin(edtEmail.getText().toString(), "1", callback);
                    } else
                        GeneralUtils.showToast(HomeActivity.this, getResources().getString(R.string.invalid_email_id));
                } else
                    GeneralUtils.showToast(HomeActivity.this, getResources().getString(R.string.enter_email));
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
