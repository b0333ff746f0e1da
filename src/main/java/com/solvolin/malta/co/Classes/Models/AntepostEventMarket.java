/*
 * Gson model for one antepost market: a description and its list of codes.
 */
package com.solvolin.malta.co.Classes.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AntepostEventMarket implements Serializable {
    @Expose
    @SerializedName("market_descr")
    public String market_descr;
    /**
     * The Java field codes is filled from the JSON key markets, so renaming the field leaves the
     * wire format unchanged.
     */
    @Expose
    @SerializedName("markets")
    public ArrayList<LandingEventCode> codes;
}
