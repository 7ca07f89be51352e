/*
 * Feeds a RecyclerView of joke rows and handles what a user does on them. onBindViewHolder fills
 * each row from jokeList and picks the background, ad slot, winner strip, approval line and
 * draw-period header by row index and by the jokesFilter given at construction. A tap goes to
 * CustomViewHolder.onClick, which records the row in the shared position field and then either
 * opens another screen or starts a like or favourite request through RestProcess, with this
 * adapter as the callback. onSuccess later applies the reply to jokeList at that same position and
 * redraws the whole list. Favourites fall back to a local toggle, stored through
 * PreferenceManager, when there is no network or no session.
 */
package ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.list_adapters;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.activities.CommentsActivity;
import ajad.com.ajokeaday.com.ajad.activities.FragmentParentActivity;
import ajad.com.ajokeaday.com.ajad.activities.StaticContentAndUpdateJokeActivity;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums.JOKES_FILTER;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums.SERVICE_MODE;
import ajad.com.ajokeaday.com.ajad.model.response_model.GeneralResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.JokeData;
import ajad.com.ajokeaday.com.ajad.model.response_model.LikeUnlikeResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.WinnerPrizeModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;
import ajad.com.ajokeaday.com.ajad.utilities.CircleTransform;
import ajad.com.ajokeaday.com.ajad.utilities.DateTimeUtils;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CommonJokeAdapter extends RecyclerView.Adapter<CommonJokeAdapter.CustomViewHolder> implements RestCallback {
    /**
     * Stays null until setListView runs. onBindViewHolder calls setSwipeMode on it without a null
     * check, so setListView must come before any row is bound. The favourite paths do check it
     * before closing opened swipe items.
     */
    SwipeListView jokeListView = null;
    Context context;
    /**
     * Holds the row of the most recent click, written by onClick. onSuccess and
     * makeJokeFavoriteLocally read it, so a reply updates whichever row this field holds when the
     * reply arrives.
     */
    int position;
    LayoutInflater inflater;
    private ArrayList<JokeData> jokeList;
    /**
     * Null unless the four-argument constructor is used. Only the WINNER branch of
     * onBindViewHolder reads it.
     */
    private ArrayList<WinnerPrizeModel> prizeList;
    private PreferenceManager preferenceManager;
    private JOKES_FILTER jokesFilter;
    /**
     * Static, so one ad request is built the first time it is needed and then reused by every
     * adapter instance and every row.
     */
    private static AdRequest adRequest;

    public CommonJokeAdapter(Context context, ArrayList<JokeData> jokeList, JOKES_FILTER jokesFilter) {
        this.jokeList = jokeList;
        this.context = context;
        this.jokesFilter = jokesFilter;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        preferenceManager = ((MyApplication) context.getApplicationContext()).getPreferenceManager();
    }

    /**
     * Used by the winner list; prizeList is read by the same index as jokeList, so both lists
     * must line up row for row.
     */
    public CommonJokeAdapter(Context activity, ArrayList<JokeData> jokesList, JOKES_FILTER feedFiltterWinner, ArrayList<WinnerPrizeModel> prizeList) {
        this(activity, jokesList, feedFiltterWinner);
        this.prizeList = prizeList;
    }

    @Override
    public void onFailure(RetrofitError error, SERVICE_MODE serviceMode) {
    }

    @Override
    public void onSuccess(Object responseObj, Response response, SERVICE_MODE serviceMode) {
        // Each case casts responseObj to the model type its request was made with.
        switch (serviceMode) {
            case FAV_UNFAV_JOKE:
                GeneralResponseModel generalResponseModel = (GeneralResponseModel) responseObj;
                // Tests the status field inside the response body, not the HTTP status.
                if (generalResponseModel.getStatus() == 200) {
                    GeneralUtils.showToast(context, generalResponseModel.getMessage());
                    // On the favourites screen the row is removed rather than updated, and any
                    // swiped-open item is closed.
                    if (jokesFilter == JOKES_FILTER.FAV_JOKES) {
                        jokeList.remove(position);
                        if (jokeListView != null)
                            jokeListView.closeOpenedItems();
                    } else {
                        // The body's jsonData becomes the new favourite total. The local favourite
                        // flag is flipped here and is not read from the reply.
                        jokeList.get(position).setTotalFavorite(generalResponseModel.getJsonData());
                        jokeList.get(position).setIsMyFavorite(!jokeList.get(position).isMyFavorite());
                    }
                    notifyDataSetChanged();
                } else {
                    GeneralUtils.showToast(context, generalResponseModel.getMessage());
                }
                break;
            case LIKE_UNLIKE_JOKE:
                LikeUnlikeResponseModel likeResponse = (LikeUnlikeResponseModel) responseObj;
                // Unlike the other cases, this one tests the HTTP status of response, and it takes
                // both the total and the liked flag from the reply body.
                if (response.getStatus() == 200) {
                    GeneralUtils.showToast(context, likeResponse.getMessage());
                    jokeList.get(position).setTotalLikes(likeResponse.getJsonData().getTotalLikes());
                    jokeList.get(position).setIsLiked(likeResponse.getJsonData().isLiked());
                    notifyDataSetChanged();
                } else {
                    GeneralUtils.showToast(context, likeResponse.getMessage());
                }
                break;
            case DELETE_JOKE:
                GeneralResponseModel generalResponseModel1 = (GeneralResponseModel) responseObj;
                if (generalResponseModel1.getStatus() == 200) {
                    GeneralUtils.showToast(context, generalResponseModel1.getMessage());
                    // Removing the row shifts every later index down by one, and
                    // notifyDataSetChanged rebinds all rows.
                    jokeList.remove(position);
                    notifyDataSetChanged();
                } else {
                    GeneralUtils.showToast(context, generalResponseModel1.getMessage());
                }
                break;

            case FLAG_JOKE:
                GeneralResponseModel generalResponseModel2 = (GeneralResponseModel) responseObj;
                if (generalResponseModel2.getStatus() == 200) {
                    GeneralUtils.showToast(context, generalResponseModel2.getMessage());
                    // The count moves against the current flag before the flag flips. A flagged
                    // joke with count 3 becomes unflagged with 2, and an unflagged joke with count
                    // 3 becomes flagged with 4.
                    if (jokeList.get(position).getAmIFlagged()) {
                        jokeList.get(position).setFlagCount(jokeList.get(position).getFlagCount() - 1);
                    } else {
                        jokeList.get(position).setFlagCount(jokeList.get(position).getFlagCount() + 1);
                    }
                    jokeList.get(position).setAmIFlagged(!jokeList.get(position).getAmIFlagged());
                    notifyDataSetChanged();
                } else
                    GeneralUtils.showToast(context, generalResponseModel2.getMessage());
                break;
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row inflates the same layout, and the view type i is ignored.
        View convertView = inflater.inflate(R.layout.layout_list_jokes, viewGroup, false);
        return new CustomViewHolder(convertView);
    }

    @Override
    public int getItemCount() {
        return jokeList.size();
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int i) {

        // Alternate the row background color

        if (i % 2 == 1) {
            // Odd indexes (1, 3, 5…) get the alternate colour and even indexes get white. Both the
            // outer layout and the front swipe layer are painted, so the two layers match.
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.alter_joke_color));
            holder.frontJoke.setBackgroundColor(context.getResources().getColor(R.color.alter_joke_color));
        } else {
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            holder.frontJoke.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        }
        holder.txtUserName.setText(jokeList.get(i).getUserDisplayName());
        holder.txtJoke.setText(jokeList.get(i).getJoke());
        holder.txtCommentsCount.setText(jokeList.get(i).getTotalComments().toString());
        holder.txtDateTime.setText(" " + DateTimeUtils.getInstance(context).getJokePostedRelativeTimeStamp(jokeList.get(i).getDatePublished()));

        // A RatingBar's progress drawable is a LayerDrawable whose layer 0 is the background and
        // layer 2 is the filled stars, so these two tints colour the empty and filled stars. The
        // rating value is parsed from the string form of getJokeRating.
        LayerDrawable stars = (LayerDrawable) holder.imgRating.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(context.getResources().getColor(R.color.rating_bar_color), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(context.getResources().getColor(android.R.color.darker_gray), PorterDuff.Mode.SRC_ATOP);
        holder.imgRating.setRating(Float.parseFloat(jokeList.get(i).getJokeRating().toString()));

        // The recycled image is reset before Picasso starts. The placeholder covers the load and
        // the error image covers a failed load.
        holder.imgUser.setImageResource(R.drawable.ic_user);

        // The stored picture path gets "http:" prefixed before loading, and the result is cropped
        // by CircleTransform.
        Picasso.with(context)
                .load("http:" + jokeList.get(i).getUserProfilePic())
                .placeholder(R.drawable.ic_img_user)
                .error(R.drawable.ic_img_user)
                .transform(new CircleTransform())
                .into(holder.imgUser);

        Double rewardAmount = jokeList.get(i).getRewardAmount(); // Amount
        Integer rewardTypeID = jokeList.get(i).getRewardTypeID(); // Place

        // An ad shows on every fifth row, at indexes 0, 5, 10 and so on. The else branch hides it
        // again because a recycled holder can move from an ad row to a non-ad row.
        if (i % 5 == 0) {
            if (adRequest == null)
                adRequest = new AdRequest.Builder().addTestDevice("5AD0C75662016AB64B390CC6BAE54CD3").build();
            holder.adView.loadAd(adRequest);
            GeneralUtils.ShowView(holder.adView);
        } else {
            GeneralUtils.HideView(holder.adView);
        }

        // A positive rewardTypeID marks a ranked joke and shows the winner strip and banner. The
        // amount, the banner and the won label stay visible only when rewardAmount is also
        // positive.
        if (rewardTypeID != null && rewardTypeID > 0) {
            GeneralUtils.ShowView(holder.linearWinner);
            GeneralUtils.ShowView(holder.imgWinnerBanner);
            if (rewardAmount != null && rewardAmount > 0) {
                holder.txtWinnerAmount.setText(context.getResources().getString(R.string.currency_type) + rewardAmount);
                GeneralUtils.ShowView(holder.txtWinnerAmount);

                GeneralUtils.ShowView(holder.txtWon);
            } else {
                GeneralUtils.HideView(holder.imgWinnerBanner);
                GeneralUtils.HideView(holder.txtWinnerAmount);
                GeneralUtils.HideView(holder.txtWon);

            }



            // Setting First Second Third
            try {
                int number = rewardTypeID;

                // The ordinal suffix comes from the last two digits: a tens digit of 1 forces
                // "th", otherwise the units digit picks it. Examples: 1 gives "1st"; 12 has whole
                // 1, giving "12th"; 22 has mod10 2 and whole 2, giving "22nd"; 113 has whole 11 %
                // 10 = 1, giving "113th".
                int mod10 = number % 10;
                int whole = (int) Math.floor(number / 10);
                whole = whole % 10;

                String ordinalSuffix;

                if (whole == 1) {
                    ordinalSuffix = "th";
                } else {
                    switch (mod10) {
                        case 1:
                            ordinalSuffix = "st";
                            break;
                        case 2:
                            ordinalSuffix = "nd";
                            break;
                        case 3:
                            ordinalSuffix = "rd";
                            break;
                        default:
                            ordinalSuffix = "th";
                            break;
                    }

                }
                holder.txtPlace.setText(rewardTypeID + ordinalSuffix + " place");
                // On the leaderboard, places 1 to 10 show "-" in the won label and higher places
                // hide it. The ad is hidden for every ranked row, even at an index divisible by
                // five.
                if (jokesFilter == JOKES_FILTER.LEADER_BOARD_JOKES) {
                    if (rewardTypeID <= 10 && rewardTypeID > 0) {
                        GeneralUtils.ShowView(holder.txtWon);
                        holder.txtWon.setText("-");
                    } else {
                        GeneralUtils.HideView(holder.txtWon);
                    }
                    GeneralUtils.HideView(holder.adView);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            GeneralUtils.HideView(holder.imgWinnerBanner);
            GeneralUtils.HideView(holder.linearWinner);
        }


        // Own-joke rows show their approval state: status 1 hides the edit link and any other
        // status shows it. Swipe mode is set on the shared list view on every bind, 0 for MY_JOKES
        // and 3 for every other filter.
        if (jokesFilter == JOKES_FILTER.MY_JOKES) {
            holder.imgSlide.setVisibility(View.VISIBLE);
            int isJokeApproved = jokeList.get(i).getApprovalStatus();
            if (isJokeApproved == 1) {
                holder.txtJokeApprovalStatus.setText(context.getResources().getString(R.string.approved));
                GeneralUtils.HideView(holder.txtEditJoke);
            } else {
                holder.txtJokeApprovalStatus.setText(context.getResources().getString(R.string.pending));
                GeneralUtils.ShowView(holder.txtEditJoke);
            }
            GeneralUtils.ShowView(holder.approvalEditLayout);
            jokeListView.setSwipeMode(0);
        } else {
            GeneralUtils.HideView(holder.approvalEditLayout);
            jokeListView.setSwipeMode(3);
        }

        // Winner rows are grouped by draw. A header with the draw period shows on row 0 and on
        // each row whose draw date differs from the previous row's date in prizeList. Only the
        // part of getDrawOn before "T" is used; the start date is derived from it with -6, and
        // both ends are formatted without the year.
        if (jokesFilter == JOKES_FILTER.WINNER) {
            GeneralUtils.ShowView(holder.linearWinner);
            GeneralUtils.ShowView(holder.imgWinnerBanner);
            if (i < jokeList.size() && jokesFilter == JOKES_FILTER.WINNER) {
                try {
                    if (i == 0) {
                        String drawDate1 = prizeList.get(i).getDrawOn().split("T")[0];
                        GeneralUtils.HideView(holder.txtEditJoke);
                        GeneralUtils.ShowView(holder.approvalEditLayout);
                        String toDate = DateTimeUtils.getInstance(context).convertDateWithoutYear(drawDate1);
                        String fromDate1 = DateTimeUtils.getInstance(context).getCalculatedDateBefore(drawDate1, "yyyy-MM-dd", -6);
                        fromDate1 = DateTimeUtils.getInstance(context).convertDateWithoutYear(fromDate1);
                        holder.txtJokeApprovalStatus.setText(fromDate1 + " - " + toDate);
                    } else {

                        GeneralUtils.HideView(holder.approvalEditLayout);
                        // The comparison is with row i - 1, so the grouping holds only when the
                        // prizeList entries of one draw sit next to each other.
                        String drawDate1 = prizeList.get(i - 1).getDrawOn().split("T")[0];
                        String drawDate2 = prizeList.get(i).getDrawOn().split("T")[0];
                        if (!drawDate2.equals(drawDate1)) {
                            drawDate1 = drawDate2;
                            GeneralUtils.HideView(holder.txtEditJoke);
                            GeneralUtils.ShowView(holder.approvalEditLayout);
                            String toDate = DateTimeUtils.getInstance(context).convertDateWithoutYear(drawDate1);
                            String fromDate1 = DateTimeUtils.getInstance(context).getCalculatedDateBefore(drawDate1, "yyyy-MM-dd", -6);
                            fromDate1 = DateTimeUtils.getInstance(context).convertDateWithoutYear(fromDate1);
                            holder.txtJokeApprovalStatus.setText(fromDate1 + " - " + toDate);
                        } else {
                            GeneralUtils.HideView(holder.approvalEditLayout);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        holder.txtUpvoteCounts.setText(String.valueOf(jokeList.get(i).getTotalLikes()));

        // if Joke is Fav then unfav button will show otherwise fav button will show
        if (jokeList.get(i).isMyFavorite())
            setUnFavLayout(holder.txtFavorite);
        else
            setFavLayout(holder.txtFavorite);

        // if Joke is liked then liked layout will show otherwise like layout will show
        if (jokeList.get(i).isLiked())
            setLikedLayout(holder.imgDollar);
        else
            setLikeLayout(holder.imgDollar);
        // Runs only when user data is stored: the slide icon is hidden on the user's own jokes and
        // shown on all others. Without user data, the icon keeps what the MY_JOKES branch or the
        // previous bind left.
        if (PreferenceManager.getInstance(context).getUserData()!=null) {
            if (PreferenceManager.getInstance(context)
                    .getUserData()
                    .getUserID()
                    .equals(jokeList.get(i)
                            .getUserID())) {

                GeneralUtils.HideView(holder.imgSlide);
            } else {
                GeneralUtils.ShowView(holder.imgSlide);
            }
        }
    }

    /**
     * Copies the counters and user-specific flags of an updated joke into the row at position,
     * leaves the text fields as they are, and redraws all rows. position must be a valid index
     * into jokeList.
     */
    public void refreshList(JokeData jokeData, Integer position) {
        jokeList.get(position).setTotalLikes(jokeData.getTotalLikes());
        jokeList.get(position).setIsLiked(jokeData.isLiked());
        jokeList.get(position).setJokeRating(jokeData.getJokeRating());
        jokeList.get(position).setFlagCount(jokeData.getFlagCount());
        jokeList.get(position).setAmIFlagged(jokeData.getAmIFlagged());
        jokeList.get(position).setIsMyFavorite(jokeData.isMyFavorite());
        jokeList.get(position).setLoggedInUserRating(jokeData.getLoggedInUserRating());
        notifyDataSetChanged();
    }

    /**
     * Starts the comments screen for a result with request code 207, so the host activity receives
     * the outcome. context must be an Activity or the casts throw. Passing 0, 0 turns off the
     * transition animation.
     */
    private void openCommentsActivity(Bundle bundle) {
        Intent intent = new Intent(context, CommentsActivity.class).putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 207);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Appends a page of jokes and creates the list first if it was null. The whole list is
     * redrawn, not just the new rows.
     */
    public void AddMore(ArrayList<JokeData> jokesList) {
        if (jokeList == null)
            jokeList = new ArrayList();
        jokeList.addAll(jokesList);
        this.notifyDataSetChanged();
    }


    // Fav and Unfave Case handled here
    private void makeJokeFavorite(Integer jokeId, View view) {
        // A server request is made only when there is network and the stored session id is
        // non-empty; every other case toggles locally. Opened swipe items close as soon as the
        // request is sent, before any reply comes back.
        if (GeneralUtils.isNetworkAvailable(context)) {
            PreferenceManager preferenceManager = ((MyApplication) context.getApplicationContext()).getPreferenceManager();
            if (preferenceManager.getUserData() != null && !preferenceManager.getUserData().getSessionId().contentEquals("")) {
                RestProcess<GeneralResponseModel> callback = new RestProcess(context, this, view, SERVICE_MODE.FAV_UNFAV_JOKE);
                ((MyApplication) context.getApplicationContext()).getAuthorizedService().favUnFavJoke(jokeId + "", callback);
                if (jokeListView != null)
                    jokeListView.closeOpenedItems();
            } else {
                makeJokeFavoriteLocally();
            }
        } else {
            makeJokeFavoriteLocally();
        }
    }

    // Fav and unfav functionality when user is not logged in or offline
    private void makeJokeFavoriteLocally() {
        // On the favourites screen the joke is stored with its current state and then removed from
        // the list. Elsewhere the flag flips first, a toast names the new state, and then the joke
        // is stored.
        if (jokesFilter == JOKES_FILTER.FAV_JOKES) {
            preferenceManager.addJokeFavDetailLocally(jokeList.get(position));
            jokeList.remove(position);
            GeneralUtils.showToast(context, context.getString(R.string.toast_delete_fav));
        } else {
            jokeList.get(position).setIsMyFavorite(!jokeList.get(position).isMyFavorite());
            if (jokeList.get(position).isMyFavorite()) {
                GeneralUtils.showToast(context, context.getString(R.string.toast_added_fav));
            } else {
                GeneralUtils.showToast(context, context.getString(R.string.toast_delete_fav));
            }
            preferenceManager.addJokeFavDetailLocally(jokeList.get(position));
        }
        if (jokeListView != null)
            jokeListView.closeOpenedItems();
        // The Handler posts to the thread that created it, so the redraw runs 500 ms later there
        // instead of right after closeOpenedItems.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 500);
    }

    /**
     * Sends 0 when the row is already liked and 1 otherwise, so each tap requests the opposite
     * state. The reply is handled by the LIKE_UNLIKE_JOKE case of onSuccess. Unlike favourites,
     * there is no network check on this path.
     */
    private void makeJokeLikeUnlike(Integer jokeId, View view) {
        RestProcess<LikeUnlikeResponseModel> callback = new RestProcess(context, this, view, SERVICE_MODE.LIKE_UNLIKE_JOKE);
        ((MyApplication) context.getApplicationContext()).getAuthorizedService().likeUnlikeJoke(jokeId.toString(), jokeList.get(position).isLiked() ? 0 : 1, callback);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.img_user)
        ImageView imgUser;
        @InjectView(R.id.txt_user_name)
        TextView txtUserName;
        @InjectView(R.id.txt_date_time)
        TextView txtDateTime;
        @InjectView(R.id.img_rating)
        RatingBar imgRating;
        @InjectView(R.id.txt_favorite)
        TextView txtFavorite;
        @InjectView(R.id.back_joke)
        LinearLayout backJoke;
        @InjectView(R.id.txt_joke)
        TextView txtJoke;
        @InjectView(R.id.front_joke)
        RelativeLayout frontJoke;
        @InjectView(R.id.swipe_joke_front_layout)
        RelativeLayout swipeJokeFrontLayout;
        @InjectView(R.id.txt_upvote_counts)
        TextView txtUpvoteCounts;
        @InjectView(R.id.txt_comments_count)
        TextView txtCommentsCount;
        @InjectView(R.id.mainLayout)
        RelativeLayout mainLayout;
        @InjectView(R.id.adView)
        AdView adView;
        @InjectView(R.id.linearWinner)
        LinearLayout linearWinner;
        @InjectView(R.id.txtWinnerAmount)
        TextView txtWinnerAmount;
        @InjectView(R.id.imgDollar)
        ImageView imgDollar;
        @InjectView(R.id.relLikeLayout)
        RelativeLayout relLikeLayout;
        @InjectView(R.id.imgSlide)
        ImageView imgSlide;
        @InjectView(R.id.txtJokeApprovalStatus)
        TextView txtJokeApprovalStatus;
        @InjectView(R.id.txtEditJoke)
        TextView txtEditJoke;
        @InjectView(R.id.mainListViewItem)
        RelativeLayout mainListViewItem;
        @InjectView(R.id.txtPlace)
        TextView txtPlace;
        @InjectView(R.id.imgWinnerBanner)
        ImageView imgWinnerBanner;
        @InjectView(R.id.approvalEditLayout)
        RelativeLayout approvalEditLayout;
        @InjectView(R.id.txtWon)
        TextView txtWon;

        public CustomViewHolder(View itemView) {
            super(itemView);
            // Injection must come first, because the fields used by the listener calls below are
            // null until inject fills them.
            ButterKnife.inject(this, itemView);
            imgUser.setOnClickListener(this);
            txtUserName.setOnClickListener(this);
            txtFavorite.setOnClickListener(this);
            frontJoke.setOnClickListener(this);
            mainLayout.setOnClickListener(this);
            txtEditJoke.setOnClickListener(this);
            relLikeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            // Stored in the adapter so async replies know which row to update; a click while the
            // list is changing its layout (NO_POSITION, -1) has no row and is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            position = getAdapterPosition();
            // Tapping either the avatar or the name opens the author's profile.
            if (v.getId() == R.id.img_user || v.getId() == R.id.txt_user_name) {
                Bundle bundle = new Bundle();
                bundle.putString("UserId", jokeList.get(position).getUserID().toString());
                bundle.putString("fragment_type", "ViewProfileFragment");
                GeneralUtils.activitySwitcher(context, FragmentParentActivity.class, bundle);

            } else if (v.getId() == R.id.relLikeLayout) {
                // Logged-in users like the joke directly. Everyone else goes to the comments
                // screen with the same bundle that a row tap builds.
                if (GeneralUtils.getInstance(context).isUserLogin(false)) {
                    makeJokeLikeUnlike(jokeList.get(position).getJokeID(), v);
                } else {
                    GeneralUtils.hideSoftKeyboard(context, v);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("JokeData", new Gson().toJson(jokeList.get(position)));
                    openCommentsActivity(bundle);
                }

            } else if (v.getId() == R.id.txt_favorite) {
                if (GeneralUtils.getInstance(context).isUserLogin(true)) {
                    // No favourite request is sent for the user's own jokes or on the MY_JOKES
                    // screen; a toast is shown instead. This line dereferences getUserData and
                    // relies on isUserLogin(true) having returned true.
                    if (jokesFilter == JOKES_FILTER.MY_JOKES || jokeList.get(position).getUserID().equals(PreferenceManager.getInstance(context).getUserData().getUserID())) {
                        GeneralUtils.showToast(context, context.getResources().getString(R.string.cannot_like));
                    } else
                        makeJokeFavorite(jokeList.get(position).getJokeID(), v);
                }

            } else if (v.getId() == R.id.front_joke) {
                // The joke is passed as Gson JSON together with its row index.
                GeneralUtils.hideSoftKeyboard(context, v);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("JokeData", new Gson().toJson(jokeList.get(position)));
                openCommentsActivity(bundle);

            } else if (v.getId() == R.id.mainLayout) {
                GeneralUtils.hideSoftKeyboard(context, v);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("JokeData", new Gson().toJson(jokeList.get(position)));
                openCommentsActivity(bundle);
            } else if (v.getId() == R.id.txtEditJoke) {

                // Passes fragTypeIden 3 and the joke's id, category, body, title and keywords to
                // the edit screen. getTitle and getKeywords must be non-null, because toString is
                // called on them.
                Bundle bundle = new Bundle();
                bundle.putInt("fragTypeIden", 3);
                bundle.putInt("JokeId", jokeList.get(position).getJokeID());
                bundle.putString("JokeCat", jokeList.get(position).getCategory());
                bundle.putString("JokeBody", jokeList.get(position).getJoke());
                bundle.putString("JokeTitle", jokeList.get(position).getTitle().toString());
                bundle.putString("JokeKeyword", jokeList.get(position).getKeywords().toString());
                GeneralUtils.activitySwitcher(context, StaticContentAndUpdateJokeActivity.class, bundle);

            }
        }
    }

    /**
     * Shows the state of a joke that is not yet a favourite: the Favourite label with the inactive
     * icon on top.
     */
    private void setFavLayout(TextView txtFavorite) {
        txtFavorite.setText(context.getString(R.string.Favourite));
        txtFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_fav_list_inactive, 0, 0);
    }

    /**
     * Shows the state of a joke that is already a favourite: the UnFavourite label with a remove
     * icon on top.
     */
    private void setUnFavLayout(TextView txtFavorite) {
        txtFavorite.setText(context.getString(R.string.UnFavourite));
        txtFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_remove, 0, 0);
    }


    private void setLikedLayout(ImageView imgLike) {
        imgLike.setImageResource(R.drawable.ic_like_list);
    }

    private void setLikeLayout(ImageView imgLike) {
        imgLike.setImageResource(R.drawable.ic_like_list);
    }

    /**
     * Supplies the list whose swipe mode and opened items this adapter controls. It must be called
     * before the first bind.
     */
    public void setListView(SwipeListView jokeListView) {
        this.jokeListView = jokeListView;
    }

}
