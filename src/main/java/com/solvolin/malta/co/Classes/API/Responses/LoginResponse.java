/*
 * Response model for the store login call, holding a status code, the user's first name and
 * surname, an encrypted id and a message.
 */
package com.solvolin.malta.co.Classes.API.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("first_name")
    @Expose
    public String first_name;
    @SerializedName("surname")
    @Expose
    public String surname;
    @SerializedName("encrypted_id")
    @Expose
    public String encrypted_id;
    @SerializedName("message")
    @Expose
    public String message;
}
