/*
 * Rating fields, all boxed and marked @Expose, so any of them can be left null.
 */
package ajad.com.ajokeaday.com.ajad.model.request_model;

import com.google.gson.annotations.Expose;

public class RateJokeRequestModel {
    @Expose
    public Integer JokeRatingID;
    @Expose
    public Integer JokeID;
    /**
     * Rating is a Double, so fractional values such as 3.5 are kept as given.
     */
    @Expose
    public Double Rating;
    @Expose
    public String Review;
    @Expose
    public Boolean IsUpVote;
    @Expose
    public Boolean Isfavorite;

    public RateJokeRequestModel(){

    }

}
