/*
 * Holds one prize entry read by Gson: the draw date as a raw String, a Double reward amount and an
 * Integer reward type, each mapped from the JSON key spelled like its field.
 */
package ajad.com.ajokeaday.com.ajad.model.response_model;

import com.google.gson.annotations.Expose;

public class WinnerPrizeModel {

    public Integer getRewardTypeID() {
        return RewardTypeID;
    }

    public void setRewardTypeID(Integer rewardTypeID) {
        RewardTypeID = rewardTypeID;
    }

    public Double getRewardAmount() {
        return RewardAmount;
    }

    public void setRewardAmount(Double rewardAmount) {
        RewardAmount = rewardAmount;
    }

    public String getDrawOn() {
        return DrawOn;
    }

    public void setDrawOn(String drawOn) {
        DrawOn = drawOn;
    }

    @Expose
    private String DrawOn;
    @Expose
    private Double RewardAmount;
    @Expose
    private Integer RewardTypeID;


}
