/*
 * Response model for the landing listing call: a list of Landing events plus a last-modified
 * string.
 */
package com.solvolin.malta.co.Classes.API.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvolin.malta.co.Classes.Models.Landing;

import java.util.ArrayList;

public class LandingListingResponse {
    /**
     * Here success is a String, while the antepost and landing event responses type it as int.
     */
    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("landingPageEvents")
    @Expose
    public ArrayList<Landing> landingPageEvents;
    @SerializedName("last_modified")
    @Expose
    public String last_modified;
}
