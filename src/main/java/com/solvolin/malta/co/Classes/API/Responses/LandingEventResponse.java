/*
 * Response model for one landing event fetched by its id, with home and visitor descriptions,
 * kick-off details, a coupon code, the event's markets and a last-modified string.
 */
package com.solvolin.malta.co.Classes.API.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvolin.malta.co.Classes.Models.LandingEventMarket;

import java.util.ArrayList;

public class LandingEventResponse {
    @SerializedName("success")
    @Expose
    public int success;
    @SerializedName("home_descr")
    @Expose
    public String home_descr;
    @SerializedName("visitor_descr")
    @Expose
    public String visitor_descr;
    /**
     * Kick-off time and date come as two separate strings and are not parsed into a date type
     * here.
     */
    @SerializedName("kick_off_time")
    @Expose
    public String kick_off_time;
    @SerializedName("kick_off_date")
    @Expose
    public String kick_off_date;
    @SerializedName("coupon_cd")
    @Expose
    public String coupon_cd;
    @SerializedName("markets")
    @Expose
    public ArrayList<LandingEventMarket> markets;
    @SerializedName("last_modified")
    @Expose
    public String last_modified;
}
