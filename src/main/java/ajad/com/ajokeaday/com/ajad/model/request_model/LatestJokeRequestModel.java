/*
 * Query parameters mapped to JSON keys through Gson's @SerializedName; the annotated key, not the
 * Java field name, is what appears in the JSON.
 */
package ajad.com.ajokeaday.com.ajad.model.request_model;

import com.google.gson.annotations.SerializedName;

public class LatestJokeRequestModel {
    @SerializedName("IsAscending")
    public Boolean IsAscending;
    @SerializedName("UserID")
    public Integer UserID;
    @SerializedName("OrderBy")
    public String OrderBy;
    @SerializedName("SearchKeywords")
    public String searchKeywords;
    /**
     * pageNo and totalRecords are primitives, so Gson always writes them (as 0 when unset), while
     * null boxed or String fields are left out under Gson's default settings.
     */
    @SerializedName("pageNumber")
    public int pageNo;
    @SerializedName("TotalRecords")
    public int totalRecords;
    @SerializedName("CategoryID")
    public String categoryId;
    /**
     * The date is a plain String, so its format is whatever the caller puts in; nothing here
     * parses or checks it.
     */
    @SerializedName("Date")
    public String Date;

    public LatestJokeRequestModel(){

    }
}
