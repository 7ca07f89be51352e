/*
 * Shows one user's profile, chosen by the UserId argument. It lets the signed-in owner edit their
 * name, picture and password, and lets other signed-in users follow or unfollow. onCreateView
 * injects the views, registers on the app bus, builds the password dialog and schedules the
 * user-info request; onActivityCreated then reads UserId and decides which controls are visible.
 * Every request is sent through the callback field, which each new request replaces, and every
 * answer arrives in onSuccess, which switches on the service mode. A new picture goes from the
 * edit dialog through onActivityResult to the host activity for display, then is encoded on a
 * background thread and uploaded.
 */
package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.activities.ChangeUserNameActivity;
import ajad.com.ajokeaday.com.ajad.activities.FollowFollowingActivity;
import ajad.com.ajokeaday.com.ajad.activities.FragmentParentActivity;
import ajad.com.ajokeaday.com.ajad.activities.HomeActivity;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.core.BaseFragment;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.ChangeNameEvent;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.PostJokeEvent;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.SetImageResFragmentParentAct;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.SetImgSortResource;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.UpdateFragmentParentTitle;
import ajad.com.ajokeaday.com.ajad.model.request_model.ChangePasswordRequestModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.UploadProfileImageRequestModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.GeneralResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.LoginResponseModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.utilities.ImageUtility;
import ajad.com.ajokeaday.com.ajad.utilities.RemoveErrorTextWatcher;
import ajad.com.ajokeaday.com.ajad.views.Button;
import ajad.com.ajokeaday.com.ajad.views.EditText;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.squareup.otto.Subscribe;

import eu.inmite.android.lib.validations.form.annotations.NotEmpty;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ViewProfileFragment extends BaseFragment implements View.OnClickListener,RestCallback {

    @InjectView(R.id.txt_jokes_counts)TextView txtJokesCounts;
    @InjectView(R.id.txt_followed_by_counts)TextView txtFollowedByCounts;
    @InjectView(R.id.txt_following_counts)TextView txtFollowingCounts;
    @InjectView(R.id.txt_user_email)TextView txtUserEmail;
    @NotEmpty(messageId = R.string.name_empty) @InjectView(R.id.edt_user_name)
    EditText edtUserName;
    @InjectView(R.id.linear_jokes)LinearLayout linear_jokes;
    @InjectView(R.id.linear_followed_by)LinearLayout linearFollowedByButton;
    @InjectView(R.id.txt_follow)TextView txtFollow;
    @InjectView(R.id.btnEdit)Button btnEdit;
    @InjectView(R.id.btnPostJoke)Button btnPostJoke;
    @InjectView(R.id.txt_total_dollars)TextView txtTotalDollars;
    @InjectView(R.id.textFollowers)TextView textFollowers;
    @InjectView(R.id.textFollowing)TextView textFollowing;
    @InjectView(R.id.txtYourJokes)TextView txtYourJokes;
    /**
     * Id of the profile shown. It comes from the "UserId" argument and is "" when that key is
     * missing. It is compared as a string with the stored user's id to decide whether this is the
     * viewer's own profile.
     */
    private String UserId;
    @InjectView(R.id.linearFollowedBy)LinearLayout linearFollowedBy;
    @InjectView(R.id.linearFollowing)LinearLayout linearFollowing;
    @InjectView(R.id.prizeLayour)RelativeLayout prizeLayour;
    @InjectView(R.id.txtEligibleJokes)TextView txtEligibleJokes;
    /**
     * Image decoded from the latest camera or gallery result, or null when that result gave none.
     */
    Bitmap bitmap;
    private Uri fileUri;
    private ImageUtility imageUtility;
    private Bitmap userImageBitmap;
    /**
     * Encoded form of the picked image that is sent to the upload call. It is emptied after a
     * successful upload.
     */
    private String userImageString;
    private Dialog change_password_dialog;
    private EditText edtOldPassword;
    private EditText edtNewPassword;
    private EditText edtConfirmPassword;
    private TextView txtSubmit;
    /**
     * Arguments for the followers and following screens. It is kept in a field, unlike the local
     * bundles used by the other click cases.
     */
    private Bundle bundle;
    /**
     * Replaced by the newest instance on each getInstance call.
     */
    private static ViewProfileFragment viewProfileFragment;
    @InjectView(R.id.eligibleLayout) RelativeLayout eligibleLayout;
    /**
     * Last user-info or update response, kept after setUserData has used it.
     */
    LoginResponseModel loginResponseModel;
    /**
     * Full name taken from user info or a ChangeNameEvent. It is handed to the rename screen,
     * which receives the visible display name separately.
     */
    private String fullNAme;
    /**
     * Picture address from the last user-info answer. onResume posts it to the host again so the
     * host can show it once more.
     */
    String imageUrl;
    /**
     * Hides the change-password entry in the edit dialog. It is set from registration type in
     * ShowHideViews; the picture's host does not change it.
     */
    boolean isFacebookLogin=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_fragment_profile, container, false);
        ButterKnife.inject(this, view);
        // Registration comes before any bus event can be delivered to changeUserName, and
        // onDestroyView unregisters. Name changes therefore reach this fragment only while its
        // view exists.
        MyApplication.getBusInstance().register(this);
        // inIt attaches a watcher to edtUserName, so it must run after ButterKnife.inject has
        // filled that field.
        inIt();
        // The user-info call waits 120 ms. UserId is read in onActivityCreated, which runs after
        // onCreateView returns, so calling at once would send a null id. A fragment detached by
        // then skips it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded())
                    getUserInfo();
            }
        }, 120);
        return view;
    }

    /**
     * The bundle must be non-null, because onActivityCreated calls getString on getArguments(). It
     * should carry "UserId"; without it the fragment loads and compares an empty id.
     */
    public static ViewProfileFragment getInstance(Bundle bundle) {
        viewProfileFragment = new ViewProfileFragment();
        viewProfileFragment.setArguments(bundle);
        return viewProfileFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here because it needs the activity. onActivityResult and the background encoding
        // task both use it later.
        imageUtility = new ImageUtility(getActivity());
        UserId = getArguments().getString("UserId", "");
        ShowHideViews();
        // Starts the control in the "follow" state; setUserData switches it to the real state once
        // the server answers.
        GeneralUtils.getInstance(getActivity()).setFollowText(txtFollow, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Posts SetImageResFragmentParentAct whatever the host type, unlike setUserData, which
        // picks the event by host. Resource 0 and a null bitmap leave only the address to show.
        if(imageUrl!=null && !imageUrl.equals(""))
            MyApplication.getBusInstance().post(new SetImageResFragmentParentAct(0, null, imageUrl));
    }

    /**
     * Chooses among three layouts. With no stored user, the follow button, edit button, post
     * button and email are hidden. On the viewer's own profile, the follow button is hidden and
     * edit, post and email are shown. On another user's profile, the follow button is shown, edit
     * and post are hidden, and the email keeps its layout visibility. For example, UserId "42"
     * with a stored id of 42 takes the own-profile branch. Views that are not on the owner's
     * profile get the light font and the third-person labels.
     */
    private void ShowHideViews() {

        if (getPreferenceManager().getUserData() == null){
            GeneralUtils.HideView(linearFollowedByButton);
            GeneralUtils.HideView(btnEdit);
            GeneralUtils.HideView(btnPostJoke);
            GeneralUtils.HideView(txtUserEmail);

            Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "f_light.otf");
            txtYourJokes.setTypeface(type);
            textFollowers.setTypeface(type);
            textFollowing.setTypeface(type);

            txtYourJokes.setText(getResources().getString(R.string.jokes));
            textFollowers.setText(getResources().getString(R.string.foll_by));
            textFollowing.setText(getResources().getString(R.string.follo));

        }else {
            // Any exception thrown while reading the stored user is printed, and the views keep
            // whatever state they had before the failing line.
            try {
                if (UserId.contentEquals(getPreferenceManager().getUserData().getUserID().toString())) {
                    GeneralUtils.HideView(linearFollowedByButton);
                    GeneralUtils.ShowView(btnPostJoke);
                    GeneralUtils.ShowView(btnEdit);
                    GeneralUtils.ShowView(txtUserEmail);

                    if(getPreferenceManager().getUserData().getRegisterVia()==5 || getPreferenceManager().getUserData().getRegisterVia()==6)
                        isFacebookLogin=true;
                    else
                        isFacebookLogin=false;

                } else {
                    GeneralUtils.ShowView(linearFollowedByButton);
                    GeneralUtils.HideView(btnPostJoke);
                    GeneralUtils.HideView(btnEdit);

                    Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "f_light.otf");
                    txtYourJokes.setTypeface(type);
                    textFollowers.setTypeface(type);
                    textFollowing.setTypeface(type);

                    txtYourJokes.setText(getResources().getString(R.string.jokes));
                    textFollowers.setText(getResources().getString(R.string.foll_by));
                    textFollowing.setText(getResources().getString(R.string.follo));

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Without a network nothing is sent, so the views keep their layout defaults and no retry is
     * scheduled. When a network is present, a stored user with a non-empty session id gets the
     * authorized call; otherwise the unauthorized one is used.
     */
    private void getUserInfo() {
        if (GeneralUtils.isNetworkAvailable(getActivity())) {
            callback = new RestProcess<>(getActivity(), this, null, AllEnums.SERVICE_MODE.GET_USER_INFO);
            if (getPreferenceManager().getUserData() != null && !getPreferenceManager().getUserData().getSessionId().contentEquals("")) {
                getAuthorizedService().getUserInfoAfterLogin(UserId, callback);
            } else {
                getUnauthorizedService().getUserInfoBeforeLogin(UserId, callback);
            }
        }
    }

    /**
     * Views are reset before the parent's image is restored, and the bus is unregistered last. The
     * parent gets the sort icon back only when this was your own profile; otherwise the image is
     * cleared. The password dialog closes with the view, and an answer still on its way is
     * dropped, as it would find the views gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // change_password_dialog is always created in inIt, so it is non-null by the time the view
        // is destroyed.
        change_password_dialog.dismiss();
        // Only the most recent request can be cancelled, because each request overwrites callback.
        if (callback != null)
            callback.isCancel(true);
        if (getActivity() instanceof FragmentParentActivity) {
            if (PreferenceManager.getInstance(getActivity()).getUserData() != null) {
                if (UserId.equals(String.valueOf(PreferenceManager.getInstance(getActivity()).getUserData().getUserID()))) {
                    MyApplication.getBusInstance().post(new SetImageResFragmentParentAct(R.drawable.btn_sort_inactive, null,""));
                } else {
                    MyApplication.getBusInstance().post(new SetImageResFragmentParentAct(0, null,""));
                }
            } else {
                MyApplication.getBusInstance().post(new SetImageResFragmentParentAct(0, null,""));
            }
        }
        MyApplication.getBusInstance().unregister(this);

    }

    /**
     * Every id listed here also has its listener set in the injector, so each tap on these views
     * lands in this switch. The follow-list cases use request code 205, and returning from those
     * screens re-fetches the profile counts in onActivityResult.
     */
    @OnClick({R.id.linear_jokes, R.id.btnEdit, R.id.linear_followed_by,R.id.linearFollowedBy,R.id.btnPostJoke,R.id.linearFollowing,R.id.prizeLayour,R.id.eligibleLayout})
    public void onClickEvents(View view) {
        Bundle bundle;
        switch (view.getId()) {

            case R.id.btnEdit:
                showEditProfileDialog();
                break;

            case R.id.linear_jokes:
                bundle = new Bundle();
                bundle.putString("UserId",UserId);
                // Own jokes get the fixed "my jokes" title. Anyone else's jokes get the shown
                // display name, which setUserData may have cut to 20 characters plus "...".
                if (PreferenceManager.getInstance(getActivity()).getUserData() != null) {
                    if (UserId.equals(String.valueOf(PreferenceManager.getInstance(getActivity()).getUserData().getUserID()))) {
                        bundle.putString("UserName", getResources().getString(R.string.my_jokes));
                    } else {
                        bundle.putString("UserName", edtUserName.getText().toString());
                    }
                } else {
                    bundle.putString("UserName", edtUserName.getText().toString());
                }
                bundle.putString("fragment_type", "MyJokesFragment");
                GeneralUtils.activitySwitcher(getActivity(), FragmentParentActivity.class, bundle);
                break;

            case R.id.linearFollowedBy:
                this.bundle = new Bundle();
                this.bundle.putBoolean("Followers", true);
                this.bundle.putString("UserId",UserId);
                this.bundle.putString("UserName", edtUserName.getText().toString());
                startActivityForResult(new Intent(getActivity(), FollowFollowingActivity.class).putExtras(this.bundle), 205);
                getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;

            case R.id.linearFollowing:
                this.bundle = new Bundle();
                this.bundle.putBoolean("Followers", false);
                this.bundle.putString("UserId",UserId);
                this.bundle.putString("UserName", edtUserName.getText().toString());
                startActivityForResult(new Intent(getActivity(), FollowFollowingActivity.class).putExtras(this.bundle), 205);
                getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;

            // prizeLayour and eligibleLayout open the same jokes screen and differ only in the
            // isWinner flag, true here and false below.
            case R.id.prizeLayour:
                bundle = new Bundle();
                bundle.putString("UserId",UserId);
                bundle.putString("UserName", edtUserName.getText().toString());
                bundle.putString("fragment_type", "MyJokesFragment");
                bundle.putBoolean("isWinner",true);
                GeneralUtils.activitySwitcher(getActivity(), FragmentParentActivity.class, bundle);
                break;

            case R.id.eligibleLayout:
                bundle = new Bundle();
                bundle.putString("UserId",UserId);
                bundle.putString("UserName", edtUserName.getText().toString());
                bundle.putString("fragment_type", "MyJokesFragment");
                bundle.putBoolean("isWinner",false);
                GeneralUtils.activitySwitcher(getActivity(), FragmentParentActivity.class, bundle);
                break;

            case R.id.linear_followed_by:
                // The tag is the viewed user's id, set in setUserData. A tap before the first
                // response arrives finds no tag and follows no one.
                if (view.getTag() != null)
                    FollowUnFollowUser(view.getTag().toString(), view);
                break;
            // Posts PostJokeEvent on the bus for a subscriber elsewhere to handle; this fragment
            // does nothing else on this tap.
            case R.id.btnPostJoke:
                MyApplication.getBusInstance().post(new PostJokeEvent());
                break;
        }
    }

    /**
     * Always uses the authorized service. The control that leads here is shown only when a user is
     * stored and the profile belongs to someone else. The tapped view is passed to RestProcess
     * together with the mode.
     */
    private void FollowUnFollowUser(String userId, View view) {
        callback = new RestProcess<>(getActivity(), this, view, AllEnums.SERVICE_MODE.FOLLOW_UNFOLLOW_USER);
        getAuthorizedService().followUnfollowUser(userId,callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Clearing bitmap stops an earlier picked image from being shown and uploaded again
            // when this result brings none.
            bitmap = null;
            // 201: camera capture, 202: gallery pick, 205: returned from followers/following list
            if (requestCode == 201) {
                // fileUri is the value returned by CameraGalleryIntent in the edit dialog. If the
                // fragment was recreated, it is null and no image is decoded.
                if (fileUri != null) {
                    bitmap = ImageUtility.decodeFile(fileUri.getPath());
                }
            } else if (requestCode == 202) {
                if (data.getData() != null) {
                    String real_path = imageUtility.getRealPathFromURI(data.getData());
                    if (real_path != null) {
                        bitmap = ImageUtility.decodeFile(real_path);
                    }
                }
            }else if(requestCode==205){
                getUserInfo();
            }
            // Only two hosts are told about the new image: HomeActivity through
            // SetImgSortResource, and FragmentParentActivity through SetImageResFragmentParentAct.
            // Under any other host the image is still encoded and uploaded.
            if (bitmap != null) {
                if (getActivity() instanceof HomeActivity) {
                    MyApplication.getBusInstance().post(new SetImgSortResource(0, bitmap,""));
                } else if (getActivity() instanceof FragmentParentActivity) {
                    MyApplication.getBusInstance().post(new SetImageResFragmentParentAct(0, bitmap,""));
                }
                getBitmapString(bitmap);
            }
        }
    }

    private void uploadProfilePic(String userImageString) {
        // The extra string and true flag passed to RestProcess carry the "uploading picture" text,
        // which the other requests here do not pass.
        callback = new RestProcess<>(getActivity(), this, getString(R.string.dialog_uploading_pic), true, null, AllEnums.SERVICE_MODE.UPLOAD_IMAGE);
        UploadProfileImageRequestModel uploadProfileImageRequestModel = new UploadProfileImageRequestModel();
        uploadProfileImageRequestModel.setBase64ImageString(userImageString);
        getAuthorizedService().uploadProfilePic(uploadProfileImageRequestModel,callback);
    }

    /**
     * Builds the password dialog once per view, and changePassword and onClick read its fields
     * later. Each edit field gets a RemoveErrorTextWatcher bound to that same field.
     */
    private void inIt() {
        change_password_dialog = new Dialog(getActivity());
        change_password_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        change_password_dialog.setContentView(R.layout.change_password_dialog);
        edtOldPassword = (EditText) change_password_dialog.findViewById(R.id.edt_old_password);
        edtNewPassword = (EditText) change_password_dialog.findViewById(R.id.edt_new_password);
        edtConfirmPassword = (EditText) change_password_dialog.findViewById(R.id.edt_confirm_password);
        txtSubmit = (TextView) change_password_dialog.findViewById(R.id.txt_submit);

        edtUserName.addTextChangedListener(new RemoveErrorTextWatcher(edtUserName));
        edtOldPassword.addTextChangedListener(new RemoveErrorTextWatcher(edtOldPassword));
        edtNewPassword.addTextChangedListener(new RemoveErrorTextWatcher(edtNewPassword));
        edtConfirmPassword.addTextChangedListener(new RemoveErrorTextWatcher(edtConfirmPassword));

        // This fragment is the submit listener, and onClick acts only when the source is
        // txtSubmit.
        txtSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == txtSubmit) {
            changePassword();
        }
    }

    /**
     * The checks run in order and the first failure alone is reported. Old "abc" with new "abc12"
     * gets the minimum-length error, because the length is 5, below 6, before equality is tested.
     * Old and new both "secret1" give the same-password toast. The confirmation is compared last,
     * and only when every other check has passed is the keyboard hidden and the request sent.
     */
    private void changePassword() {
        if (TextUtils.isEmpty(edtOldPassword.getText().toString())) {
            edtOldPassword.setError(getResources().getString(R.string.old_pswrd_empty));
        }else if (TextUtils.isEmpty(edtNewPassword.getText().toString())) {
            edtNewPassword.setError(getResources().getString(R.string.non_empty));
        }else if (edtNewPassword.getText().toString().length()<6) {
            edtNewPassword.setError(getResources().getString(R.string.minimum_length));
        }else if (edtOldPassword.getText().toString().equals(edtNewPassword.getText().toString())) {
            GeneralUtils.showToast(getActivity(), getResources().getString(R.string.old_new_same));
        }else if (!edtConfirmPassword.getText().toString().equals(edtNewPassword.getText().toString())) {
            GeneralUtils.showToast(getActivity(), getResources().getString(R.string.pass_do_not_match));
        } else {
            GeneralUtils.hideSoftKeyboard(getActivity(), txtSubmit);
            ChangePassword();
        }
    }

    private void ChangePassword() {
        callback = new RestProcess<>(getActivity(), this, null, AllEnums.SERVICE_MODE.CHANGE_PASSWORD);
        ChangePasswordRequestModel changePasswordRequestModel = new ChangePasswordRequestModel();
        // The confirmation value is not sent; it has already been checked against the new
        // password.
        changePasswordRequestModel.OldPassword = edtOldPassword.getText().toString();
        changePasswordRequestModel.NewPassword = edtNewPassword.getText().toString();
        getAuthorizedService().changePassword(changePasswordRequestModel,callback);
    }

    /**
     * Failures of every mode are ignored, so no toast appears and the views keep their previous
     * values.
     */
    @Override
    public void onFailure(RetrofitError retrofitError, AllEnums.SERVICE_MODE serviceMode) {

    }

    @Override
    public void onSuccess(Object object, Response response, AllEnums.SERVICE_MODE serviceMode) {
        GeneralResponseModel generalResponseModel;
        // The cast in each case must match the response type that the request for that mode
        // produced. GET_USER_INFO and UPDATE_DATA expect LoginResponseModel; the rest expect
        // GeneralResponseModel.
        switch (serviceMode) {
            case GET_USER_INFO:
                loginResponseModel = (LoginResponseModel)object;
                // Only status 200 fills the views; any other status leaves them unchanged, and no
                // message is shown.
                if (loginResponseModel.getStatus() == 200) {
                    setUserData(loginResponseModel);
                }
                break;

            case UPLOAD_IMAGE:
                generalResponseModel = (GeneralResponseModel)object;
                if (generalResponseModel.getStatus() == 200) {
                    GeneralUtils.showToast(getActivity(), generalResponseModel.getMessage());
                    // Cleared only on success, so after a failed upload the last encoded image
                    // stays in the field.
                    userImageString = "";
                } else {
                    GeneralUtils.showToast(getActivity(), generalResponseModel.getMessage());
                }
                break;

            case UPDATE_DATA:
                loginResponseModel = (LoginResponseModel)object;
                if (loginResponseModel.getStatus() == 200) {
                    GeneralUtils.showToast(getActivity(), loginResponseModel.getMessage());
                } else {
                    GeneralUtils.showToast(getActivity(), loginResponseModel.getMessage());
                }
                break;

            case CHANGE_PASSWORD:
                generalResponseModel = (GeneralResponseModel)object;
                if (generalResponseModel.getStatus() == 200) {
                    GeneralUtils.showToast(getActivity(), generalResponseModel.getMessage());
                    change_password_dialog.dismiss();
                    edtNewPassword.setText("");
                    edtOldPassword.setText("");
                    edtConfirmPassword.setText("");
                } else {
                    GeneralUtils.showToast(getActivity(), generalResponseModel.getMessage());
                }
                break;

            case FOLLOW_UNFOLLOW_USER:
                generalResponseModel = (GeneralResponseModel)object;
                if (generalResponseModel.getStatus() == 200) {
                    GeneralUtils.showToast(getActivity(), generalResponseModel.getMessage());

                    // The new state is inferred from the current label rather than from the
                    // response. The follower count is parsed from its own text and moved by one.
                    // For example, a label reading "follow" with a count of "7" becomes the
                    // unfollow label and "8". A count text that is not an integer would make
                    // parseInt throw.
                    if (txtFollow.getText().toString().contentEquals(getString(R.string.follow))) {
                        GeneralUtils.getInstance(getActivity()).setUnFollowText(txtFollow, true);
                        txtFollowedByCounts.setText(String.valueOf(Integer.parseInt(txtFollowedByCounts.getText().toString()) + 1));
                    } else {
                        GeneralUtils.getInstance(getActivity()).setFollowText(txtFollow, true);
                        txtFollowedByCounts.setText(String.valueOf(Integer.parseInt(txtFollowedByCounts.getText().toString()) - 1));
                    }

                } else {
                    GeneralUtils.showToast(getActivity(), generalResponseModel.getMessage());
                }
                break;
        }
    }

    private void setUserData(LoginResponseModel loginResponseModel) {
        // Addresses from graph.facebook.com are used as they are. Every other value gets "http:"
        // prepended, so a scheme-relative value that starts with two slashes becomes a full http
        // address.
        if (loginResponseModel.getUserData().getProfilePicture().contains("graph.facebook.com")) {
            imageUrl = loginResponseModel.getUserData().getProfilePicture();
        }
        else {
            imageUrl = "http:"+loginResponseModel.getUserData().getProfilePicture();
        }

        if(getActivity() instanceof HomeActivity) {
            MyApplication.getBusInstance().post(new SetImgSortResource(0, null,imageUrl));
        }else if (getActivity() instanceof FragmentParentActivity) {
            MyApplication.getBusInstance().post(new SetImageResFragmentParentAct(0, null,imageUrl));
        }
        txtUserEmail.setText(loginResponseModel.getUserData().getEmail());
        String userName = loginResponseModel.getUserData().getDisplayName();
        // Names longer than 20 characters are cut to 20 and given "...". A 25-character name
        // therefore shows 23 characters, and the parent title receives that shortened text.
        if (userName.length() > 20) {
            userName = userName.substring(0, Math.min(userName.length(), 20)) + "...";
        }
        edtUserName.setText(userName);
        MyApplication.getBusInstance().post(new UpdateFragmentParentTitle(edtUserName.getText().toString()));
        fullNAme = loginResponseModel.getUserData().getFullName();

        txtFollowingCounts.setText(String.valueOf(loginResponseModel.getUserData().getUserFollowing()));
        txtFollowedByCounts.setText(String.valueOf(loginResponseModel.getUserData().getUserFollowers()));
        txtJokesCounts.setText(String.valueOf(loginResponseModel.getUserData().getUserJokes()));

        // The tag carries the viewed user's id from the response, which the follow tap later sends
        // to the server.
        linearFollowedByButton.setTag(String.valueOf(loginResponseModel.getUserData().getUserID()));

        if (loginResponseModel.getUserData().isIFollowHim()) {
            GeneralUtils.getInstance(getActivity()).setUnFollowText(txtFollow, true);
        } else {
            GeneralUtils.getInstance(getActivity()).setFollowText(txtFollow, true);
        }

        // A missing reward total shows "0" instead of the text "null".
        if(loginResponseModel.getUserData().getTotalRewards()!=null)
        {
            txtTotalDollars.setText(String.valueOf(loginResponseModel.getUserData().getTotalRewards()));
        }else{
            txtTotalDollars.setText("0");
        }

        if(loginResponseModel.getUserData().getMyEligibleTowinJokes()!=0)
        {
            txtEligibleJokes.setText(String.valueOf(loginResponseModel.getUserData().getMyEligibleTowinJokes()));
        }else{
            txtEligibleJokes.setText("0");
        }
    }

    /**
     * Bytes are divided by 1024 with integer division, and compression happens only above 150. A
     * 200,000-byte image gives 195 and is compressed, while 154,623 bytes gives 150 and is sent as
     * is. Compression and encoding run off the main thread. The upload starts in onPostExecute on
     * the main thread, where the field written in doInBackground is visible.
     */
    private void getBitmapString(final Bitmap bitmap) {
        AsyncTask<Void, Void, Void> executeBitmapString = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if ((imageUtility.getByteArray(bitmap).length / 1024) > 150) {
                    userImageBitmap = imageUtility.getCompressedBitmap(bitmap);
                } else {
                    userImageBitmap = bitmap;
                }
                userImageString = imageUtility.BitMapToString(userImageBitmap);
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                uploadProfilePic(userImageString);
            }
        };
        executeBitmapString.execute();
    }

    private void showEditProfileDialog(){

        // A new bottom dialog is built on each edit tap. It cannot be cancelled, so only Cancel or
        // one of the options closes it.
        DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.view_edit_profile_dialog))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btnCancel:
                                dialog.dismiss();
                                break;
                            case R.id.txtEditName:
                                // The rename screen gets both the full name and the display name.
                                // The new name comes back as a ChangeNameEvent handled by
                                // changeUserName.
                                Bundle bundle = new Bundle();
                                bundle.putString("userFullName", fullNAme);
                                bundle.putString("displayName", edtUserName.getText().toString());
                                GeneralUtils.activitySwitcher(getActivity(), ChangeUserNameActivity.class, bundle);
                                dialog.dismiss();
                                break;
                            case R.id.txtChangePhoto:
                                dialog.dismiss();
                                // The returned Uri must be kept because onActivityResult decodes
                                // the camera image from it for request 201.
                                fileUri = imageUtility.CameraGalleryIntent(201, 202);
                                break;
                            case R.id.txtChangePassword:
                                dialog.dismiss();
                                change_password_dialog.show();
                                break;
                        }
                    }
                })
                .setExpanded(false)
                .create();

        TextView txtChangePassword = (TextView)dialog.findViewById(R.id.txtChangePassword);
        // Password change is hidden for users flagged by ShowHideViews; every other user sees it.
        if(isFacebookLogin)
            txtChangePassword.setVisibility(View.GONE);
        else
            txtChangePassword.setVisibility(View.VISIBLE) ;
        dialog.show();
    }

    /**
     * Runs only while registered, between onCreateView and onDestroyView. Unlike setUserData, it
     * shows the name without the 20-character cut.
     */
    @Subscribe
    public void changeUserName(ChangeNameEvent mEvent){
        edtUserName.setText(mEvent.getDisplayName());
        fullNAme = mEvent.getFullName();
    }
}
