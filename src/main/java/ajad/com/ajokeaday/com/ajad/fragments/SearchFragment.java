/*
 * Runs a keyword search for jokes and shows the results page by page in a swipe list. The search
 * box, pull-to-refresh, scroll paging and the sort screen all feed the same request path. A
 * submitted keyword resets paging to page 1 and calls getJokes, which builds or reuses a
 * SortingRequestModel and sends it through the authorized or the unauthorized service, depending
 * on whether user data is stored. onSuccess and onFailure then either replace the adapter on page
 * 1 or append later pages. Sort choices arrive on the event bus in getSortingModel, which sets
 * isSorting and requestModel so that later refreshes and pages keep the filters.
 */
package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.activities.SortingActivity;
import ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.list_adapters.CommonJokeAdapter;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.core.BaseFragment;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.RefreshJokeList;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.SetImgSortResource;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.SortClickedEvent;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.TopJokesPressedEvent;
import ajad.com.ajokeaday.com.ajad.model.request_model.SortingRequestModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.JokeData;
import ajad.com.ajokeaday.com.ajad.model.response_model.LatestJokeResponseModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;
import ajad.com.ajokeaday.com.ajad.utilities.DateTimeUtils;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.EditText;
import ajad.com.ajokeaday.com.ajad.views.SwipeRefreshLayout;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

@SuppressWarnings("DefaultFileTemplate")
public class SearchFragment extends BaseFragment implements TextView.OnEditorActionListener, RestCallback {

    @InjectView(R.id.edt_search)
    EditText edtSearch;
    @InjectView(R.id.list_view_jokes)
    SwipeListView listViewJokes;

    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.sortTypeLayout)
    ajad.com.ajokeaday.com.ajad.views.TextView sortTypeLayout;

    @InjectView(R.id.layNoRes)
    LinearLayout layNoRes;

    @InjectView(R.id.txtSearchTerm)
    ajad.com.ajokeaday.com.ajad.views.TextView txtSearchTerm;

    @InjectView(R.id.txtTopJokesLink)
    ajad.com.ajokeaday.com.ajad.views.TextView txtTopJokesLink;

    /**
     * Keyword of the last submitted search rather than the live box text; every page and refresh
     * uses it, and the no-results message shows it.
     */
    private String searchKeyword = "";
    private CommonJokeAdapter mAdapter;
    private View footerView;
    /**
     * Reassigned in onSuccess to each received page, so it holds the latest page rather than
     * everything loaded so far.
     */
    private ArrayList<JokeData> jokesList;
    private String OrderBy;
    private boolean isAscending = false;
    /**
     * Request for the current query: rebuilt on every call when not sorting, otherwise the model
     * received from the sort screen and updated in place.
     */
    SortingRequestModel requestModel;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_search, container, false);
        ButterKnife.inject(this, v);

        // Submitting from the keyboard reaches onEditorAction below.
        edtSearch.setOnEditorActionListener(this);

        footerView = v.findViewById(R.id.footerView);
        // The footer stays hidden until the scroll listener asks for a next page.
        GeneralUtils.HideView(footerView);

        listViewJokes.setLayoutManager(new LinearLayoutManager(getActivity()));
        adjustRightOffset();

        // Created here so that getSortingModel can clear it before any search has returned.
        jokesList = new ArrayList<>();
        // Pull-to-refresh stays off until the first request in getJokes, so there is nothing to
        // refresh before a search.
        swipeRefreshLayout.setEnabled(false);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the @Subscribe methods below
        // receive events only between those two points.
        MyApplication.getBusInstance().register(this);

        swipeRefreshLayout.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (GeneralUtils.isNetworkAvailable(getActivity())) {
                    // Refresh restarts at page 1 so the result replaces the list, and only runs
                    // with a connection; without one the spinner stops.
                    pageNumber = 1;
                    getJokes();
                } else
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Either an Enter key event or the IME search action triggers a search; IME actions can
        // arrive with a null event, hence the null check.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(edtSearch.getText().toString())) {
                getJokesFromStart();
            } else {
                GeneralUtils.showToast(getActivity(), getString(R.string.toast_enter_search_text));
            }
            // The keyboard is hidden whether or not a search was started.
            GeneralUtils.hideSoftKeyboard(getActivity(), edtSearch);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    @SuppressWarnings("deprecation")
    void adjustRightOffset() {
        // The left offset is the screen width minus the favorite text dimension in pixels, e.g. a
        // width of 1080 and a dimension of 240 give 840.
        int width = GeneralUtils.getScreenDimensions(getActivity());
        listViewJokes.setOffsetLeft(width - getResources().getDimension(R.dimen.favorite_text_width));
    }

    private void getJokesFromStart() {
        pageNumber = 1;
        searchKeyword = edtSearch.getText().toString();
        // Created once per new search; the non-sorting branch of getJokes reuses it for later
        // pages and refreshes.
        callback = new RestProcess<>(getActivity(), this,
                getString(R.string.dialog_fetching_jokes), true, null, AllEnums.SERVICE_MODE.SEARCH_JOKE);
        getJokes();
    }


    private void getJokes() {
        swipeRefreshLayout.setEnabled(true);
        // While sorting, the model set by getSortingModel is reused with the page number and the
        // last searched keyword updated, so its filters survive refresh, paging and a new search;
        // this needs requestModel set by that handler beforehand.
        if (isSorting) {
            // While sorting, every call builds a fresh callback with false in place of the true
            // that getJokesFromStart passes.
            callback = new RestProcess<>(getActivity(), this,
                    getString(R.string.dialog_fetching_jokes), false, null, AllEnums.SERVICE_MODE.SEARCH_JOKE);
            requestModel.pageNo = pageNumber;
            requestModel.searchKeywords = searchKeyword;
            // Stored user data selects the authorized searchJokes; otherwise searchJokesNoLogin
            // receives the same model.
            if (getPreferenceManager().getUserData() != null) {
                getAuthorizedService().searchJokes(requestModel, callback);
            } else {
                getUnauthorizedService().searchJokesNoLogin(requestModel, callback);
            }
        } else {
            // Without sorting, a fresh model is built on every call, sized at noOfRecords per page
            // and tagged with the newest/oldest sorting type.
            requestModel = new SortingRequestModel();
            requestModel.pageNo = pageNumber;
            requestModel.searchKeywords = searchKeyword;
            requestModel.totalRecords = noOfRecords;
            requestModel.OrderBy = OrderBy;
            requestModel.IsAscending = isAscending;
            requestModel.SortingType = this.getResources().getString(R.string.tagNewestOldestFirst);
            if (getPreferenceManager().getUserData() != null) {
                getAuthorizedService().searchJokes(requestModel, callback);
            } else {
                getUnauthorizedService().searchJokesNoLogin(requestModel, callback);
            }
        }
    }




     /*=============================
     *        Set Adapter
     *=============================*/

    private void setAdapter() {
        // Called only for page 1, so each new search or refresh replaces the adapter and its list
        // instead of appending to it.
        mAdapter = new CommonJokeAdapter(getActivity(), jokesList, AllEnums.JOKES_FILTER.LATEST_JOKES);
        listViewJokes.setAdapter(mAdapter);
        // The scroll listener is attached only once results arrive, so paging cannot start before
        // a first page exists.
        listViewJokes.setOnScrollListener(scrollListener);
        mAdapter.setListView(listViewJokes);
    }


    /*=============================
     *      Rest Callback
     *=============================*/

    @SuppressWarnings("SwitchStatementWithTooFewBranches")
    @Override
    public void onFailure(RetrofitError e, AllEnums.SERVICE_MODE serviceMode) {
        // Only SEARCH_JOKE results are handled; any other mode falls through untouched.
        switch (serviceMode) {
            case SEARCH_JOKE:
                // Reset even on failure so scrolling can request again; a next page's number,
                // advanced before the request, is rolled back so the retry asks for that page.
                if (pageNumber > 1)
                    pageNumber = pageNumber - 1;
                canLoadMore = true;
                swipeRefreshLayout.setRefreshing(false);
                GeneralUtils.HideView(footerView);
                break;
        }
    }

    @SuppressWarnings("SwitchStatementWithTooFewBranches")
    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE serviceMode) {
        switch (serviceMode) {
            case SEARCH_JOKE:
                // The spinner stops whatever the status turns out to be.
                swipeRefreshLayout.setRefreshing(false);
                LatestJokeResponseModel latestJokeResponseModel = (LatestJokeResponseModel) model;
                // Success is decided by the status inside the body model; any other value only
                // shows the server's message.
                if (latestJokeResponseModel.getStatus() == 200) {
                    jokesList = latestJokeResponseModel.getJokeDataArrayList();
                    if (jokesList.size() > 0) {
                        // Page 1 rebuilds the adapter from this page, and later pages are appended
                        // to it; with 10 records per page, page 3 adds items 20 to 29.
                        if (pageNumber == 1)
                            setAdapter();
                        else
                            mAdapter.AddMore(jokesList);

                        listViewJokes.setVisibility(View.VISIBLE);
                        layNoRes.setVisibility(View.GONE);

                    } else {
                        // An empty first page swaps the list for the no-results layout showing the
                        // searched keyword, while an empty later page keeps the list and only
                        // shows the message.
                        if(pageNumber==1){
                            listViewJokes.setVisibility(View.GONE);
                            txtSearchTerm.setText(searchKeyword);
                            layNoRes.setVisibility(View.VISIBLE);
                        }

                        GeneralUtils.showToast(getActivity(), latestJokeResponseModel.getMessage());
                    }
                } else {
                    GeneralUtils.showToast(getActivity(), latestJokeResponseModel.getMessage());
                }
                // Re-enabled for every status so the scroll listener can ask for the next page.
                canLoadMore = true;
                GeneralUtils.HideView(footerView);
                break;
        }
    }

    public static Fragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        MyApplication.getBusInstance().unregister(this);
        // Sort choices do not outlive the view: stored sort preferences are cleared and isSorting
        // is reset, so a recreated view starts unsorted.
        PreferenceManager.getInstance(getActivity()).ClearSortingPrefernces();
        isSorting = false;
    }

    /**
     * When scrolling settles, the next page is requested if the last visible item is the final
     * slot of the pages loaded so far.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int pos = linearLayoutManager.findLastVisibleItemPosition();
            // Assumes full pages: with noOfRecords at 10 on page 2, position 19 triggers page 3,
            // while a short last page never reaches the index, so no further request is made.
            if (pos == (noOfRecords * pageNumber) - 1) {
                if (canLoadMore && GeneralUtils.isNetworkAvailable(getActivity())) {
                    // The flag blocks repeated triggers until onSuccess or onFailure sets it back,
                    // and the page number is advanced before the request.
                    canLoadMore = false;
                    pageNumber = pageNumber + 1;
                    GeneralUtils.ShowView(footerView);
                    recyclerView.scrollToPosition(pos);
                    recyclerView.getAdapter().getItemViewType(pos);
                    getJokes();
                }
            }
        }
    };

    @Subscribe
    public void refreshList(RefreshJokeList refreshJokeList) {
        // Ignored until the first results have built the adapter; otherwise the event's joke and
        // position are passed to the adapter.
        if (mAdapter != null) {
            mAdapter.refreshList(refreshJokeList.jokeData, refreshJokeList.position);
        }
    }

    @Subscribe
    public void sortClicked(SortClickedEvent mEvent) {
        // Sorting needs a keyword in the box, and the screen receives that box text; a sort
        // applied with it makes it the searched term (see getSortingModel).
        if (!TextUtils.isEmpty(edtSearch.getText().toString())) {
            Intent intent = new Intent(getActivity(), SortingActivity.class);
            intent.putExtra("searchSort", edtSearch.getText().toString());
            startActivity(intent);
        } else
            GeneralUtils.showToast(getActivity(), getResources().getString(R.string.search_first));
    }

    /**
     * True while a sort with a category is applied; getJokes then reuses requestModel instead of
     * building a new one.
     */
    boolean isSorting = false;

    @Subscribe
    public void getSortingModel(SortingRequestModel mModel) {
        // Every model received from the bus restarts paging at page 1 and becomes requestModel,
        // even one that only clears sorting.
        pageNumber = 1;
        requestModel = mModel;
        requestModel.pageNo = pageNumber;
        // A non-null categoryId is treated as an applied sort, and a null one as sorting being
        // cleared.
        if (mModel.categoryId != null) {
            isSorting = true;
            searchKeyword = mModel.searchKeywords;
            String sortingType = mModel.SortingType;
            String view_type;
            // The sort summary is shown and the refresh layout is placed below it, filling the
            // rest of the parent.
            sortTypeLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            p.addRule(RelativeLayout.BELOW, R.id.sortTypeLayout);
            swipeRefreshLayout.setLayoutParams(p);

            // Only the newest/oldest tag is split on "&": ASC takes the second part and any other
            // order takes the first.
            if (!sortingType.equals(this.getResources().getString(R.string.tagNewestOldestFirst))) {
                view_type = getResources().getString(R.string.view_type);
            } else {
                view_type = getResources().getString(R.string.view);
                if (mModel.SortingOrder.equals("ASC")) {
                    sortingType = sortingType.split("&")[1];
                } else {
                    sortingType = sortingType.split("&")[0];
                }
            }
            String sortingText = GeneralUtils.getSortingType(getActivity(), sortingType);
            // A non-empty StartDate adds a date range: the request orders by DatePublished, and
            // the label shows the dates converted from day-first to month-first.
            if (!mModel.StartDate.equals("")) {
                requestModel.OrderBy = "DatePublished";
                String startDate = mModel.unFormattedStartDate;
                String endDate = mModel.unFormattedEndDate;
                startDate = DateTimeUtils.getInstance(getActivity()).convertDateOneToAnother(startDate, "dd/MM/yyyy", "MM/dd/yyyy");
                endDate = DateTimeUtils.getInstance(getActivity()).convertDateOneToAnother(endDate, "dd/MM/yyyy", "MM/dd/yyyy");
                // An empty sorting type falls back to the newest/oldest tag, and the label then
                // shows only the dates.
                if (sortingType.equals("")) {
                    requestModel.SortingType = getResources().getString(R.string.tagNewestOldestFirst);
                    sortTypeLayout.setText(view_type + " - " + startDate + "-" + endDate);
                } else
                    sortTypeLayout.setText(view_type + " - " + sortingText + "," + startDate + "-" + endDate);
                // These fields are cleared on the same model that is sent just below, after the
                // label has used them.
                mModel.unFormattedStartDate = null;
                mModel.unFormattedEndDate = null;
            } else
                sortTypeLayout.setText(view_type + " - " + sortingText);

            // Tells bus subscribers to show the active sort icon.
            MyApplication.getBusInstance().post(new SetImgSortResource(R.drawable.btn_sort_active, null,""));
            // Emptied before the request; because pageNumber is 1, onSuccess rebuilds the adapter
            // from the first page.
            jokesList.clear();
            callback = new RestProcess<>(getActivity(), this,
                    getString(R.string.dialog_fetching_jokes), true, null, AllEnums.SERVICE_MODE.SEARCH_JOKE);
            // The request goes out directly rather than through getJokes, using a callback built
            // with true.
            if (getPreferenceManager().getUserData() != null) {
                getAuthorizedService().searchJokes(requestModel, callback);
            } else {
                getUnauthorizedService().searchJokesNoLogin(requestModel, callback);
            }
        } else {
            // Clearing a sort reloads only after a keyword has been searched; getJokes then builds
            // a fresh unsorted model for page 1 with the same callback.
            if (searchKeyword != null && searchKeyword.length() > 0) {
                isSorting = false;
                if (jokesList != null) jokesList.clear();
                else jokesList = new ArrayList<>();
                getJokes();
                MyApplication.getBusInstance().post(new SetImgSortResource(R.drawable.btn_sort_inactive, null,""));
                sortTypeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bound through the injector's debounced click listener; the fragment only posts the event and
     * leaves the rest to bus subscribers.
     */
    @OnClick(R.id.txtTopJokesLink)
    public void openWeeklyJokes(){
        MyApplication.getBusInstance().post(new TopJokesPressedEvent());
    }
}
