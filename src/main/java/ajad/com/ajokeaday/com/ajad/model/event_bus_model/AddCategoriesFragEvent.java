/*
 * Fieldless marker type; an instance holds nothing beyond its class.
 */
package ajad.com.ajokeaday.com.ajad.model.event_bus_model;

public class AddCategoriesFragEvent {

 public AddCategoriesFragEvent() {
 }

}
