/*
 * Models the login reply: a numeric Status, a Message, and under the JsonData key a UserData
 * object with the user's profile, location, login state and counts of jokes, rewards and follows.
 * Gson fills the outer fields by their own names and the nested object through the @SerializedName
 * on userData. Every accessor in both classes only reads or writes one field, so any check on
 * Status or on missing data is left to the caller.
 */
package ajad.com.ajokeaday.com.ajad.model.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponseModel {
    /**
     * Status is an Integer, so a reply without it leaves null, and comparing it with == against an
     * int unboxes it and throws NullPointerException.
     */
    @Expose
    private Integer Status;
    @Expose
    private String Message;

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Returns null when the reply had no JsonData key or sent JSON null there, so check before
     * reading user fields.
     */
    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    @SerializedName("JsonData")
    @Expose
    public UserData userData;

    /**
     * Inner class whose fields use Gson's default naming, so each matches a JSON key spelled like
     * the field, e.g. UserID or SessionId; its accessors are interleaved with the fields, which
     * Java allows in any order.
     */
    public class UserData {/**
     * *********************
     * User Info start as Follows
     *********************
     */
        @Expose
        private Integer UserID;
        @Expose
        private String UserGuid;
        @Expose
        private Integer RoleID;
        @Expose
        private Integer RegisterVia;
        @Expose
        private String RegistrationIP;
        @Expose
        private String Email;
        @Expose
        private String Password;
        /**
         * ResetPassword is a Boolean wrapper, so null means the key was absent, which differs from
         * false.
         */
        @Expose
        private Boolean ResetPassword;
        @Expose
        private String PasswordResetCode;
        @Expose
        private String FullName;
        @Expose
        private String DisplayName;
        @Expose
        private String ProfilePicture;
        /**
         * CountryID, StateID and City hold Integers while CountryName, StateName and CityName hold
         * Strings; each is read from its own key and nothing here keeps the pairs consistent.
         */
        @Expose
        private Integer CountryID;
        @Expose
        private Integer StateID;
        @Expose
        private String OtherState;
        /**
         * City is an Integer despite its name, so getCity and setCity take and return a number.
         */
        @Expose
        private Integer City;
        @Expose
        private String OtherCity;
        @Expose
        private String ZipCode;
        /**
         * LastLoginOn and CreatedOn stay as raw Strings; no date parsing is done here.
         */
        @Expose
        private String LastLoginOn;
        @Expose
        private Boolean IsLoggedIn;
        /**
         * Boxed, so FailedLoginAttempts is null rather than 0 when the reply omits it.
         */
        @Expose
        private Integer FailedLoginAttempts;
        @Expose
        private String CreatedOn;
        @Expose
        private String SessionId;
        @Expose
        private String CountryName;
        @Expose
        private String StateName;
        @Expose
        private String CityName;
        @Expose
        private Integer UserJokes;

        /**
         * These accessors sit before the field they serve; TotalRewards is a Float, so amounts
         * keep only float precision.
         */
        public Float getTotalRewards() {
            return TotalRewards;
        }

        public void setTotalRewards(Float totalRewards) {
            TotalRewards = totalRewards;
        }

        @Expose
        private Float TotalRewards;

        public Integer getMyEligibleTowinJokes() {
            return MyEligibleTowinJokes;
        }

        public void setMyEligibleTowinJokes(Integer myEligibleTowinJokes) {
            MyEligibleTowinJokes = myEligibleTowinJokes;
        }

        @Expose
        private Integer MyEligibleTowinJokes;
        @Expose
        private Integer UserFollowers;

        public Integer getSubscriptionStatus() {
            return SubscriptionStatus;
        }

        public void setSubscriptionStatus(Integer subscriptionStatus) {
            SubscriptionStatus = subscriptionStatus;
        }

        /**
         * No private modifier, so code in this package can reach SubscriptionStatus directly; it
         * is an Integer that may be null.
         */
        @Expose
        Integer SubscriptionStatus;

        public Integer getUserFollowing() {
            return UserFollowing;
        }

        public void setUserFollowing(Integer userFollowing) {
            UserFollowing = userFollowing;
        }

        @Expose
        private Integer UserFollowing;

        /**
         * Reads IsFollowMe while its setter is named setFollowMe; the bean name and field name
         * differ, which does not affect Gson since it binds fields.
         */
        public boolean isFollowMe() {
            return IsFollowMe;
        }

        public void setFollowMe(boolean followMe) {
            IsFollowMe = followMe;
        }

        public boolean isIFollowHim() {
            return IFollowHim;
        }

        public void setIFollowHim(boolean IFollowHim) {
            this.IFollowHim = IFollowHim;
        }

        /**
         * IsFollowMe and IFollowHim are primitive booleans, so an absent key reads as false, never
         * null, unlike the Boolean fields above.
         */
        @Expose
        private boolean IsFollowMe;
        @Expose
        private boolean IFollowHim;

        public Integer getUserFollowers() {
            return UserFollowers;
        }

        public void setUserFollowers(Integer userFollowers) {
            UserFollowers = userFollowers;
        }

        public Integer getUserJokes() {
            return UserJokes;
        }

        public void setUserJokes(Integer userJokes) {
            UserJokes = userJokes;
        }


        /**
         * From here on each getter returns its field as stored; the boxed ones return null for
         * keys that were absent.
         */
        public Integer getUserID() {
            return UserID;
        }

        public void setUserID(Integer UserID) {
            this.UserID = UserID;
        }

        public String getUserGuid() {
            return UserGuid;
        }

        public void setUserGuid(String UserGuid) {
            this.UserGuid = UserGuid;
        }

        public Integer getRoleID() {
            return RoleID;
        }

        public void setRoleID(Integer RoleID) {
            this.RoleID = RoleID;
        }

        public Integer getRegisterVia() {
            return RegisterVia;
        }

        public void setRegisterVia(Integer RegisterVia) {
            this.RegisterVia = RegisterVia;
        }

        public String getRegistrationIP() {
            return RegistrationIP;
        }

        public void setRegistrationIP(String RegistrationIP) {
            this.RegistrationIP = RegistrationIP;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public Boolean getResetPassword() {
            return ResetPassword;
        }

        public void setResetPassword(Boolean ResetPassword) {
            this.ResetPassword = ResetPassword;
        }

        public String getPasswordResetCode() {
            return PasswordResetCode;
        }

        public void setPasswordResetCode(String PasswordResetCode) {
            this.PasswordResetCode = PasswordResetCode;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getDisplayName() {
            return DisplayName;
        }

        public void setDisplayName(String DisplayName) {
            this.DisplayName = DisplayName;
        }

        public String getProfilePicture() {
            return ProfilePicture;
        }

        public void setProfilePicture(String ProfilePicture) {
            this.ProfilePicture = ProfilePicture;
        }

        public Integer getCountryID() {
            return CountryID;
        }

        public void setCountryID(Integer countryID) {
            CountryID = countryID;
        }

        public Integer getStateID() {
            return StateID;
        }

        public void setStateID(Integer stateID) {
            StateID = stateID;
        }

        public String getOtherState() {
            return OtherState;
        }

        public void setOtherState(String OtherState) {
            this.OtherState = OtherState;
        }

        public Integer getCity() {
            return City;
        }

        public void setCity(Integer City) {
            this.City = City;
        }

        public String getOtherCity() {
            return OtherCity;
        }

        public void setOtherCity(String OtherCity) {
            this.OtherCity = OtherCity;
        }

        public String getZipCode() {
            return ZipCode;
        }

        public void setZipCode(String ZipCode) {
            this.ZipCode = ZipCode;
        }

        public String getLastLoginOn() {
            return LastLoginOn;
        }

        public void setLastLoginOn(String LastLoginOn) {
            this.LastLoginOn = LastLoginOn;
        }

        /**
         * Named getIsLoggedIn because the field is a Boolean wrapper; it can return null.
         */
        public Boolean getIsLoggedIn() {
            return IsLoggedIn;
        }

        public void setIsLoggedIn(Boolean IsLoggedIn) {
            this.IsLoggedIn = IsLoggedIn;
        }

        public Integer getFailedLoginAttempts() {
            return FailedLoginAttempts;
        }

        public void setFailedLoginAttempts(Integer FailedLoginAttempts) {
            this.FailedLoginAttempts = FailedLoginAttempts;
        }

        public String getCreatedOn() {
            return CreatedOn;
        }

        public void setCreatedOn(String CreatedOn) {
            this.CreatedOn = CreatedOn;
        }

        public String getSessionId() {
            return SessionId;
        }

        public void setSessionId(String SessionId) {
            this.SessionId = SessionId;
        }


        public String getCountryName() {
            return CountryName;
        }

        public void setCountryName(String countryName) {
            CountryName = countryName;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String stateName) {
            StateName = stateName;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }
    }

}
