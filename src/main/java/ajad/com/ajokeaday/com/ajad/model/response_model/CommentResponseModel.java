/*
 * Holds a joke's comment thread as Gson parses it: the outer object gives the outcome and the
 * top-level comments, and each CommentData carries its author, text and time plus a list of
 * CommentReplyData one level down. No member here has a setter, so the model only mirrors the
 * server reply.
 */
package ajad.com.ajokeaday.com.ajad.model.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A joke's comments, each with its replies. JSON keys: Status, Message, JsonData (a list of
 * comments: CommentID, Comment, CommentOn, UserID, UserDisplayName, UserProfilePic, Replies; each
 * reply has the same keys but Replies).
 */
public class CommentResponseModel {

    /**
     * Boxed, so it is null rather than 0 when the reply has no Status key.
     */
    @Expose
    private Integer Status;
    @Expose
    private String Message;
    /**
     * Read from JsonData; stays this empty list when that key is absent.
     */
    @SerializedName("JsonData")
    @Expose
    private ArrayList<CommentData> commentDataArrayList = new ArrayList<>();

    public Integer getStatus() {
        return Status;
    }

    /**
     * Returns the list itself, not a copy, so a caller's edits change this model.
     */
    public ArrayList<CommentData> getCommentDataArrayList() {
        return commentDataArrayList;
    }

    /**
     * One top-level comment; its field names must match the JSON keys exactly, since only the
     * reply list is renamed.
     */
    public class CommentData {
        @Expose
        private Integer CommentID;
        @Expose
        private String Comment;
        /**
         * In the server's date format, e.g. "2020-01-08T13:45:00".
         */
        @Expose
        private String CommentOn;
        @Expose
        private Integer UserID;
        @Expose
        private String UserDisplayName;
        @Expose
        private String UserProfilePic;
        /**
         * Starts empty, since the comment list counts every comment's replies.
         */
        @SerializedName("Replies")
        @Expose
        private ArrayList<CommentReplyData> commentReplyDataArrayList = new ArrayList<>();

        public Integer getCommentID() {
            return CommentID;
        }

        public String getComment() {
            return Comment;
        }

        public String getCommentOn() {
            return CommentOn;
        }

        public Integer getUserID() {
            return UserID;
        }

        public String getUserDisplayName() {
            return UserDisplayName;
        }

        public String getUserProfilePic() {
            return UserProfilePic;
        }

        public ArrayList<CommentReplyData> getCommentReplyDataArrayList() {
            return commentReplyDataArrayList;
        }

        /**
         * Has no id field and no reply list of its own, so replies nest one level only.
         */
        public class CommentReplyData {
            @Expose
            private String Comment;
            @Expose
            private String CommentOn;
            @Expose
            private Integer UserID;
            @Expose
            private String UserDisplayName;
            @Expose
            private String UserProfilePic;

            public String getComment() {
                return Comment;
            }

            public String getCommentOn() {
                return CommentOn;
            }

            public Integer getUserID() {
                return UserID;
            }

            public String getUserDisplayName() {
                return UserDisplayName;
            }

            public String getUserProfilePic() {
                return UserProfilePic;
            }
        }
    }
}
