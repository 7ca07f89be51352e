/*
 * Loads the contest winners page by page, from the logged-in or the public endpoint depending on
 * whether a user is logged in. Each winner record is split into a JokeData row and a
 * WinnerPrizeModel, kept index for index, and shown through CommonJokeAdapter in WINNER mode. The
 * paging fields from BaseFragment are shared by the scroll listener, pull to refresh and the sort
 * handler. Each of these sets pageNumber and calls getWinners, and both response handlers turn
 * canLoadMore back on. While the view exists, the fragment is on the Otto bus, where it gets sort
 * clicks, new sort models and row refreshes.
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
import ajad.com.ajokeaday.com.ajad.model.request_model.SortingRequestModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.JokeData;
import ajad.com.ajokeaday.com.ajad.model.response_model.WinnerJokeModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.WinnerPrizeModel;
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

import com.fortysevendeg.swipelistview.SwipeListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists the contest winners with their prizes, newest draw first, in pages like the other joke
 * lists. The toolbar's sort icon opens SortingActivity for the winners screen; the model it posts
 * on the bus replaces the request, and a model without a category clears the sort.
 */
public class WinnerFragment extends BaseFragment implements RestCallback {

    SwipeRefreshLayout swipeRefreshLayout;
    SwipeListView listViewWinners;
    View footerView;
    TextView sortTypeLayout;
    View layNoRes;
    /**
     * Null until the first page arrives, and replaced each time page 1 loads.
     */
    CommonJokeAdapter mAdapter;
    /**
     * The prizes of the rows shown, index for index with the adapter's jokes; the adapter keeps
     * this same list, so later pages are appended to it.
     */
    ArrayList<WinnerPrizeModel> prizeList = new ArrayList<>();
    /**
     * The unsorted state, which getSortingModel restores when a sort is cleared.
     */
    SortingRequestModel sortingModel = unsortedModel();

    // Loads the next page when the last row of the pages loaded so far becomes visible.
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Fires only at the last row of full pages. For example, with noOfRecords 10 and
            // pageNumber 2, the trigger is index 19. A page that comes back shorter than 10 means
            // the index never reaches this value, so no further page is asked for.
            int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (pos == noOfRecords * pageNumber - 1 && canLoadMore && GeneralUtils.isNetworkAvailable(getActivity())) {
                // Turned off before the call so that further scroll events don't ask for the same
                // page twice. The response handlers turn it back on.
                canLoadMore = false;
                pageNumber++;
                GeneralUtils.ShowView(footerView);
                recyclerView.smoothScrollToPosition(pos);
                getWinners();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_jokes, container, false);
        sortTypeLayout = (TextView) view.findViewById(R.id.sortTypeLayout);
        layNoRes = view.findViewById(R.id.layNoRes);
        footerView = view.findViewById(R.id.footerView);
        listViewWinners = (SwipeListView) view.findViewById(R.id.list_view_jokes);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        GeneralUtils.HideView(sortTypeLayout);
        GeneralUtils.HideView(footerView);
        listViewWinners.setLayoutManager(new LinearLayoutManager(getActivity()));
        listViewWinners.setOffsetLeft(GeneralUtils.getScreenDimensions(getActivity())
                - getResources().getDimension(R.dimen.favorite_text_width));
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.image_border_grey),
                getResources().getColor(R.color.normal_blue));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes onSuccess rebuild the adapter instead of appending to it.
                pageNumber = 1;
                getWinners();
            }
        });

        // A new view starts at page 1, with loading more disabled until the first answer arrives.
        pageNumber = 1;
        canLoadMore = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the call if the fragment was removed during the 120 ms delay.
                if (isAdded())
                    getWinners();
            }
        }, 120);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the subscriber methods, which
        // touch the views, run only while the views exist.
        MyApplication.getBusInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApplication.getBusInstance().unregister(this);
        // The next winners screen starts unsorted.
        PreferenceManager.getInstance(getActivity()).ClearSortingPrefernces();
    }

    private static SortingRequestModel unsortedModel() {
        SortingRequestModel model = new SortingRequestModel();
        // Only the order is set; every other field keeps the model's defaults.
        model.OrderBy = "DESC";
        return model;
    }

    /**
     * Asks for the current page with the current sort; the progress dialog shows only for a first
     * page that is not a pull to refresh.
     */
    private void getWinners() {
        // Offline, the call is skipped and the pull-to-refresh spinner stops.
        if (!GeneralUtils.isNetworkAvailable(getActivity())) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Page and size are written into whichever model is current, including one received from
        // the bus.
        sortingModel.pageNo = pageNumber;
        sortingModel.totalRecords = noOfRecords;
        // AllEnums has no winners mode; this screen makes one kind of call, so the mode is unused.
        callback = new RestProcess<WinnerJokeModel>(getActivity(), this, getString(R.string.dialog_fetching_jokes),
                pageNumber == 1 && !swipeRefreshLayout.isRefreshing(), null, AllEnums.SERVICE_MODE.GET_ALL_JOKES);
        // The login state decides which endpoint is used.
        if (GeneralUtils.getInstance(getActivity()).isUserLogin(false))
            getAuthorizedService().getWinnersAfterLogin(sortingModel, callback);
        else
            getUnauthorizedService().getWinnersBeforeLogin(sortingModel, callback);
    }

    @Override
    public void onFailure(RetrofitError e, AllEnums.SERVICE_MODE serviceMode) {
        // The rows already shown stay as they are; only the spinner and the footer are cleared.
        swipeRefreshLayout.setRefreshing(false);
        canLoadMore = true;
        GeneralUtils.HideView(footerView);
    }

    @Override
    public void onSuccess(Object model, Response response, AllEnums.SERVICE_MODE serviceMode) {
        WinnerJokeModel winnerJokeModel = (WinnerJokeModel) model;
        swipeRefreshLayout.setRefreshing(false);
        if (winnerJokeModel.getStatus() == 200) {
            ArrayList<JokeData> jokes = new ArrayList<>();
            ArrayList<WinnerPrizeModel> prizes = new ArrayList<>();
            // A null list is treated as an empty page.
            if (winnerJokeModel.getJsonData() != null) {
                for (WinnerJokeModel.WinnerData winner : winnerJokeModel.getJsonData()) {
                    JokeData joke = winner.getJokeData();
                    // A winner with no joke is skipped in both lists, so jokes and prizes stay
                    // index-aligned.
                    if (joke == null)
                        continue;
                    // The row shows the place and amount from the joke itself.
                    joke.setRewardAmount(winner.getRewardAmount());
                    joke.setRewardTypeID(winner.getRewardTypeID());
                    WinnerPrizeModel prize = new WinnerPrizeModel();
                    prize.setDrawOn(winner.getDrawOn());
                    prize.setRewardAmount(winner.getRewardAmount());
                    prize.setRewardTypeID(winner.getRewardTypeID());
                    jokes.add(joke);
                    prizes.add(prize);
                }
            }
            // Page 1, whether first load, refresh or new sort, replaces both the adapter and the
            // shared prize list.
            if (pageNumber == 1) {
                prizeList = prizes;
                mAdapter = new CommonJokeAdapter(getActivity(), jokes, AllEnums.JOKES_FILTER.WINNER, prizeList);
                listViewWinners.setAdapter(mAdapter);
                // Paging starts only after a first page has loaded.
                listViewWinners.setOnScrollListener(scrollListener);
                mAdapter.setListView(listViewWinners);
                // The no-results view is set only for page 1. An empty later page leaves the rows
                // and shows the toast below.
                layNoRes.setVisibility(jokes.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (!jokes.isEmpty()) {
                prizeList.addAll(prizes);
                // The prizes are appended first, so the shared prize list already covers the new
                // rows when they are added.
                mAdapter.AddMore(jokes);
            }
            if (jokes.isEmpty())
                GeneralUtils.showToast(getActivity(), winnerJokeModel.getMessage());
        } else {
            GeneralUtils.showToast(getActivity(), winnerJokeModel.getMessage());
        }
        // Re-enabled after any response, including a non-200 one.
        canLoadMore = true;
        GeneralUtils.HideView(footerView);
    }

    @Subscribe
    public void onSortClicked(SortClickedEvent mEvent) {
        // The chosen sort comes back later over the bus, to getSortingModel.
        startActivity(new Intent(getActivity(), SortingActivity.class).putExtra("WinnersScreen", ""));
    }

    /**
     * Posted by SortingActivity: with a category (empty on this screen) it is the new sort, shown
     * in the sort label; without one the sort is cleared.
     */
    @Subscribe
    public void getSortingModel(SortingRequestModel mModel) {
        // A non-null category means a sort was chosen. Null means the sort was cleared.
        if (mModel.categoryId != null) {
            sortingModel = mModel;
            // getSortingText may also rewrite the model's SortingType before it is sent.
            sortTypeLayout.setText(getSortingText(mModel));
            sortTypeLayout.setBackgroundColor(getResources().getColor(R.color.text_color_grey));
            GeneralUtils.ShowView(sortTypeLayout);
            // Posted so the screen showing the sort icon can switch it to active; inactive is
            // posted below.
            MyApplication.getBusInstance().post(new SetImgSortResource(R.drawable.btn_sort_active, null, ""));
        } else {
            sortingModel = unsortedModel();
            GeneralUtils.HideView(sortTypeLayout);
            MyApplication.getBusInstance().post(new SetImgSortResource(R.drawable.btn_sort_inactive, null, ""));
        }
        // Any sort change restarts at page 1, so onSuccess rebuilds the list.
        pageNumber = 1;
        getWinners();
    }

    /**
     * The label for a sort, e.g. "View type - Most votes,01/02/2016-01/03/2016". A date range
     * without a type sorts newest first.
     */
    private String getSortingText(SortingRequestModel mModel) {
        String sortingType = mModel.SortingType;
        String viewType = getString(R.string.view_type);
        // When the type is the newest/oldest tag, SortingOrder "ASC" picks the second label and
        // any other order picks the first.
        if (sortingType.equals(getString(R.string.tagNewestOldestFirst))) {
            // The tag holds the newest and the oldest label joined by "&".
            viewType = getString(R.string.view);
            sortingType = sortingType.split("&")["ASC".equals(mModel.SortingOrder) ? 1 : 0];
        }
        // An empty type gives empty text, and the model's SortingType is then set to the
        // newest/oldest tag, so a sort by dates alone is still sent with a type.
        String text = sortingType.equals("") ? "" : GeneralUtils.getSortingType(getActivity(), sortingType);
        if (sortingType.equals(""))
            mModel.SortingType = getString(R.string.tagNewestOldestFirst);
        // An empty StartDate adds no range. Otherwise, for example, an unformatted start date of
        // 02/01/2016 is shown as 01/02/2016.
        if (!mModel.StartDate.equals("")) {
            DateTimeUtils dateTimeUtils = DateTimeUtils.getInstance(getActivity());
            text += (text.equals("") ? "" : ",")
                    + dateTimeUtils.convertDateOneToAnother(mModel.unFormattedStartDate, "dd/MM/yyyy", "MM/dd/yyyy") + "-"
                    + dateTimeUtils.convertDateOneToAnother(mModel.unFormattedEndDate, "dd/MM/yyyy", "MM/dd/yyyy");
        }
        // With neither a type nor a date, the result is the view-type label followed by " - " and
        // nothing else.
        return viewType + " - " + text;
    }

    @Subscribe
    public void refreshList(RefreshJokeList refreshJokeList) {
        // Events that arrive before the first page loads are dropped. Otherwise the row at that
        // position is updated.
        if (mAdapter != null)
            mAdapter.refreshList(refreshJokeList.jokeData, refreshJokeList.position);
    }
}
