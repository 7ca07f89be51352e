package ajad.com.ajokeaday.com.ajad.model.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a call that returns at most a number, such as a new favourite or comment total.
 * JSON keys: Status, Message, JsonData (an integer, or null).
 */
public class GeneralResponseModel {

    @Expose
    private Integer Status;
    @Expose
    private String Message;
    @SerializedName("JsonData")
    @Expose
    private Integer jsonData;

    public Integer getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * Null when JsonData is null or absent, so check before unboxing to an int.
     */
    public Integer getJsonData() {
        return jsonData;
    }
}
