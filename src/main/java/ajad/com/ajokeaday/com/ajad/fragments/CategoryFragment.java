/*
 * Shows joke categories fetched from the server, narrowed by the text in a search box.
 * onCreateView builds the list and the text watcher, then sends one category request if a network
 * is available. The full list lives in categories. Only filtered copies reach the adapter, through
 * filterCategories, which runs on every edit and again when the response arrives. Failures are
 * ignored, so the list stays as it was.
 */
package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.list_adapters.CategoryAdapter;
import ajad.com.ajokeaday.com.ajad.core.BaseFragment;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.model.request_model.JokeCategoryResponseModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.EditText;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists the joke categories with a search box that filters them by name. A tap on a row is handled
 * by CategoryAdapter, which hands the category to HomeActivity.setCategoryId, so the latest jokes
 * of that category open.
 */
public class CategoryFragment extends BaseFragment implements RestCallback {

    RecyclerView recyclerCategories;
    EditText edtSearchCategory;
    CategoryAdapter mAdapter;
    /**
     * The full, unfiltered list. It starts empty and is replaced by the server's list on a
     * successful response.
     */
    ArrayList<JokeCategoryResponseModel.CategoryData> categories = new ArrayList<>();

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        recyclerCategories = (RecyclerView) view.findViewById(R.id.recyclerCategories);
        edtSearchCategory = (EditText) view.findViewById(R.id.edtSearchCategory);
        recyclerCategories.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with the empty list. Rows appear only once onSuccess calls
        // filterCategories.
        mAdapter = new CategoryAdapter(categories, getActivity());
        recyclerCategories.setAdapter(mAdapter);
        edtSearchCategory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, deletions included, and rescans the whole list each
                // time.
                filterCategories(s.toString());
            }
        });

        // Offline, no request is made and nothing retries it later, so the list stays empty.
        if (GeneralUtils.isNetworkAvailable(getActivity())) {
            // No view is passed to RestProcess for this call.
            callback = new RestProcess<JokeCategoryResponseModel>(getActivity(), this, null, AllEnums.SERVICE_MODE.GET_ALL_CATEGORIES);
            getUnauthorizedService().getJokeCategories(callback);
        }
        return view;
    }

    /**
     * Shows the categories whose name contains the text, ignoring case; an empty text shows all.
     */
    private void filterCategories(String text) {
        // For example, " Pun " becomes "pun", which matches "Puns" and "Wordplay Puns". An empty
        // query is contained in every name, so every category passes.
        String query = text.trim().toLowerCase();
        ArrayList<JokeCategoryResponseModel.CategoryData> result = new ArrayList<>();
        for (JokeCategoryResponseModel.CategoryData categoryData : categories) {
            if (categoryData.getCategoryName().toLowerCase().contains(query))
                result.add(categoryData);
        }
        // A new list is built on every call, so categories itself is never changed by filtering.
        mAdapter.setSearchResult(result);
    }

    @Override
    public void onFailure(RetrofitError e, AllEnums.SERVICE_MODE serviceMode) {

    }

    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE serviceMode) {
        // Only the category call is handled; any other mode is ignored.
        if (serviceMode == AllEnums.SERVICE_MODE.GET_ALL_CATEGORIES) {
            JokeCategoryResponseModel jokeCategoryResponseModel = (JokeCategoryResponseModel) model;
            // A 200 status with a null list falls through to the toast branch.
            if (jokeCategoryResponseModel.getStatus() == 200 && jokeCategoryResponseModel.getCategoryDataArrayList() != null) {
                categories = jokeCategoryResponseModel.getCategoryDataArrayList();
                // Reapplying the box's current text keeps the rows consistent with anything typed
                // before the response arrived.
                if (edtSearchCategory != null)
                    filterCategories(edtSearchCategory.getText().toString());
            } else {
                GeneralUtils.showToast(getActivity(), jokeCategoryResponseModel.getMessage());
            }
        }
    }
}
