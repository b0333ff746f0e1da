/*
 * Gson model for one antepost coupon event, with kick-off date and time, a minimum bet count and
 * its markets. Each field maps to the JSON key in its @SerializedName; @Expose matters only to a
 * Gson built with excludeFieldsWithoutExposeAnnotation.
 */
package com.solvolin.malta.co.Classes.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AntepostEvent implements Serializable {
    @Expose
    @SerializedName("index")
    public int index;
    @Expose
    @SerializedName("coupon_cd")
    public String coupon_cd;
    @Expose
    @SerializedName("min_bets")
    public int min_bets;
    @Expose
    @SerializedName("last_modified")
    public String last_modified;
    @Expose
    @SerializedName("kick_off_time")
    public String kick_off_time;
    @Expose
    @SerializedName("kick_off_date")
    public String kick_off_date;
    @Expose
    @SerializedName("description")
    public String description;
    /**
     * Elements are LandingEventMarket, whose codes come from the JSON key codes.
     */
    @Expose
    @SerializedName("markets")
    public ArrayList<LandingEventMarket> markets;
}
