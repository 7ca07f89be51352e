/*
 * Offers the account entry choices: Facebook sign-in, creating an account, signing in, a help page
 * and going back. A Facebook login hands a user JSON to onFacebookSuccess, which requires an
 * email, builds a registration model and a bundle of profile data, then asks the server about the
 * Facebook id. onSuccess opens account creation with that bundle when the check returns 200, and
 * otherwise registers directly and stores the returned user data. Before leaving through
 * onBackPressed, the screen sets a result naming the fragment the caller should show and echoing
 * the fromDialog flag.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.core.BaseActivity;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.facebook.LoginToFacebook;
import ajad.com.ajokeaday.com.ajad.globalvariables.GlobalVariables;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.IsLoggedIn;
import ajad.com.ajokeaday.com.ajad.model.request_model.RegisterRequestModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.GeneralResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.LoginResponseModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.Button;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SignupLoginActivity extends BaseActivity implements LoginToFacebook.FaceBookCallBack, RestCallback {
    @InjectView(R.id.img_signup_fb)
    ImageView imgSignupFb;
    @InjectView(R.id.img_create_new_account)
    Button imgCreateNewAccount;
    @InjectView(R.id.txt_signin)
    TextView txtSignin;
    @InjectView(R.id.txt_why_register)
    TextView txtWhyRegister;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    /**
     * Profile values from the last Facebook success. They are passed to CreateAccountActivity when
     * the status check returns 200, and the field is null until then.
     */
    Bundle bundle;
    private LoginToFacebook logFb;
    private CallbackManager callbackManager;
    /**
     * Read from the launching intent and copied into the result by setIntentData, so the caller
     * can tell how this screen was opened.
     */
    private boolean fromDialog;
    /**
     * Built in onFacebookSuccess and sent as the REGISTER request only after the status check. The
     * null check in onSuccess covers a check result arriving without it.
     */
    RegisterRequestModel registerRequestModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_login);
        ButterKnife.inject(this);
        // Registering on the bus lets FinishActivty receive IsLoggedIn events. onDestroy
        // unregisters so the bus stops holding this activity.
        MyApplication.getBusInstance().register(this);
        // The same CallbackManager is given to LoginToFacebook and fed from onActivityResult,
        // which is how the login result gets back to this screen.
        callbackManager = CallbackManager.Factory.create();
        logFb = new LoginToFacebook(this, callbackManager);
        logFb.setListener(this);
        // getBooleanExtra already falls back to false for a missing key, so both paths leave
        // fromDialog false unless the caller set it.
        if (getIntent().getExtras() != null) {
            fromDialog = getIntent().getBooleanExtra("fromDialog", false);
        } else {
            fromDialog = false;
        }
    }

    @OnClick({R.id.imgBack, R.id.txt_signin, R.id.img_signup_fb, R.id.img_create_new_account, R.id.txt_why_register})
    public void onClickEvents(View view) {
        // The ids match the five views bound in the injector. Any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.txt_signin:
                GeneralUtils.activitySwitcher(this, LogInActivity.class);
                break;
            case R.id.img_signup_fb:
                loginFacebook();
                break;
            case R.id.img_create_new_account:
                GeneralUtils.activitySwitcher(this, CreateAccountActivity.class);
                break;
            case R.id.txt_why_register:
                GeneralUtils.activitySwitcher(SignupLoginActivity.this, HelpActivity.class);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in its task, going back would leave the app, so
        // HomeActivity is opened through activityCleanSwitcher instead. Otherwise the screen
        // closes with a slide-out animation.
        if (isTaskRoot()) {
            GeneralUtils.activityCleanSwitcher(this, HomeActivity.class);
        } else {
            finish();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        }
    }

    void loginFacebook() {
        logFb.loginClicked();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Exceptions from the Facebook callback handling are printed rather than thrown out of
        // onActivityResult.
        try {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDataForFacebook(String fbUserFirstName, String fbUserLastName, String fb_user_id, URL fbUserImage,
                                    String userName, String email) {
        // Every Facebook success replaces the previous bundle with a fresh one. The keys are the
        // names the receiving screen is given.
        bundle = new Bundle();
        bundle.putString("fbUserFirstName", fbUserFirstName);
        bundle.putString("fbUserLastName", fbUserLastName);
        bundle.putString("fbUserImage", fbUserImage.toString());
        bundle.putString("fb_user_id", fb_user_id);
        bundle.putString("UserName", userName);
        bundle.putString("Email", email);
    }

    /**
     * Otto calls this for each posted IsLoggedIn event. The result first records whether the login
     * came from Facebook, then the screen leaves the same way as the back button.
     */
    @Subscribe
    public void FinishActivty(IsLoggedIn isLoggedIn) {
        setIntentData(isLoggedIn.fromFacebook);
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBusInstance().unregister(this);
    }

    @Override
    public void onFacebookSuccess(JSONObject user) {
        // A null user is ignored and the screen stays as it was.
        if (user != null) {
            String fbUserID = user.optString("id");
            String fName = user.optString("first_name");
            String lName = user.optString("last_name");
            String userName = user.optString("name");
            URL profile_pic = null;
            String email = "";
            try {
                email = user.optString(GlobalVariables.EMAIL);
                // optString returns an empty string for a missing key. So an account that shares
                // no email is logged out of Facebook, told why, and stopped here.
                if (email.equals("")) {
                    GeneralUtils.showToast(this, getResources().getString(R.string.email_req));
                    GeneralUtils.LogoutFromFb(this);
                    return;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                GeneralUtils.showToast(this, getResources().getString(R.string.email_req));
                GeneralUtils.LogoutFromFb(this);
                return;
            }
            try {
                // Builds the large profile picture address from the user id. For id 123 the path
                // is /123/picture?type=large, and if the URL is malformed profile_pic stays null.
                profile_pic = new URL("https://graph.facebook.com/" + fbUserID + "/picture?type=large");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            registerRequestModel = new RegisterRequestModel();

            registerRequestModel.FacebookUserID = fbUserID;
            // First name Ann and last name Lee give the full name "Ann Lee". Missing names give
            // empty parts around the single space.
            registerRequestModel.FullName = fName + " " + lName;
            registerRequestModel.DisplayName = userName;
            registerRequestModel.RegisterVia = 5;
            registerRequestModel.PictureUrl = profile_pic != null ? profile_pic.toString() : null;
            registerRequestModel.Email = email;

            GeneralUtils.showToast(this, getString(R.string.login_sucess));
            // The mode passed here is what onSuccess switches on when the reply arrives.
            callback = new RestProcess<>(SignupLoginActivity.this, this, null, AllEnums.SERVICE_MODE.CHECK_FB_STATUS);
            // The bundle is filled before the request is sent, so it is ready whichever way the
            // reply goes.
            setDataForFacebook(fName, lName, fbUserID, profile_pic, userName, email);
            getUnauthorizedService().checkFbStatus(fbUserID, callback);
        }
    }

    @Override
    public void onFacebookError() {
        // On Login error
    }

    @Override
    public void onFailure(RetrofitError error, AllEnums.SERVICE_MODE serviceMode) {

    }

    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE serviceMode) {
        switch (serviceMode) {
            case REGISTER:
                LoginResponseModel loginResponseModel = (LoginResponseModel) model;
                // Status 200 counts as a finished registration. The user data is saved as JSON
                // through the preference manager, and the result points the caller to the profile
                // fragment. Any other status only shows the server message.
                if (loginResponseModel.getStatus() == 200) {
                    GeneralUtils.showToast(this, loginResponseModel.getMessage());
                    getPreferenceManager().setUserData(new Gson().toJson(loginResponseModel.getUserData()));
                    setIntentData(true);
                    onBackPressed();
                } else {
                    GeneralUtils.showToast(this, loginResponseModel.getMessage());
                }
                break;
            case CHECK_FB_STATUS:
                GeneralResponseModel generalResponseModel = (GeneralResponseModel) model;
                // Status 200 opens account creation with the Facebook profile bundle. Any other
                // status registers directly with the saved request model, and that reply comes
                // back here as REGISTER.
                if (generalResponseModel.getStatus() == 200) {
                    GeneralUtils.activitySwitcher(this, CreateAccountActivity.class, bundle);
                } else {
                    if (registerRequestModel != null) {
                        callback = new RestProcess<>(SignupLoginActivity.this, this, null, AllEnums.SERVICE_MODE.REGISTER);
                        getUnauthorizedService().registerWithFacebook(registerRequestModel,  callback);
                    }
                }
                break;
        }
    }

    /**
     * true selects ViewProfileFragment and false selects LatestJokesFragment. The caller receives
     * this result only if it started the activity for a result.
     */
    public void setIntentData(boolean frmfacebook) {
        Intent intent = new Intent();
        if (frmfacebook) {
            intent.putExtra("fragment_type", "ViewProfileFragment");
        } else {
            intent.putExtra("fragment_type", "LatestJokesFragment");
        }
        intent.putExtra("fromDialog", fromDialog);
        setResult(Activity.RESULT_OK, intent);
    }
}
