/*
 * Gson model for one stage of a Result, with a title and the groups whose matches belong to it.
 */
package com.solvolin.malta.co.Classes.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Stage implements Serializable {

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("groups")
    public ArrayList<Group> groups;
}
