/*
 * Holds one title string, set once in the constructor and exposed by a getter.
 */
package ajad.com.ajokeaday.com.ajad.model.event_bus_model;

public class ChangeToolbarNameEvent {

    String title;

    public String getTitle() {
        return title;
    }

    public ChangeToolbarNameEvent(String title) {
        this.title = title;
    }

}
