/*
 * Joke submission fields mapped to JSON keys by @SerializedName.
 */
package ajad.com.ajokeaday.com.ajad.model.request_model;

import com.google.gson.annotations.SerializedName;

public class PostJokeRequestModel {
    @SerializedName("UserID")
    public int userId;
    /**
     * JokeId (a String) and JokeID (an int) are distinct keys because JSON keys are
     * case-sensitive, so Gson can write both; jokeId goes out as 0 if never set.
     */
    @SerializedName("JokeId")
    public String JokeId;
    @SerializedName("JokeID")
    public int jokeId;
    @SerializedName("CategoryID")
    public int categoryId;
    @SerializedName("Title")
    public String title;
    @SerializedName("Joke")
    public String joke;
    @SerializedName("SearchKeywords")
    public String searchKeyword;
    public PostJokeRequestModel(){

    }
}
