/*
 * Lets the user edit their first name, last name and screen name, and saves the changes to the
 * server. onCreate registers with the app's event bus, binds the views and fills the fields from
 * the userFullName and displayName extras. The update button validates the three fields in order,
 * then sends them along with the stored location data. On a 200 status it posts a ChangeNameEvent
 * so other subscribers can refresh, then closes the screen. onDestroy unregisters from the bus.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.core.BaseActivity;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.ChangeNameEvent;
import ajad.com.ajokeaday.com.ajad.model.request_model.RegisterRequestModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.LoginResponseModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.Button;
import ajad.com.ajokeaday.com.ajad.views.EditText;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.callback.SimpleErrorPopupCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChangeUserNameActivity extends BaseActivity implements RestCallback {

    @InjectView(R.id.imgBack)
    ImageView imgBack;

    /**
     * order ranks this field first among the three when FormValidator checks them.
     */
    @NotEmpty(messageId = R.string.non_empty, order = 1)
    @InjectView(R.id.edtFirstName)
    EditText edtFirstName;

    @NotEmpty(messageId = R.string.non_empty, order = 2)
    @InjectView(R.id.edtLastName)
    EditText edtLastName;

    @NotEmpty(messageId = R.string.non_empty, order = 3)
    @InjectView(R.id.edtScreenName)
    EditText edtScreenName;

    @InjectView(R.id.btnUpdate)
    Button btnUpdate;


    /**
     * Set once in init from the intent extras and used only to prefill the fields.
     */
    private String fullName;
    private String displayName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_name);
        // Paired with the unregister in onDestroy, so the bus drops this activity when it is
        // destroyed.
        MyApplication.getBusInstance().register(this);

        ButterKnife.inject(this);

        init();

    }

    private void init() {

        edtFirstName.addTextChangedListener(new GenericTextListener(edtFirstName));
        edtLastName.addTextChangedListener(new GenericTextListener(edtLastName));
        edtScreenName.addTextChangedListener(new GenericTextListener(edtScreenName));

        // The launching intent must carry extras with userFullName, because contains is called on
        // it below without a null check.
        fullName = getIntent().getExtras().getString("userFullName");
        displayName = getIntent().getExtras().getString("displayName");
        edtScreenName.setText(displayName);

        // Only the first two space-separated words are used, so "Ann Marie Lee" fills Ann and
        // Marie and drops Lee; a trailing space, as in "Ann ", leaves the last name empty.
        if (fullName.contains(" ")) {
            String fName  = fullName.split(" ", -1)[0];
            String lName = fullName.split(" ", -1)[1];
            edtFirstName.setText(fName);
            edtLastName.setText(lName);
        }else {

            // With no space, the whole name goes into the first name and the last name field is
            // left unset.
            edtFirstName.setText(fullName);

        }

    }

    @OnClick({R.id.imgBack, R.id.btnUpdate})
    public void onClickEvent(View view) {
        if (view.getId() == R.id.imgBack) {
            onBackPressed();
        } else if (view.getId() == R.id.btnUpdate) {
            // Validation covers only the three annotated name fields.
            boolean isValid = FormValidator.validate(this, new SimpleErrorPopupCallback(this));
            if (isValid) {
                saveData();

            }
        }

    }


    @Override
    public void onBackPressed() {
        GeneralUtils.hideSoftKeyboard(this, imgBack);
        finish();
        // Slides the screen out to the right as it closes.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);

    }

    private void saveData() {

        RegisterRequestModel registerRequestModel = new RegisterRequestModel();
        registerRequestModel.DisplayName = edtScreenName.getText().toString();
        // Rebuilds the full name by joining the two parts with one space, so Ann and Lee gives Ann
        // Lee, which is the form init splits.
        registerRequestModel.FullName = edtFirstName.getText().toString() + " " + edtLastName.getText().toString();
        // The location fields are copied unchanged from the stored user data, so the request
        // carries the user's current location along with the new names.
        registerRequestModel.ZipCode = getPreferenceManager().getUserData().getZipCode();
        registerRequestModel.CountryID = getPreferenceManager().getUserData().getCountryID();
        registerRequestModel.StateID = getPreferenceManager().getUserData().getStateID();
        registerRequestModel.City = getPreferenceManager().getUserData().getCity();

        // callback comes from BaseActivity, and the UPDATE_DATA mode is handed back to onSuccess
        // so it can recognise this response.
        callback = new RestProcess<>(this, this, getString(R.string.dialog_update), true, null, AllEnums.SERVICE_MODE.UPDATE_DATA);
        getAuthorizedService().updateUser(registerRequestModel, callback);
    }

    @Override
    public void onFailure(RetrofitError error, AllEnums.SERVICE_MODE serviceMode) {

    }

    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE serviceMode) {
        if (serviceMode == AllEnums.SERVICE_MODE.UPDATE_DATA) {
            LoginResponseModel loginResponseModel = (LoginResponseModel) model;

            // Only status 200 counts as success; any other status shows the server message and
            // keeps the screen open.
            if (loginResponseModel.getStatus() == 200) {
                GeneralUtils.showToast(this, loginResponseModel.getMessage());
                // The event carries the screen name and the space-joined full name, so subscribers
                // can update their display.
                MyApplication.getBusInstance().post(new ChangeNameEvent(edtScreenName.getText().toString(), edtFirstName.getText().toString() + " "
                        + edtLastName.getText().toString()));
                onBackPressed();
            } else {
                GeneralUtils.showToast(this, loginResponseModel.getMessage());
            }
        }

    }


    /**
     * Strips every space as it is typed into any of the three fields, and warns when the screen
     * name reaches 20 characters.
     */
    public class GenericTextListener implements TextWatcher {
        EditText editText;

        public GenericTextListener(EditText editText) {
            this.editText = editText;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires only when the length is exactly 20; the limit itself is not enforced here.
            if(editText == edtScreenName && s.length() == 20){
                GeneralUtils.showToast(ChangeUserNameActivity.this, getResources().getString(R.string.only_20));
            }
        }

        public void afterTextChanged(Editable s) {

            String withoutSpaces = s.toString().replaceAll(" ", "");
            // Rewrites only when a space was found. setText runs this watcher again, but the
            // second pass finds no spaces and stops, so it does not loop.
            if (!s.toString().equals(withoutSpaces)) {
                editText.setText(withoutSpaces);
                // Moves the cursor to the end, since setText would otherwise place it at the
                // start.
                editText.setSelection(withoutSpaces.length());
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBusInstance().unregister(this);
    }
}
