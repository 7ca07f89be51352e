package ajad.com.ajokeaday.com.ajad.model.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A user's followers or the users they follow. JSON keys: Status, Message, JsonData (a list of
 * objects with UserID, DisplayName, ProfilePicture, CountryName, IFollowHim).
 */
public class FollowFollowingResponseModel {

    @Expose
    private Integer Status;
    @Expose
    private String Message;
    @SerializedName("JsonData")
    @Expose
    private ArrayList<UserData> userDataList = new ArrayList<>();

    public Integer getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<UserData> getUserDataList() {
        return userDataList;
    }

    public class UserData {
        /**
         * Field names double as JSON keys for Gson, so keep their spelling and case.
         */
        @Expose
        private Integer UserID;
        @Expose
        private String DisplayName;
        /**
         * Kept without a scheme, e.g. "//host/pic.jpg"; the list prefixes "http:".
         */
        @Expose
        private String ProfilePicture;
        @Expose
        private String CountryName;
        /**
         * A primitive, so a missing key leaves false rather than null.
         */
        @Expose
        private boolean IFollowHim;

        public Integer getUserID() {
            return UserID;
        }

        public String getDisplayName() {
            return DisplayName;
        }

        public String getProfilePicture() {
            return ProfilePicture;
        }

        public String getCountryName() {
            return CountryName;
        }

        public boolean isIFollowHim() {
            return IFollowHim;
        }

        /**
         * The only setter in these models, so this is the one field the app changes after parsing.
         */
        public void setIFollowHim(boolean IFollowHim) {
            this.IFollowHim = IFollowHim;
        }
    }
}
