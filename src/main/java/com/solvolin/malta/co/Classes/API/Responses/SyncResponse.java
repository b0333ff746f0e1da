/*
 * Status and error start as 0 and an empty string when the object is built through its no-argument
 * constructor.
 */
package com.solvolin.malta.co.Classes.API.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncResponse {
    @SerializedName("status")
    @Expose
    public int status = 0;
    @SerializedName("error")
    @Expose
    public String error = "";
}
