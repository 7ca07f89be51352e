/*
 * Collects an email and password, checks them locally and sends them to the login service, acting
 * itself as the RestCallback that receives the result. A reply with status 200 stores the returned
 * user data as JSON in preferences and posts an IsLoggedIn event on the application bus before
 * leaving. Any other status shows the server's message. The activity stays registered on that bus
 * from onCreate to onDestroy, and its back handling opens HomeActivity when nothing lies beneath
 * it in the task.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.core.BaseActivity;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.IsLoggedIn;
import ajad.com.ajokeaday.com.ajad.model.request_model.LoginRequestModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.LoginResponseModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.EditText;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LogInActivity extends BaseActivity implements RestCallback {

    @InjectView(R.id.edt_email)
    EditText edtEmail;
    @InjectView(R.id.edt_password)
    EditText edtPassword;
    @InjectView(R.id.txt_forgot_password)
    TextView txtForgotPassword;
    @InjectView(R.id.btn_continue)
    Button btnContinue;
    @InjectView(R.id.imgBack)
    ImageView imgBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        ButterKnife.inject(this);
        MyApplication.getBusInstance().register(this);
    }

    @OnClick({R.id.imgBack, R.id.btn_continue, R.id.txt_forgot_password})
    public void onClickEvents(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.btn_continue:
                // Without a network the tap does nothing visible. Otherwise the checks run in
                // order: empty email, email format, empty password. The first failure shows its
                // toast and stops, so Login runs only when all three pass.
                if (GeneralUtils.isNetworkAvailable(this)) {
                    if (GeneralUtils.isEmpty(edtEmail)) {
                        GeneralUtils.showToast(this, getString(R.string.enter_email));
                    } else if (!GeneralUtils.isValidEmail(edtEmail.getText())) {
                        GeneralUtils.showToast(this, getString(R.string.invalid_email_id));
                    } else if (GeneralUtils.isEmpty(edtPassword)) {
                        GeneralUtils.showToast(this, getString(R.string.enter_password));
                    } else {
                        Login(view);
                    }
                }
                break;
            case R.id.txt_forgot_password:
                GeneralUtils.activitySwitcher(LogInActivity.this, ForgotPasswordActivity.class);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
        }
    }

    /**
     * Hides the keyboard and sends the raw field text as the request. The RestProcess is tagged
     * LOGIN so that onSuccess can tell this reply apart from other service calls.
     */
    private void Login(View view) {
        GeneralUtils.hideSoftKeyboard(LogInActivity.this, view);
        callback = new RestProcess<>(this, LogInActivity.this, view,
                AllEnums.SERVICE_MODE.LOGIN);
        LoginRequestModel loginModel = new LoginRequestModel();
        loginModel.Email = edtEmail.getText().toString();
        loginModel.Password = edtPassword.getText().toString();
        getUnauthorizedService().Login(loginModel, callback);
    }



    @Override
    public void onFailure(RetrofitError e, AllEnums.SERVICE_MODE serviceMode) {

    }

    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE serviceMode) {
        // Only the LOGIN mode is handled; replies for any other mode pass through untouched.
        switch (serviceMode) {
            case LOGIN:
                LoginResponseModel loginResponseModel = (LoginResponseModel) model;
                // A parsed reply can still report failure, so the status field must be 200 as well
                // as the call itself succeeding.
                if (loginResponseModel.getStatus() == 200) {
                    getPreferenceManager().setUserData(new Gson().toJson(loginResponseModel.getUserData()));
                    // Tells bus subscribers that a login happened. This runs before onBackPressed
                    // closes or replaces the screen.
                    MyApplication.getBusInstance().post(new IsLoggedIn(false));
                    onBackPressed();
                } else {
                    GeneralUtils.showToast(this, loginResponseModel.getMessage());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBusInstance().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // If this activity is the root of its task, finishing would leave nothing behind it, so
        // HomeActivity is opened instead. Otherwise it finishes and slides out to the right.
        if (isTaskRoot()) {
            GeneralUtils.activityCleanSwitcher(LogInActivity.this, HomeActivity.class);
        } else {
            finish();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        }
    }
}
