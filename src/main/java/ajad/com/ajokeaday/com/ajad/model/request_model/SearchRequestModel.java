/*
 * Search query fields mapped to JSON keys via @SerializedName.
 */
package ajad.com.ajokeaday.com.ajad.model.request_model;

import com.google.gson.annotations.SerializedName;

public class SearchRequestModel {
    @SerializedName("IsAscending")
    public Boolean IsAscending;
    @SerializedName("OrderBy")
    public String OrderBy;
    @SerializedName("SearchKeywords")
    public String searchKeywords;
    /**
     * The key here is PageNumber with a capital P, while LatestJokeRequestModel and
     * SortingRequestModel use pageNumber; Gson treats the two as distinct keys.
     */
    @SerializedName("PageNumber")
    public int pageNo;
    @SerializedName("TotalRecords")
    public int totalRecords;


    public SearchRequestModel(){

    }
}
