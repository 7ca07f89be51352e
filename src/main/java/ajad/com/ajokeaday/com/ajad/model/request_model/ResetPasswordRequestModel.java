/*
 * Holds an email, a reset code and a new password in package-private fields reached through
 * getters and setters.
 */
package ajad.com.ajokeaday.com.ajad.model.request_model;

public class ResetPasswordRequestModel {
    String UserEmail;
    String ResetCode;
    String NewPassword;
    public ResetPasswordRequestModel(){

    }

    public String getUserEmail() {
        return UserEmail;
    }

    public void setUserEmail(String userEmail) {
        this.UserEmail = userEmail;
    }

    public String getResetCode() {
        return ResetCode;
    }

    public void setResetCode(String resetCode) {
        this.ResetCode = resetCode;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        this.NewPassword = newPassword;
    }
}
