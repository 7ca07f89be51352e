/*
 * Keeps the app's local state in three private SharedPreferences files reached through one shared
 * instance. The main file holds user data, the device id, a Facebook flag and JSON arrays of
 * favourite jokes, liked joke ids and chosen filter categories. A sorting file holds a date and a
 * tag, and a third holds the tutorial flag and an ads id. Every accessor opens its file through
 * the static context set by the latest getInstance call, and every write is committed
 * synchronously. List operations read a Gson array, copy it into a mutable list, change it, then
 * write the whole list back.
 */
package ajad.com.ajokeaday.com.ajad.preferences;

import ajad.com.ajokeaday.com.ajad.model.request_model.JokeCategoryResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.JokeData;
import ajad.com.ajokeaday.com.ajad.model.response_model.LoginResponseModel;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreferenceManager {
    /**
     * Static and replaced on every getInstance call, so all reads and writes use whichever context
     * was passed last.
     */
    private static Context context;
    private String PREFERENCES_NAME = "ajad_preferences";
    private String SORTING_PREF = "sorting_preferences";
    private String ADS_PREF = "adsPref";
    private String USER_DATA = "userData";
    private String DEVICE_ID = "deviceId";
    private String JOKE_ADS_DATA = "wholeJokeData";
    private String IS_TUT_SKIP = "isTutSkip";
    private String LOCAL_JOKE_DETAIL = "favJokeData";
    private String LOCAL_LIKE_JOKE_DETAIL = "likeJokeData";
    private String LOCAL_CATEGORY_DATA = "categoryFilter";
    private String FACEBOOK_STATUS = "facebook";
    private String DATE = "startDate_endDATe";
    private String TAGCHOSEN = "tagChosen";
    private static PreferenceManager instance;

    public void setUserData(String userData) {
        getPrefernces().edit().putString(USER_DATA, userData).commit();

    }

    /**
     * Parses the JSON string saved by setUserData, so the stored text must match the UserData
     * shape for Gson to read it.
     */
    public LoginResponseModel.UserData getUserData() {
        return new Gson().fromJson(getPrefernces().getString(USER_DATA, ""), LoginResponseModel.UserData.class);

    }


    public SharedPreferences getSortingPrefernces() {
        return context.getSharedPreferences(SORTING_PREF, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPrefernces() {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSidePrefernces() {
        return context.getSharedPreferences(ADS_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Clears every key in the sorting file, both the date and the chosen tag, while the main and
     * side files stay untouched.
     */
    public void ClearSortingPrefernces() {
        getSortingPrefernces().edit().clear().commit();
    }

    public void setSortingDate(String date) {
        getSortingPrefernces().edit().putString(DATE, date).commit();
    }

    public void setChosenTag(String chosenTag) {
        getSortingPrefernces().edit().putString(TAGCHOSEN, chosenTag).commit();
    }

    /**
     * Returns an empty string when no date was saved or after ClearSortingPrefernces ran.
     */
    public String getSortingDate() {
        return getSortingPrefernces().getString(DATE, "");
    }

    public String getTagChosen() {
        return getSortingPrefernces().getString(TAGCHOSEN, "");
    }

    public void setIsHelpOpened(boolean isSkippedOrFinish) {
        getSidePrefernces().edit().putBoolean(IS_TUT_SKIP, isSkippedOrFinish).commit();

    }

    /**
     * Reads false until setIsHelpOpened has stored a value.
     */
    public Boolean IsHelpOpened() {
        return getSidePrefernces().getBoolean(IS_TUT_SKIP, false);

    }

    public void setAdsId(String adsId) {
        getSidePrefernces().edit().putString(JOKE_ADS_DATA, adsId).commit();

    }

    public String getAdsId() {
        return getSidePrefernces().getString(JOKE_ADS_DATA, "");

    }


    /**
     * Removes only the user data key; the device id, Facebook flag and the local joke and category
     * lists remain.
     */
    public void ClearAllPrefernces() {
        getPrefernces().edit().remove(USER_DATA).commit();
    }

    public void setDeviceId(String regId) {
        getPrefernces().edit().putString(DEVICE_ID, regId).commit();

    }

    public String getDeviceId() {
        return getPrefernces().getString(DEVICE_ID, "");

    }

    /**
     * Creates the single instance lazily on the first call, then overwrites the shared context on
     * every call, even when the instance already exists.
     */
    public static PreferenceManager getInstance(Context con) {

        if (instance == null) {
            instance = new PreferenceManager();
        }
        context = con;

        return instance;
    }

    public void setFaceBookStatus(boolean status) {
        getPrefernces().edit().putBoolean(FACEBOOK_STATUS, status).commit();

    }

    public boolean getFaceBookStatus() {
        return getPrefernces().getBoolean(FACEBOOK_STATUS, false);

    }

    /*following are preferences for storing the user's favourite and liked jokes locally*/

    /*fav*/

    public ArrayList<JokeData> getLocalJokeFavDetailList() {
        // Stays null when no favourites were ever stored, so callers get null rather than an empty
        // list.
        List<JokeData> favoriteItems = null;
        SharedPreferences pPref = getPrefernces();
        if (pPref.contains(LOCAL_JOKE_DETAIL)) {
            String jsonFavorites = pPref.getString(LOCAL_JOKE_DETAIL, null);
            Gson gson = new Gson();
            JokeData[] favoriteItems1 = gson.fromJson(jsonFavorites,
                    JokeData[].class);
            favoriteItems = Arrays.asList(favoriteItems1);
            // Arrays.asList is fixed-size, so this copy into an ArrayList is what lets callers add
            // or remove entries and what makes the cast below hold.
            favoriteItems = new ArrayList<JokeData>(favoriteItems);

        }
        return (ArrayList<JokeData>) favoriteItems;


    }


    public void setLocalJokeDetailList(List<JokeData> favJokeDetailList) {
        SharedPreferences.Editor prefsEditor = getPrefernces().edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favJokeDetailList);
        prefsEditor.putString(LOCAL_JOKE_DETAIL, jsonFavorites);
        prefsEditor.commit();


    }


    /**
     * Toggles a favourite: if a stored joke has the same id, compared as text ignoring case, it is
     * removed; otherwise the joke is appended. For stored ids [3, 7], passing 7 leaves [3] and
     * passing 9 gives [3, 7, 9].
     */
    public void addJokeFavDetailLocally(JokeData jokeData) {

        List<JokeData> favJokeDetail = getLocalJokeFavDetailList();
        if (favJokeDetail == null)
            favJokeDetail = new ArrayList<JokeData>();

        boolean isAlreadyExist = false;
        for (int i = 0; i < favJokeDetail.size(); i++) {


            if (jokeData.getJokeID().toString().equalsIgnoreCase(favJokeDetail.get(i).getJokeID().toString())) {
                // The break ends the scan at the first match, so at most one entry is removed per
                // call.
                favJokeDetail.remove(i);
                isAlreadyExist = true;
                break;
            }


        }

        if (!isAlreadyExist)
            favJokeDetail.add(jokeData);
        // The whole list is serialized again and replaces the previous JSON, even when it has
        // become empty.
        setLocalJokeDetailList(favJokeDetail);
    }




    /*following are preferences for all liked jokes of the user*/

    public void addJokeLikeDetailLocally(int JokeId) {

        // Same toggle as for favourites, on plain joke ids: stored [4] with JokeId 4 gives [], and
        // with 5 gives [4, 5].
        List<Integer> likeJokeDetail = getLocalJokeLikeDetailList();
        if (likeJokeDetail == null)
            likeJokeDetail = new ArrayList<Integer>();

        boolean isAlreadyExist = false;
        for (int i = 0; i < likeJokeDetail.size(); i++) {


            if (likeJokeDetail.get(i).toString().equalsIgnoreCase(String.valueOf(JokeId))) {
                likeJokeDetail.remove(i);
                isAlreadyExist = true;
                break;
            }


        }

        if (!isAlreadyExist)
            likeJokeDetail.add(JokeId);
        setLocalJokeLikeDetailList(likeJokeDetail);
    }

    public List<Integer> getLocalJokeLikeDetailList() {
        List<Integer> likedItems = null;
        SharedPreferences pPref = getPrefernces();
        if (pPref.contains(LOCAL_LIKE_JOKE_DETAIL)) {
            String jsonLikes = pPref.getString(LOCAL_LIKE_JOKE_DETAIL, null);
            Gson gson = new Gson();
            Integer[] likedItems1 = gson.fromJson(jsonLikes,
                    Integer[].class);
            likedItems = Arrays.asList(likedItems1);
            // Copying into a mutable list lets addJokeLikeDetailLocally add and remove entries on
            // the result.
            likedItems = new ArrayList<Integer>(likedItems);

        }
        return likedItems;
    }

    public void setLocalJokeLikeDetailList(List<Integer> likeJokeDetailList) {
        SharedPreferences.Editor prefsEditor = getPrefernces().edit();
        Gson gson = new Gson();
        String jsonLikes = gson.toJson(likeJokeDetailList);
        prefsEditor.putString(LOCAL_LIKE_JOKE_DETAIL, jsonLikes);
        prefsEditor.commit();
    }

    /*following preferences for store user selected filter category*/
    public void setCategoryLocalDataList(List<JokeCategoryResponseModel.CategoryData> categoryDataList) {
        SharedPreferences.Editor prefsEditor = getPrefernces().edit();
        Gson gson = new Gson();
        String jsonCategories = gson.toJson(categoryDataList);
        prefsEditor.putString(LOCAL_CATEGORY_DATA, jsonCategories);
        prefsEditor.commit();
    }

    public void addCategoryFilterDetailLocally(JokeCategoryResponseModel.CategoryData categoryData) {

        List<JokeCategoryResponseModel.CategoryData> categoryFilterDetail = getCategoryFilterDetailList();
        if (categoryFilterDetail == null)
            categoryFilterDetail = new ArrayList<JokeCategoryResponseModel.CategoryData>();

        // Appends without checking for an existing entry, so adding the same category twice stores
        // it twice.
        categoryFilterDetail.add(categoryData);
        setCategoryLocalDataList(categoryFilterDetail);
    }

    /**
     * Returns null when no category filter has been saved, and a mutable copy otherwise.
     */
    public List<JokeCategoryResponseModel.CategoryData> getCategoryFilterDetailList() {
        List<JokeCategoryResponseModel.CategoryData> categoryItems = null;
        SharedPreferences pPref = getPrefernces();
        if (pPref.contains(LOCAL_CATEGORY_DATA)) {
            String jsonCategories = pPref.getString(LOCAL_CATEGORY_DATA, null);
            Gson gson = new Gson();
            JokeCategoryResponseModel.CategoryData[] categoryItems1 = gson.fromJson(jsonCategories,
                    JokeCategoryResponseModel.CategoryData[].class);
            categoryItems = Arrays.asList(categoryItems1);
            categoryItems = new ArrayList<JokeCategoryResponseModel.CategoryData>(categoryItems);

        }
        return categoryItems;
    }

    public void removeCategoryFilter(int categoryId) {

        List<JokeCategoryResponseModel.CategoryData> categoryFilterDetail = getCategoryFilterDetailList();
        // nothing stored yet, so nothing to remove
        if (categoryFilterDetail == null)
            return;

        for (int i = 0; i < categoryFilterDetail.size(); i++) {


            // Matches by the category id rendered as text; only the first matching entry is
            // removed.
            if (categoryFilterDetail.get(i).getCategoryID().toString().equalsIgnoreCase(String.valueOf(categoryId))) {
                categoryFilterDetail.remove(i);

                break;
            }


        }

        // Writes back even when no entry matched, so the stored JSON is rewritten unchanged.
        setCategoryLocalDataList(categoryFilterDetail);
    }
}
