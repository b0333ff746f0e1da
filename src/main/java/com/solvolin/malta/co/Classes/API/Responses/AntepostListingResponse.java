/*
 * Response model for the antepost listing call, which Gson fills from the JSON keys success,
 * antepostEvents and last_modified through the annotations on each public field.
 */
package com.solvolin.malta.co.Classes.API.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvolin.malta.co.Classes.Models.AntepostEvent;

import java.util.ArrayList;

public class AntepostListingResponse {

    @SerializedName("success")
    @Expose
    public int success;
    @SerializedName("antepostEvents")
    @Expose
    public ArrayList<AntepostEvent> antepostEvents;
    @SerializedName("last_modified")
    @Expose
    public String last_modified;

}
