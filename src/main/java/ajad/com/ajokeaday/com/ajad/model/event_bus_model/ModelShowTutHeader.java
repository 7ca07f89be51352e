/*
 * Immutable wrapper around one boolean, read back through isTut().
 */
package ajad.com.ajokeaday.com.ajad.model.event_bus_model;

public class ModelShowTutHeader {

    boolean isTut;

    public boolean isTut() {
        return isTut;
    }

    public ModelShowTutHeader(boolean isTut) {
        this.isTut = isTut;
    }



}
