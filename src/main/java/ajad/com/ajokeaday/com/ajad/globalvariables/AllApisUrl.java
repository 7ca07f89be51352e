package ajad.com.ajokeaday.com.ajad.globalvariables;

/**
 * Names of the request headers that every api call carries.
 */
public class AllApisUrl {

    /**
     * These are header names, not values; the value that goes with LicenseKey is LICENSE_KAY_VALUE
     * below.
     */
    public static final String LICENSE_KEY = "LicenseKey";
    // the server's api key; a placeholder here, no key is shipped with the code
    public static final String LICENSE_KAY_VALUE = "";
    public static final String TIME_STAMP = "TimeStamp";
    public static final String SESSION_ID = "SessionID";
    public static final String HASH_KEY = "HashKey";
    public static final String DEVICE_TYPE = "DeviceType";
    public static final String DEVICE_TOKEN = "DeviceToken";
    public static final String DEVICEID = "DeviceID";
}
