/*
 * Takes the reset code and a new password for the e-mail handed over by the opening screen, and
 * sends them to the server without a login. onCreate reads the e-mail and wires both buttons to
 * onClick. onClick checks the input and builds a ResetPasswordRequestModel, which it passes to the
 * unauthorized service. The answer comes back through RestProcess to onSuccess, which shows the
 * server's message; only status 200 leaves the screen.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.core.BaseActivity;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.model.request_model.ResetPasswordRequestModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.GeneralResponseModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.EditText;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Second step of the forgotten password, opened by ForgotPasswordActivity with the "Email" the
 * code was sent to. The user enters the code and a new password; after a successful reset the
 * log-in screen comes back to the top, closing the forgot-password screens above it.
 */
public class ResetCodeSentActivity extends BaseActivity implements RestCallback, View.OnClickListener {

    EditText edtResetCode;
    EditText edtNewPassword;
    EditText edtConfirmPassword;
    /**
     * Read once in onCreate from the "Email" extra. It is put into the heading and sent unchanged
     * as the user e-mail, and it stays null when the extra is absent.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_code_sent);
        email = getIntent().getStringExtra("Email");
        edtResetCode = (EditText) findViewById(R.id.edtResetCode);
        edtNewPassword = (EditText) findViewById(R.id.edtNewPassword);
        edtConfirmPassword = (EditText) findViewById(R.id.edtConfirmPassword);
        ((TextView) findViewById(R.id.txtCodeSent)).setText(getString(R.string.reset_code_sent, email));
        findViewById(R.id.imgBack).setOnClickListener(this);
        // Both the back image and the reset button use onClick, which tells them apart by view id.
        findViewById(R.id.btnResetPassword).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back image is handled first, so it works offline and leaves the keyboard alone.
        if (view.getId() == R.id.imgBack) {
            onBackPressed();
            return;
        }
        GeneralUtils.hideSoftKeyboard(this, view);
        // With no network, nothing is validated or sent.
        if (!GeneralUtils.isNetworkAvailable(this))
            return;
        // The checks run in order and only the first failing one shows a toast. For example, an
        // empty code together with mismatched passwords shows only the enter-code message.
        if (GeneralUtils.isEmpty(edtResetCode)) {
            GeneralUtils.showToast(this, getString(R.string.enter_reset_code));
        } else if (GeneralUtils.isEmpty(edtNewPassword)) {
            GeneralUtils.showToast(this, getString(R.string.enter_password));
        } else if (!edtNewPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {
            GeneralUtils.showToast(this, getString(R.string.pass_do_not_match));
        } else {
            ResetPasswordRequestModel requestModel = new ResetPasswordRequestModel();
            requestModel.setUserEmail(email);
            // The code is trimmed, but the password is sent exactly as typed.
            requestModel.setResetCode(edtResetCode.getText().toString().trim());
            requestModel.setNewPassword(edtNewPassword.getText().toString());
            // Stored in BaseActivity's callback field. The FORGOT_PASSWORD mode is not checked in
            // onSuccess.
            callback = new RestProcess<GeneralResponseModel>(this, this, view, AllEnums.SERVICE_MODE.FORGOT_PASSWORD);
            getUnauthorizedService().resetPassword(requestModel, callback);
        }
    }

    @Override
    public void onFailure(RetrofitError retrofitError, AllEnums.SERVICE_MODE serviceMode) {

    }

    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE serviceMode) {
        GeneralResponseModel generalResponseModel = (GeneralResponseModel) model;
        GeneralUtils.showToast(this, generalResponseModel.getMessage());
        // Any other status only shows the message, so the user can correct the code and try again.
        if (generalResponseModel.getStatus() == 200) {
            // Back to the log-in screen the user came from (a new one if there is none).
            startActivity(new Intent(this, LogInActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes without a result, using the same slide-out transition as a successful reset.
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
