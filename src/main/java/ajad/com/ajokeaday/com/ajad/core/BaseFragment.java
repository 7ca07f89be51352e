package ajad.com.ajokeaday.com.ajad.core;

import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.network.RestService;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;

import android.support.v4.app.Fragment;

/**
 * Parent of the app's fragments: the shared services, preferences and paging state.
 */
public class BaseFragment extends Fragment {

    /**
     * The call in flight; raw, so one field serves every response type.
     */
    protected RestProcess callback;
    /**
     * Paging: the page asked for next, whether another page may be asked for, and the page size.
     */
    protected int pageNumber = 1;
    /**
     * Stays false until a page has arrived, so scrolling cannot request the next page before then.
     */
    protected boolean canLoadMore = false;
    /**
     * Pages start at 1; with 10 rows a page, page 2 ends at row index 19.
     */
    protected int noOfRecords = 10;

    public PreferenceManager getPreferenceManager() {
        // getActivity() is null once the fragment is detached, so these getters work only while it
        // is attached.
        return ((MyApplication) getActivity().getApplication()).getPreferenceManager();
    }

    public RestService getAuthorizedService() {
        return ((MyApplication) getActivity().getApplication()).getAuthorizedService();
    }

    public RestService getUnauthorizedService() {
        return ((MyApplication) getActivity().getApplication()).getUnauthorizedService();
    }
}
