package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.list_adapters.CommonJokeAdapter;
import ajad.com.ajokeaday.com.ajad.core.BaseFragment;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.model.request_model.LatestJokeRequestModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.JokeData;
import ajad.com.ajokeaday.com.ajad.model.response_model.LatestJokeResponseModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;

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

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows a paged list of random jokes; page 1 replaces the list, later pages are appended as the
 * user scrolls to the end.
 */
public class RandomJokeFragment extends BaseFragment implements RestCallback {
    private static RandomJokeFragment instance;
    View footerView;
    SwipeListView randomJokesListView;
    CommonJokeAdapter randomJokesAdapter;
    @InjectView(R.id.layNoRes)
    RelativeLayout layNoRes;
    ArrayList<JokeData> jokesList;
    SwipeRefreshLayout swipeRefreshLayout;

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            final int pos = linearLayoutManager.findLastVisibleItemPosition();

            // Loads the next page only when the last visible row is the final row of the pages
            // fetched so far, e.g. 10 records and page 2 means row 19. The canLoadMore flag stops
            // a second request until the current one finishes.
            if (pos == noOfRecords * pageNumber - 1 && canLoadMore && GeneralUtils.isNetworkAvailable(getActivity())) {
                // Cleared before the request so further scroll events cannot start the same page
                // again; onSuccess or onFailure sets it back.
                canLoadMore = false;
                pageNumber += 1;
                GeneralUtils.ShowView(footerView);
                recyclerView.smoothScrollToPosition(pos);
                getJokes();
            }
        }
    };

    /**
     * Returns the same fragment object while it lives; onDestroy lets the next call make a new
     * one.
     */
    public static RandomJokeFragment newInstance() {
        if (instance == null) {
            instance = new RandomJokeFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_common_jokes, container, false);
        // Runs before ButterKnife.inject, so inIt and adjustRightOffset must not touch layNoRes.
        inIt(view);
        adjustRightOffset();
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected layNoRes so the released view is no longer held.
        ButterKnife.reset(this);
        // A response that arrives after the view is gone is dropped; the next view makes a new
        // callback.
        if (callback != null) {
            callback.isCancel(true);
            callback = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (GeneralUtils.isNetworkAvailable(getActivity())) {
                            // A pull to refresh restarts at page 1, so onSuccess rebuilds the
                            // adapter rather than appending.
                            pageNumber = 1;
                            getJokes();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    void adjustRightOffset() {
        int width = GeneralUtils.getScreenDimensions(getActivity());
        // Left offset is the screen width minus the favourite text width, which leaves that strip
        // visible after a swipe.
        randomJokesListView.setOffsetLeft(width - getResources().getDimension(R.dimen.favorite_text_width));//set distance between two line on the right while swiping
    }

    void inIt(View view) {
        pageNumber = 1;
        // Stays false until the first response arrives, so scrolling cannot fetch more before page
        // 1 exists.
        canLoadMore = false;
        randomJokesListView = (SwipeListView) view.findViewById(R.id.list_view_jokes);
        footerView = view.findViewById(R.id.footerView);
        GeneralUtils.HideView(footerView);
        randomJokesListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.image_border_grey), getResources().getColor(R.color.normal_blue));


        jokesList = new ArrayList<>();
        // The first fetch waits 120 ms and is skipped without a network; a later pull to refresh
        // loads then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && GeneralUtils.isNetworkAvailable(getActivity())) {
                    getJokes();
                }
            }
        }, 120);

    }

    @Override
    public void onFailure(RetrofitError e, AllEnums.SERVICE_MODE serviceMode) {
        switch (serviceMode) {
            case GET_RANDOM_JOKES:
                // Re-enables paging after a failure so the user can scroll to try again; a later
                // page goes back one, so that page is asked for again.
                if (pageNumber > 1)
                    pageNumber--;
                canLoadMore = true;
                swipeRefreshLayout.setRefreshing(false);
                GeneralUtils.HideView(footerView);
                break;
        }
    }

    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE serviceMode) {
        switch (serviceMode) {
            case GET_RANDOM_JOKES:
                LatestJokeResponseModel latestJokeResponseModel = (LatestJokeResponseModel) model;
                if (latestJokeResponseModel.getStatus() == 200) {
                    jokesList = latestJokeResponseModel.getJokeDataArrayList();
                    // A response with no joke counts as no results.
                    if (jokesList.size() > 0) {
                        if (pageNumber == 1) {
                            setAdapter();
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            randomJokesAdapter.AddMore(jokesList);
                        }
                        layNoRes.setVisibility(View.GONE);
                    } else {
                        // The empty layout is shown only for page 1; an empty later page just
                        // shows the server message.
                        if (pageNumber == 1) {
                            layNoRes.setVisibility(View.VISIBLE);
                        }
                        GeneralUtils.showToast(getActivity(), latestJokeResponseModel.message);
                    }
                } else if (pageNumber > 1) {
                    pageNumber--;
                }
                // Reached after any status, including non-200, so paging is never left blocked and
                // a pull to refresh ends.
                canLoadMore = true;
                swipeRefreshLayout.setRefreshing(false);
                GeneralUtils.HideView(footerView);
                break;
        }
    }

    private void setAdapter() {
        randomJokesAdapter = new CommonJokeAdapter(getActivity(), jokesList, AllEnums.JOKES_FILTER.RANDOM_JOKES);
        randomJokesListView.setAdapter(randomJokesAdapter);
        randomJokesListView.setOnScrollListener(scrollListener);
        randomJokesAdapter.setListView(randomJokesListView);

    }

    private void getJokes() {
        // Made for the first request of a view, whenever it goes out; later requests reuse it.
        if (callback == null)
            callback = new RestProcess<>(getActivity(), RandomJokeFragment.this, getString(R.string.dialog_fetching_jokes), true, null, AllEnums.SERVICE_MODE.GET_RANDOM_JOKES);
        LatestJokeRequestModel latestJokeRequestModel = new LatestJokeRequestModel();
        latestJokeRequestModel.pageNo = pageNumber;
        latestJokeRequestModel.searchKeywords = "";
        latestJokeRequestModel.totalRecords = noOfRecords;
        // Logged-in users go through the authorized service; both services get the same request
        // and callback.
        if (GeneralUtils.getInstance(getActivity()).isUserLogin(false)) {
            getAuthorizedService().getRandomJokesAfterLogin(latestJokeRequestModel, callback);
        } else {
            getUnauthorizedService().getRandomJokesBeforeLogin(latestJokeRequestModel, callback);
        }
    }

}
