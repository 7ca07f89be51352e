/*
 * Shows a paged list of jokes and fetches each page through a shared RestProcess callback, whose
 * onSuccess and onFailure update the list and paging state. onCreateView injects views and calls
 * inIt, which reads the arguments, builds the list and sends the first request after a short
 * delay. onActivityCreated registers on the event bus, and onDestroyView unregisters. While
 * registered, bus events open the sorting screen, apply or clear a sort, and update single rows.
 * The state shared between requests and replies is pageNumber, noOfRecords, canLoadMore, isSorting
 * and sortingModel. Logged-in users go through the authorized service and others through the
 * unauthorized one.
 */
package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.activities.SortingActivity;
import ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.list_adapters.CommonJokeAdapter;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.core.BaseFragment;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.ChangeToolbarNameEvent;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.RefreshJokeList;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.SetImgSortResource;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.SortClickedEvent;
import ajad.com.ajokeaday.com.ajad.model.request_model.JokeCategoryResponseModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.LatestJokeRequestModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.SortingRequestModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.JokeData;
import ajad.com.ajokeaday.com.ajad.model.response_model.LatestJokeResponseModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;
import ajad.com.ajokeaday.com.ajad.utilities.DateTimeUtils;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LatestJokesFragment extends BaseFragment implements RestCallback {

    /**
     * Overwritten by every newInstance call and never read anywhere else in this class.
     */
    private static LatestJokesFragment instance;
    SwipeRefreshLayout swipeRefreshLayout;
    SwipeListView listViewLatestJokes;
    /**
     * Reassigned to each response's list in onSuccess, so after a later page it holds only that
     * page and not every loaded item.
     */
    ArrayList<JokeData> jokesList;
    CommonJokeAdapter mAdapter;
    /**
     * Stays empty when the fragment was opened without a categoryId argument. It is sent as-is
     * with each unsorted request.
     */
    private String categoryId = "";
    /**
     * Holds the searchText argument, or the saved category filter names joined by commas, or
     * empty. Only unsorted requests send it.
     */
    private String searchKeyword = "";
    private String categoryName = "";
    /**
     * Loading row that is shown while a next page is being fetched. Every success and every
     * failure hides it again.
     */
    View footerView;
    @InjectView(R.id.sortTypeLayout)
    TextView sortTypeLayout;

    @InjectView(R.id.layNoRes)
    RelativeLayout layNoRes;

    // Loads the next page when the last item of the current page becomes visible
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // A next page is requested only when the last visible position is the final index of a
        // full set of loaded pages. For example, with noOfRecords 10 and pageNumber 2, position 19
        // triggers page 3. If the last page came back short, no position matches, so scrolling
        // stops loading.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int pos = linearLayoutManager.findLastVisibleItemPosition();
            if (pos == (noOfRecords * pageNumber) - 1) {
                // canLoadMore is cleared before the request so further scroll events can't send
                // duplicates. onSuccess and onFailure set it back.
                if (canLoadMore && GeneralUtils.isNetworkAvailable(getActivity())) {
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
    /**
     * Last sort request taken from the bus. getJokes rewrites its pageNo for each page while
     * isSorting is true.
     */
    SortingRequestModel sortingModel;
    boolean isSorting = false;

    public static LatestJokesFragment newInstance(Bundle bundle) {
        instance = new LatestJokesFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before inIt, because inIt already uses sortTypeLayout.
        View view = inflater.inflate(R.layout.fragment_common_jokes, container, false);
        ButterKnife.inject(this, view);
        inIt(view);

        return view;
    }

    /**
     * Delivered only while the fragment is registered on the bus. It passes the current category
     * so the sorting screen knows which list it applies to.
     */
    @Subscribe
    public void onSortClicked(SortClickedEvent mEvent) {
        Intent intent = new Intent(getActivity(), SortingActivity.class);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("categoryId", categoryId);

        startActivity(intent);
    }


    /**
     * Resets paging to page 1 and blocks scroll loading until the first page arrives. It then
     * takes the category and search terms from the arguments or saved preferences and wires up the
     * list views.
     */
    void inIt(View view) {
        sortTypeLayout.setVisibility(View.GONE);
        sortTypeLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        pageNumber = 1;
        canLoadMore = false;
        // A categoryId argument turns this into a category list titled with its name. Otherwise
        // the category is cleared and the toolbar shows the latest-jokes title.
        if (getArguments() != null && getArguments().containsKey("categoryId")) {
            categoryId = getArguments().getString("categoryId");
            categoryName = getArguments().getString("categoryName");
            MyApplication.getBusInstance().post(new ChangeToolbarNameEvent(categoryName));

        } else {
            categoryId = "";
            MyApplication.getBusInstance().post(new ChangeToolbarNameEvent(getResources().getString(R.string.latest_jokes)));

        }


        // An explicit searchText argument takes precedence over the saved category filter.
        if (getArguments() != null && getArguments().containsKey("searchText")) {
            searchKeyword = getArguments().getString("searchText");
        } else if (getPreferenceManager().getCategoryFilterDetailList() != null
                && getPreferenceManager().getCategoryFilterDetailList().size() > 0) {
            searchKeyword = "";
            for (JokeCategoryResponseModel.CategoryData categoryData : getPreferenceManager().getCategoryFilterDetailList()) {
                searchKeyword += (categoryData.getCategoryName() + ",");
            }
            // Drops the trailing comma. Names "A" and "B" build "A,B," and become "A,B". The
            // non-empty check above guarantees that a comma exists.
            searchKeyword = searchKeyword.substring(0, searchKeyword.lastIndexOf(",")).trim();
        } else {
            searchKeyword = "";
        }

        listViewLatestJokes = (SwipeListView) view.findViewById(R.id.list_view_jokes);
        footerView = view.findViewById(R.id.footerView);
        GeneralUtils.HideView(footerView);
        // adjustRightOffset reads listViewLatestJokes, so the list must be found and given its
        // layout manager first.
        listViewLatestJokes.setLayoutManager(new LinearLayoutManager(getActivity()));
        adjustRightOffset();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.image_border_grey),
                getResources().getColor(R.color.normal_blue));
        // Starts with an empty list so that getSortingModel can clear it even before any response
        // has arrived.
        jokesList = new ArrayList<>();

        // Delayed 120 ms before the first request; nothing is fetched when no network is available
        // at that moment, and a callback without the dialog is kept for a later refresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // isAdded guards against the fragment having been detached during the delay, since
                // getActivity and getString need it attached.
                if (isAdded() && GeneralUtils.isNetworkAvailable(getActivity())) {
                    callback = new RestProcess<LatestJokeResponseModel>(getActivity(), LatestJokesFragment.this,
                            getString(R.string.dialog_fetching_jokes), true, null, AllEnums.SERVICE_MODE.GET_ALL_JOKES);
                    getJokes();
                } else
                    callback = new RestProcess<LatestJokeResponseModel>(getActivity(), LatestJokesFragment.this,
                            AllEnums.SERVICE_MODE.GET_ALL_JOKES);
            }
        }, 120);

    }

    /**
     * Registering here pairs with the unregister in onDestroyView. Pull-to-refresh reloads from
     * page 1, or just stops the spinner when offline.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MyApplication.getBusInstance().register(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (GeneralUtils.isNetworkAvailable(getActivity())) {

                    // Page 1 makes onSuccess build a new adapter instead of appending to the old
                    // one.
                    pageNumber = 1;
                    getJokes();
                } else
                    swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * The left offset is the screen width minus the favorite text width. For a width of 1080 and a
     * dimension of 200, that gives 880.
     */
    void adjustRightOffset() {
        int width = GeneralUtils.getScreenDimensions(getActivity());
        listViewLatestJokes.setOffsetLeft(width - getResources().getDimension(R.dimen.favorite_text_width));
    }

    /**
     * Sends the request for the current pageNumber. When sorting, it builds a fresh callback and
     * reuses sortingModel, and the login check is whether user data is saved. When not sorting, it
     * reuses the existing callback, and login is checked through isUserLogin.
     */
    private void getJokes() {
        if (isSorting) {
            sortingModel.pageNo = pageNumber;
            callback = new RestProcess<LatestJokeResponseModel>(getActivity(), LatestJokesFragment.this,
                    getString(R.string.dialog_fetching_jokes), false, null, AllEnums.SERVICE_MODE.GET_ALL_JOKES);
            if (PreferenceManager.getInstance(getActivity()).getUserData() != null) {
                getAuthorizedService().sortJokesAfterLogin(sortingModel, callback);
            } else {
                getUnauthorizedService().sortJokesBeforeLogin(sortingModel, callback);
            }
        } else {
            // Page size comes from noOfRecords, the same value the scroll listener uses to detect
            // the last item of a page.
            LatestJokeRequestModel latestJokeRequestModel = new LatestJokeRequestModel();
            latestJokeRequestModel.pageNo = pageNumber;
            latestJokeRequestModel.searchKeywords = searchKeyword;
            latestJokeRequestModel.totalRecords = noOfRecords;
            latestJokeRequestModel.categoryId = categoryId;

            listViewLatestJokes.setSwipeMode(3);

            if (GeneralUtils.getInstance(getActivity()).isUserLogin(false)) {
                getAuthorizedService().getAllJokesAfterLogin(latestJokeRequestModel, callback);
            } else {
                getUnauthorizedService().getAllJokesBeforeLogin(latestJokeRequestModel, callback);
            }
        }

    }

    /**
     * Only GET_ALL_JOKES is handled. Other modes leave the spinner, footer and canLoadMore
     * unchanged.
     */
    @Override
    public void onFailure(RetrofitError e, AllEnums.SERVICE_MODE serviceMode) {
        switch (serviceMode) {
            case GET_ALL_JOKES:

                // Lets a later scroll retry the same page: a next page's number, advanced before
                // the request, is rolled back.
                if (pageNumber > 1)
                    pageNumber = pageNumber - 1;
                // Re-enables scroll loading, so a failed next page can be requested again with the
                // rolled-back number.
                canLoadMore = true;
                swipeRefreshLayout.setRefreshing(false);
                GeneralUtils.HideView(footerView);
                break;
        }
    }


    /**
     * A status of 200 with items builds the adapter on page 1 and appends on later pages. An empty
     * page 1 shows the no-results layout, and any empty page or non-200 status shows the server
     * message as a toast. Every branch re-enables loading and hides the footer.
     */
    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE serviceMode) {

        switch (serviceMode) {
            case GET_ALL_JOKES:
                swipeRefreshLayout.setRefreshing(false);
                LatestJokeResponseModel latestJokeResponseModel = (LatestJokeResponseModel) model;
                // Any status other than 200 keeps the current list and only shows the message.
                if (latestJokeResponseModel.getStatus() == 200) {
                    jokesList = latestJokeResponseModel.getJokeDataArrayList();
                    if (jokesList.size() > 0) {
                        // Page 1 replaces the whole adapter, which is how a refresh or a new sort
                        // discards the rows loaded before it.
                        if (pageNumber == 1)
                            setAdapter();
                        else
                            mAdapter.AddMore(jokesList);
                        layNoRes.setVisibility(View.GONE);
                    } else {
                        if (pageNumber == 1)
                            layNoRes.setVisibility(View.VISIBLE);
                        GeneralUtils.showToast(getActivity(), latestJokeResponseModel.getMessage());
                    }
                } else {
                    GeneralUtils.showToast(getActivity(), latestJokeResponseModel.getMessage());
                }
                canLoadMore = true;
                GeneralUtils.HideView(footerView);
                break;
        }

    }

    /**
     * The scroll listener is attached only here, so paging begins only after a first non-empty
     * page has been shown.
     */
    private void setAdapter() {
        mAdapter = new CommonJokeAdapter(getActivity(), jokesList, AllEnums.JOKES_FILTER.LATEST_JOKES);
        listViewLatestJokes.setAdapter(mAdapter);
        listViewLatestJokes.setOnScrollListener(scrollListener);
        mAdapter.setListView(listViewLatestJokes);

    }

    /**
     * Clears the sort saved in preferences when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceManager.getInstance(getActivity()).ClearSortingPrefernces();
    }

    /**
     * Ignored until the first page has created an adapter.
     */
    @Subscribe
    public void refreshList(RefreshJokeList refreshJokeList) {
        if (mAdapter != null)
            mAdapter.refreshList(refreshJokeList.jokeData, refreshJokeList.position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, and unregisters to pair with the register in
        // onActivityCreated, so no bus event may touch them after this point.
        ButterKnife.reset(this);
        MyApplication.getBusInstance().unregister(this);
    }

    /**
     * Events with isMyJokes set are ignored here. A non-null categoryId applies the sort from page
     * 1, and a null categoryId clears the sort and reloads the plain list.
     */
    @Subscribe
    public void getSortingModel(SortingRequestModel mModel) {

        if (mModel.isMyJokes == null) {
            if (mModel.categoryId != null) {

                // Resetting to page 1 makes the reply rebuild the adapter. Setting isSorting
                // routes later pages through sortingModel.
                pageNumber = 1;
                mModel.pageNo = pageNumber;
                sortingModel = mModel;
                isSorting = true;
                String sortingType = mModel.SortingType;


                sortTypeLayout.setVisibility(View.VISIBLE);
                sortTypeLayout.setBackgroundColor(getResources().getColor(R.color.text_color_grey));
                // Places the list below the now-visible sort banner so the banner doesn't cover
                // it.
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                p.addRule(RelativeLayout.BELOW, R.id.sortTypeLayout);
                swipeRefreshLayout.setLayoutParams(p);


                String view_type;

                // The newest/oldest tag holds two labels split by "&". For a tag "X&Y", ASC gives
                // "Y" and any other order gives "X", and the banner uses the plain view label.
                // Every other sort uses the view-type label.
                if (sortingType.equals(getResources().getString(R.string.tagNewestOldestFirst))) {

                    view_type = getResources().getString(R.string.view);
                    if (mModel.SortingOrder.equals("ASC"))
                        sortingType = sortingType.split("&")[1];
                    else
                        sortingType = sortingType.split("&")[0];

                } else {

                    view_type = getResources().getString(R.string.view_type);
                }

                // The eligible-to-win sort is sent with an empty OrderBy.
                if (sortingType.equals(getResources().getString(R.string.tagEligibleToWin))) {

                    mModel.OrderBy = "";
                    sortingModel.OrderBy = "";
                }

                String sortingText = GeneralUtils.getSortingType(getActivity(), sortingType);

                // A non-empty StartDate means a date range was picked. The banner then shows the
                // range, converted from dd/MM/yyyy to MM/dd/yyyy.
                if (!mModel.StartDate.equals("")) {

                    String startDate = mModel.unFormattedStartDate;
                    String endDate = mModel.unFormattedEndDate;
                    startDate = DateTimeUtils.getInstance(getActivity()).convertDateOneToAnother(startDate, "dd/MM/yyyy", "MM/dd/yyyy");
                    endDate = DateTimeUtils.getInstance(getActivity()).convertDateOneToAnother(endDate, "dd/MM/yyyy", "MM/dd/yyyy");

                    // With dates but no sort type, the request falls back to the newest/oldest tag
                    // so it still carries a type, and the banner shows only the range.
                    if (!sortingType.equals("")) {

                        sortTypeLayout.setText(view_type + " - " + sortingText + "," + startDate + "-" + endDate);

                    } else {

                        sortingModel.SortingType = getResources().getString(R.string.tagNewestOldestFirst);
                        sortTypeLayout.setText(view_type + " - " + startDate + "-" + endDate);

                    }
                    // The unformatted dates are cleared once they have been used for the banner
                    // text.
                    mModel.unFormattedStartDate = null;
                    mModel.unFormattedEndDate = null;


                } else {

                    sortTypeLayout.setText(view_type + " - " + sortingText);

                }


                // Swaps the sort button to its active image, then clears the list before the
                // sorted page 1 is requested.
                MyApplication.getBusInstance().post(new SetImgSortResource(R.drawable.btn_sort_active, null, ""));
                jokesList.clear();
                // The first sorted page is sent directly with mModel. Its pageNo is already 1, and
                // later pages go through getJokes.
                callback = new RestProcess<LatestJokeResponseModel>(getActivity(), LatestJokesFragment.this,
                        getString(R.string.dialog_fetching_jokes), true, null, AllEnums.SERVICE_MODE.GET_ALL_JOKES);

                if (PreferenceManager.getInstance(getActivity()).getUserData() != null) {

                    getAuthorizedService().sortJokesAfterLogin(mModel, callback);

                } else {

                    getUnauthorizedService().sortJokesBeforeLogin(mModel, callback);

                }
            } else {
                // jokesList may have been reassigned to null by a response, so it is recreated
                // rather than cleared in that case.
                if (jokesList != null)
                    jokesList.clear();
                else
                    jokesList = new ArrayList<>();

                isSorting = false;
                pageNumber = 1;
                // With isSorting false, the reload reuses the last built callback. Page 1 makes
                // the reply rebuild the adapter.
                getJokes();
                MyApplication.getBusInstance().post(new SetImgSortResource(R.drawable.btn_sort_inactive, null, ""));

                sortTypeLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

            }

        }
    }


}
