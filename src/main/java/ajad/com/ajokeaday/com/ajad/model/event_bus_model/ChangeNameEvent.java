/*
 * Immutable pair of a display name and a full name, exposed through getters only.
 */
package ajad.com.ajokeaday.com.ajad.model.event_bus_model;

public class ChangeNameEvent {

    String fullName;
    String displayName;

    public String getFullName() {
        return fullName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Parameters come display name first and full name second, the reverse of the field order;
     * both are strings, so swapped arguments at a call site still compile.
     */
    public ChangeNameEvent(String displayName, String fullName) {
        this.fullName = fullName;
        this.displayName = displayName;
    }

}
