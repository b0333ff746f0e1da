/*
 * Gson model for one selectable code inside a market: its code, description and odd, all kept as
 * strings.
 */
package com.solvolin.malta.co.Classes.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LandingEventCode implements Serializable {
    @Expose
    @SerializedName("cd_descr")
    public String cd_descr;
    /**
     * Stored as text, so any arithmetic on it must parse it first.
     */
    @Expose
    @SerializedName("odd")
    public String odd;
    @Expose
    @SerializedName("cd")
    public String cd;
}
