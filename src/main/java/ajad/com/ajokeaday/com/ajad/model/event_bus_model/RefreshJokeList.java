/*
 * Pairs a JokeData object with a position index; both fields are public and mutable.
 */
package ajad.com.ajokeaday.com.ajad.model.event_bus_model;

import ajad.com.ajokeaday.com.ajad.model.response_model.JokeData;

public class RefreshJokeList {

 public JokeData jokeData;
 public Integer position;
 /**
  * The int argument is boxed into the Integer field, so position is never null right after
  * construction.
  */
 public RefreshJokeList(JokeData jokeData, int position) {
  this.jokeData = jokeData;
  this.position=position;
 }
}
