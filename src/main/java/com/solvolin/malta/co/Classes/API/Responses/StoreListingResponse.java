/*
 * Response model for the store listing call, giving a status, a message and the stores as a Store
 * array rather than a list.
 */
package com.solvolin.malta.co.Classes.API.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvolin.malta.co.Classes.Models.Store;

public class StoreListingResponse {

    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("stores")
    @Expose
    public Store[] stores;
    @SerializedName("message")
    @Expose
    public String message;
}
