/*
 * Registration and profile fields, all marked @Expose and all boxed or String, so any subset can
 * be left null.
 */
package ajad.com.ajokeaday.com.ajad.model.request_model;

import com.google.gson.annotations.Expose;

public class RegisterRequestModel {
    @Expose
    public String DisplayName;
    @Expose
    public String FullName;
    /**
     * City, CountryID and StateID are Integer ids, while OtherCity and OtherState are separate
     * free strings declared further down.
     */
    @Expose
    public Integer City;
    @Expose
    public Boolean Subscribe;
    @Expose
    public String RegistrationIP;
    @Expose
    public String ZipCode;
    @Expose
    public String PictureUrl;
    @Expose
    public String Email;
    @Expose
    public Integer CountryID;
    @Expose
    public String FacebookUserID;
    @Expose
    public Integer StateID;
    @Expose
    public Integer UserID;
    @Expose
    public String OtherCity;
    @Expose
    public String ProfilePicture;
    @Expose
    public String Password;
    @Expose
    public String OtherState;
    /**
     * RegisterVia is a boxed Integer, so leaving it unset yields null rather than 0.
     */
    @Expose
    public Integer RegisterVia;
    public RegisterRequestModel(){

    }
}
