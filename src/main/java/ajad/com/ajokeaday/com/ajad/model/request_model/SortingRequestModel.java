/*
 * Sorting and filtering query fields; the annotated ones go out under their @SerializedName keys,
 * such as StartDate, EndDate and SortingOrder.
 */
package ajad.com.ajokeaday.com.ajad.model.request_model;

import com.google.gson.annotations.SerializedName;

public class SortingRequestModel {
    @SerializedName("IsAscending")
    public Boolean IsAscending;
    @SerializedName("UserID")
    public Integer UserID;
    @SerializedName("OrderBy")
    public String OrderBy;
    @SerializedName("SortingType")
    public String SortingType;
    @SerializedName("SearchKeywords")
    public String searchKeywords;
    @SerializedName("pageNumber")
    public int pageNo;
    @SerializedName("TotalRecords")
    public int totalRecords;
    @SerializedName("CategoryID")
    public String categoryId;

    /**
     * StartDate and EndDate are strings, so any date formatting happens before they are set.
     */
    @SerializedName("StartDate")
    public String StartDate;
    @SerializedName("EndDate")
    public String EndDate;
    @SerializedName("SortingOrder")
    public String SortingOrder;
    public String unFormattedStartDate;
    public String unFormattedEndDate;

    public Boolean isMyJokes;

}
