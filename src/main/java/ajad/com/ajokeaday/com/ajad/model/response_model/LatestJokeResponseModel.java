/*
 * Wraps a joke-list reply: Status and Message describe the call, JsonData parses into a list of
 * JokeData, and TotalRecords gives a record count.
 */
package ajad.com.ajokeaday.com.ajad.model.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LatestJokeResponseModel {

    @SerializedName("TotalRecords")
    public int total_records;

    @SerializedName("Status")
    @Expose
    public int status;
    @SerializedName("Message")
    @Expose
    public String message;
    /**
     * Starts as an empty list, so it is non-null when JsonData is absent; an explicit JSON null
     * still replaces it with null.
     */
    @SerializedName("JsonData")
    @Expose
    public ArrayList<JokeData> jokeDataArrayList=new ArrayList<>();

    public int getTotal_records() {
        return total_records;
    }

    public void setTotal_records(int total_records) {
        this.total_records = total_records;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this model.
     */
    public ArrayList<JokeData> getJokeDataArrayList() {
        return jokeDataArrayList;
    }

    public void setJokeDataArrayList(ArrayList<JokeData> jokeDataArrayList) {
        this.jokeDataArrayList = jokeDataArrayList;
    }
}
