/*
 * Form screen that posts a new joke, or updates an existing one when the fragment is given
 * arguments. On view creation it binds views, requests the category list and pre-fills the fields
 * from the arguments. onSuccess then fills the spinner and, in edit mode, selects the category
 * whose name was passed in. Submission comes from the button or from a SaveJokeFragEvent on the
 * bus, which is only received between onResume and onPause. Both paths validate the annotated
 * fields and then send a PostJokeRequestModel. selectedCategoryId is the shared state that both
 * the spinner handler and the edit-mode lookup write and the request reads. A successful post
 * clears the form and opens the success screen.
 */
package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.activities.StaticContentAndUpdateJokeActivity;
import ajad.com.ajokeaday.com.ajad.activities.SubmitJokeSuccessActivity;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.core.BaseFragment;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.SaveJokeFragEvent;
import ajad.com.ajokeaday.com.ajad.model.request_model.JokeCategoryResponseModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.PostJokeRequestModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.GeneralResponseModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.utilities.RemoveErrorTextWatcher;
import ajad.com.ajokeaday.com.ajad.views.Button;
import ajad.com.ajokeaday.com.ajad.views.EditText;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.squareup.otto.Subscribe;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.annotations.MaxLength;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.callback.SimpleErrorPopupCallback;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SubmitJokeFragment extends BaseFragment implements RestCallback {

    private static SubmitJokeFragment instance;
    /**
     * Kept in the server's order; the spinner adapter is built from the same list in the same
     * order, so a spinner position indexes straight into it.
     */
    private ArrayList<JokeCategoryResponseModel.CategoryData> categoryDataArrayList;
    /**
     * Sent as the request's category; it stays 0 until a spinner selection or the edit-mode name
     * match sets it.
     */
    private int selectedCategoryId;
    /**
     * The order values rank the checks FormValidator runs: category (1), title empty (2), title
     * longer than 55 characters (3), joke text empty (4).
     */
    @NotEmpty(messageId = R.string.Category_empty, order = 1)
    @InjectView(R.id.spn_select_category)
    Spinner spnSelectCategory;

    /**
     * TextViews with their validations
     */
    @MaxLength(value = 55, messageId = R.string.maximum_title_charcters, order = 3)
    @NotEmpty(messageId = R.string.title_empty, order = 2)
    @InjectView(R.id.edt_joke_title)
    EditText edtJokeTitle;

    @NotEmpty(messageId = R.string.Joke_empty, order = 4)
    @InjectView(R.id.edt_joke_text)
    EditText edtJokeText;

    /**
     * Has no validation annotations, so an empty keyword is sent as an empty string.
     */
    @InjectView(R.id.edt_joke_keyword)
    EditText edtJokeKeyword;

    /**
     * Buttons
     */
    @InjectView(R.id.btnSubmitJoke)
    Button btnSubmitJoke;

    /**
     * Set to true in inIt whenever arguments are present.
     */
    boolean isEditJoke = false;
    /**
     * Kept as an Integer so that null means a new joke; it is filled only from the arguments and
     * only then copied into the request.
     */
    private Integer jokeId;
    /**
     * Category name from the arguments, matched against the loaded names once the category request
     * succeeds.
     */
    private String selectedCategoryName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submit_joke, container, false);
        // Injection must come before inIt, because inIt uses the bound fields straight away.
        ButterKnife.inject(this, view);
        inIt();
        return view;
    }

    void inIt() {
        // The request is asynchronous, so the spinner stays empty until onSuccess handles
        // GET_ALL_CATEGORIES.
        getJokeCategories();
        edtJokeTitle.addTextChangedListener(new RemoveErrorTextWatcher(edtJokeTitle));
        edtJokeText.addTextChangedListener(new RemoveErrorTextWatcher(edtJokeText));
        // Any arguments bundle switches the screen to edit mode. getInt yields 0 when the "JokeId"
        // key is missing.
        if (getArguments() != null) {
            btnSubmitJoke.setText(getResources().getString(R.string.update_joke));
            // Removes the button's drawables and padding so the "update" label sits centred on its
            // own.
            btnSubmitJoke.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            isEditJoke = true;
            btnSubmitJoke.setGravity(Gravity.CENTER);
            btnSubmitJoke.setPadding(0, 0, 0, 0);
            jokeId = getArguments().getInt("JokeId");
            selectedCategoryName = getArguments().getString("JokeCat");
            edtJokeTitle.setText(getArguments().getString("JokeTitle"));
            edtJokeText.setText(getArguments().getString("JokeBody"));
            edtJokeKeyword.setText(getArguments().getString("JokeKeyword"));
        }
    }

    private void getJokeCategories() {
        // The result comes back to this fragment's onSuccess or onFailure, tagged
        // GET_ALL_CATEGORIES.
        callback = new RestProcess<>(getActivity(), this, AllEnums.SERVICE_MODE.GET_ALL_CATEGORIES);
        getUnauthorizedService().getJokeCategories(callback);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registering only while resumed means a SaveJokeFragEvent posted while this screen is
        // paused never reaches saveData.
        MyApplication.getBusInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Subscribe
    public void saveData(SaveJokeFragEvent joke) {

        // Runs the same validation and submission as the button handler, so an event can trigger a
        // post without a tap.
        boolean isValid = FormValidator.validate(this, new SimpleErrorPopupCallback(getActivity()));
        if (isValid)
            submitJokeToServer();
    }

    private void submitJokeToServer() {
        // The reply is routed to onSuccess as POST_JOKE.
        callback = new RestProcess<>(getActivity(), this, "Posting Joke...", true, null, AllEnums.SERVICE_MODE.POST_JOKE);

        PostJokeRequestModel postJokeRequestModel = new PostJokeRequestModel();
        // All fields are read at send time, so the request carries whatever the user has typed at
        // that moment.
        postJokeRequestModel.userId = getPreferenceManager().getUserData().getUserID();
        postJokeRequestModel.title = edtJokeTitle.getText().toString();
        postJokeRequestModel.joke = edtJokeText.getText().toString();
        postJokeRequestModel.searchKeyword = edtJokeKeyword.getText().toString();
        postJokeRequestModel.categoryId = selectedCategoryId;
        // A new and an edited joke go through the same postJoke call; only the presence of jokeId
        // tells them apart.
        if (jokeId != null)
            postJokeRequestModel.jokeId = jokeId;
        getAuthorizedService().postJoke(postJokeRequestModel, callback);
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApplication.getBusInstance().unregister(this);
    }

    @Override
    public void onFailure(RetrofitError error, AllEnums.SERVICE_MODE serviceMode) {

    }

    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE serviceMode) {

        // Both branches act only on status 200; any other status leaves the screen unchanged.
        switch (serviceMode) {
            case GET_ALL_CATEGORIES:
                JokeCategoryResponseModel jokeCategoryResponseModel = (JokeCategoryResponseModel) model;
                if (jokeCategoryResponseModel.getStatus() == 200) {

                    ArrayList<String> jokeCategoryName = new ArrayList<>();
                    categoryDataArrayList = new ArrayList<>();
                    categoryDataArrayList = jokeCategoryResponseModel.getCategoryDataArrayList();
                    for (JokeCategoryResponseModel.CategoryData categoryData : jokeCategoryResponseModel.getCategoryDataArrayList()) {
                        jokeCategoryName.add(categoryData.getCategoryName());
                    }


                    // The names are in the same order as categoryDataArrayList, so spinner
                    // position n and list index n are the same category.
                    ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(getActivity(), R.layout.view_spinner_joke_categories, jokeCategoryName);
                    spnSelectCategory.setAdapter(categoryAdapter);
                    // Example: names [A, B, C] with selectedCategoryName "B" select row 1 and set
                    // selectedCategoryId to the id at index 1.
                    if (selectedCategoryName != null) {
                        int index = 0;
                        for (String categoryName : jokeCategoryName) {
                            if (categoryName.equals(selectedCategoryName)) {
                                spnSelectCategory.setSelection(index);
                                selectedCategoryId = categoryDataArrayList.get(index).getCategoryID();
                            }
                            index++;
                        }
                    }
                }
                break;
            case POST_JOKE:
                GeneralResponseModel generalResponseModel = (GeneralResponseModel) model;
                if (generalResponseModel.getStatus() == 200) {
                    // The toast text is the message returned by the server.
                    GeneralUtils.showToast(getActivity(), generalResponseModel.getMessage());
                    clearAllFields();

                }
                break;
        }
    }

    /**
     * Resets the form and then launches SubmitJokeSuccessActivity with request code 206 from the
     * host activity, so any result goes to that activity, not to this fragment. When the host is
     * the update screen, it is finished. overridePendingTransition(0, 0) turns off the transition
     * animation.
     */
    private void clearAllFields() {
        edtJokeKeyword.setText("");
        edtJokeText.setText("");
        edtJokeTitle.setText("");
        spnSelectCategory.setSelection(0);
        getActivity().startActivityForResult(new Intent(getActivity(), SubmitJokeSuccessActivity.class), 206);
        if (getActivity() instanceof StaticContentAndUpdateJokeActivity)
            getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
    }


    @OnItemSelected(R.id.spn_select_category)
    void onItemClicked(int pos) {
        // The position is used as an index into categoryDataArrayList, so this relies on the
        // category list having been loaded.
        selectedCategoryId = categoryDataArrayList.get(pos).getCategoryID();
    }

    @OnClick(R.id.btnSubmitJoke)
    public void submitJoke() {

        // Nothing is sent unless every annotated field passes; failures are shown through the
        // error popup callback.
        boolean isValid = FormValidator.validate(this, new SimpleErrorPopupCallback(getActivity()));
        if (isValid)
            submitJokeToServer();
    }
}
