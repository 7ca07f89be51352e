package ajad.com.ajokeaday.com.ajad.model.response_model;

import com.google.gson.annotations.Expose;

/**
 * Reply that carries only an outcome. JSON keys: Status, Message.
 */
public class SuccessModel {

    @Expose
    private Integer Status;
    @Expose
    private String Message;

    /**
     * Boxed, so null when the reply has no Status; check before unboxing.
     */
    public Integer getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }
}
