/*
 * Response model for the results call: a list of Result entries under the capitalized JSON key
 * Results and a last-modified string; marked Serializable like PosResponse.
 */
package com.solvolin.malta.co.Classes.API.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvolin.malta.co.Classes.Models.Result;

import java.io.Serializable;
import java.util.ArrayList;

public class ResultsResponse implements Serializable {

    @SerializedName("Results")
    @Expose
    public ArrayList<Result> Results;
    @SerializedName("last_modified")
    @Expose
    public String last_modified;
}
