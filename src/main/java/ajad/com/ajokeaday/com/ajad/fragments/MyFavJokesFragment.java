/*
 * Loads the user's favourite jokes page by page from the authorized service and shows them in a
 * swipe list, with pull to refresh, a no-results layout and a loading footer. One instance is
 * cached statically from newInstace until onDestroy. Setup finds the views and asks for the first
 * page; each answer lands in onSuccess or onFailure, which either builds a new adapter for page 1
 * or appends a later page to it. Scrolling to the last row of the loaded pages asks for the next
 * page, and canLoadMore blocks a second request until that answer comes. Bus events update one row
 * through the adapter.
 */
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
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.TextView;

import android.os.Bundle;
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
 * Acts as its own pull-to-refresh listener and as the RestCallback that every favourites request
 * reports back to.
 */
public class MyFavJokesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RestCallback {

    @InjectView(R.id.layNoRes)
    RelativeLayout layNoRes;
    CommonJokeAdapter favJokesAdapter;
    @InjectView(R.id.sortTypeLayout)
    TextView sortTypeLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    ArrayList<JokeData> favJokeList;
    /**
     * Set only in setAdapter, always to FAV_JOKES, just before the adapter is built.
     */
    AllEnums.JOKES_FILTER jokesFilter;
    /**
     * One shared instance returned by newInstace, until its onDestroy.
     */
    private static MyFavJokesFragment instance;
    SwipeListView listViewFavJokes;
    View footerView;

    public MyFavJokesFragment() {
    }

    /**
     * Creates the fragment when none is kept; while it lives, later calls get the same instance.
     */
    public static MyFavJokesFragment newInstace() {
        if (instance == null) {
            instance = new MyFavJokesFragment();
        }
        return instance;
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
        // Registered here and unregistered in onDestroyView, so bus events arrive while the view
        // exists.
        MyApplication.getBusInstance().register(this);
        inIt();
    }

    /**
     * Needs getView to be non-null, so it runs from onActivityCreated after onCreateView has
     * inflated fragment_common_jokes.
     */
    private void inIt() {
        sortTypeLayout.setVisibility(View.GONE);
        listViewFavJokes = (SwipeListView) getView().findViewById(R.id.list_view_jokes);
        listViewFavJokes.setLayoutManager(new LinearLayoutManager(getActivity()));
        adjustRightOffset();
        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.image_border_grey), getResources().getColor(R.color.normal_blue));
        favJokeList = new ArrayList<JokeData>();
        swipeRefreshLayout.setOnRefreshListener(this);
        footerView = getView().findViewById(R.id.footerView);
        GeneralUtils.HideView(footerView);
        getJokes();
    }

    /**
     * Asks the authorized service for noOfRecords jokes at pageNumber; every call builds a new
     * RestProcess with the fetching dialog and stores it in callback, so onDestroyView can cancel
     * only the latest request.
     */
    private void getJokes() {
        LatestJokeRequestModel latestJokeRequestModel = new LatestJokeRequestModel();
        latestJokeRequestModel.pageNo = pageNumber;
        latestJokeRequestModel.totalRecords = noOfRecords;
        callback = new RestProcess<Object>(getActivity(), MyFavJokesFragment.this, getString(R.string.dialog_fetching_jokes), true, null, AllEnums.SERVICE_MODE.GET_FAV_JOKES);
        getAuthorizedService().getFavJokes(latestJokeRequestModel, callback);
    }

    /**
     * Sets the list's left offset to the int from getScreenDimensions minus favorite_text_width in
     * pixels, so 1080 and 200.0 give 880.0.
     */
    void adjustRightOffset() {
        int width = GeneralUtils.getScreenDimensions(getActivity());
        listViewFavJokes.setOffsetLeft(width - getResources().getDimension(R.dimen.favorite_text_width));
    }

    /**
     * Builds a fresh adapter over the page just received, so a page 1 answer, at start or on
     * refresh, replaces every row shown; the scroll listener is attached only here, so later pages
     * load only after a first page with results.
     */
    private void setAdapter() {
        jokesFilter = AllEnums.JOKES_FILTER.FAV_JOKES;
        favJokesAdapter = new CommonJokeAdapter(getActivity(), favJokeList, jokesFilter);
        listViewFavJokes.setAdapter(favJokesAdapter);
        listViewFavJokes.setOnScrollListener(scrollListener);
        favJokesAdapter.setListView(listViewFavJokes);
    }

    /**
     * Restarts at page 1 and shows the dialog again; canLoadMore stays as it is until the answer
     * sets it.
     */
    @Override
    public void onRefresh() {
        pageNumber = 1;
        getJokes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the cached instance so the next newInstace builds a new fragment.
        instance = null;
    }

    /**
     * Ignored until a non-empty first page has built the adapter; after that, the adapter updates
     * the row at refreshJokeList.position with its jokeData.
     */
    @Subscribe
    public void refreshList(RefreshJokeList refreshJokeList) {
        if (favJokesAdapter != null) {
            favJokesAdapter.refreshList(refreshJokeList.jokeData, refreshJokeList.position);
        }
    }

    /**
     * Answers for other service modes change nothing, so they leave the spinner and footer as they
     * are.
     */
    @Override
    public void onFailure(RetrofitError e, AllEnums.SERVICE_MODE serviceMode) {
        switch (serviceMode) {
            case GET_FAV_JOKES:
                // A later page that failed is asked for again on the next scroll to the end.
                if (pageNumber > 1)
                    pageNumber--;
                canLoadMore = true;
                swipeRefreshLayout.setRefreshing(false);
                GeneralUtils.HideView(footerView);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE serviceMode) {
        switch (serviceMode) {
            case GET_FAV_JOKES:
                LatestJokeResponseModel latestJokeResponseModel = (LatestJokeResponseModel) model;
                if (latestJokeResponseModel.getStatus() == 200) {
                    // favJokeList now holds only this page, not every row shown; for a later page
                    // AddMore appends it to the adapter.
                    favJokeList = latestJokeResponseModel.getJokeDataArrayList();
                    if (favJokeList.size() > 0) {
                        if (pageNumber == 1) {
                            setAdapter();
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            favJokesAdapter.AddMore(favJokeList);
                        }
                        layNoRes.setVisibility(View.GONE);
                    } else {
                        // An empty later page keeps the rows already shown, only shows the server
                        // message, and leaves pageNumber advanced.
                        if (pageNumber == 1) {
                            layNoRes.setVisibility(View.VISIBLE);
                        }
                        GeneralUtils.showToast(getActivity(), latestJokeResponseModel.message);
                    }
                } else if (pageNumber > 1) {
                    // A non-200 answer steps pageNumber back, so the same page is asked for on the
                    // next scroll to the end.
                    pageNumber--;
                }
                // Set on every favourites response, whatever the status, to allow the next page
                // load and end a pull to refresh.
                canLoadMore = true;
                swipeRefreshLayout.setRefreshing(false);
                GeneralUtils.HideView(footerView);
                break;
            default:
                break;
        }
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            int pos = linearLayoutManager.findLastVisibleItemPosition();
            // Load the next page once the last item of the current page is visible
            if (pos == noOfRecords * pageNumber - 1) {
                // With noOfRecords 10 and pageNumber 2, the check fires when row 19 is the last
                // one visible; canLoadMore goes false before the request, so later scroll events
                // start no second request until onSuccess or onFailure sets it back.
                if (canLoadMore) {
                    if (GeneralUtils.isNetworkAvailable(getActivity())) {
                        canLoadMore = false;
                        pageNumber++;
                        GeneralUtils.ShowView(footerView);
                        recyclerView.smoothScrollToPosition(pos);
                        getJokes();
                    }
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears layNoRes and sortTypeLayout through the ViewInjector reset; the other view fields
        // keep their references.
        ButterKnife.reset(this);
        MyApplication.getBusInstance().unregister(this);
        // A response that arrives after the view is gone is dropped.
        if (callback != null)
            callback.isCancel(true);
    }
}
