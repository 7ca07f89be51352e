package ajad.com.ajokeaday.com.ajad.model.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The states of a country. JSON keys: Status, Message, JsonData (a list of objects with StateID,
 * StateName).
 */
public class StateResponseModel {

    /**
     * Gson takes these field names as the JSON keys, so the capitalised spelling must stay.
     */
    @Expose
    private Integer Status;
    @Expose
    private String Message;
    @SerializedName("JsonData")
    @Expose
    private ArrayList<StateData> stateData = new ArrayList<>();

    public class StateData {
        @Expose
        private Integer StateID;
        @Expose
        private String StateName;
    }
}
