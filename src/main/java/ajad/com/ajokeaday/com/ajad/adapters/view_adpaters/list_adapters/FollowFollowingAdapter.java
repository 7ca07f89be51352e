/*
 * Shows users as follower or following rows, each with avatar, name, country and a follow or
 * unfollow button, inside a swipe list. Tapping the button records the row position and button in
 * adapter fields and sends a follow/unfollow request through RestProcess with this adapter as
 * callback. onSuccess then reads those fields to flip the user's flag, relabel the button and, on
 * a following list, drop the row. Tapping the row's front opens that user's profile. Because
 * position and textView are single fields, a reply updates whichever row was clicked last.
 */
package ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.list_adapters;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.activities.FragmentParentActivity;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.model.response_model.FollowFollowingResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.GeneralResponseModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;
import ajad.com.ajokeaday.com.ajad.utilities.CircleTransform;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Adapter for follow/following list
 */
public class FollowFollowingAdapter extends RecyclerView.Adapter<FollowFollowingAdapter.CustomViewHolder> implements RestCallback {

    LayoutInflater inflater;
    Activity context;
    private ArrayList<FollowFollowingResponseModel.UserData> userDatas;
    /**
     * True for a followers list, false for a following list; only a following list removes a row
     * after an unfollow, since that user no longer belongs there.
     */
    private boolean isShowingFollowers;

    /**
     * Used only to close swiped-open rows after a successful follow change.
     */
    SwipeListView swipeListView;

    public FollowFollowingAdapter(Activity context, ArrayList<FollowFollowingResponseModel.UserData> userDatas, boolean isShowingFollowers, SwipeListView swipeListView) {
        this.userDatas = userDatas;
        this.context = context;
        this.isShowingFollowers = isShowingFollowers;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.swipeListView = swipeListView;
    }

    View view;

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = inflater.inflate(R.layout.follow_following_list_layout, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return userDatas.size();
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        holder.txtName.setText(userDatas.get(position).getDisplayName());
        Picasso.with(context).load("http:" + userDatas.get(position).getProfilePicture()).placeholder(R.drawable.ic_img_user)
                .error(R.drawable.ic_img_user).transform(new CircleTransform()).into(holder.imgUser);

        // The label follows the model's isIFollowHim flag, which onSuccess updates, so a later
        // rebind keeps the new label.
        if (!userDatas.get(position).isIFollowHim()) {
            GeneralUtils.getInstance(context).setFollowText(holder.txtFollow, false);
        } else {
            GeneralUtils.getInstance(context).setUnFollowText(holder.txtFollow, false);
        }

        String countryName = userDatas.get(position).getCountryName();
        holder.txtAddress.setText(countryName);

        // On the user's own row the follow button is hidden, since one cannot follow oneself; other
        // rows show it again because holders are reused.
        if (PreferenceManager.getInstance(context).getUserData() != null &&
                PreferenceManager.getInstance(context).getUserData().getUserID().toString().equalsIgnoreCase(userDatas.get(position).getUserID().toString())) {
            GeneralUtils.HideView(holder.txtFollow);
            GeneralUtils.ShowView(holder.imgSlide);
        } else {
            GeneralUtils.ShowView(holder.txtFollow);
        }

        // The slide handle shows for any logged-in user, so the step above only matters for the
        // follow button.
        if (PreferenceManager.getInstance(context).getUserData() != null) {
            GeneralUtils.ShowView(holder.imgSlide);
        } else {
            GeneralUtils.HideView(holder.imgSlide);
        }

        // The last row hides its divider: with 5 users, position 4 hides it and positions 0 to 3
        // show it.
        if (position == userDatas.size() - 1) {
            GeneralUtils.HideView(holder.divider);
        } else {
            GeneralUtils.ShowView(holder.divider);
        }

    }

    /**
     * Follow or UnFollow user
     *
     * @param userId
     */
    private void FollowUnFollowUser(String userId, View view) {
        // This adapter is the callback and the SERVICE_MODE tags the call, so onSuccess can tell
        // this reply apart; the clicked view goes along to RestProcess.
        RestProcess<GeneralResponseModel> restProcess = new RestProcess<GeneralResponseModel>(context, this, view, AllEnums.SERVICE_MODE.FOLLOW_UNFOLLOW_USER);
        ((MyApplication) context.getApplicationContext()).getAuthorizedService().followUnfollowUser(userId, restProcess);
    }

    /**
     * Button and row of the last follow click, written in onClick and read in onSuccess.
     */
    TextView textView;

    int position;

    @Override
    public void onFailure(RetrofitError error, AllEnums.SERVICE_MODE serviceMode) {


    }

    @Override
    public void onSuccess(Object responseObj, Response response, AllEnums.SERVICE_MODE serviceMode) {

        switch (serviceMode) {

            case FOLLOW_UNFOLLOW_USER:
                GeneralResponseModel generalResponseModel = (GeneralResponseModel) responseObj;
                // Only status 200 changes any state; any other status just shows the server's
                // message.
                if (generalResponseModel.getStatus() == 200) {
                    GeneralUtils.showToast(context, generalResponseModel.getMessage());
                    // Sets RESULT_OK on the hosting activity, so a caller that started it for a
                    // result sees that follows changed.
                    context.setResult(Activity.RESULT_OK);
                    //for follow
                    if (textView.getText().toString().equalsIgnoreCase(context.getString(R.string.unfollow))) {
                        // The button's current label decides the direction: a button reading
                        // unfollow means the user was just unfollowed, so the flag is cleared and
                        // the label turned to follow; a follow label means the opposite.
                        userDatas.get(position).setIFollowHim(false);
                        if (!isShowingFollowers) {
                            // The row is removed and every row redrawn, which also renumbers the
                            // positions that later clicks read.
                            userDatas.remove(position);
                            notifyDataSetChanged();
                        }
                        GeneralUtils.getInstance(context).setFollowText(textView, false);
                    } else if (textView.getText().toString().equalsIgnoreCase(context.getString(R.string.follow))) {//for unfollow
                        userDatas.get(position).setIFollowHim(true);
                        GeneralUtils.getInstance(context).setUnFollowText(textView, false);

                    }

                    // Closes any row left swiped open, such as the one whose button was tapped.
                    swipeListView.closeOpenedItems();

                } else {
                    GeneralUtils.showToast(context, generalResponseModel.getMessage());
                }
                break;
        }

    }

    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.img_user)
        ImageView imgUser;
        @InjectView(R.id.txt_name)
        TextView txtName;
        @InjectView(R.id.txt_follow)
        TextView txtFollow;
        @InjectView(R.id.txtAddress)
        TextView txtAddress;
        @InjectView(R.id.line)
        View divider;
        @InjectView(R.id.front_followed_by)
        RelativeLayout frontView;

        @InjectView(R.id.imgSlide)
        ImageView imgSlide;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Only the follow button and the front layout listen, and onClick tells them apart by
            // view ID.
            txtFollow.setOnClickListener(this);
            frontView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position is saved for onSuccess, which removes that row when an unfollow
            // succeeds. A click while the list is changing its layout has no row and is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            position = getAdapterPosition();
            switch (v.getId()) {
                case R.id.txt_follow:
                    FollowUnFollowUser(userDatas.get(position).getUserID().toString(), v);
                    // The button is kept so onSuccess can read and change its label.
                    if (v instanceof TextView) {
                        textView = (TextView) v;
                    }
                    break;
                // Any click other than the follow button, which here can only be the front layout,
                // opens the tapped user's profile.
                default:

                /* For view profile purpose and  Type*/
                    Bundle bundle = new Bundle();
                    bundle.putString("UserId", userDatas.get(position).getUserID().toString());
                    bundle.putString("fragment_type", "ViewProfileFragment");

                    GeneralUtils.activitySwitcher(context, FragmentParentActivity.class,
                            bundle);
            }
        }
    }
}
