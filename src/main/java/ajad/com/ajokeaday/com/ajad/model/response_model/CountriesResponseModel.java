/*
 * Holds the country-list reply as Gson parses it; the outer object gives the outcome, and each
 * CountryData entry gives one country's id and display name.
 */
package ajad.com.ajokeaday.com.ajad.model.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The countries a user can pick. JSON keys: Status, Message, JsonData (a list of objects with
 * CountryID, CountryName).
 */
public class CountriesResponseModel {

    @Expose
    private Integer Status;
    @Expose
    private String Message;
    /**
     * Read from JsonData; an absent key leaves this empty list rather than null.
     */
    @SerializedName("JsonData")
    @Expose
    private ArrayList<CountryData> countryData = new ArrayList<>();

    public Integer getStatus() {
        return Status;
    }

    /**
     * Callers get the list itself, not a copy.
     */
    public ArrayList<CountryData> getCountryData() {
        return countryData;
    }

    public class CountryData {
        @Expose
        private Integer CountryID;
        @Expose
        private String CountryName;

        public Integer getCountryID() {
            return CountryID;
        }

        public String getCountryName() {
            return CountryName;
        }
    }
}
