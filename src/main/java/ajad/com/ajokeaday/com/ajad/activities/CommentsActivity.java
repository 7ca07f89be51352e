/*
 * Shows one joke with its comments and lets a logged-in user vote on it, rate it, favourite it,
 * flag it, share it and comment on it. The joke comes in one of two ways. Either it is Gson JSON
 * in the "JokeData" extra, which is drawn at once, or it is a "JokeId" extra, also accepted
 * through onNewIntent, in which case only the id is known and the full joke is drawn when
 * GET_ALL_JOKES succeeds. Each server call is a RestProcess whose result returns to onSuccess,
 * which switches on SERVICE_MODE, updates jokeData and the widgets, and for state changes posts
 * RefreshJokeList with the list position on the application bus. The fields jokeData,
 * isJokeApproved, isJokeMyFav and rating are the shared state: setJokeData fills them, and the
 * click and rating handlers read them.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.expandable_list_adapter.CommentsAdapter;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.core.BaseActivity;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.facebook.LoginToFacebook;
import ajad.com.ajokeaday.com.ajad.interfaces.OnDialogButtonClicked;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.RefreshJokeList;
import ajad.com.ajokeaday.com.ajad.model.request_model.FlagJokeRequestModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.JokeRequestModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.PostCommentRequestModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.RateJokeRequestModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.SimpleJokeResponseData;
import ajad.com.ajokeaday.com.ajad.model.response_model.CommentResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.GeneralResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.JokeData;
import ajad.com.ajokeaday.com.ajad.model.response_model.LikeUnlikeResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.RatingModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;
import ajad.com.ajokeaday.com.ajad.utilities.CircleTransform;
import ajad.com.ajokeaday.com.ajad.utilities.DateTimeUtils;
import ajad.com.ajokeaday.com.ajad.utilities.Dialogs;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.utilities.RemoveErrorTextWatcher;
import ajad.com.ajokeaday.com.ajad.views.EditText;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.facebook.CallbackManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CommentsActivity extends BaseActivity implements RestCallback, LoginToFacebook.FaceBookCallBack, RatingBar.OnRatingBarChangeListener {

    @InjectView(R.id.img_rate_joke)
    RatingBar imgRateJoke;
    @InjectView(R.id.txt_user_name)
    TextView txtUserName;
    @InjectView(R.id.txt_date_time)
    @Optional
    TextView txtDateTime;
    @InjectView(R.id.txt_joke)
    TextView txtJoke;
    @InjectView(R.id.txtFlagCount)
    TextView txtFlagCount;
    @InjectView(R.id.txt_like_counts)
    TextView txtLikeCounts;
    @InjectView(R.id.list_jokes)
    ExpandableListView listJokes;
    @InjectView(R.id.txt_flag)
    TextView txtFlag;
    @InjectView(R.id.txt_save)
    TextView txtSave;
    @InjectView(R.id.img_share)
    ImageView imgShare;
    @InjectView(R.id.txt_comments_count)
    TextView txtCommentsCount;
    @InjectView(R.id.txt_upvote_counts)
    TextView txtUpvoteCounts;
    @InjectView(R.id.img_rating)
    RatingBar imgRating;
    @InjectView(R.id.btn_add_comment)
    TextView btnAddComment;
    @InjectView(R.id.imgDollar)
    ImageView imgDollar;
    @InjectView(R.id.img_user)
    ImageView imgUser;
    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.scrollComments)
    NestedScrollView scrollComments;
    @InjectView(R.id.imgFavoriteJoke)
    ImageView imgFavoriteJoke;


    /**
     * Maps a parent comment's id to its replies, and is rebuilt on every GET_COMMENTS result.
     * Because the key is the comment id, two comments with the same id would keep only the last
     * reply list.
     */
    HashMap<Integer, ArrayList<CommentResponseModel.CommentData.CommentReplyData>> listDataChild;
    /**
     * Parent comments in the order the server returned them. These are the groups passed to
     * CommentsAdapter.
     */
    ArrayList<CommentResponseModel.CommentData> commentDataArrayList;
    private JokeData jokeData;
    private CallbackManager callbackManager;
    private CommentsAdapter mAdapter;
    /**
     * The joke's index in the list that opened this screen, sent back in every RefreshJokeList. It
     * stays 0 when the screen is opened by JokeId.
     */
    private int position;
    /**
     * Copied from the joke's approval status. Only the value 1 lets favourite, share, flag,
     * comment, vote and rate go ahead; any other value shows a pending warning toast instead.
     */
    private int isJokeApproved;
    private boolean isJokeMyFav;
    /**
     * The user's star count as a whole number. It is set from the loaded joke and from
     * onRatingChanged, and a successful RATE_JOKE writes it back into jokeData.
     */
    private int rating = 0;


    /**
     * Created only in showInterstitialAds. displayInterstitial relies on it having been set there.
     */
    private InterstitialAd interstitial;

    /**
     * The order matters: the layout must be set before ButterKnife.inject, and the injected views
     * must exist before setListener, setJokeData or inIt touch them. The CallbackManager is
     * created before any share can start a Facebook flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        ButterKnife.inject(this);
        callbackManager = CallbackManager.Factory.create();

        setListener();

        // With a JokeId extra only the id is known, so loading and drawing wait for the server.
        // Otherwise the extras are expected to hold the JokeData JSON and the position.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("JokeId")) {

            getJokesData(getIntent());

        }else{
            jokeData = new Gson().fromJson(getIntent().getExtras().getString("JokeData", ""), JokeData.class);
            position = getIntent().getExtras().getInt("position");
            setJokeData();
            // inIt runs after jokeData is set, because getComments reads the joke id.
            inIt();
        }


        loadAdds(true);
    }


    /**
     * Requests the single joke for the current user under GET_ALL_JOKES, then calls inIt at once.
     * Comments therefore start loading with only the id set, while the text, counts and rating are
     * drawn later in onSuccess. Since getComments also assigns callback, the field is left holding
     * the comments request.
     */
    private void setJokeDataFromApi() {
        JokeRequestModel requestModel = new JokeRequestModel();
        requestModel.jokeID = jokeData.getJokeID();
        requestModel.UserID =PreferenceManager.getInstance(this).getUserData().getUserID();
        callback = new RestProcess<>(this, this, null, AllEnums.SERVICE_MODE.GET_ALL_JOKES);
        getAuthorizedService().getJokeData(requestModel, callback);
        inIt();
    }

    /**
     * Integer.parseInt throws NumberFormatException when the JokeId extra is not a decimal
     * integer. The joke object starts out holding only its id.
     */
    void getJokesData(Intent intent){
        String jokeID=intent.getExtras().getString("JokeId");
        jokeData = new JokeData();
        jokeData.setJokeID(Integer.parseInt(jokeID));

        setJokeDataFromApi();

    }
    /**
     * A new JokeId reloads the joke and its comments in the same activity. getIntent() and
     * position are left unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        getJokesData(intent);

    }

    private void setJokeData() {
        int JokeId=jokeData.getJokeID();
        isJokeApproved=jokeData.getApprovalStatus();

        // Remember viewed jokes; every fifth one shows an interstitial ad
        String json=  PreferenceManager.getInstance(this).getAdsId();
        // Gson yields null when nothing has been stored, and every branch below then adds the
        // current id and saves the set back as JSON. Because it is a set, reopening the same joke
        // does not count twice.
        HashSet<Integer> viewedJokeIds = new Gson().fromJson(json, new TypeToken<HashSet<Integer>>() {}.getType());
        if (viewedJokeIds != null){
            if (viewedJokeIds.size()!=0){
                viewedJokeIds.add(JokeId);
                json=new Gson().toJson(viewedJokeIds);
                PreferenceManager.getInstance(this).setAdsId(json);
            }else {
                viewedJokeIds=new HashSet<>();
                viewedJokeIds.add(JokeId);
                json=new Gson().toJson(viewedJokeIds);
                PreferenceManager.getInstance(this).setAdsId(json);
            }
        }else {
            viewedJokeIds=new HashSet<>();
            viewedJokeIds.add(JokeId);
            json=new Gson().toJson(viewedJokeIds);
            PreferenceManager.getInstance(this).setAdsId(json);
        }
        // Worked example: after four distinct jokes have been viewed, opening a fifth new one
        // makes the size 5, and 5 % 5 == 0 triggers showInterstitialAds. That call clears the
        // stored set, so the count starts again from the next joke.
        if (viewedJokeIds.size() > 0 && (viewedJokeIds.size() % 5==0)) {
            showInterstitialAds(viewedJokeIds);
        }

        txtUserName.setText(jokeData.getUserDisplayName());
        txtDateTime.setText(" " + DateTimeUtils.getInstance(this).getJokePostedRelativeTimeStamp(jokeData.getDatePublished()));
        isJokeMyFav = jokeData.isMyFavorite();
        setFavUnFavJoke();
        txtCommentsCount.setText(String.valueOf(jokeData.getTotalComments()));
        txtJoke.setText(jokeData.getJoke());
        // The rating goes through its string form into a float for the bar, so a value of 3.5 is
        // drawn as 3.5 stars.
        imgRating.setRating(Float.parseFloat(jokeData.getJokeRating().toString()));
        // A listener left from an earlier load is detached first, so this sends no rate request.
        imgRateJoke.setOnRatingBarChangeListener(null);
        imgRateJoke.setRating(jokeData.getLoggedInUserRating());
        // The image path gets "http:" in front of it. Both the placeholder and the error image are
        // the default user icon.
        Picasso.with(this).load("http:" + jokeData.getFullImagePath()).placeholder(R.drawable.ic_img_user).error(R.drawable.ic_img_user).transform(new CircleTransform()).into(imgUser);
        setLikeUnlikeJoke();
        setFavUnFavJoke();
        setFlagJoke();

        // When there is no title, the first ten characters of the joke are used. For example, "Why
        // did the chicken" becomes "Why did th". A joke of ten characters or fewer is used whole,
        // trimmed.
        if (jokeData.getTitle()!=null && !jokeData.getTitle().toString().contentEquals("")){
            txtTitle.setText(jokeData.getTitle().toString().trim());
        }else {
            if (jokeData.getJoke().length() > 10){
                txtTitle.setText(jokeData.getJoke().substring(0, 10).trim());
            }else {
                txtTitle.setText(jokeData.getJoke().trim());
            }
        }


        // The cast truncates the float, so a stored 3.0 becomes 3 and 3.5 would become 3.
        rating = (int) jokeData.getLoggedInUserRating().floatValue();

        // Any exception raised while reading the stored user id is printed and then ignored, and
        // the favourite icon is redrawn either way.
        try {
            if (String.valueOf(jokeData.getUserID()).equals(getPreferenceManager().getUserData().getUserID().toString())) {
                setFavUnFavJoke();
            } else {
                setFavUnFavJoke();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setFavUnFavJoke();
        }


        // The listener is attached again after the initial setRating calls, so loading data does
        // not trigger a rate request.
        imgRateJoke.setOnRatingBarChangeListener(CommentsActivity.this);


        // Runs last, after all text has been set.
        scrollToTop();

    }

    /**
     * The threshold is 10 flags. At 9 or fewer the count is hidden, and the flag shows grey, or
     * the action bar colour once this user has flagged it. At 10 or more the count is shown, in
     * strong red when this user flagged the joke and light red otherwise.
     */
    private void setFlagJoke() {

        if (jokeData.getFlagCount() < 10) {
            txtFlagCount.setVisibility(View.GONE);
            if (jokeData.getAmIFlagged()) {
                txtFlag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_flag, 0, 0, 0);
                txtFlag.setText(getResources().getString(R.string.flagged));
                txtFlag.setTextColor(getResources().getColor(R.color.action_bar_color));
            } else {
                txtFlag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_flag_grey, 0, 0, 0);
                txtFlag.setText(getResources().getString(R.string.flag));
                txtFlag.setTextColor(getResources().getColor(R.color.text_hint_color));
            }
        } else {
            txtFlagCount.setVisibility(View.VISIBLE);
            txtFlagCount.setText(String.valueOf(jokeData.getFlagCount()));
            if (jokeData.getAmIFlagged()) {
                txtFlag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_red_flag, 0, 0, 0);
                txtFlag.setText(getResources().getString(R.string.flagged));
                txtFlag.setTextColor(getResources().getColor(R.color.text_red));
                txtFlagCount.setTextColor(getResources().getColor(R.color.text_red));
            } else {
                txtFlag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_red_flag_light, 0, 0, 0);
                txtFlag.setText(getResources().getString(R.string.flag));
                txtFlag.setTextColor(getResources().getColor(R.color.text_red_light));
                txtFlagCount.setTextColor(getResources().getColor(R.color.text_red_light));
            }
        }


    }

    /**
     * The label uses the plural string only above 1, so counts of 0 and 1 both take "vote". The
     * icon is one of four state lists, chosen by whether the user liked the joke and whether the
     * joke is eligible.
     */
    private void setLikeUnlikeJoke() {

        if (jokeData.getTotalLikes() > 1) {
            txtUpvoteCounts.setText(jokeData.getTotalLikes().toString() + " " + getResources().getString(R.string.votes));
        } else {
            txtUpvoteCounts.setText(jokeData.getTotalLikes().toString() + " " + getResources().getString(R.string.vote));
        }

        if (jokeData.isLiked()) {

            if (jokeData.isEligibleJoke()) {
                // StateListDrawable uses the first state that matches. The pressed and focused
                // entries therefore come before the empty default entry, and they share the same
                // pressed artwork.
                StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{android.R.attr.state_pressed},
                        getResources().getDrawable(R.drawable.btn_vote_active_pressed));
                states.addState(new int[]{android.R.attr.state_focused},
                        getResources().getDrawable(R.drawable.btn_vote_active_pressed));
                states.addState(new int[]{},
                        getResources().getDrawable(R.drawable.btn_vote_active));

                imgDollar.setImageDrawable(states);
            } else {

                StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{android.R.attr.state_pressed},
                        getResources().getDrawable(R.drawable.btn_vote_active_pressed_ineligble));
                states.addState(new int[]{android.R.attr.state_focused},
                        getResources().getDrawable(R.drawable.btn_vote_active_pressed_ineligble));
                states.addState(new int[]{},
                        getResources().getDrawable(R.drawable.btn_vote_active_ineligble));

                imgDollar.setImageDrawable(states);
            }

        } else {

            if (jokeData.isEligibleJoke()) {
                StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{android.R.attr.state_pressed},
                        getResources().getDrawable(R.drawable.btn_vote_inactive_pressed));
                states.addState(new int[]{android.R.attr.state_focused},
                        getResources().getDrawable(R.drawable.btn_vote_inactive_pressed));
                states.addState(new int[]{},
                        getResources().getDrawable(R.drawable.btn_vote_inactive));

                imgDollar.setImageDrawable(states);
            } else {

                StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{android.R.attr.state_pressed},
                        getResources().getDrawable(R.drawable.btn_vote_inactive_pressed_ineligble));
                states.addState(new int[]{android.R.attr.state_focused},
                        getResources().getDrawable(R.drawable.btn_vote_inactive_pressed_ineligble));
                states.addState(new int[]{},
                        getResources().getDrawable(R.drawable.btn_vote_inactive_ineligble));

                imgDollar.setImageDrawable(states);
            }

        }

    }

    /**
     * Reads isJokeMyFav rather than jokeData, so callers must update that flag before redrawing.
     */
    private void setFavUnFavJoke() {

        if (isJokeMyFav) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed},
                    getResources().getDrawable(R.drawable.ic_itemview_favorite_active_light));
            states.addState(new int[]{android.R.attr.state_focused},
                    getResources().getDrawable(R.drawable.ic_itemview_favorite_active_light));
            states.addState(new int[]{},
                    getResources().getDrawable(R.drawable.ic_itemview_favorite_active));
            imgFavoriteJoke.setImageDrawable(states);
        } else {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed},
                    getResources().getDrawable(R.drawable.ic_itemview_favorite_inactive_light));
            states.addState(new int[]{android.R.attr.state_focused},
                    getResources().getDrawable(R.drawable.ic_itemview_favorite_inactive_light));
            states.addState(new int[]{},
                    getResources().getDrawable(R.drawable.ic_itemview_favorite_inactive));

            imgFavoriteJoke.setImageDrawable(states);
        }

    }

    /**
     * Starts the comment request, then tints both rating bars.
     */
    void inIt() {

        getComments();

        // In a RatingBar progress drawable, layer 2 is the filled progress and layer 0 the empty
        // background. The cast throws ClassCastException if the bar's drawable is not a
        // LayerDrawable.
        LayerDrawable stars = (LayerDrawable) imgRating.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.rating_bar_color), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(getResources().getColor(android.R.color.darker_gray), PorterDuff.Mode.SRC_ATOP);


        LayerDrawable starsRate = (LayerDrawable) imgRateJoke.getProgressDrawable();
        starsRate.getDrawable(2).setColorFilter(getResources().getColor(R.color.rating_bar_color), PorterDuff.Mode.SRC_ATOP);
        starsRate.getDrawable(0).setColorFilter(getResources().getColor(android.R.color.darker_gray), PorterDuff.Mode.SRC_ATOP);

        // Removes the expand arrow from comment groups.
        listJokes.setGroupIndicator(null);


    }

    /**
     * The seven ids match the listeners attached by the injector. Most actions pass the same gates
     * in this order: the login check, then approval status 1, then a check that the joke is not
     * the user's own.
     */
    @OnClick({R.id.imgBack, R.id.img_user, R.id.imgFavoriteJoke, R.id.txtShare, R.id.txt_flag, R.id.btn_add_comment, R.id.imgDollar})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.img_user:
                Bundle bundle3 = new Bundle();
                // The profile screen is opened with the author's id as a string and the fragment
                // type to show.
                bundle3.putString("UserId", jokeData.getUserID().toString());
                bundle3.putString("fragment_type", "ViewProfileFragment");
                GeneralUtils.activitySwitcher(CommentsActivity.this, FragmentParentActivity.class, bundle3);
                break;
            case R.id.imgFavoriteJoke:

                if (GeneralUtils.getInstance(CommentsActivity.this).isUserLogin(true)) {
                    if (isJokeApproved == 1) {
                        if (jokeData.getUserID().equals(PreferenceManager.getInstance(CommentsActivity.this).getUserData().getUserID())) {
                            GeneralUtils.showToast(CommentsActivity.this, getResources().getString(R.string.cannot_like));
                        } else {
                            makeJokeFavUnFav(jokeData.getJokeID(), imgFavoriteJoke);
                        }

                    } else {
                        GeneralUtils.showToast(CommentsActivity.this, getResources().getString(R.string.pending_fav_warning));
                    }
                }


                break;
            case R.id.txtShare:

                // Sharing needs only an approved joke; no login check is made.
                if (isJokeApproved == 1) {
                    openShareDialog();
                } else {
                    GeneralUtils.showToast(CommentsActivity.this, getResources().getString(R.string.pending_share_warning));
                }

                break;
            case R.id.txt_flag:

                if (GeneralUtils.getInstance(CommentsActivity.this).isUserLogin(true)) {
                    if (isJokeApproved == 1) {
                        if (!PreferenceManager.getInstance(CommentsActivity.this).getUserData().getUserID().equals(jokeData.getUserID())) {
                            if (GeneralUtils.getInstance(CommentsActivity.this).isUserLogin(true)) {
                                flagAJoke(txtFlag);
                            }
                        } else {
                            GeneralUtils.showToast(CommentsActivity.this, getResources().getString(R.string.cannot_flag_own));
                        }

                    } else {
                        GeneralUtils.showToast(CommentsActivity.this, getResources().getString(R.string.pending_flag_warning));
                    }
                }
                break;
            case R.id.btn_add_comment:
                if (isJokeApproved == 1) {
                    if (GeneralUtils.isNetworkAvailable(this)){

                        if (GeneralUtils.getInstance(CommentsActivity.this).isUserLogin(true)) {
                            // A CommentId of -1 marks a top-level comment. The reply text comes
                            // back through onActivityResult under request code 205.
                            Intent intent = new Intent(CommentsActivity.this, AddReplyToCommentActivity.class);
                            intent.putExtra("CommentId", -1);
                            startActivityForResult(intent, 205);
                            overridePendingTransition(0, 0);
                        }
                    }
                } else {
                    GeneralUtils.showToast(CommentsActivity.this, getResources().getString(R.string.pending_comment_warning));
                }


                break;
            case R.id.imgDollar:
                if (GeneralUtils.getInstance(CommentsActivity.this).isUserLogin(true)) {
                    if (isJokeApproved == 1) {
                        if (!PreferenceManager.getInstance(CommentsActivity.this).getUserData().getUserID().equals(jokeData.getUserID())) {
                            if (GeneralUtils.getInstance(CommentsActivity.this).isUserLogin(true)) {
                                // The tapped imgDollar view is passed into the request's
                                // RestProcess.
                                makeJokeLikeUnlike(jokeData.getJokeID(), view);
                            }
                        } else {
                            GeneralUtils.showToast(CommentsActivity.this, getResources().getString(R.string.cannot_vote_own));
                        }

                    } else {
                        GeneralUtils.showToast(CommentsActivity.this, getResources().getString(R.string.pending_vote_warning));
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * An already flagged joke only needs confirmation, after which flagJoke is called with no type
     * or reason to remove the flag. Otherwise a dialog asks for a category, plus a URL or a reason
     * where needed.
     */
    private void flagAJoke(final View view) {
        if (GeneralUtils.getInstance(CommentsActivity.this).isUserLogin(true)) {
            if (jokeData.getAmIFlagged()) {

                final String message = getString(R.string.un_flag_joke);
                new Dialogs(CommentsActivity.this).OpenAlertDialog(message, null, true, new OnDialogButtonClicked() {
                    @Override
                    public void onPositiveButtonClicked(AlertDialog dialog) {
                        flagJoke(jokeData.getJokeID(), null, null, txtFlag);
                    }

                    @Override
                    public void onNegativeButtonClicked() {

                    }
                });
            } else {

                final String message = getString(R.string.flag_joke);

                View custView = getLayoutInflater().inflate(R.layout.item_flag_joke, null);
                final Spinner spnFlagCategory = (Spinner) custView.findViewById(R.id.spnFlagCategory);
                final EditText edtFlagDesc = (EditText) custView.findViewById(R.id.edtFlagDesc);
                edtFlagDesc.addTextChangedListener(new RemoveErrorTextWatcher(edtFlagDesc));

                // Spinner positions map to the entries of R.array.flag_cat. Position 0 hides the
                // text field, 1 asks for a URL and 2 asks for a reason, and each change clears the
                // field.
                String flag_cat[] = getResources().getStringArray(R.array.flag_cat);
                ArrayAdapter<String> flagAdapter = new ArrayAdapter<>(CommentsActivity.this, R.layout.item_flag_cat, flag_cat);
                spnFlagCategory.setAdapter(flagAdapter);
                spnFlagCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                GeneralUtils.HideView(edtFlagDesc);
                                edtFlagDesc.setText("");
                                break;
                            case 1:
                                GeneralUtils.ShowView(edtFlagDesc);
                                edtFlagDesc.setHint(R.string.url);
                                edtFlagDesc.setText("");
                                break;
                            case 2:
                                GeneralUtils.ShowView(edtFlagDesc);
                                edtFlagDesc.setHint(R.string.reason);
                                edtFlagDesc.setText("");
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                new Dialogs(CommentsActivity.this).OpenAlertDialog(message, custView, false, new OnDialogButtonClicked() {
                    @Override
                    public void onPositiveButtonClicked(AlertDialog dialog) {

                        // The server's flag type is one-based: position 0 is sent as 1, position 1
                        // as 2 and position 2 as 3.
                        int flagType = spnFlagCategory.getSelectedItemPosition() + 1;

                        String flagReason = edtFlagDesc.getText().toString();

                        // Positions 0 and 1 are sent even when the text is empty. Only position 2
                        // requires a reason; when it is empty an error is set on the field and
                        // dismiss is not called.
                        if (spnFlagCategory.getSelectedItemPosition() == 0 || spnFlagCategory.getSelectedItemPosition() == 1) {
                            flagJoke(jokeData.getJokeID(), flagType, flagReason, view);
                            dialog.dismiss();
                        } else {

                            if (TextUtils.isEmpty(flagReason)) {
                                edtFlagDesc.setError(getResources().getString(R.string.reason_req));
                            } else {
                                flagJoke(jokeData.getJokeID(), flagType, flagReason, view);
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onNegativeButtonClicked() {

                    }
                });

            }
        }
    }

    void setListener() {
        // Consume group clicks so comment groups are never collapsed
        listJokes.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                return true;
            }
        });
    }

    /**
     * With isMessage true this builds plain text for SMS: the joke cut to 70 characters plus
     * "...", a blank line, then the share link. For example, a 100-character joke keeps its first
     * 70 characters, and a joke of exactly 70 also gets the "...". With isMessage false it builds
     * HTML for email, with the full joke, line breaks and an anchor labelled with view_on_website.
     */
    private String getJokeTextForShare(boolean isMessage) {

        StringBuilder builder = new StringBuilder();
        String link_val = jokeData.getShareBaseURL();

        if (isMessage) {

            if (jokeData.getJoke().length() >= 70) {
                builder.append(jokeData.getJoke().substring(0, 70)).append("...");
            } else {
                builder.append(jokeData.getJoke());
            }
            builder.append("\n\n");
            builder.append("Read More: ");
            builder.append(link_val);

        } else {
            builder.append(jokeData.getJoke());
            builder.append("<br><br>");
            builder.append("Read More: ");
            builder.append("<a href=\"" + link_val + "\">" + getResources().getString(R.string.view_on_website) + "</a>");
        }

        return builder.toString();

    }

    /**
     * The rating is sent for the current joke, and the rate bar view is passed to RestProcess. The
     * result arrives under RATE_JOKE.
     */
    private void rateJoke(double rating, View view) {
        callback = new RestProcess<>(this, this, getString(R.string.rating), true, view, AllEnums.SERVICE_MODE.RATE_JOKE);
        RateJokeRequestModel rateJokeRequestModel = new RateJokeRequestModel();
        rateJokeRequestModel.JokeID = jokeData.getJokeID();
        rateJokeRequestModel.Rating = rating;
        getAuthorizedService().rateJoke(rateJokeRequestModel, callback);
    }

    /**
     * Checks login again here because the call arrives from onActivityResult. A ParentId of -1
     * leaves ParentID at its default, meaning a top-level comment; any other id makes the post a
     * reply to that comment.
     */
    private void PostCommentApi(View view, String comment, int ParentId) {
        if (GeneralUtils.getInstance(CommentsActivity.this).isUserLogin(true)) {
            callback = new RestProcess<>(CommentsActivity.this, CommentsActivity.this, getString(R.string.post_comment), true, view, AllEnums.SERVICE_MODE.POST_COMMENT);
            PostCommentRequestModel postCommentRequestModel = new PostCommentRequestModel();
            postCommentRequestModel.Comment = comment;
            postCommentRequestModel.JokeID = jokeData.getJokeID();
            if (ParentId != -1) {
                postCommentRequestModel.ParentID = ParentId;
            }
            getAuthorizedService().postComment(postCommentRequestModel, callback);
        }
    }

    /**
     * Request code 205 carries a new comment or reply. Code 204 is ignored. Every other code goes
     * to the Facebook CallbackManager, and any exception thrown there is printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 205) {
            if (resultCode == RESULT_OK) {
                String comment = data.getExtras().getString("Reply");
                int commentId = data.getExtras().getInt("CommentId");
                PostCommentApi(null, comment, commentId);
            }
        } else if (requestCode != 204) {
            try {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the unauthorized service, so comments load without login. The joke id is sent as a
     * string.
     */
    private void getComments() {
        callback = new RestProcess<>(CommentsActivity.this, CommentsActivity.this, null, AllEnums.SERVICE_MODE.GET_COMMENTS);
        getUnauthorizedService().getJokeComments(jokeData.getJokeID().toString(), callback);
    }

    /**
     * Every failed request, whatever its mode, only shows the error message in a toast.
     */
    @Override
    public void onFailure(RetrofitError e, AllEnums.SERVICE_MODE serviceMode) {
        GeneralUtils.showToast(this, e.getMessage());
    }

    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE serviceMode) {
        // Always true. It becomes the new flag state when an unflagged joke is flagged.
        boolean flagged = true;
        switch (serviceMode) {
            // The server reply carries no favourite state, so a 200 status flips the local flag
            // and redraws.
            case FAV_UNFAV_JOKE:
                GeneralResponseModel generalResponseModel = (GeneralResponseModel) model;
                if (generalResponseModel.getStatus() == 200) {
                    GeneralUtils.showToast(CommentsActivity.this, generalResponseModel.getMessage());
                    if (isJokeMyFav) {
                        jokeData.setIsMyFavorite(false);
                        isJokeMyFav = false;
                    } else {
                        jokeData.setIsMyFavorite(true);
                        isJokeMyFav = true;
                    }
                    setFavUnFavJoke();
                    MyApplication.getBusInstance().post(new RefreshJokeList(jokeData, position));
                } else {
                    GeneralUtils.showToast(CommentsActivity.this, generalResponseModel.getMessage());
                }

                break;
            case POST_COMMENT:
                GeneralResponseModel generalResponseModel1 = (GeneralResponseModel) model;
                if (generalResponseModel1.getStatus() == 200) {
                    // On success the reply's JSON data is taken as the new comment count, and the
                    // list is fetched again so the new comment appears.
                    txtCommentsCount.setText(String.valueOf(generalResponseModel1.getJsonData()));
                    getComments();
                } else {
                    GeneralUtils.showToast(CommentsActivity.this, generalResponseModel1.getMessage());
                }
                break;

            case GET_COMMENTS:
                CommentResponseModel commentResponseModel = (CommentResponseModel) model;
                if (commentResponseModel.getStatus() == 200) {
                    setCommentsData(commentResponseModel);
                }
                break;
            case RATE_JOKE:

                RatingModel rModel = (RatingModel) model;

                if (rModel.getStatus() == 200) {
                    GeneralUtils.showToast(this, rModel.getMessage());
                    // The value saved is the whole-number rating field set by onRatingChanged,
                    // while the average from the reply is shown in imgRating and stored as the
                    // joke's rating.
                    jokeData.setLoggedInUserRating((float) rating);
                    imgRating.setRating(rModel.getJsonData());
                    jokeData.setJokeRating((double) rModel.getJsonData());

                    MyApplication.getBusInstance().post(new RefreshJokeList(jokeData, position));

                } else {
                    GeneralUtils.showToast(this, rModel.getMessage());
                }

                break;
            case LIKE_UNLIKE_JOKE:
                LikeUnlikeResponseModel responseModel = (LikeUnlikeResponseModel) model;

                // This case checks the HTTP status of the response rather than a status inside the
                // body. The reply's own like count and liked state replace the local values.
                if (response.getStatus() == 200) {
                    GeneralUtils.showToast(CommentsActivity.this, responseModel.getMessage());
                    jokeData.setTotalLikes(responseModel.getJsonData().getTotalLikes());
                    jokeData.setIsLiked(responseModel.getJsonData().isLiked());
                    setLikeUnlikeJoke();

                    MyApplication.getBusInstance().post(new RefreshJokeList(jokeData, position));

                } else {
                    GeneralUtils.showToast(CommentsActivity.this, responseModel.getMessage());
                }

                break;

            case FLAG_JOKE:
                GeneralResponseModel generalResponseModel2 = (GeneralResponseModel) model;
                if (generalResponseModel2.getStatus() == 200) {
                    GeneralUtils.showToast(CommentsActivity.this, generalResponseModel2.getMessage());
                    // The count is adjusted before the flag is flipped. For example, an unflagged
                    // joke with 9 flags becomes 10 and flagged, and setFlagJoke then shows the red
                    // count.
                    if (jokeData.getAmIFlagged()) {
                        jokeData.setFlagCount(jokeData.getFlagCount()-1);
                    } else {
                        jokeData.setFlagCount(jokeData.getFlagCount()+1);
                    }
                    jokeData.setAmIFlagged(jokeData.getAmIFlagged() ? false : flagged);
                    setFlagJoke();
                    MyApplication.getBusInstance().post(new RefreshJokeList(jokeData, position));
                } else {
                    GeneralUtils.showToast(CommentsActivity.this, generalResponseModel2.getMessage());
                }
                break;

            // Replaces the id-only joke with the server's copy and draws it. For any other status
            // the widgets stay unfilled.
            case GET_ALL_JOKES:
                SimpleJokeResponseData simpleJokeResponseData = (SimpleJokeResponseData) model;
                if (simpleJokeResponseData.status == 200) {
                    jokeData  = new  JokeData();
                    jokeData= simpleJokeResponseData.JsonData;
                    setJokeData();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds fresh lists and a new adapter on each call, so a refresh after posting replaces the
     * previous list. The list's height is then set through GeneralUtils with -1.
     */
    private void setCommentsData(CommentResponseModel commentResponseModel) {
        commentDataArrayList = new ArrayList<>();
        listDataChild = new HashMap<>();
        for (CommentResponseModel.CommentData commentData : commentResponseModel.getCommentDataArrayList()) {
            commentDataArrayList.add(commentData);
            listDataChild.put(commentData.getCommentID(), commentData.getCommentReplyDataArrayList());
        }
        mAdapter = new CommentsAdapter(CommentsActivity.this, CommentsActivity.this, commentDataArrayList, listDataChild);
        listJokes.setAdapter(mAdapter);
        mAdapter.setListView(listJokes);
        GeneralUtils.setExpandableListViewHeight(listJokes, -1);
    }

    /**
     * Waits 600 ms before scrolling scrollComments to the top. Each call posts its own runnable,
     * so repeated calls each scroll once.
     */
    private void scrollToTop() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollComments.fullScroll(View.FOCUS_UP);
            }
        }, 600);
    }

    /**
     * Registers for bus events while the screen is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        MyApplication.getBusInstance().register(this);
    }

    /**
     * Marks the most recently stored RestProcess as cancelled and unregisters from the bus, both
     * only when callback is non-null. Requests made by makeJokeFavUnFav, makeJokeLikeUnlike and
     * flagJoke use local callbacks and are not reached here.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (callback != null) {
            callback.isCancel(true);
            MyApplication.getBusInstance().unregister(this);
        }
    }


    private void setLikedLayout(ImageView imageView) {
        imageView.setImageResource(R.drawable.btn_jokeprize_inactive);
    }

    private void setLikeLayout(ImageView imageView) {
        imageView.setImageResource(R.drawable.btn_jokeprize_inactive);
    }


    /**
     * Results of the Facebook flow are not acted on here.
     */
    @Override
    public void onFacebookSuccess(JSONObject graphUser) {

    }

    @Override
    public void onFacebookError() {

    }

    /**
     * Sends only the joke id, so the server toggles the favourite, and onSuccess mirrors that by
     * flipping isJokeMyFav.
     */
    private void makeJokeFavUnFav(Integer jokeID, View view) {
        RestProcess<GeneralResponseModel> callback = new RestProcess<>(this, this, view, AllEnums.SERVICE_MODE.FAV_UNFAV_JOKE);
        getAuthorizedService().favUnFavJoke(jokeID.toString(), callback);
    }

    /**
     * Sends 0 to remove an existing vote and 1 to add one, based on the locally known liked state.
     */
    private void makeJokeLikeUnlike(Integer jokeID, View view) {
        RestProcess<LikeUnlikeResponseModel> callback = new RestProcess<>(this, this, view, AllEnums.SERVICE_MODE.LIKE_UNLIKE_JOKE);
        int likeStatus;
        if (jokeData.isLiked()) {
            likeStatus = 0;
        } else {
            likeStatus = 1;
        }

        getAuthorizedService().likeUnlikeJoke(jokeID.toString(), likeStatus, callback);
    }

    /**
     * Null type and reason are used for unflagging. The result arrives under FLAG_JOKE.
     */
    private void flagJoke(Integer jokeID, Integer flagType, String reason, View view) {
        FlagJokeRequestModel model = new FlagJokeRequestModel();
        model.flagreason = reason;
        model.flagtype = flagType;
        model.JokeID = jokeID;
        RestProcess<GeneralResponseModel> callback = new RestProcess<>(this, this, view, AllEnums.SERVICE_MODE.FLAG_JOKE);
        getAuthorizedService().flagJoke(model, callback);
    }


    /**
     * A bottom dialog that cannot be cancelled, so only Facebook, email, SMS or Cancel closes it.
     * The Facebook flow uses callbackManager, whose results return through onActivityResult.
     */
    private void openShareDialog() {

        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.share_dialog))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {

                            case R.id.txt_share_fb:
                                LoginToFacebook logFb = new LoginToFacebook(CommentsActivity.this, true, jokeData, null, callbackManager);
                                logFb.setListener(CommentsActivity.this);
                                logFb.loginClicked();
                                dialog.dismiss();
                                break;
                            case R.id.txt_share_email:
                                GeneralUtils.sendEmail(CommentsActivity.this, getJokeTextForShare(false));
                                dialog.dismiss();
                                break;
                            case R.id.txt_share_sms:
                                GeneralUtils.sendSms(CommentsActivity.this, getJokeTextForShare(true));
                                dialog.dismiss();
                                break;
                            case R.id.btnCancel:
                                dialog.dismiss();
                                break;

                        }
                    }
                })

                .setExpanded(false)
                .create();
        dialog.show();
    }

    /**
     * The stored set of viewed jokes is cleared and saved first, so the count restarts even if the
     * ad fails to load. The ad is shown as soon as it has loaded, from the listener.
     */
    private void showInterstitialAds(HashSet<Integer> viewedJokeIds) {

        viewedJokeIds.clear();
        String json=new Gson().toJson(viewedJokeIds);
        PreferenceManager.getInstance(this).setAdsId(json);
        // Create the interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.ad_mob_interstitial));
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("7D6D57C85ED8A9B612E843E834D10F74")
                .addTestDevice("5AD0C75662016AB64B390CC6BAE54CD3")
                .build();
        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);

        // Set the ad listener
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

    }

    public void displayInterstitial() {
        interstitial.show();
    }

    /**
     * This fires for programmatic setRating calls as well, because fromUser is not checked, so
     * each reset below detaches the listener around setRating. A user rating is sent only when the
     * user is logged in, the joke is approved and it is not the user's own joke. For example,
     * tapping the fourth star gives mRating 4.0, so rating becomes 4 and rateJoke(4) is sent. A
     * value of 0 only shows a toast.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float mRating, boolean fromUser) {

        if (GeneralUtils.getInstance(CommentsActivity.this).isUserLogin(true)) {
            if (isJokeApproved == 1) {
                if (!jokeData.getUserID().equals(PreferenceManager.getInstance(CommentsActivity.this).getUserData().getUserID())) {
                    rating = (int) mRating;
                    if (rating == 0) {
                        GeneralUtils.showToast(CommentsActivity.this, getResources().getString(R.string.select_rating));
                    } else {
                        rateJoke(rating, imgRateJoke);
                    }
                } else {
                    // On the user's own joke the bar goes back to the saved rating.
                    imgRateJoke.setOnRatingBarChangeListener(null);
                    imgRateJoke.setRating(jokeData.getLoggedInUserRating());
                    imgRateJoke.setOnRatingBarChangeListener(this);
                    if (jokeData.getUserID().equals(PreferenceManager.getInstance(CommentsActivity.this).getUserData().getUserID())){
                        GeneralUtils.showToast(CommentsActivity.this, getString(R.string.cannot_rate_own));
                    }

                }

            } else {
                GeneralUtils.showToast(CommentsActivity.this, getResources().getString(R.string.pending_rate_warning));
                // A joke that is not approved, or a user who is not logged in, gets the bar reset
                // to 0.
                imgRateJoke.setOnRatingBarChangeListener(null);
                imgRateJoke.setRating(0f);
                imgRateJoke.setOnRatingBarChangeListener(this);
            }
        } else {
            imgRateJoke.setOnRatingBarChangeListener(null);
            imgRateJoke.setRating(0f);
            imgRateJoke.setOnRatingBarChangeListener(this);
        }

    }

    /**
     * When this is the last activity in its task, it opens HomeActivity through
     * activityCleanSwitcher before finishing. Both paths turn off the transition animation.
     */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            GeneralUtils.activityCleanSwitcher(CommentsActivity.this, HomeActivity.class);
            finish();
            overridePendingTransition(0, 0);
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
