/*
 * Binds the row views of a joke list item to the fields of CommonJokeAdapter.CustomViewHolder, and
 * clears them again. inject looks up each of 25 view ids in source through the ButterKnife Finder,
 * casts each found view to the declared type of its field and stores it on target. reset sets the
 * same 25 fields back to null. The holder's constructor calls ButterKnife.inject before it
 * registers its click listeners, so every field that gets a listener must already be filled by
 * inject at that point. A row layout that lacks any one of these ids cannot be bound at all.
 */
package ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.list_adapters;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

/**
 * The bound T can be CustomViewHolder or any subclass of it, because the binder only touches
 * fields declared on CustomViewHolder.
 */
public class CommonJokeAdapter$CustomViewHolder$$ViewInjector<T extends CommonJokeAdapter.CustomViewHolder> implements ButterKnife.Injector<T> {
  /**
   * For each field, findRequiredView looks the id up in source and fails when it is missing, with
   * the quoted field name used in the error text. castView then converts the view to the field's
   * type and fails on a view of the wrong class. An exception stops binding at that field and
   * leaves the fields before it already set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.img_user, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.txt_user_name, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.txt_user_name, "field 'txtUserName'");
    view = finder.findRequiredView(source, R.id.txt_date_time, "field 'txtDateTime'");
    target.txtDateTime = finder.castView(view, R.id.txt_date_time, "field 'txtDateTime'");
    view = finder.findRequiredView(source, R.id.img_rating, "field 'imgRating'");
    target.imgRating = finder.castView(view, R.id.img_rating, "field 'imgRating'");
    view = finder.findRequiredView(source, R.id.txt_favorite, "field 'txtFavorite'");
    target.txtFavorite = finder.castView(view, R.id.txt_favorite, "field 'txtFavorite'");
    view = finder.findRequiredView(source, R.id.back_joke, "field 'backJoke'");
    target.backJoke = finder.castView(view, R.id.back_joke, "field 'backJoke'");
    view = finder.findRequiredView(source, R.id.txt_joke, "field 'txtJoke'");
    target.txtJoke = finder.castView(view, R.id.txt_joke, "field 'txtJoke'");
    view = finder.findRequiredView(source, R.id.front_joke, "field 'frontJoke'");
    target.frontJoke = finder.castView(view, R.id.front_joke, "field 'frontJoke'");
    view = finder.findRequiredView(source, R.id.swipe_joke_front_layout, "field 'swipeJokeFrontLayout'");
    target.swipeJokeFrontLayout = finder.castView(view, R.id.swipe_joke_front_layout, "field 'swipeJokeFrontLayout'");
    view = finder.findRequiredView(source, R.id.txt_upvote_counts, "field 'txtUpvoteCounts'");
    target.txtUpvoteCounts = finder.castView(view, R.id.txt_upvote_counts, "field 'txtUpvoteCounts'");
    view = finder.findRequiredView(source, R.id.txt_comments_count, "field 'txtCommentsCount'");
    target.txtCommentsCount = finder.castView(view, R.id.txt_comments_count, "field 'txtCommentsCount'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    // The ad view is a required lookup like the others, so it must exist in every row layout even
    // though the adapter hides it on most rows.
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    view = finder.findRequiredView(source, R.id.linearWinner, "field 'linearWinner'");
    target.linearWinner = finder.castView(view, R.id.linearWinner, "field 'linearWinner'");
    view = finder.findRequiredView(source, R.id.txtWinnerAmount, "field 'txtWinnerAmount'");
    target.txtWinnerAmount = finder.castView(view, R.id.txtWinnerAmount, "field 'txtWinnerAmount'");
    view = finder.findRequiredView(source, R.id.imgDollar, "field 'imgDollar'");
    target.imgDollar = finder.castView(view, R.id.imgDollar, "field 'imgDollar'");
    view = finder.findRequiredView(source, R.id.relLikeLayout, "field 'relLikeLayout'");
    target.relLikeLayout = finder.castView(view, R.id.relLikeLayout, "field 'relLikeLayout'");
    view = finder.findRequiredView(source, R.id.imgSlide, "field 'imgSlide'");
    target.imgSlide = finder.castView(view, R.id.imgSlide, "field 'imgSlide'");
    view = finder.findRequiredView(source, R.id.txtJokeApprovalStatus, "field 'txtJokeApprovalStatus'");
    target.txtJokeApprovalStatus = finder.castView(view, R.id.txtJokeApprovalStatus, "field 'txtJokeApprovalStatus'");
    view = finder.findRequiredView(source, R.id.txtEditJoke, "field 'txtEditJoke'");
    target.txtEditJoke = finder.castView(view, R.id.txtEditJoke, "field 'txtEditJoke'");
    view = finder.findRequiredView(source, R.id.mainListViewItem, "field 'mainListViewItem'");
    target.mainListViewItem = finder.castView(view, R.id.mainListViewItem, "field 'mainListViewItem'");
    view = finder.findRequiredView(source, R.id.txtPlace, "field 'txtPlace'");
    target.txtPlace = finder.castView(view, R.id.txtPlace, "field 'txtPlace'");
    view = finder.findRequiredView(source, R.id.imgWinnerBanner, "field 'imgWinnerBanner'");
    target.imgWinnerBanner = finder.castView(view, R.id.imgWinnerBanner, "field 'imgWinnerBanner'");
    view = finder.findRequiredView(source, R.id.approvalEditLayout, "field 'approvalEditLayout'");
    target.approvalEditLayout = finder.castView(view, R.id.approvalEditLayout, "field 'approvalEditLayout'");
    view = finder.findRequiredView(source, R.id.txtWon, "field 'txtWon'");
    target.txtWon = finder.castView(view, R.id.txtWon, "field 'txtWon'");
  }

  /**
   * Drops every view reference the holder got from inject. It does not remove listeners or change
   * the views themselves.
   */
  @Override public void reset(T target) {
    target.imgUser = null;
    target.txtUserName = null;
    target.txtDateTime = null;
    target.imgRating = null;
    target.txtFavorite = null;
    target.backJoke = null;
    target.txtJoke = null;
    target.frontJoke = null;
    target.swipeJokeFrontLayout = null;
    target.txtUpvoteCounts = null;
    target.txtCommentsCount = null;
    target.mainLayout = null;
    target.adView = null;
    target.linearWinner = null;
    target.txtWinnerAmount = null;
    target.imgDollar = null;
    target.relLikeLayout = null;
    target.imgSlide = null;
    target.txtJokeApprovalStatus = null;
    target.txtEditJoke = null;
    target.mainListViewItem = null;
    target.txtPlace = null;
    target.imgWinnerBanner = null;
    target.approvalEditLayout = null;
    target.txtWon = null;
  }
}
