/*
 * Binds the profile screen's layout views to the fields of a ViewProfileFragment and wires eight
 * of them to its onClickEvents handler. inject looks up each id in source, which is the inflated
 * view passed by the fragment's ButterKnife.inject call, then casts the view to the type of the
 * matching field and stores it. reset sets the same nineteen fields back to null. The fragment
 * calls inject in onCreateView and reset in onDestroyView, so these fields hold views only between
 * those two calls.
 */
package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ViewProfileFragment$$ViewInjector<T extends ajad.com.ajokeaday.com.ajad.fragments.ViewProfileFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, which fails with an error naming the field from the
   * description string when the id is absent from source. A layout that drops any of these ids
   * therefore breaks inject instead of leaving a null field. The single view local is reused for
   * each id in turn.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_jokes_counts, "field 'txtJokesCounts'");
    // castView converts to the declared type of the target field, and the same pattern repeats for
    // every field. A field's type in the fragment must therefore match the view class used for
    // that id in the layout.
    target.txtJokesCounts = finder.castView(view, R.id.txt_jokes_counts, "field 'txtJokesCounts'");
    view = finder.findRequiredView(source, R.id.txt_followed_by_counts, "field 'txtFollowedByCounts'");
    target.txtFollowedByCounts = finder.castView(view, R.id.txt_followed_by_counts, "field 'txtFollowedByCounts'");
    view = finder.findRequiredView(source, R.id.txt_following_counts, "field 'txtFollowingCounts'");
    target.txtFollowingCounts = finder.castView(view, R.id.txt_following_counts, "field 'txtFollowingCounts'");
    view = finder.findRequiredView(source, R.id.txt_user_email, "field 'txtUserEmail'");
    target.txtUserEmail = finder.castView(view, R.id.txt_user_email, "field 'txtUserEmail'");
    view = finder.findRequiredView(source, R.id.edt_user_name, "field 'edtUserName'");
    target.edtUserName = finder.castView(view, R.id.edt_user_name, "field 'edtUserName'");
    view = finder.findRequiredView(source, R.id.txt_total_dollars, "field 'txtTotalDollars'");
    target.txtTotalDollars = finder.castView(view, R.id.txt_total_dollars, "field 'txtTotalDollars'");
    // linearFollowedBy and linear_followed_by, which is bound further down to
    // linearFollowedByButton, are two separate ids. The first opens the followers list in
    // onClickEvents; the second is the follow/unfollow control.
    view = finder.findRequiredView(source, R.id.linearFollowedBy, "field 'linearFollowedBy' and method 'onClickEvents'");
    target.linearFollowedBy = finder.castView(view, R.id.linearFollowedBy, "field 'linearFollowedBy'");
    // The listener is attached to the view just found, before view is reassigned to the next id.
    // DebouncingOnClickListener forwards only taps it does not treat as repeats, and doClick
    // passes the tapped view so onClickEvents can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickEvents(view);
        }
      });
    view = finder.findRequiredView(source, R.id.linearFollowing, "field 'linearFollowing' and method 'onClickEvents'");
    target.linearFollowing = finder.castView(view, R.id.linearFollowing, "field 'linearFollowing'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickEvents(view);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_jokes, "field 'linear_jokes' and method 'onClickEvents'");
    target.linear_jokes = finder.castView(view, R.id.linear_jokes, "field 'linear_jokes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickEvents(view);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_followed_by, "field 'linearFollowedByButton' and method 'onClickEvents'");
    target.linearFollowedByButton = finder.castView(view, R.id.linear_followed_by, "field 'linearFollowedByButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickEvents(view);
        }
      });
    // Views such as txtFollow get no listener; the fragment only writes to them.
    view = finder.findRequiredView(source, R.id.txt_follow, "field 'txtFollow'");
    target.txtFollow = finder.castView(view, R.id.txt_follow, "field 'txtFollow'");
    view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClickEvents'");
    target.btnEdit = finder.castView(view, R.id.btnEdit, "field 'btnEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickEvents(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btnPostJoke, "field 'btnPostJoke' and method 'onClickEvents'");
    target.btnPostJoke = finder.castView(view, R.id.btnPostJoke, "field 'btnPostJoke'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickEvents(view);
        }
      });
    view = finder.findRequiredView(source, R.id.prizeLayour, "field 'prizeLayour' and method 'onClickEvents'");
    target.prizeLayour = finder.castView(view, R.id.prizeLayour, "field 'prizeLayour'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickEvents(view);
        }
      });
    view = finder.findRequiredView(source, R.id.txtEligibleJokes, "field 'txtEligibleJokes'");
    target.txtEligibleJokes = finder.castView(view, R.id.txtEligibleJokes, "field 'txtEligibleJokes'");
    view = finder.findRequiredView(source, R.id.eligibleLayout, "field 'eligibleLayout' and method 'onClickEvents'");
    target.eligibleLayout = finder.castView(view, R.id.eligibleLayout, "field 'eligibleLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickEvents(view);
        }
      });
    view = finder.findRequiredView(source, R.id.textFollowers, "field 'textFollowers'");
    target.textFollowers = finder.castView(view, R.id.textFollowers, "field 'textFollowers'");
    view = finder.findRequiredView(source, R.id.textFollowing, "field 'textFollowing'");
    target.textFollowing = finder.castView(view, R.id.textFollowing, "field 'textFollowing'");
    view = finder.findRequiredView(source, R.id.txtYourJokes, "field 'txtYourJokes'");
    target.txtYourJokes = finder.castView(view, R.id.txtYourJokes, "field 'txtYourJokes'");
  }

  /**
   * reset clears the fields but leaves the click listeners that inject set on their views. After
   * it runs, any fragment code that touches these fields sees null.
   */
  @Override public void reset(T target) {
    target.txtJokesCounts = null;
    target.txtFollowedByCounts = null;
    target.txtFollowingCounts = null;
    target.txtUserEmail = null;
    target.edtUserName = null;
    target.txtTotalDollars = null;
    target.linearFollowedBy = null;
    target.linearFollowing = null;
    target.linear_jokes = null;
    target.linearFollowedByButton = null;
    target.txtFollow = null;
    target.btnEdit = null;
    target.btnPostJoke = null;
    target.prizeLayour = null;
    target.txtEligibleJokes = null;
    target.eligibleLayout = null;
    target.textFollowers = null;
    target.textFollowing = null;
    target.txtYourJokes = null;
  }
}
