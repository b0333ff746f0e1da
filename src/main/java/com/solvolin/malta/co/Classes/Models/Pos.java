/*
 * Gson model for a pos entry: its number, status, location text, address and the lngt and latt
 * values. All fields are strings, so any numeric use must parse them first.
 */
package com.solvolin.malta.co.Classes.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pos implements Serializable {
    @Expose
    @SerializedName("pos_no")
    public String pos_no;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("lngt")
    public String lngt;
    @Expose
    @SerializedName("latt")
    public String latt;
    @Expose
    @SerializedName("location")
    public String location;
    @Expose
    @SerializedName("address")
    public String address;
}
