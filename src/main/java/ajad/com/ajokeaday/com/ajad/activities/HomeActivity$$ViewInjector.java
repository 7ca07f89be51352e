/*
 * Binds the views of HomeActivity's layout to its fields and sends their clicks to its handlers.
 * inject walks a fixed list of resource ids in source, asks the finder for each view, casts it to
 * the field's type and stores it on target. For ids that carry a handler it then attaches a
 * debouncing listener that calls onClickEvents with the clicked view, or onSortClicked for the
 * sort icon. reset sets every field that inject assigned back to null. inject must run after the
 * layout is in place, because every lookup but the toolbar one fails when its view is absent.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on HomeActivity or a subclass, so it can write that activity's package-private view fields
 * directly by name.
 */
public class HomeActivity$$ViewInjector<T extends ajad.com.ajokeaday.com.ajad.activities.HomeActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder decides how source is searched for each id. Lookups run top to bottom, so when a
   * required view is missing the exception stops binding and every field after it stays unset.
   * Each description string names the field and, where there is one, the click method, so the
   * error points at the binding that failed.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; right after each cast it still refers to the view just
    // stored, so any listener set below lands on that same view.
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    // castView converts the found view to the field's declared type; if the layout holds a view of
    // another class under this id, it fails with this description.
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'onClickEvents'");
    target.imgMenu = finder.castView(view, R.id.img_menu, "field 'imgMenu'");
    // The anonymous listener captures target, which is why target is final. Every click is passed
    // to onClickEvents together with the clicked view, so the handler can switch on its id.
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap runs doClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    // Layout containers such as this one only get a field and no listener; HomeActivity uses
    // main_fragment_container as the slot its fragments are swapped into.
    view = finder.findRequiredView(source, R.id.main_fragment_container, "field 'mainFragmentContainer'");
    target.mainFragmentContainer = finder.castView(view, R.id.main_fragment_container, "field 'mainFragmentContainer'");
    view = finder.findRequiredView(source, R.id.drawer_view, "field 'drawerView'");
    target.drawerView = finder.castView(view, R.id.drawer_view, "field 'drawerView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onClickEvents'");
    target.edtSearch = finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_signin, "field 'imgSignin' and method 'onClickEvents'");
    target.imgSignin = finder.castView(view, R.id.img_signin, "field 'imgSignin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_latest, "field 'txtLatest' and method 'onClickEvents'");
    target.txtLatest = finder.castView(view, R.id.txt_latest, "field 'txtLatest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_categories, "field 'txtCategories' and method 'onClickEvents'");
    target.txtCategories = finder.castView(view, R.id.txt_categories, "field 'txtCategories'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_best_of, "field 'txtBestOf' and method 'onClickEvents'");
    target.txtBestOf = finder.castView(view, R.id.txt_best_of, "field 'txtBestOf'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_random, "field 'txtRandom' and method 'onClickEvents'");
    target.txtRandom = finder.castView(view, R.id.txt_random, "field 'txtRandom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_leaderboard, "field 'txtLeaderboard' and method 'onClickEvents'");
    target.txtLeaderboard = finder.castView(view, R.id.txt_leaderboard, "field 'txtLeaderboard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.jokes_layout, "field 'jokesLayout'");
    target.jokesLayout = finder.castView(view, R.id.jokes_layout, "field 'jokesLayout'");
    view = finder.findRequiredView(source, R.id.txt_profile, "field 'txtProfile' and method 'onClickEvents'");
    target.txtProfile = finder.castView(view, R.id.txt_profile, "field 'txtProfile'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_jokes, "field 'txtJokes' and method 'onClickEvents'");
    target.txtJokes = finder.castView(view, R.id.txt_jokes, "field 'txtJokes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_favorites, "field 'txtFavorites' and method 'onClickEvents'");
    target.txtFavorites = finder.castView(view, R.id.txt_favorites, "field 'txtFavorites'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_submit_jokes, "field 'txtSubmitJokes' and method 'onClickEvents'");
    target.txtSubmitJokes = finder.castView(view, R.id.txt_submit_jokes, "field 'txtSubmitJokes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_my_pref, "field 'txtMyPref' and method 'onClickEvents'");
    target.txtMyPref = finder.castView(view, R.id.txt_my_pref, "field 'txtMyPref'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_log_out, "field 'txtLogOut' and method 'onClickEvents'");
    target.txtLogOut = finder.castView(view, R.id.txt_log_out, "field 'txtLogOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_account_layout, "field 'myAccountLayout'");
    target.myAccountLayout = finder.castView(view, R.id.my_account_layout, "field 'myAccountLayout'");
    view = finder.findRequiredView(source, R.id.txt_about, "field 'txtAbout' and method 'onClickEvents'");
    target.txtAbout = finder.castView(view, R.id.txt_about, "field 'txtAbout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    // txt_contact is bound to a field but, unlike the entries around it, gets no click listener,
    // so taps on it never reach onClickEvents.
    view = finder.findRequiredView(source, R.id.txt_contact, "field 'txtContact'");
    target.txtContact = finder.castView(view, R.id.txt_contact, "field 'txtContact'");
    view = finder.findRequiredView(source, R.id.txt_terms_cond, "field 'txtTermsCond' and method 'onClickEvents'");
    target.txtTermsCond = finder.castView(view, R.id.txt_terms_cond, "field 'txtTermsCond'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.misc_layout, "field 'miscLayout'");
    target.miscLayout = finder.castView(view, R.id.misc_layout, "field 'miscLayout'");
    view = finder.findRequiredView(source, R.id.txt_swipe_to_subscribe, "field 'txtSwipeToSubscribe' and method 'onClickEvents'");
    target.txtSwipeToSubscribe = finder.castView(view, R.id.txt_swipe_to_subscribe, "field 'txtSwipeToSubscribe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txtNoInternet, "field 'txtNoInternet'");
    target.txtNoInternet = finder.castView(view, R.id.txtNoInternet, "field 'txtNoInternet'");
    // The id, the field and the description all use txt_winner as written, so an error message for
    // this view quotes that name.
    view = finder.findRequiredView(source, R.id.txt_winner, "field 'txt_winner' and method 'onClickEvents'");
    target.txt_winner = finder.castView(view, R.id.txt_winner, "field 'txt_winner'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    // The id txt_price_rules is bound to the field txtPrizeRules; the description names the field,
    // so an error message shows txtPrizeRules.
    view = finder.findRequiredView(source, R.id.txt_price_rules, "field 'txtPrizeRules' and method 'onClickEvents'");
    target.txtPrizeRules = finder.castView(view, R.id.txt_price_rules, "field 'txtPrizeRules'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    // This is the one optional binding. findOptionalView returns null instead of throwing when the
    // layout has no toolbar_layout, and casting null stores null. That is why it passes no
    // description.
    view = finder.findOptionalView(source, R.id.toolbar_layout, null);
    target.toolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.txt_help, "field 'txtHelp' and method 'onClickEvents'");
    target.txtHelp = finder.castView(view, R.id.txt_help, "field 'txtHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
    // The sort icon is the only view wired to onSortClicked. That method takes no arguments, so
    // the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.imgSort, "field 'imgSort' and method 'onSortClicked'");
    target.imgSort = finder.castView(view, R.id.imgSort, "field 'imgSort'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSortClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_privacy_policy, "field 'txtPrivacyPolicy' and method 'onClickEvents'");
    target.txtPrivacyPolicy = finder.castView(view, R.id.txt_privacy_policy, "field 'txtPrivacyPolicy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEvents(p0);
        }
      });
  }

  /**
   * Sets each field that inject assigned back to null so the target stops referencing those views.
   * The click listeners are not removed; they stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.txtTitle = null;
    target.imgMenu = null;
    target.mainFragmentContainer = null;
    target.drawerView = null;
    target.drawerLayout = null;
    target.edtSearch = null;
    target.imgSignin = null;
    target.txtLatest = null;
    target.txtCategories = null;
    target.txtBestOf = null;
    target.txtRandom = null;
    target.txtLeaderboard = null;
    target.jokesLayout = null;
    target.txtProfile = null;
    target.txtJokes = null;
    target.txtFavorites = null;
    target.txtSubmitJokes = null;
    target.txtMyPref = null;
    target.txtLogOut = null;
    target.myAccountLayout = null;
    target.txtAbout = null;
    target.txtContact = null;
    target.txtTermsCond = null;
    target.miscLayout = null;
    target.txtSwipeToSubscribe = null;
    target.txtNoInternet = null;
    target.txt_winner = null;
    target.txtPrizeRules = null;
    target.toolbarLayout = null;
    target.txtHelp = null;
    target.imgSort = null;
    target.txtPrivacyPolicy = null;
  }
}
