/*
 * Holds a flag type, a reason and a joke id as public fields; the boxed Integers let each id stay
 * null.
 */
package ajad.com.ajokeaday.com.ajad.model.request_model;

public class FlagJokeRequestModel {
    public Integer flagtype;
    public String flagreason;
    public Integer JokeID;
    public FlagJokeRequestModel(){

    }

}
