/*
 * Wraps one public, mutable boolean named fromFacebook, set by the constructor.
 */
package ajad.com.ajokeaday.com.ajad.model.event_bus_model;

public class IsLoggedIn {

    public boolean fromFacebook;

    public IsLoggedIn(boolean fromFacebook) {
        this.fromFacebook = fromFacebook;
    }
}
