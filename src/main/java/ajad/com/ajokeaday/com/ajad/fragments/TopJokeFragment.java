/*
 * Shows a paged, swipeable list of top jokes that can be limited to the last day, week, month or
 * all time. A tab click or pull-to-refresh sets the date filter and page 1, and getTopJokes sends
 * the request through the logged-in or anonymous service. The RestCallback methods onSuccess and
 * onFailure then build or extend the adapter. Scrolling to the last item of a full page asks for
 * the next page, guarded by canLoadMore so a scroll starts no second page while one is pending.
 * Between view creation and onDestroyView the fragment also takes single-joke updates from the
 * application bus.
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
import ajad.com.ajokeaday.com.ajad.utilities.DateTimeUtils;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.views.CheckBox;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TopJokeFragment extends BaseFragment implements RestCallback,
                                                             SwipeRefreshLayout.OnRefreshListener,
                                                             View.OnClickListener {
    @InjectView(R.id.layNoRes)
    RelativeLayout layNoRes;

    ArrayList<JokeData>   jokesList;
    CommonJokeAdapter     mAdapter;
    LinearLayout          tabs;
    CheckBox              tabDaily, tabWeekly, tabMonthly, tabAll;
    SwipeListView         listViewTopJokes;
    SwipeRefreshLayout    swipeRefreshLayout;
    private View          footerView;
    /**
     * Date filter sent with every request: an empty string for the All tab, otherwise the
     * formatted start date set in onClick. It stays null until the first tab click.
     */
    private String        dateForTopJoke;
    private static TopJokeFragment mRef;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_jokes, container, false);
        // inIt runs before ButterKnife.inject, so layNoRes is still unbound inside it; only the
        // response callbacks read it.
        inIt(view);
        ButterKnife.inject(this,view);
        return view;
    }

    void inIt(View v){
        // Registered on every view creation and unregistered in onDestroyView, so a view made
        // again for the same fragment registers it again.
        MyApplication.getBusInstance().register(this);

        listViewTopJokes = (SwipeListView) v.findViewById(R.id.list_view_jokes);
        footerView = v.findViewById(R.id.footerView);
        // The footer stays hidden until the scroll listener starts a next-page load, and each
        // response hides it again.
        GeneralUtils.HideView(footerView);
        listViewTopJokes.setLayoutManager(new LinearLayoutManager(getActivity()));
        adjustRightOffset();

        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.image_border_grey),getResources().getColor(R.color.normal_blue));
        jokesList = new ArrayList<>();

        //tab Stuff
        tabs = (LinearLayout) v.findViewById(R.id.tabs);
        tabDaily = (CheckBox) v.findViewById(R.id.tabDaily);
        tabWeekly = (CheckBox) v.findViewById(R.id.tabWeekly);
        tabMonthly = (CheckBox) v.findViewById(R.id.tabMonthly);
        tabAll = (CheckBox) v.findViewById(R.id.tabAll);
        tabDaily.setOnClickListener(this);
        tabWeekly.setOnClickListener(this);
        tabMonthly.setOnClickListener(this);
        tabAll.setOnClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(this);
        // Posted 120 ms later, so it runs after onCreateView has returned and layNoRes is bound.
        // The isAdded check skips the click once the fragment is detached, since the click handler
        // needs getResources and getActivity. Any arguments bundle, whatever it holds, opens the
        // Weekly tab; with no bundle the All tab opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isAdded())
                    return;
                if(getArguments()!=null){
                    tabWeekly.performClick();
                }else
                    tabAll.performClick();
            }
        },120);
        // Paging stays off until the first response arrives, because onSuccess and onFailure are
        // what turn it back on.
        canLoadMore = false;
    }

    /**
     * Calls this service according to the user login state.
     */
    private void getTopJokes(){
        if (GeneralUtils.isNetworkAvailable(getActivity())){
            // Only a page-1 request builds a new RestProcess. Next-page requests reuse the one
            // made by the latest page-1 request.
            if(pageNumber==1)
                callback = new RestProcess<>(getActivity(),this,getString(R.string.dialog_fetching_jokes), true,null, AllEnums.SERVICE_MODE.GET_TOP_JOKES);
            LatestJokeRequestModel latestJokeRequestModel = new LatestJokeRequestModel();
            latestJokeRequestModel.pageNo = pageNumber;
            latestJokeRequestModel.totalRecords = noOfRecords;
            latestJokeRequestModel.Date = dateForTopJoke;


            // The same request model and callback go to either endpoint; isUserLogin(false) only
            // picks which service sends them.
            if(GeneralUtils.getInstance(getActivity()).isUserLogin(false))
                getAuthorizedService().getTopJokesAfterLogin(latestJokeRequestModel, callback);
            else
                getUnauthorizedService().getTopJokesBeforeLogin(latestJokeRequestModel, callback);
        } else
            swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Sets the left offset of the swipe list view from the screen width, leaving room for the favorite text.
     */
    void adjustRightOffset(){
        int width = GeneralUtils.getScreenDimensions(getActivity());
        // For example, a 1080 px screen width with a 200 px favorite_text_width gives a left
        // offset of 880.
        listViewTopJokes.setOffsetLeft(width - getResources().getDimension(R.dimen.favorite_text_width));
    }

    @Override
    public void onFailure(RetrofitError e,
                          AllEnums.SERVICE_MODE serviceMode) {
        swipeRefreshLayout.setRefreshing(false);
        // Re-enabled even on failure, and a next page's number rolled back, so the next scroll to
        // the end tries the same page again.
        if (pageNumber > 1)
            pageNumber = pageNumber - 1;
        canLoadMore = true;
        GeneralUtils.HideView(footerView);
    }

    @Override
    public void onSuccess(Object model,
                          Response response,
                          AllEnums.SERVICE_MODE serviceMode) {
        switch (serviceMode){
            case GET_TOP_JOKES:
                swipeRefreshLayout.setRefreshing(false);
                LatestJokeResponseModel latestJokeResponseModel = (LatestJokeResponseModel) model;
                // With any other status, the list and adapter are left as they were, but paging is
                // still re-enabled below.
                if(latestJokeResponseModel.getStatus() == 200){
                    // jokesList now holds only this page's items, not everything shown so far.
                    jokesList = latestJokeResponseModel.getJokeDataArrayList();
                    if(jokesList.size()>0){
                        // Page 1 replaces the adapter, so a new tab or a refresh drops the old
                        // rows; later pages are appended to the existing adapter.
                        if(pageNumber ==1) {
                            setAdapter();
                        }else{
                            mAdapter.AddMore(jokesList);
                        }
                        layNoRes.setVisibility(View.GONE);
                    }else{
                        // An empty later page leaves the rows and pageNumber as they are. For
                        // example, with noOfRecords 10, page 3 returning nothing keeps 20 rows, so
                        // the next-page trigger at index 29 is never reached and paging stops.
                        if(pageNumber ==1) {
                            layNoRes.setVisibility(View.VISIBLE);
                            jokesList = new ArrayList<>();
                            setAdapter();
                        }
                        GeneralUtils.showToast(getActivity(),latestJokeResponseModel.message);
                    }
                }
                canLoadMore = true;
                GeneralUtils.HideView(footerView);
                break;
        }
    }

    private void setAdapter(){
        // Each call makes a new adapter and attaches the scroll listener again, so it is called
        // only for page-1 results.
        if(jokesList!=null){
          mAdapter = new CommonJokeAdapter(getActivity(),jokesList, AllEnums.JOKES_FILTER.TOP_JOKES);
          listViewTopJokes.setAdapter(mAdapter);
          listViewTopJokes.setOnScrollListener(scrollListener);
          mAdapter.setListView(listViewTopJokes);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh keeps the current dateForTopJoke and reloads from the first page.
        pageNumber = 1;
        getTopJokes();
    }

    /**
     * Lazy loading for listview
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView,
                                         int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            final int pos = linearLayoutManager.findLastVisibleItemPosition();
            // The trigger only fires when the last visible index is the final slot of a full page.
            // For example, with noOfRecords 10 and pageNumber 2, only index 19 triggers; a short
            // page never reaches its trigger index.
            if(pos == (noOfRecords*pageNumber)-1 && canLoadMore){
                if(GeneralUtils.isNetworkAvailable(getActivity())){
                    // This is cleared before the request is sent and set true again by onSuccess
                    // or onFailure, so repeated scroll events cannot start the same page twice.
                    canLoadMore = false;
                    pageNumber = pageNumber+1;
                    recyclerView.smoothScrollToPosition(pos);
                    GeneralUtils.ShowView(footerView);
                    getTopJokes();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The calendar starts at now. Daily leaves it there (today's date), Weekly moves it 7 days
        // back and Monthly moves it 30 days back.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        switch (v.getId()){
            case R.id.tabAll:
                dateForTopJoke = "";
                tabDaily.setChecked(false);
                tabAll.setChecked(true);
                tabWeekly.setChecked(false);
                tabMonthly.setChecked(false);
                tabAll.setTextColor(getResources().getColor(R.color.light_purple));
                tabDaily.setTextColor(getResources().getColor(R.color.text_col_purple));
                tabWeekly.setTextColor(getResources().getColor(R.color.text_col_purple));
                tabMonthly.setTextColor(getResources().getColor(R.color.text_col_purple));
                break;
            case R.id.tabDaily:
                tabDaily.setChecked(true);
                tabAll.setChecked(false);
                tabWeekly.setChecked(false);
                tabMonthly.setChecked(false);
                tabAll.setTextColor(getResources().getColor(R.color.text_col_purple));
                tabWeekly.setTextColor(getResources().getColor(R.color.text_col_purple));
                tabMonthly.setTextColor(getResources().getColor(R.color.text_col_purple));
                tabDaily.setTextColor(getResources().getColor(R.color.light_purple));
                break;
            case R.id.tabWeekly:
                calendar.add(Calendar.DAY_OF_YEAR, -7);
                tabDaily.setChecked(false);
                tabAll.setChecked(false);
                tabWeekly.setChecked(true);
                tabMonthly.setChecked(false);
                tabWeekly.setTextColor(getResources().getColor(R.color.light_purple));
                tabDaily.setTextColor(getResources().getColor(R.color.text_col_purple));
                tabAll.setTextColor(getResources().getColor(R.color.text_col_purple));
                tabMonthly.setTextColor(getResources().getColor(R.color.text_col_purple));
                break;
            case R.id.tabMonthly:
                calendar.add(Calendar.DAY_OF_YEAR, -30);
                tabDaily.setChecked(false);
                tabAll.setChecked(false);
                tabWeekly.setChecked(false);
                tabMonthly.setChecked(true);
                tabMonthly.setTextColor(getResources().getColor(R.color.light_purple));
                tabDaily.setTextColor(getResources().getColor(R.color.text_col_purple));
                tabAll.setTextColor(getResources().getColor(R.color.text_col_purple));
                tabWeekly.setTextColor(getResources().getColor(R.color.text_col_purple));
                break;
        }
        // All keeps the empty string set above; every other tab formats the adjusted calendar
        // date.
        if(v.getId()!=R.id.tabAll){
            dateForTopJoke = DateTimeUtils.getInstance(getActivity()).getJokeFilterDate(calendar.getTime());
        }
        // Every tab click restarts at page 1, even a click on the tab that is already checked.
        pageNumber = 1;
        getTopJokes();
    }

    @Subscribe
    public void refreshList(RefreshJokeList refreshJokeList){
        // Bus events that arrive before the first page-1 response has created an adapter are
        // dropped.
        if(mAdapter!=null)
            mAdapter.refreshList(refreshJokeList.jokeData,refreshJokeList.position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears layNoRes so the fragment keeps no reference to the destroyed view.
        ButterKnife.reset(this);
        // Pairs with the register call in inIt, so the next onCreateView can register again
        // without a double registration.
        MyApplication.getBusInstance().unregister(this);
    }
}
