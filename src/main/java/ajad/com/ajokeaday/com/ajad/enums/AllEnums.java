package ajad.com.ajokeaday.com.ajad.enums;

/**
 * Enums shared across the app.
 */
public class AllEnums {

    /**
     * Tells a RestCallback which call a result belongs to.
     */
    public enum SERVICE_MODE {
        /**
         * One value for each kind of call; a new call needs its own value here for callbacks to
         * tell results apart.
         */
        LOGIN, REGISTER, LOGOUT, FORGOT_PASSWORD, CHECK_FB_STATUS, CHANGE_PASSWORD, UPDATE_DATA,
        UPLOAD_IMAGE, GET_USER_INFO, GET_ALL_COUNTRIES, GET_ALL_CATEGORIES, GET_ALL_JOKES,
        GET_RANDOM_JOKES, GET_TOP_JOKES, GET_LEADERBOARD_JOKES, GET_MY_JOKES, GET_FAV_JOKES,
        SEARCH_JOKE, POST_JOKE, LIKE_UNLIKE_JOKE, FAV_UNFAV_JOKE, RATE_JOKE, FLAG_JOKE,
        GET_COMMENTS, POST_COMMENT, FOLLOW_UNFOLLOW_USER, GET_FOLLOWERS, GET_FOLLOWING,
        DELETE_JOKE, SUBSCRIBE_JOKE, GET_USER_NOTI_SETTING, SET_USER_NOTI_SETTING
    }

    /**
     * Which joke list an adapter or screen is showing.
     */
    public enum JOKES_FILTER {
        LATEST_JOKES, RANDOM_JOKES, TOP_JOKES, LEADER_BOARD_JOKES, MY_JOKES, FAV_JOKES, WINNER
    }
}
