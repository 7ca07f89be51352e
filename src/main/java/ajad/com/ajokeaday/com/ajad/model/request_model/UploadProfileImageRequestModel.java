/*
 * Wraps one package-private string with a getter and setter; Gson would use Base64ImageString as
 * its key.
 */
package ajad.com.ajokeaday.com.ajad.model.request_model;

public class UploadProfileImageRequestModel {
    String Base64ImageString;

    public String getBase64ImageString() {
        return Base64ImageString;
    }

    public void setBase64ImageString(String base64ImageString) {
        this.Base64ImageString = base64ImageString;
    }
}
