/*
 * Email and password strings in public fields, filled in after the empty constructor.
 */
package ajad.com.ajokeaday.com.ajad.model.request_model;

public class LoginRequestModel {
    public String Email;
    public String Password;
    public LoginRequestModel(){

    }
}
