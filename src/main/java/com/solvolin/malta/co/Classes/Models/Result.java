/*
 * Gson model for the top of a results tree: a title and its stages, each Stage holding Groups of
 * Matches.
 */
package com.solvolin.malta.co.Classes.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Result implements Serializable {
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("stages")
    public ArrayList<Stage> stages;
}
