/*
 * Status, Store array and message, in the same shape as the store listing response.
 */
package com.solvolin.malta.co.Classes.API.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvolin.malta.co.Classes.Models.Store;

public class StoreRegisterResponse {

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
