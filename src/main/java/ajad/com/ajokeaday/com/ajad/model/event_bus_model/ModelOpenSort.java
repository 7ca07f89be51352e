/*
 * Holds two booleans and a string, read through getters; there are no setters, so the values are
 * fixed once the object is built.
 */
package ajad.com.ajokeaday.com.ajad.model.event_bus_model;

public class ModelOpenSort {

    boolean containWinner;
    String myJokes;
    boolean winnerValue;

    public boolean isContainWinner() {
        return containWinner;
    }

    public String getMyJokes() {
        return myJokes;
    }

    public boolean isWinnerValue() {
        return winnerValue;
    }

    public ModelOpenSort(boolean containWinner, String myJokes, boolean winnerValue) {
        this.containWinner = containWinner;
        this.myJokes = myJokes;
        this.winnerValue = winnerValue;
    }
    /**
     * This constructor leaves both booleans at their default false, so isContainWinner() and
     * isWinnerValue() return false for objects built this way.
     */
    public ModelOpenSort(String myJokes) {
        this.myJokes = myJokes;
    }



}
