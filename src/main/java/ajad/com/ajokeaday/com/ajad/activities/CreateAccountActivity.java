/*
 * Registers an account, either as a plain sign-up with email and password or as the completion of
 * a Facebook sign-up whose name, email, id and picture arrive as intent extras. onCreate injects
 * views, registers on the event bus, reads the extras to set isFromFacebook, configures the
 * fields, and requests the country list. The country response fills the spinner, and a spinner
 * pick sets countryId. Pressing create runs the annotation validation, checks that the passwords
 * match and that the terms were accepted (signalled by AcceptTermsCondEvent on the bus), then
 * sends a RegisterRequestModel. onSuccess routes on the service mode to either the thanks screen
 * or storing user data and posting IsLoggedIn.
 */
package ajad.com.ajokeaday.com.ajad.activities;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.core.BaseActivity;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.AcceptTermsCondEvent;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.IsLoggedIn;
import ajad.com.ajokeaday.com.ajad.model.request_model.RegisterRequestModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.CountriesResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.LoginResponseModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.utilities.ImageUtility;
import ajad.com.ajokeaday.com.ajad.utilities.RemoveErrorTextWatcher;
import ajad.com.ajokeaday.com.ajad.views.Button;
import ajad.com.ajokeaday.com.ajad.views.CheckBox;
import ajad.com.ajokeaday.com.ajad.views.EditText;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.annotations.MinLength;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.annotations.RegExp;
import eu.inmite.android.lib.validations.form.callback.SimpleErrorPopupCallback;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CreateAccountActivity extends BaseActivity implements RestCallback, View.OnTouchListener {

    /**
     * FormValidator.validate in onClickEvents reads these annotations; the order values 1 to 5 set
     * the sequence in which the fields are checked.
     */
    @InjectView(R.id.edt_full_name)
    @eu.inmite.android.lib.validations.form.annotations.NotEmpty(messageId = R.string.name_empty, order = 1)
    EditText edtFullName;

    @InjectView(R.id.edt_display_name)
    @NotEmpty(messageId = R.string.display_name_empty, order = 2)
    EditText edtDisplayName;

    @InjectView(R.id.edt_email)
    @RegExp(value = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+", messageId = R.string.invalid_email_id, order = 3)
    @NotEmpty(messageId = R.string.non_empty)
    EditText edtEmail;

    /**
     * At least 6 characters; in Facebook mode the hidden field holds an 8-character value, so this
     * check passes.
     */
    @InjectView(R.id.edt_password)
    @MinLength(value = 6, messageId = R.string.minimum_length, order = 4)
    @NotEmpty(messageId = R.string.non_empty)
    EditText edtPassword;

    @InjectView(R.id.edt_confirm_password)
    @MinLength(value = 6, messageId = R.string.minimum_length, order = 5)
    @NotEmpty(messageId = R.string.non_empty)
    EditText edtConfirmPassword;

    @InjectView(R.id.spn_country)
    Spinner spnCountry;

    @InjectView(R.id.txt_signin)
    ajad.com.ajokeaday.com.ajad.views.TextView txtSignIn;

    @InjectView(R.id.btn_create_account)
    Button btnCreateAccount;

    @InjectView(R.id.chk_subscription)
    CheckBox chkSubscription;

    @InjectView(R.id.imgBack)
    ImageView imgBack;

    @InjectView(R.id.txtCompleteReg)
    ajad.com.ajokeaday.com.ajad.views.TextView txtCompleteReg;

    @InjectView(R.id.txtFbName)
    ajad.com.ajokeaday.com.ajad.views.TextView txtFbName;

    @InjectView(R.id.txtFbEmail)
    ajad.com.ajokeaday.com.ajad.views.TextView txtFbEmail;

    @InjectView(R.id.scrollView)
    ScrollView scrollView;

    @InjectView(R.id.txt_terms_cond)
    ajad.com.ajokeaday.com.ajad.views.TextView txtTermsAndCond;

    /**
     * Filled from the country response; index i lines up with spinner position i, because the
     * spinner's names are built from this list in the same order.
     */
    private ArrayList<CountriesResponseModel.CountryData> list_countries_data;
    /**
     * Set by getIntentData: true whenever the intent carries any extras.
     */
    private boolean isFromFacebook;
    /**
     * Becomes true only through acceptTermsAndCond and is not cleared again while the activity
     * lives.
     */
    private boolean isTemsAccepted = false;

    /**
     * Sent as CountryID; stays 0 until onItemSelected runs.
     */
    int countryId;

    String facebookUserID;
    String facebookUserImage;

    private ImageUtility imageUtility;
    private String userImageString;
    /**
     * True while TermsAndConditionActivity is being opened from here, so onPause does not close a
     * Facebook registration; onResume clears it.
     */
    private boolean isGoingToterms = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        // Must come before getIntentData and inIt, which both use the injected fields.
        ButterKnife.inject(this);
        // Needed for acceptTermsAndCond to receive events; onDestroy unregisters.
        MyApplication.getBusInstance().register(this);
        // Runs before inIt because inIt branches on the isFromFacebook value it sets.
        getIntentData();
        inIt();
        getCountries();
        imageUtility = new ImageUtility(this);
        // Nothing sets it later, so a plain registration sends an empty ProfilePicture.
        userImageString="";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on return, so a later pause in Facebook mode closes the screen again.
        isGoingToterms = false;
    }

    void inIt() {
        txtTermsAndCond.setPaintFlags(txtTermsAndCond.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        edtFullName.addTextChangedListener(new RemoveErrorTextWatcher(edtFullName));
        edtConfirmPassword.addTextChangedListener(new RemoveErrorTextWatcher(edtConfirmPassword));
        edtDisplayName.addTextChangedListener(new RemoveErrorTextWatcher(edtDisplayName));
        edtEmail.addTextChangedListener(new RemoveErrorTextWatcher(edtEmail));
        edtPassword.addTextChangedListener(new RemoveErrorTextWatcher(edtPassword));
        // Hides the soft keyboard when the spinner is touched.
        spnCountry.setOnTouchListener(this);
        if(isFromFacebook){
            // Facebook sign-up has no password; fill dummy values so validation passes
            GeneralUtils.HideView(edtPassword);
            GeneralUtils.HideView(edtConfirmPassword);
            // Eight characters satisfy MinLength 6 and the match check; createAccount does not
            // send Password in Facebook mode.
            edtPassword.setText("12345678");
            edtConfirmPassword.setText("12345678");
        }
        else{
            GeneralUtils.ShowView(edtPassword);
            GeneralUtils.ShowView(edtConfirmPassword);
            // Plain mode starts with both password fields empty and visible.
            edtPassword.setText("");
            edtConfirmPassword.setText("");
        }

    }

    @OnClick({R.id.imgBack, R.id.txt_signin, R.id.btn_create_account,R.id.txt_terms_cond})
    public void onClickEvents(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.btn_create_account:
                // Runs the field annotations in their order; on failure SimpleErrorPopupCallback
                // shows the message and nothing else happens.
                boolean isValid = FormValidator.validate(this, new SimpleErrorPopupCallback(this));
                if (isValid) {
                    // Runs only after validation passes; a mismatch sets an error on the confirm
                    // field and stops there.
                    if(!edtConfirmPassword.getText().toString().contentEquals(edtPassword.getText().toString())){
                        edtConfirmPassword.setError(getResources().getString(R.string.pass_do_not_match));
                    }else {
                        // Without a network nothing happens and no message is shown.
                        if (GeneralUtils.isNetworkAvailable(this)) {
                            if(isTemsAccepted){
                                createAccount(view);
                            }
                            else{
                                // Set before switching so onPause spares a Facebook registration;
                                // after accepting, the user has to press create again.
                                isGoingToterms = true;
                                GeneralUtils.activitySwitcher(this, TermsAndConditionActivity.class);
                                GeneralUtils.showToast(this,getResources().getString(R.string.accept_terms));
                            }
                        }
                    }
                }
                break;

            case R.id.txt_terms_cond:
                isGoingToterms = true;
                GeneralUtils.activitySwitcher(this, TermsAndConditionActivity.class);
                break;
            case R.id.txt_signin:
                GeneralUtils.activitySwitcher(this, LogInActivity.class);
                break;

            default:
                break;
        }
    }

    void getIntentData() {

        Intent intent = getIntent();
        // Any extras at all switch the screen into Facebook mode.
        if (intent.getExtras() != null) {
            txtCompleteReg.setVisibility(View.VISIBLE);
            btnCreateAccount.setText(getResources().getString(R.string.finish_reg));
            btnCreateAccount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fb, 0, 0, 0);
            String FacebookUserFName = intent.getExtras().getString("fbUserFirstName");
            String FacebookUserLName = intent.getExtras().getString("fbUserLastName");
            String FBUserName = intent.getExtras().getString("UserName");
            facebookUserImage = intent.getExtras().getString("fbUserImage");
            String FBemail = intent.getExtras().getString("Email");
            facebookUserID = intent.getExtras().getString("fb_user_id");

            try {
                // Uses first plus last name when a first name is present and non-empty, otherwise
                // falls back to the "UserName" extra.
                if (FacebookUserFName != null && !FacebookUserFName.equals("")) {
                    edtFullName.setVisibility(View.GONE);
                    // The edit field is hidden but still filled, so NotEmpty validation and
                    // createAccount read the Facebook name from it.
                    edtFullName.setText(FacebookUserFName + " " + FacebookUserLName);
                    txtFbName.setVisibility(View.VISIBLE);
                    txtFbName.setText(FacebookUserFName + " " + FacebookUserLName);
                } else {
                    edtFullName.setVisibility(View.GONE);
                    edtFullName.setText(FBUserName);

                    txtFbName.setVisibility(View.VISIBLE);
                    txtFbName.setText(FBUserName);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (FBemail != null) {
                // Email is shown as plain text, but the hidden edit field is filled so the email
                // regex still validates it.
                edtEmail.setVisibility(View.GONE);
                edtEmail.setText(FBemail);
                txtFbEmail.setVisibility(View.VISIBLE);
                txtFbEmail.setText(FBemail);

            }

            isFromFacebook = true;
        } else
            isFromFacebook = false;
    }

    void createAccount(View view) {

        RegisterRequestModel registerRequestModel = new RegisterRequestModel();
        // Sends 5 for a Facebook registration and 2 for a plain one.
        registerRequestModel.RegisterVia = isFromFacebook ? 5 : 2;
        registerRequestModel.Email = edtEmail.getText().toString();
        // Only a plain registration sends Password and ProfilePicture; a Facebook one sends
        // FacebookUserID and PictureUrl instead.
        if (!isFromFacebook) {
            registerRequestModel.Password = edtPassword.getText().toString();
            registerRequestModel.ProfilePicture = userImageString;


        }

        if (isFromFacebook) {
            registerRequestModel.FacebookUserID = facebookUserID;
            registerRequestModel.PictureUrl = facebookUserImage;
            registerRequestModel.ZipCode = "";
        }

        registerRequestModel.FullName = edtFullName.getText().toString();
        registerRequestModel.DisplayName = edtDisplayName.getText().toString();
        registerRequestModel.CountryID = countryId;
        registerRequestModel.Subscribe = chkSubscription.isChecked();
        // State, city and zip always go out as 0 or empty; ZipCode is set to "" here whichever
        // branch ran.
        registerRequestModel.StateID = 0;
        registerRequestModel.OtherState = "";
        registerRequestModel.OtherState = "";
        registerRequestModel.OtherCity = "";
        registerRequestModel.ZipCode = "";

        // The REGISTER mode travels with the callback and comes back to onSuccess to pick the
        // response branch.
        callback = new RestProcess<>(this, this, view, AllEnums.SERVICE_MODE.REGISTER);
        if (isFromFacebook) {
            getUnauthorizedService().registerWithFacebook(registerRequestModel, callback);
        } else {
            getUnauthorizedService().registerUser(registerRequestModel, callback);
        }
    }

    void getCountries() {

        // Uses the GET_ALL_COUNTRIES mode and no view, unlike the register call.
        callback = new RestProcess<>(this, this, AllEnums.SERVICE_MODE.GET_ALL_COUNTRIES);
        getUnauthorizedService().getAllCountries(callback);
    }

    @Override
    public void onFailure(RetrofitError error, AllEnums.SERVICE_MODE mode) {

    }

    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE mode) {
        switch (mode) {
            case GET_ALL_COUNTRIES:
                CountriesResponseModel countriesResponseModel = (CountriesResponseModel) model;
                // Checks the status carried in the response body; any value other than 200 leaves
                // the spinner unfilled.
                if (countriesResponseModel.getStatus() == 200) {

                    list_countries_data = new ArrayList<CountriesResponseModel.CountryData>();
                    list_countries_data = countriesResponseModel.getCountryData();

                    // Names are added in list order, so spinner position i maps to
                    // list_countries_data.get(i).
                    final ArrayList<String> Countries_Data = new ArrayList<>();
                    for (int i = 0; i < list_countries_data.size(); i++)
                        Countries_Data.add(list_countries_data.get(i).getCountryName());

                    spnCountry.setAdapter(new ArrayAdapter<String>(this, R.layout.view_spinner, Countries_Data));
                }
                break;
            case REGISTER:
                LoginResponseModel loginResponseModel = (LoginResponseModel) model;
                // A status other than 200 shows the server message, and the user stays on the
                // form.
                if (loginResponseModel.getStatus() == 200) {
                    GeneralUtils.showToast(this, loginResponseModel.getMessage());
                    // A Facebook user is logged in directly; a plain user goes to ThanksActivity
                    // and this screen finishes.
                    if (isFromFacebook) {
                        setDataAndFinish(loginResponseModel);
                    } else {
                        GeneralUtils.activitySwitcher(this, ThanksActivity.class);
                        finish();

                    }


                } else {
                    GeneralUtils.showToast(this, loginResponseModel.getMessage());

                }
                break;
        }
    }

        /*
         *
         * This method parse logged in user_data_model detail and set as a preference.
         * @param loginResponseModel
         */

        public void setDataAndFinish(LoginResponseModel loginResponseModel) {

        // User data is saved as JSON in preferences before IsLoggedIn is posted, so subscribers
        // can read it.
        getPreferenceManager().setUserData(new Gson().toJson(loginResponseModel.getUserData()));
        MyApplication.getBusInstance().post(new IsLoggedIn(isFromFacebook));
        // Closes through onBackPressed, which also runs LogoutFromFb.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Every exit through back, in plain mode too, runs LogoutFromFb before finishing with a
        // left-to-right transition.
        GeneralUtils.LogoutFromFb(this);
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @OnItemSelected(R.id.spn_country)
    public void onItemSelected(AdapterView<?> adapterView, int position) {
        GeneralUtils.hideSoftKeyboard(this, adapterView);
        // The position indexes list_countries_data, which is set before the spinner receives an
        // adapter.
        countryId = list_countries_data.get(position).getCountryID();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBusInstance().unregister(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        GeneralUtils.hideSoftKeyboard(this, v);
        // Returns false so the spinner still receives the touch and opens.
        return false;
    }

    @Subscribe
    public void acceptTermsAndCond(AcceptTermsCondEvent accept){
        // Arrives via the bus registered in onCreate; this lets the next create press go on to
        // createAccount.
        isTemsAccepted = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A Facebook registration closes as soon as the screen pauses, for example when the user
        // switches apps, unless the pause comes from opening the terms screen.
        if(isFromFacebook && !isGoingToterms){
            onBackPressed();
        }
    }
}
