package ajad.com.ajokeaday.com.ajad.application;

import ajad.com.ajokeaday.com.ajad.globalvariables.AllApisUrl;
import ajad.com.ajokeaday.com.ajad.network.RestService;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;
import ajad.com.ajokeaday.com.ajad.utilities.ShaGenerator;

import android.app.Application;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class MyApplication extends Application {

    private static Bus BUS = null;
    private static RestService service;

    @Override
    public void onCreate() {
        super.onCreate();
    }


    /**
     * The bus is created on first call and then shared by every caller.
     */
    public static Bus getBusInstance() {
        if (BUS == null)
            BUS = new Bus();
        return BUS;
    }

    /**
     * Getting the service layer without the session header
     */
    public RestService getUnauthorizedService() {
        return getService(false);
    }

    /**
     * creates and returns the rest retrofit service object
     *
     * @return RestService object
     */
    public RestService getService(final boolean isAuthorised) {
        RestAdapter.Builder builder = new RestAdapter.Builder();
        // the system property "ajad.api.url" points the app at another server, such as the stub one
        builder.setEndpoint(System.getProperty("ajad.api.url", "https://api.service.example/api"));
        builder.setRequestInterceptor(getHeadersForApis(isAuthorised));
        builder.setClient(new OkClient(new OkHttpClient()));
        // headers carry the license key and session id, so they are kept out of the log
        builder.setLogLevel(RestAdapter.LogLevel.BASIC);
        return service = builder.build().create(RestService.class);
    }

    /**
     * Getting the service layer with the session header
     */
    public RestService getAuthorizedService() {
        return getService(true);
    }

    /**
     * creates the interceptor that adds the api headers to each request
     *
     * @return RequestInterceptor object
     */
    public RequestInterceptor getHeadersForApis(final boolean isAuthorised) {
        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade requestFacade) {
                try {
                    requestFacade.addHeader(AllApisUrl.LICENSE_KEY, AllApisUrl.LICENSE_KAY_VALUE);
                    // The server checks the hash against these headers, so the timestamp, license
                    // value, session ID and device ID here must match what getKeyTextForSha1 uses.
                    long timeStamp = getTimeStamp();
                    requestFacade.addHeader(AllApisUrl.TIME_STAMP, "" + timeStamp);
                    if (isAuthorised) {
                        requestFacade.addHeader(AllApisUrl.SESSION_ID, getPreferenceManager().getUserData().getSessionId());
                    }
                    requestFacade.addHeader(AllApisUrl.HASH_KEY, ShaGenerator.getInstance().getSha1Key(getKeyTextForSha1(isAuthorised, timeStamp)));
                    requestFacade.addHeader(AllApisUrl.DEVICE_TYPE, String.valueOf(2));
                    requestFacade.addHeader(AllApisUrl.DEVICE_TOKEN, getPreferenceManager().getDeviceId());

                    // Falls back to the stored device ID when no unique ID is obtained, either
                    // null or empty.
                    String deviceId = GeneralUtils.getUniqueDeviceId(getBaseContext());
                    if (deviceId == null || deviceId.equals(""))
                        deviceId = getPreferenceManager().getDeviceId();
                    requestFacade.addHeader(AllApisUrl.DEVICEID, deviceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        return requestInterceptor;
    }

    /**
     * returns the TIME_STAMP
     *
     * @return current time since the epoch in units of ten seconds
     */
    private long getTimeStamp() {
        // Counts in ten-second steps, for example 1,700,000,000,000 ms gives 170,000,000.
        return System.currentTimeMillis() / 10000;
    }

    /**
     * The hash input is, in this order: session ID (authorised only), timestamp, license value,
     * device ID, then the device type 2. The order must stay the same or the hash changes.
     */
    private String getKeyTextForSha1(boolean isAuthorised, long timeStamp) {
        StringBuilder builder = new StringBuilder();
        if (isAuthorised)
            builder.append(getPreferenceManager().getUserData().getSessionId());
        builder.append(timeStamp);
        builder.append(AllApisUrl.LICENSE_KAY_VALUE);
        builder.append(getPreferenceManager().getDeviceId());
        builder.append(2);
        return builder.toString();
    }

    public PreferenceManager getPreferenceManager() {
        return PreferenceManager.getInstance(this);
    }
}
