/*
 * Gson model for an antepost entry on the landing data, holding the same coupon and kick-off
 * fields as AntepostEvent but no last_modified.
 */
package com.solvolin.malta.co.Classes.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AntepostLanding implements Serializable {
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
    @SerializedName("kick_off_time")
    public String kick_off_time;
    @Expose
    @SerializedName("kick_off_date")
    public String kick_off_date;
    @Expose
    @SerializedName("description")
    public String description;
    /**
     * Unlike AntepostEvent, elements here are AntepostEventMarket, whose codes are read from a
     * nested markets key.
     */
    @Expose
    @SerializedName("markets")
    public List<AntepostEventMarket> markets;
}
