/*
 * Binds the views of the comments screen to the matching fields of a CommentsActivity and forwards
 * clicks on seven of them to its onClickEvent. inject looks up each id in source through the
 * ButterKnife Finder, casts the view to the field's declared type and stores it on target. reset
 * later sets each of those twenty fields back to null. inject must run after the activity's layout
 * is set, because findRequiredView throws when an id is not found.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound ties the injector to CommentsActivity, whose package-visible view fields and
 * onClickEvent it writes to and calls directly.
 */
public class CommentsActivity$$ViewInjector<T extends ajad.com.ajokeaday.com.ajad.activities.CommentsActivity> implements ButterKnife.Injector<T> {

    /**
     * Each lookup is followed by a cast to the field's type. The text argument names the field and
     * method involved, and it only appears in the error raised when a required view is missing or
     * has the wrong type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
        // imgBack is both stored and wired for clicks, so the same view reference is used for the
        // field and for the listener.
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClickEvent'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        // DebouncingOnClickListener ignores a second click that comes before the first has been
        // handled on the main thread. The same behaviour applies to every listener set here.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView) {
                        target.onClickEvent(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare'");
        target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
        view = finder.findRequiredView(source, R.id.txt_save, "field 'txtSave'");
        target.txtSave = finder.castView(view, R.id.txt_save, "field 'txtSave'");
        view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser' and method 'onClickEvent'");
        target.imgUser = finder.castView(view, R.id.img_user, "field 'imgUser'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView) {
                        target.onClickEvent(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.txt_user_name, "field 'txtUserName'");
        target.txtUserName = finder.castView(view, R.id.txt_user_name, "field 'txtUserName'");
        // txt_date_time is the one optional view: findOptionalView returns null instead of
        // throwing, so txtDateTime can end up null when the layout lacks that id.
        view = finder.findOptionalView(source, R.id.txt_date_time, null);
        target.txtDateTime = finder.castView(view, R.id.txt_date_time, "field 'txtDateTime'");
        view = finder.findRequiredView(source, R.id.txt_joke, "field 'txtJoke'");
        target.txtJoke = finder.castView(view, R.id.txt_joke, "field 'txtJoke'");
        view = finder.findRequiredView(source, R.id.txt_upvote_counts, "field 'txtUpvoteCounts'");
        target.txtUpvoteCounts = finder.castView(view, R.id.txt_upvote_counts, "field 'txtUpvoteCounts'");
        view = finder.findRequiredView(source, R.id.txt_comments_count, "field 'txtCommentsCount'");
        target.txtCommentsCount = finder.castView(view, R.id.txt_comments_count, "field 'txtCommentsCount'");
        view = finder.findRequiredView(source, R.id.txt_like_counts, "field 'txtLikeCounts'");
        target.txtLikeCounts = finder.castView(view, R.id.txt_like_counts, "field 'txtLikeCounts'");
        view = finder.findRequiredView(source, R.id.btn_add_comment, "field 'btnAddComment' and method 'onClickEvent'");
        target.btnAddComment = finder.castView(view, R.id.btn_add_comment, "field 'btnAddComment'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView) {
                        target.onClickEvent(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_rating, "field 'imgRating'");
        target.imgRating = finder.castView(view, R.id.img_rating, "field 'imgRating'");
        view = finder.findRequiredView(source, R.id.img_rate_joke, "field 'imgRateJoke'");
        target.imgRateJoke = finder.castView(view, R.id.img_rate_joke, "field 'imgRateJoke'");
        view = finder.findRequiredView(source, R.id.imgDollar, "field 'imgDollar' and method 'onClickEvent'");
        target.imgDollar = finder.castView(view, R.id.imgDollar, "field 'imgDollar'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView) {
                        target.onClickEvent(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.list_jokes, "field 'listJokes'");
        target.listJokes = finder.castView(view, R.id.list_jokes, "field 'listJokes'");
        view = finder.findRequiredView(source, R.id.txt_flag, "field 'txtFlag' and method 'onClickEvent'");
        target.txtFlag = finder.castView(view, R.id.txt_flag, "field 'txtFlag'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView) {
                        target.onClickEvent(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.imgFavoriteJoke, "field 'imgFavoriteJoke' and method 'onClickEvent'");
        target.imgFavoriteJoke = finder.castView(view, R.id.imgFavoriteJoke, "field 'imgFavoriteJoke'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView) {
                        target.onClickEvent(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.scrollComments, "field 'scrollComments'");
        target.scrollComments = finder.castView(view, R.id.scrollComments, "field 'scrollComments'");
        view = finder.findRequiredView(source, R.id.txtFlagCount, "field 'txtFlagCount'");
        target.txtFlagCount = finder.castView(view, R.id.txtFlagCount, "field 'txtFlagCount'");
        // txtShare gets a click listener but no field, so the view is not kept after inject
        // returns.
        view = finder.findRequiredView(source, R.id.txtShare, "method 'onClickEvent'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView) {
                        target.onClickEvent(clickedView);
                    }
                });
    }

    /**
     * Only the fields are cleared. The listeners stay on the views, which still refer to target.
     */
    @Override public void reset(T target) {
        target.txtTitle = null;
        target.imgBack = null;
        target.imgShare = null;
        target.txtSave = null;
        target.imgUser = null;
        target.txtUserName = null;
        target.txtDateTime = null;
        target.txtJoke = null;
        target.txtUpvoteCounts = null;
        target.txtCommentsCount = null;
        target.txtLikeCounts = null;
        target.btnAddComment = null;
        target.imgRating = null;
        target.imgRateJoke = null;
        target.imgDollar = null;
        target.listJokes = null;
        target.txtFlag = null;
        target.imgFavoriteJoke = null;
        target.scrollComments = null;
        target.txtFlagCount = null;
    }
}
