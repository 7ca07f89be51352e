/*
 * Settings screen fragment that binds its layout, shows the alerts section only to a logged-in
 * user, and talks to the server through RestProcess callbacks. After the activity is created it
 * syncs the Facebook toggle from stored preferences and, 120 ms later, fetches notification
 * settings. onSuccess routes each reply by SERVICE_MODE: it either updates the checkboxes and
 * stored subscription status, or shows the server message. Checkbox clicks are debounced for two
 * seconds, after which every checked type is sent in one request. The fields status and isUnsub
 * carry the subscription state between the layout, the confirmation dialog and the request.
 */
package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.activities.HomeActivity;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.core.BaseFragment;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.facebook.LoginToFacebook;
import ajad.com.ajokeaday.com.ajad.interfaces.OnDialogButtonClicked;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.SubsUnsubsribeJoke;
import ajad.com.ajokeaday.com.ajad.model.response_model.GeneralResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.LoginResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.NotificationStatusModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;
import ajad.com.ajokeaday.com.ajad.utilities.Dialogs;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.CheckBox;
import ajad.com.ajokeaday.com.ajad.views.EditText;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Server replies come back through onSuccess and onFailure, tagged with the SERVICE_MODE given
 * when the request was built. Facebook login results come back through onFacebookSuccess and
 * onFacebookError.
 */
public class MyPreferenceFragment extends BaseFragment implements RestCallback, LoginToFacebook.FaceBookCallBack {

    /**
     * One shared fragment kept by newInstance() until it is destroyed; view fields are rebound on
     * every onCreateView and nulled by ButterKnife.reset in onDestroyView.
     */
    private static MyPreferenceFragment instance;
    /**
     * These fields are filled by the injector in onCreateView and nulled in onDestroyView. They
     * are left package-private so the injector can assign them.
     */
    @InjectView(R.id.toggle_facebook)
    android.widget.CheckBox toggleFacebook;
    @InjectView(R.id.txtInviteFriends)
    TextView txtInviteFriends;
    @InjectView(R.id.txt_unsub_email)
    TextView txtUnsubEmail;
    @InjectView(R.id.notiLayout)
    LinearLayout notiLayout;
    @InjectView(R.id.chkNewFollower)
    ajad.com.ajokeaday.com.ajad.views.CheckBox chkNewFollower;
    @InjectView(R.id.chkFavorited)
    ajad.com.ajokeaday.com.ajad.views.CheckBox chkFavorited;
    @InjectView(R.id.chkNewWinner)
    ajad.com.ajokeaday.com.ajad.views.CheckBox chkNewWinner;
    @InjectView(R.id.chkNewJokeByFollowing)
    ajad.com.ajokeaday.com.ajad.views.CheckBox chkNewJokeByFollowing;
    @InjectView(R.id.txtShareApp)
    TextView txtShareApp;
    @InjectView(R.id.alertsLayout)
    LinearLayout alertsLayout;
    /**
     * Created anew on each onCreateView and handed to every LoginToFacebook helper.
     * onActivityResult forwards results to it, so it must exist before any login starts.
     */
    private CallbackManager callbackManager;
    /**
     * isLogin is set in onCreateView and chooses between the authorized and the guest subscription
     * paths. isUnsub is true when the stored subscription status is "1".
     */
    private boolean isLogin = false, isUnsub = false;
    /**
     * The subscription value unSubscribe sends, the opposite of the current state. For example,
     * stored status 1 gives "2"; once the request succeeds, 2 is saved and the layout flips so
     * that status becomes "1" again.
     */
    String status;


    /* To get the singleton instance of My Preference fragment
   */
    public static MyPreferenceFragment newInstance() {
        if (instance == null) {
            instance = new MyPreferenceFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_preference, container, false);
        ButterKnife.inject(this, view);
        // Registered on every view creation and unregistered in onDestroyView, so events arrive
        // only while a view exists.
        MyApplication.getBusInstance().register(this);
        callbackManager = CallbackManager.Factory.create();
        // The login check alone decides whether the alerts section is visible and whether
        // onActivityCreated does any work.
        if (GeneralUtils.getInstance(getActivity()).isUserLogin(false)) {
            alertsLayout.setVisibility(View.VISIBLE);
            isLogin = true;
        } else {
            isLogin = false;
            alertsLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // For a guest, neither the toggle sync nor the settings fetch happens, and the alerts
        // section stays hidden.
        if (isLogin) {
            setFaceBookToggle();
            // The settings fetch is deferred 120 ms; the Handler is not cancelled, so a fragment
            // detached by then skips it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded())
                        getUserNotificationSetting();
                }
            },120);
        }
    }

    private void setFaceBookToggle() {
        // The checkbox mirrors the stored Facebook flag. The Facebook callbacks re-run this, so
        // the toggle shows the login outcome rather than the user's tap.
        toggleFacebook.setChecked(getPreferenceManager().getFaceBookStatus());
    }

    private void getUserNotificationSetting() {
        // Kept in the callback field so onDestroyView can cancel it; no view is passed for this
        // request.
        callback = new RestProcess<NotificationStatusModel>(getActivity(), this, null, AllEnums.SERVICE_MODE.GET_USER_NOTI_SETTING);
        getAuthorizedService().getUserNotiSetting(callback);
    }

    private void setJokeSubscriptionLayout() {
        // Only a status whose text equals "1" counts as subscribed. Any other value, such as 0 or
        // 2, shows the subscribe text and sets status to "1".
        if (PreferenceManager.getInstance(getActivity()).getUserData().getSubscriptionStatus().toString().equalsIgnoreCase("1")) {
            txtUnsubEmail.setText(getString(R.string.unsub_from_email));
            status = "2";
            isUnsub = true;
        } else {
            txtUnsubEmail.setText(getString(R.string.sub_from_email));
            status = "1";
            isUnsub = false;
        }
    }

    /*to get the joke subscription layout for subscribe/unsubscribe
    * */
    @Subscribe
    public void getSubsUnsubsEvent(SubsUnsubsribeJoke joke) {
        // The text view is null when no view is bound, so the event is ignored then.
        if (txtUnsubEmail != null) {
            setJokeSubscriptionLayout();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isActive means a checkbox change is still waiting in the 2-second delay; leaving now
        // drops it, so the user is told it was not saved.
        if (isActive) {
            handler.removeCallbacks(runnable);
            GeneralUtils.showToast(getActivity(), getResources().getString(R.string.unable_to_save));
        }
        // After this the bound fields are null, so nothing below may touch them.
        ButterKnife.reset(this);
        MyApplication.getBusInstance().unregister(this);
        // An answer still on its way would find the views gone, so it is dropped.
        if (callback != null)
            callback.isCancel(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The next newInstance builds a fresh fragment instead of this one and its activity.
        instance = null;
    }

    @OnClick({R.id.toggle_facebook, R.id.txtInviteFriends, R.id.txt_unsub_email, R.id.txtShareApp})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.toggle_facebook:
                // A checkbox has already flipped its state when the click is delivered, so
                // isChecked is the new state: checked starts a Facebook login, unchecked logs out.
                android.widget.CheckBox toggle_facebook = (android.widget.CheckBox) v;
                if (toggle_facebook.isChecked()) {
                    LoginToFacebook logFb = new LoginToFacebook(getActivity(),callbackManager);
                    logFb.setListener(this);
                    logFb.loginClicked();
                } else {
                    GeneralUtils.LogoutFromFb(getActivity());
                }
                break;
            case R.id.txtInviteFriends:
                openShareAppDialog();
                break;
            case R.id.txt_unsub_email:
                // A logged-in user confirms and toggles the subscription through the authorized
                // service. A guest is asked for an email instead.
                if (isLogin) {
                    unsubscribeToEmail(isUnsub);
                } else {
                    showSubscribeDialog();
                }
                break;

            case R.id.txtShareApp:
                // The app link is passed to the Facebook helper. Its outcome returns through the
                // same callbacks that store the Facebook flag and resync the toggle.
                LoginToFacebook logFb = new LoginToFacebook(getActivity(), true, null, getResources().getString(R.string.app_link),callbackManager);
                logFb.setListener(this);
                logFb.loginClicked();
                break;
        }
    }

    private void openShareAppDialog() {
        // The dialog cannot be cancelled, so only its cancel button or a choice closes it. Email
        // and SMS both send share_text, a space, then app_link.
        DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.view_share_app_dialog))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btnCancel:
                                dialog.dismiss();
                                break;
                            case R.id.txtEmail:
                                dialog.dismiss();
                                GeneralUtils.sendEmail(getActivity(), getResources().getString(R.string.share_text) + " " + getResources().getString(R.string.app_link));
                                break;
                            case R.id.txtSms:
                                dialog.dismiss();
                                GeneralUtils.sendSms(getActivity(), getResources().getString(R.string.share_text) + " " + getResources().getString(R.string.app_link));
                                break;
                        }
                    }
                })
                .setExpanded(false)
                .create();
        dialog.show();
    }

    private void unSubscribe(View view) {
        // Sends the status field prepared by setJokeSubscriptionLayout. The text view is handed to
        // RestProcess alongside the request.
        callback = new RestProcess<GeneralResponseModel>(getActivity(), this, view, AllEnums.SERVICE_MODE.SUBSCRIBE_JOKE);
        getAuthorizedService().subscribeDailyJokeAfterLogin(getPreferenceManager().getUserData().getEmail(), status, callback);
    }

    @Override
    public void onFailure(RetrofitError e, AllEnums.SERVICE_MODE serviceMode) {

    }

    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE serviceMode) {
        // Both the guest dialog and the logged-in toggle send SUBSCRIBE_JOKE. Only the logged-in
        // case changes stored data.
        switch (serviceMode) {
            case SUBSCRIBE_JOKE:
                GeneralResponseModel generalResponseModel = (GeneralResponseModel) model;
                if (generalResponseModel.getStatus() == 200) {
                    GeneralUtils.showToast(getActivity(), generalResponseModel.getMessage());
                    // Guests only see the message, because a guest has no stored user data to
                    // update.
                    if (isLogin) {
                        LoginResponseModel.UserData userData = getPreferenceManager().getUserData();
                        // status holds "1" or "2", so parsing it is safe. The cast below requires
                        // the fragment to be hosted by HomeActivity.
                        userData.setSubscriptionStatus(Integer.parseInt(status));
                        getPreferenceManager().setUserData(new Gson().toJson(userData));
                        ((HomeActivity) getActivity()).ShowHideSubscribe();
                        setJokeSubscriptionLayout();
                    }
                } else {
                    GeneralUtils.showToast(getActivity(), generalResponseModel.getMessage());
                }
                break;

            // Success and failure both just show the server's message.
            case SET_USER_NOTI_SETTING:
                generalResponseModel = (GeneralResponseModel) model;
                if (generalResponseModel.getStatus() == 200) {
                    GeneralUtils.showToast(getActivity(), generalResponseModel.getMessage());
                } else {
                    GeneralUtils.showToast(getActivity(), generalResponseModel.getMessage());
                }
                break;

            case GET_USER_NOTI_SETTING:
                NotificationStatusModel notificationStatusModel = (NotificationStatusModel) model;
                // The loop overwrites this on every entry, so the last entry's email flag wins.
                // Entries with flags 1 then 0 store 0.
                int isSubscribed = 0;
                if (notificationStatusModel.getStatus() == 200) {
                    // Each entry adds its notification type; these are then matched against the
                    // checkbox tags.
                    if (notificationStatusModel.getNotificationStatus() != null && notificationStatusModel.getNotificationStatus().size() > 0) {
                        noti_status = new ArrayList<Integer>();
                        for (NotificationStatusModel.JsonDatum jsonDatum : notificationStatusModel.getNotificationStatus()) {
                            noti_status.add(jsonDatum.getNotificationType());
                            isSubscribed = jsonDatum.getIsEmailSubscribed();
                        }
                        LoginResponseModel.UserData userData = getPreferenceManager().getUserData();
                        userData.setSubscriptionStatus(isSubscribed);
                        getPreferenceManager().setUserData(new Gson().toJson(userData));
                        setJokeSubscriptionLayout();
                        setNotificationDataOnViews();
                    } else {
                        // With an empty or missing list, three -1 entries are stored and the
                        // checkboxes are left as they are. A non-200 status changes nothing at
                        // all.
                        noti_status = new ArrayList<Integer>();
                        noti_status.add(-1);
                        noti_status.add(-1);
                        noti_status.add(-1);
                        setJokeSubscriptionLayout();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setNotificationDataOnViews() {
        // Tags must parse as integers. A match only ever checks a box and never unchecks one, and
        // each type checks at most one box because the else-if chain stops at the first match.
        for (int i = 0; i < noti_status.size(); i++) {
            if (noti_status.get(i) == Integer.parseInt(chkFavorited.getTag().toString())) {
                chkFavorited.setChecked(true);
            } else if (noti_status.get(i) == Integer.parseInt(chkNewFollower.getTag().toString())) {
                chkNewFollower.setChecked(true);
            } else if (noti_status.get(i) == Integer.parseInt(chkNewJokeByFollowing.getTag().toString())) {
                chkNewJokeByFollowing.setChecked(true);
            } else if (noti_status.get(i) == Integer.parseInt(chkNewWinner.getTag().toString())) {
                chkNewWinner.setChecked(true);
            }
        }
    }


    /**
     * Handler() binds to the looper of the thread that constructs the fragment, and the delayed
     * save runs on that thread.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // The list is rebuilt from the current checkbox states, so the request sends every
            // enabled type, not only the one clicked, even when the settings fetch has not filled
            // noti_status.
            noti_status.clear();
            // Only direct children of notiLayout that are the app's CheckBox class are read, in
            // child order. With tags 1 to 4 and the second and fourth checked, the list sent is
            // [2, 4].
            int childCount = notiLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View v = notiLayout.getChildAt(i);
                if (v instanceof CheckBox) {
                    if (((CheckBox) v).isChecked()) {
                        noti_status.add(Integer.parseInt(v.getTag().toString()));
                    }
                }
            }
            // Sent, the change is no longer pending, so onDestroyView does not warn that it was lost.
            isActive = false;
            callback = new RestProcess<GeneralResponseModel>(getActivity(), MyPreferenceFragment.this, null, AllEnums.SERVICE_MODE.SET_USER_NOTI_SETTING);
            getAuthorizedService().setUserNotiSetting(noti_status, callback);
        }
    };
    private ArrayList<Integer> noti_status = new ArrayList<Integer>();

    @OnClick({R.id.chkNewFollower, R.id.chkFavorited, R.id.chkNewWinner, R.id.chkNewJokeByFollowing})
    public void onClickEvents(View view) {
        // Each click cancels the pending save and schedules a new one, so a burst of clicks sends
        // one request two seconds after the last click.
        if (runnable != null) {
            isActive = false;
            handler.removeCallbacks(runnable);
        }
        handler.postDelayed(runnable, 2000);
        isActive = true;
    }

    /**
     * True from a checkbox click until the delayed save runs or the view is destroyed.
     */
    boolean isActive = false;

    @Override
    public void onFacebookSuccess(JSONObject user) {
        // Success stores the flag as true; errors store false. Both then resync the toggle.
        getPreferenceManager().setFaceBookStatus(true);
        setFaceBookToggle();
    }

    @Override
    public void onFacebookError() {
        getPreferenceManager().setFaceBookStatus(false);
        setFaceBookToggle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception from the Facebook callback manager is printed and swallowed, so it cannot
        // crash the result delivery.
        try {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unsubscribeToEmail(boolean isUnsub) {
        String title;
        // The title matches the action about to happen. Only the positive button sends the
        // request; the negative button does nothing.
        if (isUnsub) {
            title = getResources().getString(R.string.unsub_alert);
        } else {
            title = getResources().getString(R.string.sub_alert);
        }
        new Dialogs(getActivity()).OpenAlertDialog(title, null, true, new OnDialogButtonClicked() {

            @Override
            public void onPositiveButtonClicked(AlertDialog dialog) {
                unSubscribe(txtUnsubEmail);
            }

            @Override
            public void onNegativeButtonClicked() {
            }
        });
    }

    private void showSubscribeDialog() {
        // Non-cancelable, so the dialog closes only through cancel or a valid subscribe.
        final Dialog dialog = new Dialog(getActivity());
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_subscribe_layout);
        final TextView txt_subscribe = (TextView) dialog
                .findViewById(R.id.txt_subscribe);
        TextView txt_cancel = (TextView) dialog
                .findViewById(R.id.txt_cancel);
        final EditText edtEmail = (EditText) dialog
                .findViewById(R.id.edtEmail);
        dialog.show();
        txt_subscribe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty input shows enter_email and invalid input shows invalid_email_id, and in
                // both cases the dialog stays open. A valid email closes it and always sends "1".
                // The reply lands in onSuccess, where a guest only sees the message.
                if (!TextUtils.isEmpty(edtEmail.getText().toString())) {
                    if (GeneralUtils
                            .isValidEmail(edtEmail.getText().toString())) {
                        dialog.dismiss();
                        callback = new RestProcess<GeneralResponseModel>(getActivity(), MyPreferenceFragment.this, getString(R.string.subscribing), true, txtUnsubEmail, AllEnums.SERVICE_MODE.SUBSCRIBE_JOKE);
                        getUnauthorizedService().subscribeDailyJokeBeforeLogin(edtEmail.getText().toString(), "1", callback);
                    } else {
                        GeneralUtils.showToast(getActivity(),
                                getResources().getString(R.string.invalid_email_id));
                    }
                } else {
                    GeneralUtils.showToast(getActivity(),
                            getResources().getString(R.string.enter_email));
                }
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
