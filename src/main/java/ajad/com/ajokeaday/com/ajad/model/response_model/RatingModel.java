package ajad.com.ajokeaday.com.ajad.model.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a rating: the joke's new average rating.
 * JSON keys: Status, Message, JsonData (a number, e.g. 3.5).
 */
public class RatingModel {

    @Expose
    private Integer Status;
    @Expose
    private String Message;
    @SerializedName("JsonData")
    @Expose
    private Float jsonData;

    public Integer getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * A boxed Float, null when JsonData is missing or null; check before unboxing.
     */
    public Float getJsonData() {
        return jsonData;
    }
}
