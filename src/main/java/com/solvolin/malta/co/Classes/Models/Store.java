package com.solvolin.malta.co.Classes.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A seller's store, kept in preferences through ObjectSerializer and sent to the server as JSON.
 */
public class Store implements Serializable {
    @Expose
    @SerializedName("store_name")
    public String store_name;
    @Expose
    @SerializedName("synced_online")
    public boolean synced_online;
}
