package ajad.com.ajokeaday.com.ajad.model.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The cities of a state. JSON keys: Status, Message, JsonData (a list of objects with CityID,
 * CityName).
 */
public class CityResponseModel {

    /**
     * Gson reads these by field name, so the capitalised names are the JSON keys and must not
     * change.
     */
    @Expose
    private Integer Status;
    @Expose
    private String Message;
    @SerializedName("JsonData")
    @Expose
    private ArrayList<CityData> cityData = new ArrayList<>();

    public class CityData {
        @Expose
        private Integer CityID;
        @Expose
        private String CityName;
    }
}
