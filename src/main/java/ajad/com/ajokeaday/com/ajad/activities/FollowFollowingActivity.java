/*
 * Shows a swipeable list of a user's followers, or of the users they follow, from the intent
 * extras "Followers", "UserId" and "UserName". inIt runs on every resume and calls one of two
 * loaders. Each loader builds a RestProcess callback and calls the authorized service when stored
 * user data exists. Otherwise it turns swiping off and calls the no-login service. The reply
 * arrives in onSuccess, which passes the list to setAdapter on status 200 and shows the server
 * message as a toast otherwise.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.list_adapters.FollowFollowingAdapter;
import ajad.com.ajokeaday.com.ajad.core.BaseActivity;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.model.response_model.FollowFollowingResponseModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class FollowFollowingActivity extends BaseActivity implements RestCallback, View.OnClickListener {

    TextView txtTitle;
    private boolean isShowingFollowers;
    ImageView imgBack;
    SwipeListView listViewFollowFollowing;
    FollowFollowingAdapter mAdapter;
    private String UserId;
    ArrayList<FollowFollowingResponseModel.UserData> userData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_following_layout);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // inIt runs from onResume rather than onCreate, so the views are looked up, the title is
        // set and the list is requested again each time the screen comes back to the front.
        inIt();
    }

    void inIt() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        imgBack = (ImageView) findViewById(R.id.imgBack);

        listViewFollowFollowing = (SwipeListView) findViewById(R.id.list_view_follow_following);
        listViewFollowFollowing.setLayoutManager(new LinearLayoutManager(this));

        // The activity must be started with an extras bundle, or getExtras() returns null here. A
        // missing "Followers" key reads as false, so the followings list is loaded.
        isShowingFollowers = getIntent().getExtras().getBoolean("Followers");
        UserId = getIntent().getExtras().getString("UserId");
        if (isShowingFollowers) {

            getFollowers();
            // The followers title uses a possessive ("<name>'s " plus the string), while the
            // followings title joins the name and string with a plain space.
            txtTitle.setText(getIntent().getExtras().getString("UserName") + "'s " + getResources().getString(R.string.followers));
        } else {
            getFollowing();
            txtTitle.setText(getIntent().getExtras().getString("UserName") + " " + getString(R.string.followings));
        }
        imgBack.setOnClickListener(this);
        adjustRightOffset();
    }

    /**
     * The logged-in test is only whether the preference manager holds user data. The callback is
     * stored in the inherited field with this activity as receiver and GET_FOLLOWING as its mode;
     * getFollowers below does the same with GET_FOLLOWERS.
     */
    private void getFollowing() {
        callback = new RestProcess<>(this, this, null, AllEnums.SERVICE_MODE.GET_FOLLOWING);
        if (getPreferenceManager().getUserData() != null) {
            getAuthorizedService().getFollowing(UserId, callback);
        } else {
            // swiping disabled when not logged in
            listViewFollowFollowing.setSwipeMode(0);
            getUnauthorizedService().getFollowingNoLogin(UserId, callback);
        }
    }

    private void getFollowers() {
        callback = new RestProcess<>(this, this, null, AllEnums.SERVICE_MODE.GET_FOLLOWERS);
        if (getPreferenceManager().getUserData() != null) {
            getAuthorizedService().getFollowers(UserId, callback);
        } else {
            // swiping disabled when not logged in
            listViewFollowFollowing.setSwipeMode(0);
            getUnauthorizedService().getFollowersNoLogin(UserId, callback);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onFailure(RetrofitError retrofitError, AllEnums.SERVICE_MODE serviceMode) {
    }

    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE serviceMode) {
        FollowFollowingResponseModel followFollowingResponseModel = (FollowFollowingResponseModel) model;


        // 200 is the status field inside the parsed body, not the HTTP code from the Response.
        if (followFollowingResponseModel.getStatus() == 200) {
            userData = followFollowingResponseModel.getUserDataList();
            setAdapter();
        } else {
            GeneralUtils.showToast(this, followFollowingResponseModel.getMessage());

        }


    }

    /**
     * When logged in and viewing another user's list, the flag is forced to true, so the adapter
     * gets followers mode even for a followings list. For example, opening someone else's
     * followings turns false into true. Own lists, or no login, keep the intent's value.
     */
    private void setAdapter() {
        if (PreferenceManager.getInstance(this).getUserData() != null) {
            // The ids are compared as strings ignoring case, and the stored id is turned to text
            // through toString().
            if (!UserId.equalsIgnoreCase(getPreferenceManager().getUserData().getUserID().toString())) {
                isShowingFollowers = true;
            }
        }
        mAdapter = new FollowFollowingAdapter(this, userData, isShowingFollowers, listViewFollowFollowing);
        listViewFollowFollowing.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }

    void adjustRightOffset() { // to adjust right margin of swipe listView

        int width = GeneralUtils.getScreenDimensions(this);
        // The left offset is the screen value from getScreenDimensions minus the
        // favorite_text_width dimension. For example, 1080 and 200 give an offset of 880.
        listViewFollowFollowing.setOffsetLeft(width - getResources().getDimension(R.dimen.favorite_text_width));
    }
}
