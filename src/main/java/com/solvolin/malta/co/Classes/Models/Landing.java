/*
 * Gson model for one landing coupon row: coupon code, kick-off date and time, tournament and team
 * descriptions, and three code values. Every field but index is a String.
 */
package com.solvolin.malta.co.Classes.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Landing implements Serializable {
    @Expose
    @SerializedName("index")
    public int index;
    @Expose
    @SerializedName("coupon_cd")
    public String coupon_cd;
    /**
     * Typed String here, while AntepostEvent and AntepostLanding read the same key as int.
     */
    @Expose
    @SerializedName("min_bets")
    public String min_bets;
    @Expose
    @SerializedName("kick_off_time")
    public String kick_off_time;
    @Expose
    @SerializedName("kick_off_date")
    public String kick_off_date;
    @Expose
    @SerializedName("codeX")
    public String codeX;
    @Expose
    @SerializedName("code2")
    public String code2;
    @Expose
    @SerializedName("code1")
    public String code1;
    @Expose
    @SerializedName("tournament_descr")
    public String tournament_descr;
    @Expose
    @SerializedName("visitor_descr")
    public String visitor_descr;
    @Expose
    @SerializedName("home_descr")
    public String home_descr;
}
