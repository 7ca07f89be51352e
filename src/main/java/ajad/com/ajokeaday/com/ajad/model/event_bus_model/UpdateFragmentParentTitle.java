/*
 * Holds a single title string, set in the constructor and returned by getTitle().
 */
package ajad.com.ajokeaday.com.ajad.model.event_bus_model;

public class UpdateFragmentParentTitle {
    String title;

    public UpdateFragmentParentTitle(String title) {
        this.title = title;

    }

    public String getTitle() {
        return title;
    }
}
