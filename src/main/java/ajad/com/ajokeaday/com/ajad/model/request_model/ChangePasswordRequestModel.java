/*
 * Plain holder for an old and a new password string, both public and set after construction.
 */
package ajad.com.ajokeaday.com.ajad.model.request_model;

public class ChangePasswordRequestModel {
    public String OldPassword;
    public String NewPassword;
    public ChangePasswordRequestModel(){

    }

}
