/*
 * Carries a user id and a user name as public, mutable strings set by the constructor.
 */
package ajad.com.ajokeaday.com.ajad.model.event_bus_model;

public class AddMyJokeFragment {
    public String userId;
    public String userName;
    public AddMyJokeFragment(String userId, String userName){
        this.userId=userId;
        this.userName=userName;
    }
}
