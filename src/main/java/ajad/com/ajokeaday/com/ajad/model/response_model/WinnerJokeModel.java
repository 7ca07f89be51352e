/*
 * Models a list of joke winners: Status and Message, then under JsonData a list of WinnerData,
 * each holding the draw, creation and approval dates, reward amount and type, and the winning joke
 * parsed as a full JokeData from the JokeDetails key. The accessors only read and write fields, so
 * the caller checks Status before using the list.
 */
package ajad.com.ajokeaday.com.ajad.model.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WinnerJokeModel {

    @Expose
    private Integer Status;
    @Expose
    private String Message;

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Returns the list itself, not a copy; it is empty when JsonData is absent and null if the
     * reply sent JSON null.
     */
    public ArrayList<WinnerData> getJsonData() {
        return JsonData;
    }

    public void setJsonData(ArrayList<WinnerData> jsonData) {
        JsonData = jsonData;
    }

    public class WinnerData {

        @Expose
        private Integer JokeWinnerID;
        @Expose
        private String DrawOn;

        public String getDrawOn() {
            return DrawOn;
        }

        public void setDrawOn(String drawOn) {
            DrawOn = drawOn;
        }

        public Integer getJokeWinnerID() {
            return JokeWinnerID;
        }

        public void setJokeWinnerID(Integer jokeWinnerID) {
            JokeWinnerID = jokeWinnerID;
        }

        public String getCreatedOn() {
            return CreatedOn;
        }

        public void setCreatedOn(String createdOn) {
            CreatedOn = createdOn;
        }

        public String getApprovedOn() {
            return ApprovedOn;
        }

        public void setApprovedOn(String approvedOn) {
            ApprovedOn = approvedOn;
        }

        public Double getRewardAmount() {
            return RewardAmount;
        }

        public void setRewardAmount(Double rewardAmount) {
            RewardAmount = rewardAmount;
        }

        public Integer getRewardTypeID() {
            return RewardTypeID;
        }

        public void setRewardTypeID(Integer rewardTypeID) {
            RewardTypeID = rewardTypeID;
        }

        public JokeData getJokeData() {
            return jokeData;
        }

        public void setJokeData(JokeData jokeData) {
            this.jokeData = jokeData;
        }

        @Expose
        private String CreatedOn;
        @Expose
        private String ApprovedOn;
        @Expose
        private Double RewardAmount;
        @Expose
        private Integer RewardTypeID;
        /**
         * A whole JokeData object nested per winner, so the field-name rules in JokeData decide
         * which keys fill it; null when JokeDetails is missing.
         */
        @SerializedName("JokeDetails")
        @Expose
        private JokeData jokeData;

    }

    @SerializedName("JsonData")
    @Expose
    private ArrayList<WinnerData> JsonData = new ArrayList<>();

}
