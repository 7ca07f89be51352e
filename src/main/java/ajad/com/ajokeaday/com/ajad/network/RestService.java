/*
 * Declares the app's HTTP endpoints in Retrofit's callback style: each method returns void and
 * takes a RestProcess as its last argument, which Retrofit invokes with the decoded response model
 * or the error. Calling a method starts the request and returns at once. Paths resolve against the
 * base URL configured where the interface is built. Many endpoints come in pairs with the same
 * tail under /home and /user, and the caller picks which one to invoke. @Body models are
 * serialized by the adapter's converter, @Query values go into the URL, and the single @Field is
 * sent as a form body.
 */
package ajad.com.ajokeaday.com.ajad.network;

import ajad.com.ajokeaday.com.ajad.model.request_model.ChangePasswordRequestModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.FlagJokeRequestModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.JokeCategoryResponseModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.JokeRequestModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.LatestJokeRequestModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.LoginRequestModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.PostCommentRequestModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.PostJokeRequestModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.RateJokeRequestModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.RegisterRequestModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.ResetPasswordRequestModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.SimpleJokeResponseData;
import ajad.com.ajokeaday.com.ajad.model.request_model.SortingRequestModel;
import ajad.com.ajokeaday.com.ajad.model.request_model.UploadProfileImageRequestModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.CityResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.CommentResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.CountriesResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.FollowFollowingResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.GeneralResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.LatestJokeResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.LikeUnlikeResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.LoginResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.NotificationStatusModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.RatingModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.StateResponseModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.SuccessModel;
import ajad.com.ajokeaday.com.ajad.model.response_model.WinnerJokeModel;

import java.util.ArrayList;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface RestService {

    /**
     * Sends the login model as a JSON body; the reply is decoded into LoginResponseModel and
     * passes through RestProcess's Status 203 check before reaching the caller.
     */
    @Headers("Content-Type: application/json")
    @POST("/home/Login")
    void Login(@Body LoginRequestModel loginRequestModel, RestProcess<LoginResponseModel> mResponse);

    /**
     * Decodes into the same LoginResponseModel as Login, updateUser, registerWithFacebook and both
     * user-information calls.
     */
    @Headers("Content-Type: application/json")
    @POST("/home/RegisterUser")
    void registerUser(@Body RegisterRequestModel registerRequestModel, RestProcess<LoginResponseModel> mResponse);

    @POST("/home/SendForgotPassword")
    @FormUrlEncoded
    void forgotPassword(@Field("UserEmail") String UserEmail,RestProcess<SuccessModel> mResponse);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/home/GetCountries")
    void getAllCountries(RestProcess<CountriesResponseModel> mResponse);

    /**
     * The location lookups chain by id, passed as a URL query parameter, for example
     * /home/GetStates?CountryID=5; getAllCities takes a StateID the same way.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/home/GetStates")
    void getAllStates(@Query("CountryID") String countryID,RestProcess<StateResponseModel> mResponse);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/home/GetCities")
    void getAllCities(@Query("StateID") String stateID,RestProcess<CityResponseModel> mResponse);

    /**
     * The response type here is imported from the request_model package, not response_model.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/home/GetAllCategories")
    void getJokeCategories(RestProcess<JokeCategoryResponseModel> mResponse);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/home/GetAllComments")
    void getJokeComments(@Query("JokeID") String jokeID,RestProcess<CommentResponseModel> mResponse);

    /**
     * The trailing slash is part of the path, so /user/GetJoke/ is requested exactly as written.
     */
    @Headers("Content-Type: application/json")
    @POST("/user/GetJoke/")
    void getJokeData(@Body JokeRequestModel jokeRequestModel ,RestProcess<SimpleJokeResponseData> mResponse);

    /**
     * This takes the same body and response type as searchJokes below; only the /home or /user
     * prefix differs.
     */
    @Headers("Content-Type: application/json")
    @POST("/home/Search")
    void searchJokesNoLogin(@Body SortingRequestModel sortingRequestModel ,RestProcess<LatestJokeResponseModel> mResponse);

    @Headers("Content-Type: application/json")
    @POST("/user/Search")
    void searchJokes(@Body SortingRequestModel sortingRequestModel ,RestProcess<LatestJokeResponseModel> mResponse);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/user/DeleteComment")
    void deleteComment(@Query("CommentID") String CommentID,RestProcess<GeneralResponseModel> mResponse);

    @Headers("Content-Type: application/json")
    @POST("/user/LikeOrUnlikeJoke")
    void likeUnlikeJoke(@Query("JokeID") String jokeID,@Query("jokeLikeStatus") int jokeLikeStatus,RestProcess<LikeUnlikeResponseModel> mResponse);

    /* Get Latest jokes with and without login */
    @Headers("Content-Type: application/json")
    @POST("/user/GetAllJokes")
    void getAllJokesAfterLogin(@Body LatestJokeRequestModel latestJokeRequestModel,RestProcess<LatestJokeResponseModel> mResponse);

    /**
     * LatestJokeRequestModel is the body for every latest, random, top, own, favourite and
     * leaderboard listing here, and each of them decodes into LatestJokeResponseModel.
     */
    @Headers("Content-Type: application/json")
    @POST("/home/GetAllJokes")
    void getAllJokesBeforeLogin(@Body LatestJokeRequestModel latestJokeRequestModel,RestProcess<LatestJokeResponseModel> mResponse);

    /* Get random jokes with and without login*/
    @Headers("Content-Type: application/json")
    @POST("/user/GetRandomJokes")
    void getRandomJokesAfterLogin(@Body LatestJokeRequestModel latestJokeRequestModel,RestProcess<LatestJokeResponseModel> mResponse);

    @Headers("Content-Type: application/json")
    @POST("/home/GetRandomJokes")
    void getRandomJokesBeforeLogin(@Body LatestJokeRequestModel latestJokeRequestModel,RestProcess<LatestJokeResponseModel> mResponse);
    /*Top jokes with and without login*/
    @Headers("Content-Type: application/json")
    @POST("/user/TopOrBestJokes")
    void getTopJokesAfterLogin(@Body LatestJokeRequestModel latestJokeRequestModel,RestProcess<LatestJokeResponseModel> mResponse);

    @Headers("Content-Type: application/json")
    @POST("/home/TopOrBestJokes")
    void getTopJokesBeforeLogin(@Body LatestJokeRequestModel latestJokeRequestModel,RestProcess<LatestJokeResponseModel> mResponse);

    @POST("/user/PostAJoke")
    @Headers("Content-Type: application/json")
    void postJoke(@Body PostJokeRequestModel postJokeRequestModel, RestProcess<GeneralResponseModel> mResponse);

    @Headers("Content-Type: application/json")
    @POST("/user/GetMyJokes")
    void getMyJokes(@Body LatestJokeRequestModel latestJokeRequestModel,RestProcess<LatestJokeResponseModel> mResponse);

    /**
     * RegisterRequestModel is reused as the body here, as in registerUser and
     * registerWithFacebook.
     */
    @Headers("Content-Type: application/json")
    @POST("/user/UpdateUser")
    void updateUser(@Body RegisterRequestModel registerRequestModel, RestProcess<LoginResponseModel> mResponse);

    /* Sorting with and without login*/

    @Headers("Content-Type: application/json")
    @POST("/user/MyJokesSorting/")
    void sortJokesAfterLogin(@Body SortingRequestModel sortingRequestModel ,RestProcess<LatestJokeResponseModel> mResponse);

    /**
     * SortingRequestModel is the body for the search, sorting and winners calls.
     */
    @Headers("Content-Type: application/json")
    @POST("/home/MyJokesSorting/")
    void sortJokesBeforeLogin(@Body SortingRequestModel sortingRequestModel ,RestProcess<LatestJokeResponseModel> mResponse);

    /**
     * A deletion sent as GET with the id in the query, e.g. /user/DeleteJoke?JokeID=12;
     * deleteComment works the same way with CommentID.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/user/DeleteJoke")
    void deleteJoke(@Query("JokeID") String JokeID,RestProcess<GeneralResponseModel> mResponse);

    /**
     * This path differs from getLeaderboardJokesBeforeLogin's only by the trailing slash, so the
     * two methods request distinct path strings.
     */
    @Headers("Content-Type: application/json")
    @POST("/home/LeaderBoard/")
    void getLeaderBoardBeforeLogin(@Body LatestJokeRequestModel latestJokeRequestModel,RestProcess<LatestJokeResponseModel> mResponse);

    @Headers("Content-Type: application/json")
    @POST("/user/LeaderBoard/")
    void getLeaderBoardAfterLogin(@Body LatestJokeRequestModel latestJokeRequestModel,RestProcess<LatestJokeResponseModel> mResponse);

    /**
     * Only JokeID is sent, with no desired state, so one call covers both favouriting and
     * unfavouriting.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/user/FavoriteUnFavorite")
    void favUnFavJoke(@Query("JokeID") String JokeID,RestProcess<GeneralResponseModel> mResponse);

    /**
     * The reply decodes into RatingModel rather than GeneralResponseModel.
     */
    @Headers("Content-Type: application/json")
    @POST("/user/RateAJoke")
    void rateJoke(@Body RateJokeRequestModel rateJokeRequestModel, RestProcess<RatingModel> mResponse);

    @Headers("Content-Type: application/json")
    @POST("/user/ChangePassword")
    void changePassword(@Body ChangePasswordRequestModel changePasswordRequestModel, RestProcess<GeneralResponseModel> mResponse);

    /**
     * No parameter besides the callback is declared, so no body model is attached.
     */
    @Headers("Content-Type: application/json")
    @POST("/user/Logout")
    void logout(RestProcess<GeneralResponseModel> mResponse);

    /**
     * The picture is carried inside the JSON body model, not as a multipart upload.
     */
    @Headers("Content-Type: application/json")
    @POST("/user/UploadProfilePic")
    void uploadProfilePic(@Body UploadProfileImageRequestModel uploadProfileImageRequestModel, RestProcess<GeneralResponseModel> mResponse);

    @Headers("Content-Type: application/json")
    @POST("/user/GetMyFavoriteJokes")
    void getFavJokes(@Body LatestJokeRequestModel latestJokeRequestModel,RestProcess<LatestJokeResponseModel> mResponse);

    /**
     * Followers and followings each have /user and /home forms that take UserID as a query
     * parameter and decode into FollowFollowingResponseModel.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/user/GetFollowers")
    void getFollowers(@Query("UserID") String UserID,RestProcess<FollowFollowingResponseModel> mResponse);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/home/GetFollowers")
    void getFollowersNoLogin(@Query("UserID") String UserID,RestProcess<FollowFollowingResponseModel> mResponse);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/user/GetFollowings")
    void getFollowing(@Query("UserID") String UserID,RestProcess<FollowFollowingResponseModel> mResponse);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/home/GetFollowings")
    void getFollowingNoLogin(@Query("UserID") String UserID,RestProcess<FollowFollowingResponseModel> mResponse);

    /**
     * The profile is returned in LoginResponseModel, the same type Login yields.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/user/GetUserInformation")
    void getUserInfoAfterLogin(@Query("UserID") String UserID,RestProcess<LoginResponseModel> mResponse);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/home/GetUserInformation")
    void getUserInfoBeforeLogin(@Query("UserID") String UserID,RestProcess<LoginResponseModel> mResponse);

    /**
     * UserID is sent only in the query string, and no direction is sent, so one call covers both
     * follow and unfollow.
     */
    @Headers("Content-Type: application/json")
    @POST("/user/FollowUnfollowUser")
    void followUnfollowUser(@Query("UserID") String UserID,RestProcess<GeneralResponseModel> mResponse);

    @Headers("Content-Type: application/json")
    @POST("/user/PostComment")
    void postComment(@Body PostCommentRequestModel postCommentRequestModel, RestProcess<GeneralResponseModel> mResponse);

    /**
     * Facebook sign-in reuses RegisterRequestModel as its body; checkFbStatus below sends only the
     * FacebookUserID.
     */
    @Headers("Content-Type: application/json")
    @POST("/home/FacebookLogin")
    void registerWithFacebook(@Body RegisterRequestModel registerRequestModel, RestProcess<LoginResponseModel> mResponse);

    @Headers("Content-Type: application/json")
    @POST("/home/ResetPassword")
    void resetPassword(@Body ResetPasswordRequestModel resetPasswordRequestModel, RestProcess<GeneralResponseModel> mResponse);

    /**
     * Email and Status both go in the query string as strings, with no body; the /home form below
     * takes the same two values.
     */
    @Headers("Content-Type: application/json")
    @POST("/user/Subscribe")
    void subscribeDailyJokeAfterLogin(@Query("Email") String Email,@Query("Status") String Status,RestProcess<GeneralResponseModel> mResponse);

    @Headers("Content-Type: application/json")
    @POST("/home/Subscribe")
    void subscribeDailyJokeBeforeLogin(@Query("Email") String Email,@Query("Status") String Status,RestProcess<GeneralResponseModel> mResponse);

    @Headers("Content-Type: application/json")
    @POST("/user/FlagUnFlagJoke")
    void flagJoke(@Body FlagJokeRequestModel flagJokeRequestModel, RestProcess<GeneralResponseModel> mResponse);

    /**
     * Settings are read into NotificationStatusModel, and setUserNotiSetting sends them back as a
     * plain list.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/user/GetUserNotificaionSettings")
    void getUserNotiSetting(RestProcess<NotificationStatusModel> mResponse);

    /**
     * The body is a bare JSON array of integers, e.g. [1,0,1], not a wrapper object.
     */
    @Headers("Content-Type: application/json")
    @POST("/user/UserNotificaionSettings")
    void setUserNotiSetting(@Body ArrayList<Integer> statusModel,RestProcess<GeneralResponseModel> mResponse);

    /**
     * Winners decode into WinnerJokeModel while using the same SortingRequestModel as search and
     * sorting.
     */
    @Headers("Content-Type: application/json")
    @POST("/user/GetWinners")
    void getWinnersAfterLogin(@Body SortingRequestModel sortingRequestModel, RestProcess<WinnerJokeModel> mResponse);

    @Headers("Content-Type: application/json")
    @POST("/home/GetWinners")
    void getWinnersBeforeLogin(@Body SortingRequestModel sortingRequestModel, RestProcess<WinnerJokeModel> mResponse);

    /**
     * The Facebook user id goes in the query string, and the answer comes back as a
     * GeneralResponseModel.
     */
    @Headers("Content-Type: application/json")
    @POST("/home/CheckFBUser")
    void checkFbStatus(@Query("FacebookUserID") String FacebookUserID,RestProcess<GeneralResponseModel> mResponse);

    @Headers("Content-Type: application/json")
    @POST("/user/LeaderBoard")
    void getLeaderboardJokesAfterLogin(@Body LatestJokeRequestModel latestJokeRequestModel,RestProcess<LatestJokeResponseModel> mResponse);

    /**
     * Same path as getLeaderBoardBeforeLogin but without its trailing slash; both methods are
     * declared side by side.
     */
    @Headers("Content-Type: application/json")
    @POST("/home/LeaderBoard")
    void getLeaderboardJokesBeforeLogin(@Body LatestJokeRequestModel latestJokeRequestModel,RestProcess<LatestJokeResponseModel> mResponse);
}
