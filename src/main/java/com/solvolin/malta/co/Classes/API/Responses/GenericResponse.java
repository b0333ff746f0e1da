/*
 * Status code and message returned by the store register, update and offline upload calls.
 */
package com.solvolin.malta.co.Classes.API.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericResponse {
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("message")
    @Expose
    public String message;
}
