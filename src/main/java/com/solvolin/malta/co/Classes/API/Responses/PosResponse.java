/*
 * Response model for the pos call, holding a list of Pos entries and a last-modified string; Java
 * serialization of it also writes each Pos in the list.
 */
package com.solvolin.malta.co.Classes.API.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvolin.malta.co.Classes.Models.Pos;

import java.io.Serializable;
import java.util.ArrayList;

public class PosResponse implements Serializable {

    @SerializedName("poss")
    @Expose
    public ArrayList<Pos> poss;
    @SerializedName("last_modified")
    @Expose
    public String last_modified;
}
