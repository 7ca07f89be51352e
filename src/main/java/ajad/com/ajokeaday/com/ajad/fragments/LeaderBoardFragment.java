package ajad.com.ajokeaday.com.ajad.fragments;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.list_adapters.CommonJokeAdapter;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.core.BaseFragment;
import ajad.com.ajokeaday.com.ajad.enums.AllEnums;
import ajad.com.ajokeaday.com.ajad.model.event_bus_model.RefreshJokeList;
import ajad.com.ajokeaday.com.ajad.model.request_model.LatestJokeRequestModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.JokeData;
import ajad.com.ajokeaday.com.ajad.model.response_model.LatestJokeResponseModel;
import ajad.com.ajokeaday.com.ajad.network.RestCallback;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.os.Bundle;
import android.os.Handler;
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

/**
 * Shows the leader board jokes.
 */
public class LeaderBoardFragment extends BaseFragment implements RestCallback {

    /**
     * Hidden after inflation; shown only while a further page is being fetched, and hidden again
     * on success or failure.
     */
    View footerView;
    @InjectView(R.id.layNoRes)
    RelativeLayout layNoRes;
    @InjectView(R.id.sortTypeLayout)
    TextView sortTypeLayout;
    SwipeRefreshLayout swipeRefreshLayout;

    ArrayList<JokeData> jokesList;
    CommonJokeAdapter mAdapter;

    /**
     * One shared instance: newInstance returns the same fragment until it is destroyed, so its
     * fields survive between uses within one activity.
     */
    private static LeaderBoardFragment fragment;
    SwipeListView listViewLeaderBoardJokes;

    public LeaderBoardFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment on first call, and again after it was destroyed; other calls get the
     * cached instance.
     */
    public static LeaderBoardFragment newInstance() {
        if (fragment == null) {
            fragment = new LeaderBoardFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_common_jokes, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refreshList events arrive between
        // those two points.
        MyApplication.getBusInstance().register(this);

        // Must run before the refresh listener is set below, because inIt assigns
        // swipeRefreshLayout.
        inIt(getView());

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network, the pull to refresh leaves pageNumber and the list as they
                // are, and only stops the spinner.
                if (GeneralUtils.isNetworkAvailable(getActivity())) {
                    pageNumber = 1;
                    getJokes();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Finds the views not injected by ButterKnife, resets paging to page 1 and queues the first
     * load.
     */
    void inIt(View view) {
        sortTypeLayout.setVisibility(View.GONE);
        pageNumber = 1;
        // Stays false until a response or failure arrives, so scrolling cannot start a second page
        // before the first.
        canLoadMore = false;
        listViewLeaderBoardJokes = (SwipeListView) view.findViewById(R.id.list_view_jokes);
        footerView = view.findViewById(R.id.footerView);
        GeneralUtils.HideView(footerView);
        listViewLeaderBoardJokes.setLayoutManager(new LinearLayoutManager(getActivity()));
        adjustRightOffset();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.image_border_grey), getResources().getColor(R.color.normal_blue));
        jokesList = new ArrayList<JokeData>();
        // The first fetch is delayed by 120 ms, and callback is only created inside this runnable;
        // a fragment detached by then fetches nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && GeneralUtils.isNetworkAvailable(getActivity())) {
                    // The callback built with a network shows the fetching dialog; without one, a
                    // callback without the dialog is kept for a later refresh or bus event.
                    callback = new RestProcess<Object>(getActivity(), LeaderBoardFragment.this,
                            getString(R.string.dialog_fetching_jokes), true, null, AllEnums.SERVICE_MODE.GET_LEADERBOARD_JOKES);
                    getJokes();
                } else
                    callback = new RestProcess<Object>(getActivity(), LeaderBoardFragment.this,
                            AllEnums.SERVICE_MODE.GET_LEADERBOARD_JOKES);
            }
        }, 120);

    }

    /**
     * Sends the current page request; logged-in users go through the authorized service, others
     * through the unauthorized one.
     */
    private void getJokes() {
        if (GeneralUtils.isNetworkAvailable(getActivity())) {
            PreferenceManager mPref = PreferenceManager.getInstance(getActivity());
            LatestJokeRequestModel latestJokeRequestModel = new LatestJokeRequestModel();
            latestJokeRequestModel.pageNo = pageNumber;
            latestJokeRequestModel.totalRecords = noOfRecords;
            // UserID is left unset when no user data is stored.
            if (mPref.getUserData() != null) {
                latestJokeRequestModel.UserID = mPref.getUserData().getUserID();
            }

            if (GeneralUtils.getInstance(getActivity()).isUserLogin(false)) {
                getAuthorizedService().getLeaderBoardAfterLogin(latestJokeRequestModel, callback);
            } else {
                getUnauthorizedService().getLeaderBoardBeforeLogin(latestJokeRequestModel, callback);
            }
        }
    }

    /**
     * Sets the left swipe offset to the screen width minus favorite_text_width, so a swiped row
     * leaves that width visible.
     */
    void adjustRightOffset() {
        int width = GeneralUtils.getScreenDimensions(getActivity());
        listViewLeaderBoardJokes.setOffsetLeft(width - getResources().getDimension(R.dimen.favorite_text_width));
    }

    /**
     * Any RefreshJokeList event reloads the board from page 1.
     */
    @Subscribe
    public void refreshList(RefreshJokeList refreshJokeList) {
        pageNumber = 1;
        getJokes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBusInstance().unregister(this);
        // The next newInstance builds a fresh fragment instead of this one, its views and activity.
        fragment = null;
    }

    @Override
    public void onFailure(RetrofitError e, AllEnums.SERVICE_MODE serviceMode) {
        swipeRefreshLayout.setRefreshing(false);
        // A further page that failed is asked for again: pageNumber goes back to the last page
        // shown, and canLoadMore is reset to true, so a later scroll can try the next page again.
        if (pageNumber > 1)
            pageNumber--;
        canLoadMore = true;
        GeneralUtils.HideView(footerView);
    }

    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE serviceMode) {
        LatestJokeResponseModel latestJokeResponseModel;
        switch (serviceMode) {
            case GET_LEADERBOARD_JOKES:
                latestJokeResponseModel = (LatestJokeResponseModel) model;
                // Any other status changes neither the list nor the no-results view.
                if (latestJokeResponseModel.getStatus() == 200) {
                    jokesList = latestJokeResponseModel.getJokeDataArrayList();
                    if (jokesList.size() > 0) {
                        // Page 1 builds a new adapter, replacing the old rows; later pages append.
                        if (pageNumber == 1) {
                            setAdapter();
                        } else {
                            mAdapter.AddMore(jokesList);
                        }
                        layNoRes.setVisibility(View.GONE);
                    } else {
                        // An empty later page leaves the rows and only shows the server message.
                        if (pageNumber == 1) {
                            layNoRes.setVisibility(View.VISIBLE);
                        }
                        GeneralUtils.showToast(getActivity(), latestJokeResponseModel.message);
                    }
                }
                // Set on every matching response, whatever the status, to allow the next page
                // load and to stop the refresh spinner.
                canLoadMore = true;
                swipeRefreshLayout.setRefreshing(false);
                GeneralUtils.HideView(footerView);
                break;
            default:
                break;
        }
    }

    /**
     * Also attaches the paging scroll listener, so paging starts only after a non-empty first
     * page.
     */
    private void setAdapter() {
        mAdapter = new CommonJokeAdapter(getActivity(), jokesList, AllEnums.JOKES_FILTER.LEADER_BOARD_JOKES);
        listViewLeaderBoardJokes.setAdapter(mAdapter);
        listViewLeaderBoardJokes.setOnScrollListener(scrollListener);
        mAdapter.setListView(listViewLeaderBoardJokes);
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            int pos = linearLayoutManager.findLastVisibleItemPosition();
            // Load the next page once the last item of the current page is visible
            if (pos == noOfRecords * pageNumber - 1) {
                if (canLoadMore) {
                    if (GeneralUtils.isNetworkAvailable(getActivity())) {
                        canLoadMore = false;
                        // Incremented before getJokes so the request asks for the next page.
                        pageNumber++;
                        recyclerView.smoothScrollToPosition(pos);

                        GeneralUtils.ShowView(footerView);
                        getJokes();
                    }
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views via the ViewInjector reset; an answer still on its way is
        // dropped, as it would find them gone.
        ButterKnife.reset(this);
        if (callback != null)
            callback.isCancel(true);
    }
}
