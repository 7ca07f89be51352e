/*
 * Shows one user's jokes as a paged, swipeable list. The user is the one named in the "UserId"
 * argument, or the logged-in user. inIt picks the user and the adapter filter and schedules the
 * first fetch. getJokes then builds one of three requests: winner or eligible (when an "isWinner"
 * argument is present), the last sort event, or newest first. It sends the request to the
 * authorized or the unauthorized service, depending on whether stored user data exists. onSuccess
 * and onFailure update the shared pageNumber and canLoadMore fields, which the scroll listener
 * reads to ask for the next page. Bus subscribers receive sort events and list refreshes between
 * the register call in onActivityCreated and the unregister call in onDestroyView.
 */
package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.activities.FragmentParentActivity;
import ajad.com.ajokeaday.com.ajad.activities.HomeActivity;
import ajad.com.ajokeaday.com.ajad.activities.SortingActivity;
import ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.list_adapters.CommonJokeAdapter;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.core.BaseFragment;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.PostJokeEvent;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.RefreshJokeList;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.SetImageResFragmentParentAct;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.SetImgSortResource;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.SortClickedEvent;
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
import butterknife.OnClick;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyJokesFragment extends BaseFragment implements RestCallback {

    @InjectView(R.id.sortTypeLayout)
    TextView sortTypeLayout;

    /**
     * The bundle becomes the fragment arguments, and inIt and getJokes read the optional "UserId"
     * and "isWinner" keys from it.
     */
    public static MyJokesFragment newInstance(Bundle bundle) {
        MyJokesFragment myJokesFragment = new MyJokesFragment();
        myJokesFragment.setArguments(bundle);
        return myJokesFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_jokes, container, false);
        ButterKnife.inject(this, view);

        // inIt must run before adjustRightOffset, because it assigns myJokesListView, which
        // adjustRightOffset uses.
        inIt(view);
        adjustRightOffset();
        // Made visible here, but the newest-first path of getJokes hides it again, so it stays on
        // screen only for winner or sort requests.
        sortTypeLayout.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hidden before ButterKnife.reset, because reset sets sortTypeLayout to null.
        GeneralUtils.HideView(sortTypeLayout);
        ButterKnife.reset(this);
        // Unregistering stops sort and refresh events from reaching handlers whose bound views are
        // now null.
        MyApplication.getBusInstance().unregister(this);
        PreferenceManager.getInstance(getActivity()).ClearSortingPrefernces();
        // A response that arrives after the view is gone is dropped.
        if (callback != null)
            callback.isCancel(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here rather than in onCreateView, but still after the views are bound, so
        // every subscriber can touch sortTypeLayout and the list.
        MyApplication.getBusInstance().register(this);

        // pull to refresh listener
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // reload the jokes from the first page
                if (GeneralUtils.isNetworkAvailable(getActivity())) {
                    // Going back to page 1 makes onSuccess build a new adapter from the reply
                    // instead of appending to the old rows.
                    pageNumber = 1;
                    getJokes();
                } else {
                    // Without a network, no request is sent, so the refresh spinner is stopped
                    // here because no reply will stop it.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    void adjustRightOffset() {
        // The left offset is the returned screen value minus the favorite_text_width dimension;
        // for example, 1080 minus 200 gives 880.
        int width = GeneralUtils.getScreenDimensions(getActivity());
        myJokesListView.setOffsetLeft(width - getResources().getDimension(R.dimen.favorite_text_width));
    }

    View footerView;
    SwipeListView myJokesListView;
    /**
     * Holds only the rows of the latest reply, not the whole list, because onSuccess replaces it
     * with each page's data.
     */
    ArrayList<JokeData> jokesList;
    CommonJokeAdapter myJokesAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.layNoRes)
    RelativeLayout layNoRes;
    @InjectView(R.id.txtNoJoke)
    TextView txtNoJoke;
    @InjectView(R.id.submitJoke)
    TextView submitJoke;
    /**
     * Parsed with Integer.parseInt for every request, so a value that is not numeric throws a
     * NumberFormatException in getJokes.
     */
    private String userId;
    /**
     * Kept between requests: later pages reuse it and only change pageNo, so the categories and
     * dates of the last sort still apply.
     */
    SortingRequestModel sortingModel;
    /**
     * Passed to the adapter. It stays null when the "UserId" argument is present, user data is
     * stored, and the id differs from the logged-in user's id.
     */
    AllEnums.JOKES_FILTER jokesFilter;

    /**
     * Cases: a "UserId" argument matching the logged-in user gives MY_JOKES; a "UserId" argument
     * with no user logged in gives LATEST_JOKES; no argument uses the stored user's id and
     * MY_JOKES, so that case expects user data to be stored.
     */
    void inIt(View view) {
        pageNumber = 1;
        canLoadMore = false;
        myJokesListView = (SwipeListView) view.findViewById(R.id.list_view_jokes);

        if (getArguments() != null && getArguments().containsKey("UserId")) {
            userId = getArguments().getString("UserId");
            if (PreferenceManager.getInstance(getActivity()).getUserData() != null) {
                try {
                    // A null "UserId" value throws here; the exception is caught and printed, and
                    // jokesFilter keeps its earlier value.
                    if (userId.equals(String.valueOf(PreferenceManager.getInstance(getActivity()).getUserData().getUserID()))) {
                        jokesFilter = AllEnums.JOKES_FILTER.MY_JOKES;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                jokesFilter = AllEnums.JOKES_FILTER.LATEST_JOKES;
            }
        } else {
            userId = String.valueOf(PreferenceManager.getInstance(getActivity()).getUserData().getUserID());
            jokesFilter = AllEnums.JOKES_FILTER.MY_JOKES;
        }
        footerView = view.findViewById(R.id.footerView);
        // The footer stays hidden until the scroll listener asks for a later page, and each reply
        // or failure hides it again.
        GeneralUtils.HideView(footerView);
        myJokesListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.image_border_grey),
                getResources().getColor(R.color.normal_blue));

        jokesList = new ArrayList<JokeData>();
        // The first fetch waits 120 ms. The isAdded check skips it if the fragment has been
        // detached by then; with no network, nothing loads until a pull to refresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && GeneralUtils.isNetworkAvailable(getActivity())) {
                    getJokes();
                }
            }
        }, 120);
    }

    /**
     * This listener is attached only in setAdapter, so paging can start only after a first page
     * with at least one row has arrived.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int pos = linearLayoutManager.findLastVisibleItemPosition();
            // The next page loads only when the last visible row is the final row of the pages
            // loaded so far. With noOfRecords 10 on page 2, that is position 19. Clearing
            // canLoadMore before the call keeps further scroll events from asking for the same
            // page twice.
            if (pos == (noOfRecords * pageNumber - 1) && canLoadMore && GeneralUtils.isNetworkAvailable(getActivity())) {
                canLoadMore = false;
                pageNumber++;
                GeneralUtils.ShowView(footerView);
                recyclerView.smoothScrollToPosition(pos);
                getJokes();
            }
        }
    };


    /*
   * GET Jokes webservice calling
   */
    private void getJokes() {


        // An "isWinner" argument overrides every other path, even after a sort event; isSorting is
        // set so that an empty first page shows the no-joke text.
        if (getArguments() != null && getArguments().containsKey("isWinner")) {
            boolean isWinner = getArguments().getBoolean("isWinner");
            isSorting = true;
            if (isWinner) {
                // An existing model from a sort event is reused: its SortingType and UserID are
                // replaced, and its other filters are kept.
                if (sortingModel != null) {
                    sortingModel.pageNo = pageNumber;
                    sortingModel.SortingType = getResources().getString(R.string.tagwinnerOnly);
                    sortingModel.UserID = Integer.parseInt(userId);
                } else {
                    sortingModel = new SortingRequestModel();
                    sortingModel.pageNo = pageNumber;
                    sortingModel.SortingType = getResources().getString(R.string.tagMyEligibleToWin);
                    // New models ask for 20 records a page, while the scroll listener pages by
                    // noOfRecords.
                    sortingModel.totalRecords = 20;
                    sortingModel.OrderBy = "DESC";
                    sortingModel.SortingType = getResources().getString(R.string.tagwinnerOnly);
                    sortingModel.UserID = Integer.parseInt(userId);
                }

                sortTypeLayout.setBackgroundColor(getResources().getColor(R.color.text_color_grey));
                sortTypeLayout.setText(getResources().getString(R.string.view_type) + " - " + getResources().getString(R.string.winners_only));
            } else {
                if (sortingModel != null) {
                    sortingModel.pageNo = pageNumber;
                    sortingModel.SortingType = getResources().getString(R.string.tagMyEligibleToWin);
                    sortingModel.UserID = Integer.parseInt(userId);
                } else {
                    sortingModel = new SortingRequestModel();
                    sortingModel.pageNo = pageNumber;
                    sortingModel.UserID = Integer.parseInt(userId);
                    sortingModel.SortingType = getResources().getString(R.string.tagMyEligibleToWin);
                    sortingModel.totalRecords = 20;
                    sortingModel.OrderBy = "DESC";
                }

                sortTypeLayout.setBackgroundColor(getResources().getColor(R.color.text_color_grey));
                sortTypeLayout.setText(getResources().getString(R.string.view_type) + " - " + getResources().getString(R.string.joke_eligible));
            }

            callback = new RestProcess(getActivity(), this, getString(R.string.dialog_fetching_jokes), true, null, AllEnums.SERVICE_MODE.GET_MY_JOKES);


            // The same check, repeated at every call site, picks the logged-in or the anonymous
            // service for the same request model.
            if (PreferenceManager.getInstance(getActivity()).getUserData() != null) {

                getAuthorizedService().sortJokesAfterLogin(sortingModel, callback);
            } else {
                getUnauthorizedService().sortJokesBeforeLogin(sortingModel, callback);
            }
        } else {

            // isSorting is true on this path only because getSortingModel has set sortingModel
            // first, so sortingModel is not null here.
            if (isSorting) {

                sortingModel.pageNo = pageNumber;
                sortTypeLayout.setVisibility(View.VISIBLE);
                sortTypeLayout.setBackgroundColor(getResources().getColor(R.color.text_color_grey));
                sortTypeLayout.setSelected(true);

                callback = new RestProcess(getActivity(), this, getString(R.string.dialog_fetching_jokes), false, null, AllEnums.SERVICE_MODE.GET_MY_JOKES);


                if (PreferenceManager.getInstance(getActivity()).getUserData() != null) {

                    getAuthorizedService().sortJokesAfterLogin(sortingModel, callback);
                } else {
                    getUnauthorizedService().sortJokesBeforeLogin(sortingModel, callback);
                }
            } else {
                // The default request is rebuilt on every call: newest first, descending, with
                // noOfRecords a page, which matches the scroll listener's threshold.
                GeneralUtils.HideView(sortTypeLayout);
                sortTypeLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

                SortingRequestModel latestJokeRequestModel = new SortingRequestModel();
                //Fill model with parameters
                latestJokeRequestModel.pageNo = pageNumber;
                latestJokeRequestModel.totalRecords = noOfRecords;
                latestJokeRequestModel.SortingType = getResources().getString(R.string.tagNewestOldestFirst);
                latestJokeRequestModel.SortingOrder = "DESC";

                callback = new RestProcess(getActivity(), this, getString(R.string.dialog_fetching_jokes), true, null, AllEnums.SERVICE_MODE.GET_MY_JOKES);

                // Reads user data through the application's preference manager rather than
                // PreferenceManager.getInstance; both decide whether the user is logged in.
                if (((MyApplication) getActivity().getApplicationContext()).getPreferenceManager().getUserData() != null) {
                    latestJokeRequestModel.UserID = Integer.parseInt(userId);
                    getAuthorizedService().sortJokesAfterLogin(latestJokeRequestModel, callback);
                } else {
                    latestJokeRequestModel.UserID = Integer.parseInt(userId);
                    getUnauthorizedService().sortJokesBeforeLogin(latestJokeRequestModel, callback);
                }
            }
        }
    }

    /**
     * Failure handler from the webservice call
     *
     * @param e
     * @param serviceMode
     */
    @Override
    public void onFailure(RetrofitError e, AllEnums.SERVICE_MODE serviceMode) {
        // Re-enables load-more so the same page can be requested again on the next scroll.
        // pageNumber has already been increased for that page, so it goes back one.
        switch (serviceMode) {

            // Example: a failed request for page 3 sets pageNumber back to 2, so scrolling again
            // to position 2*noOfRecords-1 asks for page 3 again. A failed page 1 stays at 1.
            case GET_MY_JOKES:
                if (pageNumber > 1)
                    pageNumber--;
                canLoadMore = true;
                swipeRefreshLayout.setRefreshing(false);
                GeneralUtils.HideView(footerView);
                break;
        }
    }


    /**
     * Success handler from the webservice call
     *
     * @param model
     * @param response
     * @param serviceMode
     */
    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE serviceMode) {
        switch (serviceMode) {

            case GET_MY_JOKES:
                LatestJokeResponseModel latestJokeResponseModel = (LatestJokeResponseModel) model;
                // A non-200 status leaves the list as it is and takes a later page back; the code
                // below re-enables paging, ends a pull to refresh and hides the footer after any
                // status.
                if (latestJokeResponseModel.getStatus() == 200) {
                    // The model is cast without a check, so this mode must always deliver a
                    // LatestJokeResponseModel.
                    jokesList = latestJokeResponseModel.getJokeDataArrayList();
                    if (jokesList.size() > 0) {
                        // On page 1, the adapter is replaced, which drops the rows shown before a
                        // refresh or a sort; on later pages, the rows are appended with AddMore.
                        if (pageNumber == 1) {
                            setAdapter();
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            myJokesAdapter.AddMore(jokesList);
                        }
                        layNoRes.setVisibility(View.GONE);
                        myJokesListView.setVisibility(View.VISIBLE);
                    } else {
                        // An empty later page keeps the rows already shown and only shows the
                        // server message as a toast. It still sets canLoadMore below, so scrolling
                        // to the end can request one page past the last again.
                        if (pageNumber == 1) {
                            // For an empty first page, a sorted view shows the no-joke text, and
                            // an unsorted view shows the submit button instead.
                            if (isSorting) {
                                txtNoJoke.setVisibility(View.VISIBLE);
                                submitJoke.setVisibility(View.GONE);
                            } else {
                                txtNoJoke.setVisibility(View.GONE);
                                submitJoke.setVisibility(View.VISIBLE);
                            }
                            layNoRes.setVisibility(View.VISIBLE);
                            myJokesListView.setVisibility(View.GONE);
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        GeneralUtils.showToast(getActivity(), latestJokeResponseModel.getMessage());
                    }
                } else if (pageNumber > 1) {
                    pageNumber--;
                }
                // After a short page, paging stops by itself. With noOfRecords 10, page 2
                // returning 4 rows leaves 14 rows, whose last position, 13, never equals the
                // threshold 19.
                canLoadMore = true;
                swipeRefreshLayout.setRefreshing(false);
                GeneralUtils.HideView(footerView);
                break;
        }
    }

    /*
     * Set the current Jokes adapter to the listView
     */
    private void setAdapter() {
        // Each call creates a new adapter from the current page, attaches the paging scroll
        // listener, and gives the adapter the list view.
        myJokesAdapter = new CommonJokeAdapter(getActivity(), jokesList, jokesFilter);
        myJokesListView.setAdapter(myJokesAdapter);
        myJokesListView.setOnScrollListener(scrollListener);
        myJokesAdapter.setListView(myJokesListView);
    }

    /*
    * Reflect the current user's action in the list.
    */
    @Subscribe
    public void refreshList(RefreshJokeList refreshJokeList) {
        // Events that arrive before the first adapter exists are ignored; otherwise the joke and
        // its position are passed to the adapter.
        if (myJokesAdapter != null) {
            myJokesAdapter.refreshList(refreshJokeList.jokeData, refreshJokeList.position);
        }
    }

    @Subscribe
    public void sortClicked(SortClickedEvent mEvent) {

        // Opens the sorting screen with an empty "MyJokes" extra; sort choices reach this fragment
        // through getSortingModel, the SortingRequestModel subscriber.
        Intent intent = new Intent(getActivity(), SortingActivity.class);
        intent.putExtra("MyJokes", "");
        startActivity(intent);
    }

    /**
     * Decides which request getJokes builds and which empty-state view onSuccess shows; it is set
     * by the winner path and by sort events that have a categoryId.
     */
    boolean isSorting = false;

    @Subscribe
    public void getSortingModel(SortingRequestModel mModel) {

        // A non-null categoryId applies the sort; a null one clears it and reloads through
        // getJokes.
        if (mModel.categoryId != null) {
            pageNumber = 1;
            mModel.pageNo = pageNumber;

            sortingModel = mModel;

            String sortingType = mModel.SortingType;
            String view_type;

            sortTypeLayout.setVisibility(View.VISIBLE);
            sortTypeLayout.setBackgroundColor(getResources().getColor(R.color.text_color_grey));

            if (sortingType.equals(getResources().getString(R.string.tagNewestOldestFirst))) {
                //means sorting via date
                view_type = getResources().getString(R.string.view);
                // For a date sort, SortingType holds two labels joined by "&". ASC takes the
                // second label and any other order takes the first, so "A&B" with ASC gives "B".
                if (mModel.SortingOrder.equals("ASC"))
                    sortingType = sortingType.split("&")[1];
                else
                    sortingType = sortingType.split("&")[0];

            } else {
                view_type = getResources().getString(R.string.view_type);
            }
            // Only the request gets the eligible-to-win label for this user; the local sortingType
            // keeps the old label, which is used for the text shown.
            if (sortingType.equals(getResources().getString(R.string.tagEligibleToWin))) {
                mModel.SortingType = getResources().getString(R.string.tagMyEligibleToWin);
            }
            String sortingText = GeneralUtils.getSortingType(getActivity(), sortingType);
            // A non-empty StartDate means a date range was chosen; the display text uses the
            // unformatted dates, converted to month-first order.
            if (!mModel.StartDate.equals("")) {
                String startDate = mModel.unFormattedStartDate;
                String endDate = mModel.unFormattedEndDate;

                //Convert from dd/MM/yyyy to MM/dd/yyyy
                startDate = DateTimeUtils.getInstance(getActivity()).convertDateOneToAnother(startDate, "dd/MM/yyyy", "MM/dd/yyyy");
                endDate = DateTimeUtils.getInstance(getActivity()).convertDateOneToAnother(endDate, "dd/MM/yyyy", "MM/dd/yyyy");

                //If user selected starting and ending date also with a sorting type
                if (!sortingType.equals("")) {
                    sortTypeLayout.setText(view_type + " - " + sortingText + "," + startDate + "-" + endDate);
                } else {
                    //if user selected only starting and ending date.
                    sortingModel.SortingType = getResources().getString(R.string.tagNewestOldestFirst);
                    sortTypeLayout.setText(view_type + " - " + startDate + "-" + endDate);
                }
                // The model is kept as sortingModel for later pages, and these display-only fields
                // are cleared on it.
                mModel.unFormattedStartDate = null;
                mModel.unFormattedEndDate = null;
            } else {
                sortTypeLayout.setText(view_type + " - " + sortingText);
            }
            // Tells the host activity, whichever of the two kinds it is, to show the active sort
            // icon.
            if (getActivity() instanceof HomeActivity)
                MyApplication.getBusInstance().post(new SetImgSortResource(R.drawable.btn_sort_active, null, ""));
            else if (getActivity() instanceof FragmentParentActivity)
                MyApplication.getBusInstance().post(new SetImageResFragmentParentAct(R.drawable.btn_sort_active, null, ""));
            // The request is sent directly with page 1 rather than through getJokes, so the page-1
            // reply rebuilds the adapter.
            jokesList.clear();
            callback = new RestProcess(getActivity(), this, getString(R.string.dialog_fetching_jokes), true, null, AllEnums.SERVICE_MODE.GET_MY_JOKES);

            if (PreferenceManager.getInstance(getActivity()).getUserData() != null) {
                getAuthorizedService().sortJokesAfterLogin(mModel, callback);

            } else {
                getUnauthorizedService().sortJokesBeforeLogin(mModel, callback);
            }
            // Set after sending, so the later pages requested from the scroll listener go through
            // the sorting path of getJokes.
            isSorting = true;

        } else {
            if (jokesList != null) {
                jokesList.clear();
            } else {
                jokesList = new ArrayList<JokeData>();
            }

            // Cleared before getJokes so that the newest-first request is built; with an
            // "isWinner" argument, the winner path sets it back to true.
            isSorting = false;
            getJokes();

            if (getActivity() instanceof HomeActivity)
                MyApplication.getBusInstance().post(new SetImgSortResource(R.drawable.btn_sort_inactive, null, ""));
            else if (getActivity() instanceof FragmentParentActivity)
                MyApplication.getBusInstance().post(new SetImageResFragmentParentAct(R.drawable.btn_sort_inactive, null, ""));

            // Hidden after getJokes, which has already hidden it on the newest-first path.
            sortTypeLayout.setVisibility(View.GONE);
            sortTypeLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    @OnClick(R.id.submitJoke)
    public void submitJoke() {
        // Inside FragmentParentActivity, the host is finished before PostJokeEvent is posted.
        if (getActivity() instanceof FragmentParentActivity) {
            getActivity().finish();
        }
        MyApplication.getBusInstance().post(new PostJokeEvent());
    }
}
