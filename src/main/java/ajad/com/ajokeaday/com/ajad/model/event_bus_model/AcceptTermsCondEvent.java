/*
 * Marker class with no fields or methods, so only its type carries meaning.
 */
package ajad.com.ajokeaday.com.ajad.model.event_bus_model;

public class AcceptTermsCondEvent {
}
