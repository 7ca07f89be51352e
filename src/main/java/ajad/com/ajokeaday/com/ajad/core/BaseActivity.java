package ajad.com.ajokeaday.com.ajad.core;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.network.RestProcess;
import ajad.com.ajokeaday.com.ajad.network.RestService;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Parent of the app's activities: the shared services, preferences and the banner ad.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Arguments an activity hands to the fragment it opens next.
     */
    protected Bundle bundle;
    /**
     * The call in flight; raw, so one field serves every response type.
     */
    protected RestProcess callback;

    public PreferenceManager getPreferenceManager() {
        // The cast needs the application class to be MyApplication; the same holds for both
        // services below.
        return ((MyApplication) getApplication()).getPreferenceManager();
    }

    public RestService getAuthorizedService() {
        return ((MyApplication) getApplication()).getAuthorizedService();
    }

    public RestService getUnauthorizedService() {
        return ((MyApplication) getApplication()).getUnauthorizedService();
    }

    /**
     * Loads and shows the screen's banner (R.id.adViewBanner) when true, hides it when false.
     */
    public void loadAdds(boolean isShow) {
        // Each layout that calls this must contain R.id.adViewBanner, or the view is null and both
        // branches fail.
        AdView adView = (AdView) findViewById(R.id.adViewBanner);
        if (isShow) {
            // Each call with true asks for a new ad.
            adView.loadAd(new AdRequest.Builder().build());
            GeneralUtils.ShowView(adView);
        } else {
            GeneralUtils.HideView(adView);
        }
    }
}
