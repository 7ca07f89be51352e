/*
 * Response wrapper holding a status code, a message and one JokeData object.
 */
package ajad.com.ajokeaday.com.ajad.model.request_model;

import ajad.com.ajokeaday.com.ajad.model.response_model.JokeData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimpleJokeResponseData {

    /**
     * If Status is missing from JSON that Gson parses, status stays at the primitive default 0.
     */
    @Expose
    @SerializedName("Status")
    public int status;
    @Expose
    @SerializedName("Message")
    public String message;
    @Expose
    public JokeData JsonData;
}
