/*
 * Joke id, comment text and parent id, each marked @Expose so Gson keeps them when it is
 * configured to exclude unexposed fields.
 */
package ajad.com.ajokeaday.com.ajad.model.request_model;

import com.google.gson.annotations.Expose;

public class PostCommentRequestModel {

    @Expose
    public Integer JokeID;
    @Expose
    public String Comment;
    @Expose
    public Integer ParentID;

    public PostCommentRequestModel(){

    }

}
