/*
 * Holds the joke-category reply that Gson fills from JSON and callers read through getters only:
 * the outer object carries the outcome, and each CategoryData entry carries one category's id and
 * name.
 */
package ajad.com.ajokeaday.com.ajad.model.request_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The joke categories. JSON keys: Status, Message, JsonData (a list of objects with CategoryID,
 * CategoryName).
 */
public class JokeCategoryResponseModel {

    @Expose
    private Integer Status;
    @Expose
    private String Message;
    /**
     * Read from the JsonData key; when that key is absent this empty list stays, so callers can
     * loop without a null check.
     */
    @SerializedName("JsonData")
    @Expose
    private ArrayList<CategoryData> categoryDataArrayList = new ArrayList<>();

    public Integer getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<CategoryData> getCategoryDataArrayList() {
        return categoryDataArrayList;
    }

    public class CategoryData {
        @Expose
        private Integer CategoryID;
        @Expose
        private String CategoryName;

        public Integer getCategoryID() {
            return CategoryID;
        }

        public String getCategoryName() {
            return CategoryName;
        }
    }
}
