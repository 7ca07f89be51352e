package ajad.com.ajokeaday.com.ajad.globalvariables;

/**
 * Keys shared across the app.
 */
public class GlobalVariables {

    // the e-mail field of the Facebook graph user
    public static final String EMAIL = "email";
}
