/*
 * Marker class without state; a receiver can tell it apart only by its type.
 */
package ajad.com.ajokeaday.com.ajad.model.event_bus_model;

public class EditProfileFragEvent {

 public EditProfileFragEvent() {
 }

}
