/*
 * Holds a user id and a joke id as nullable Integer fields that are set directly.
 */
package ajad.com.ajokeaday.com.ajad.model.request_model;

public class JokeRequestModel {

    public Integer UserID;
    public Integer jokeID;

    public JokeRequestModel(){

    }


}
