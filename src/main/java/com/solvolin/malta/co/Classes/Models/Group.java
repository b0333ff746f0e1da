/*
 * Gson model for one group inside a Stage, with a display colour and its matches.
 */
package com.solvolin.malta.co.Classes.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Group implements Serializable {
    /**
     * The field name is read from the JSON key title.
     */
    @Expose
    @SerializedName("title")
    public String name;
    @Expose
    @SerializedName("colour")
    public String colour;
    @Expose
    @SerializedName("matches")
    public ArrayList<Match> matches;
}
