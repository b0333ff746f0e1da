/*
 * Gson model for one market in an event, with row type, game and market descriptions, a variable
 * value and its codes.
 */
package com.solvolin.malta.co.Classes.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LandingEventMarket implements Serializable {
    @Expose
    @SerializedName("index")
    public int index;
    @Expose
    @SerializedName("row_type")
    public String row_type;
    @Expose
    @SerializedName("game_descr")
    public String game_descr;
    @Expose
    @SerializedName("market_descr")
    public String market_descr;
    @Expose
    @SerializedName("variable_value")
    public String variable_value;
    /**
     * Read from the JSON key codes, whereas AntepostEventMarket fills its codes from markets.
     */
    @Expose
    @SerializedName("codes")
    public ArrayList<LandingEventCode> codes;
}
