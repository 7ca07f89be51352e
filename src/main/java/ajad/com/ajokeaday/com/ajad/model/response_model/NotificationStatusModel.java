/*
 * Models a reply listing notification settings: Status, Message, and under JsonData a list of
 * entries, each with a notification type, creation date, user id and an email-subscription flag
 * stored as an int.
 */
package ajad.com.ajokeaday.com.ajad.model.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationStatusModel {

    @Expose
    private Integer Status;
    @Expose
    private String Message;
    @SerializedName("JsonData")
    private ArrayList<JsonDatum> notificationStatus = new ArrayList<>();

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ArrayList<JsonDatum> getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(ArrayList<JsonDatum> notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    /**
     * Inner class whose fields map by name to the keys NotificationType, DateCreated, UserID and
     * isEmailSubscribed, the last starting lowercase.
     */
    public class JsonDatum {

        @Expose
        private Integer NotificationType;
        @Expose
        private String DateCreated;
        @Expose
        private Integer UserID;
        /**
         * Primitive int, so a missing key reads as 0; the getter and setter pass the number
         * through with no conversion to a boolean.
         */
        @Expose
        private int isEmailSubscribed;

        public int getIsEmailSubscribed() {
            return isEmailSubscribed;
        }

        public void setIsEmailSubscribed(int isEmailSubscribed) {
            this.isEmailSubscribed = isEmailSubscribed;
        }

        public Integer getNotificationType() {
            return NotificationType;
        }

        public void setNotificationType(Integer NotificationType) {
            this.NotificationType = NotificationType;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public void setDateCreated(String DateCreated) {
            this.DateCreated = DateCreated;
        }

        public Integer getUserID() {
            return UserID;
        }

        public void setUserID(Integer UserID) {
            this.UserID = UserID;
        }

    }
}
