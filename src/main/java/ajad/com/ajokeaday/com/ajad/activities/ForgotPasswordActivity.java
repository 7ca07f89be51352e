/*
 * Collects an email address, checks it, and asks the unauthenticated service to send a reset code.
 * On status 200 it opens ResetCodeSentActivity with the email and shows the server message. Views
 * and the click handler are bound by ButterKnife. Registering on the app-wide bus in onCreate,
 * paired with unregistering in onDestroy, lets an IsLoggedIn event close this screen.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.core.BaseActivity;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.IsLoggedIn;
import ajad.com.ajokeaday.com.ajad.model.response_model.SuccessModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.EditText;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgotPasswordActivity extends BaseActivity implements RestCallback {

    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.btn_continue)
    Button btnContinue;
    @InjectView(R.id.edt_email)
    EditText edtEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // inject must come after setContentView so the bound views exist.
        ButterKnife.inject(this);
        MyApplication.getBusInstance().register(this);
    }

    @OnClick({R.id.btn_continue, R.id.imgBack})
    public void onClickEvents(View view) {
        if (view.getId() == R.id.btn_continue) {
            GeneralUtils.hideSoftKeyboard(this, btnContinue);
            // With no network the tap does nothing and shows no message.
            if (GeneralUtils.isNetworkAvailable(this)) {
                // The empty check comes first, so a blank field shows the enter-email toast rather
                // than the invalid-email one.
                if (GeneralUtils.isEmpty(edtEmail)) {
                    GeneralUtils.showToast(this, getString(R.string.enter_email));
                } else if (!GeneralUtils.isValidEmail(edtEmail.getText())) {
                    GeneralUtils.showToast(this, getString(R.string.invalid_email_id));
                } else {
                    ResetPassword(view);
                }
            }
        } else if (view.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }

    private void ResetPassword(View view) {
        callback = new RestProcess<>(this, this, view, AllEnums.SERVICE_MODE.FORGOT_PASSWORD);
        // The email is sent as typed, with no trimming.
        getUnauthorizedService().forgotPassword(edtEmail.getText().toString(), callback);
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
        // Only FORGOT_PASSWORD results are handled; any other mode is ignored.
        if (serviceMode == AllEnums.SERVICE_MODE.FORGOT_PASSWORD) {
            SuccessModel sucessModel = (SuccessModel) model;
            // Both branches show the server message. Only status 200 also opens the next screen
            // and passes on the email under the "Email" key.
            if (sucessModel.getStatus() == 200) {
                Bundle bundle = new Bundle();
                bundle.putString("Email", edtEmail.getText().toString());
                GeneralUtils.activitySwitcher(this, ResetCodeSentActivity.class, bundle);
                GeneralUtils.showToast(this, sucessModel.getMessage());
            } else
                GeneralUtils.showToast(this, sucessModel.getMessage());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBusInstance().unregister(this);
    }

    @Subscribe
    public void FinishActivty(IsLoggedIn isLoggedIn) {
        onBackPressed();
    }
}
