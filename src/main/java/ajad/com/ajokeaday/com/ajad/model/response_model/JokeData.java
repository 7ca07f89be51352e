/*
 * Holds one joke record as Gson maps it from JSON: the joke text and category, the author's ids
 * and names, counts of comments, likes and favorites, ratings, reward figures, approval and flag
 * state, and share identifiers. Every field carries @Expose and none has @SerializedName, so under
 * Gson's default naming each field reads the JSON key spelled exactly like it, such as JokeID or
 * IsLiked. The JsonData list of LatestJokeResponseModel and the JokeDetails entry of
 * WinnerJokeModel both parse into this type. Each accessor only reads or writes one field, with no
 * checks or derived values.
 */
package ajad.com.ajokeaday.com.ajad.model.response_model;

import com.google.gson.annotations.Expose;

public class JokeData {
    @Expose
    private Integer JokeID;
    @Expose
    private Boolean AmIFlagged;
    @Expose
    private Boolean CanIRate;
    @Expose
    private Integer UserID;
    @Expose
    private String UserDisplayName;
    @Expose
    private String UserFullName;
    @Expose
    private String UserProfilePic;
    @Expose
    private Integer CategoryID;
    @Expose
    private String Category;
    @Expose
    private Object Title;
    @Expose
    private String Joke;
    @Expose
    private Object Keywords;
    @Expose
    private String DatePublished;
    @Expose
    private Integer TotalComments;
    @Expose
    private Integer TotalLikes;
    @Expose
    private Integer TotalFavorite;
    @Expose
    private Double JokeRating;
    @Expose
    private Float LoggedInUserRating;
    @Expose
    private Double RewardAmount;
    @Expose
    private Integer RewardTypeID;
    @Expose
    private String FullImagePath;
    @Expose
    boolean IsMyFavorite;
    @Expose
    private boolean IsLiked;
    @Expose
    private boolean IsEligibleJoke;
    @Expose
    private Integer OfflineTotalLikes;
    @Expose
    private int ApprovalStatus;
    @Expose
    private Integer FlagCount;
    @Expose
    private String PublicID;
    @Expose
    private String ShareBaseURL;


    public String getShareBaseURL() {
        return ShareBaseURL;
    }

    public void setShareBaseURL(String shareBaseURL) {
        ShareBaseURL = shareBaseURL;
    }

    public String getPublicID() {
        return PublicID;
    }

    public void setPublicID(String publicID) {
        PublicID = publicID;
    }

    /**
     * Bean-style name for the boolean IsEligibleJoke; Gson binds fields, not accessors, so
     * renaming this method does not change the JSON key.
     */
    public boolean isEligibleJoke() {
        return IsEligibleJoke;
    }

    public void setIsEligibleJoke(boolean isEligibleJoke) {
        IsEligibleJoke = isEligibleJoke;
    }

    public Double getRewardAmount() {
        return RewardAmount;
    }

    public void setRewardAmount(Double rewardAmount) {
        RewardAmount = rewardAmount;
    }

    public Integer getRewardTypeID() {
        return RewardTypeID;
    }

    public void setRewardTypeID(Integer rewardTypeID) {
        RewardTypeID = rewardTypeID;
    }

    public Float getLoggedInUserRating() {
        return LoggedInUserRating;
    }

    public void setLoggedInUserRating(Float loggedInUserRating) {
        LoggedInUserRating = loggedInUserRating;
    }

    public String getFullImagePath() {
        return FullImagePath;
    }

    public void setFullImagePath(String fullImagePath) {
        FullImagePath = fullImagePath;
    }

    public int getApprovalStatus() {
        return ApprovalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        ApprovalStatus = approvalStatus;
    }

    public Integer getJokeID() {
        return JokeID;
    }

    public void setJokeID(Integer JokeID) {
        this.JokeID = JokeID;
    }

    public Integer getUserID() {
        return UserID;
    }

    public void setUserID(Integer UserID) {
        this.UserID = UserID;
    }

    public String getUserDisplayName() {
        return UserDisplayName;
    }

    public void setUserDisplayName(String UserDisplayName) {
        this.UserDisplayName = UserDisplayName;
    }

    public String getUserFullName() {
        return UserFullName;
    }

    public void setUserFullName(String UserFullName) {
        this.UserFullName = UserFullName;
    }

    public String getUserProfilePic() {
        return UserProfilePic;
    }

    public void setUserProfilePic(String UserProfilePic) {
        this.UserProfilePic = UserProfilePic;
    }

    public Integer getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(Integer CategoryID) {
        this.CategoryID = CategoryID;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public Object getTitle() {
        return Title;
    }

    public void setTitle(Object Title) {
        this.Title = Title;
    }

    public String getJoke() {
        return Joke;
    }

    public void setJoke(String Joke) {
        this.Joke = Joke;
    }

    public Object getKeywords() {
        return Keywords;
    }

    public void setKeywords(Object Keywords) {
        this.Keywords = Keywords;
    }

    public String getDatePublished() {
        return DatePublished;
    }

    public void setDatePublished(String DatePublished) {
        this.DatePublished = DatePublished;
    }

    public Integer getTotalComments() {
        return TotalComments;
    }

    public void setTotalComments(Integer TotalComments) {
        this.TotalComments = TotalComments;
    }

    public Integer getTotalLikes() {
        return TotalLikes;
    }

    public void setTotalLikes(Integer TotalLikes) {
        this.TotalLikes = TotalLikes;
    }

    public Integer getTotalFavorite() {
        return TotalFavorite;
    }

    public void setTotalFavorite(Integer TotalFavorite) {
        this.TotalFavorite = TotalFavorite;
    }

    public Double getJokeRating() {
        return JokeRating;
    }

    public void setJokeRating(Double JokeRating) {
        this.JokeRating = JokeRating;
    }

    public boolean isMyFavorite() {
        return IsMyFavorite;
    }

    public void setIsMyFavorite(boolean isMyFavorite) {
        IsMyFavorite = isMyFavorite;
    }

    public boolean isLiked() {
        return IsLiked;
    }

    public void setIsLiked(boolean isLiked) {
        IsLiked = isLiked;
    }

    public Integer getOfflineTotalLikes() {
        return OfflineTotalLikes;
    }

    public void setOfflineTotalLikes(Integer offlineTotalLikes) {
        OfflineTotalLikes = offlineTotalLikes;
    }

    public Integer getFlagCount() {
        return FlagCount;
    }

    public void setFlagCount(Integer flagCount) {
        FlagCount = flagCount;
    }

    public Boolean getAmIFlagged() {
        return AmIFlagged;
    }

    public void setAmIFlagged(Boolean amIFlagged) {
        AmIFlagged = amIFlagged;
    }

    public Boolean getCanIRate() {
        return CanIRate;
    }

    public void setCanIRate(Boolean canIRate) {
        CanIRate = canIRate;
    }

}
