/*
 * Gson model for one match in a Group, with kick-off date and time, home and visitor descriptions
 * and score fields. Every value except index is a String, so dates and scores stay exactly as sent
 * and must be parsed before any comparison or arithmetic.
 */
package com.solvolin.malta.co.Classes.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Match implements Serializable {
    @Expose
    @SerializedName("index")
    public int index;
    @Expose
    @SerializedName("coupon_cd")
    public String coupon_cd;
    @Expose
    @SerializedName("kick_off_time")
    public String kick_off_time;
    @Expose
    @SerializedName("kick_off_date")
    public String kick_off_date;
    @Expose
    @SerializedName("extra_time")
    public String extra_time;
    @Expose
    @SerializedName("period2_score")
    public String period2_score;
    @Expose
    @SerializedName("period1_score")
    public String period1_score;
    @Expose
    @SerializedName("penalties")
    public String penalties;
    @Expose
    @SerializedName("visitor_descr")
    public String visitor_descr;
    @Expose
    @SerializedName("home_descr")
    public String home_descr;
}
