/*
 * Carries the reply to a like or unlike call: Status and Message, plus a nested entry with the
 * resulting liked flag and like total.
 */
package ajad.com.ajokeaday.com.ajad.model.response_model;

public class LikeUnlikeResponseModel {

    private JsonDataEntity JsonData;
    private String Message;
    private int Status;

    public void setJsonData(JsonDataEntity JsonData) {
        this.JsonData = JsonData;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public JsonDataEntity getJsonData() {
        return JsonData;
    }

    public String getMessage() {
        return Message;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * Static nested class, built without an outer instance; its JSON keys are the lowercase
     * isLiked and totalLikes.
     */
    public static class JsonDataEntity {

        private boolean isLiked;
        private int totalLikes;

        public boolean isLiked() {
            return isLiked;
        }

        public void setLiked(boolean liked) {
            isLiked = liked;
        }

        public int getTotalLikes() {
            return totalLikes;
        }

        public void setTotalLikes(int totalLikes) {
            this.totalLikes = totalLikes;
        }
    }
}
