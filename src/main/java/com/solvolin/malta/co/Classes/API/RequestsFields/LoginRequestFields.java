/*
 * Request body holding the email and password sent to the store login call.
 */
package com.solvolin.malta.co.Classes.API.RequestsFields;

public class LoginRequestFields {
    String email, password;

    public LoginRequestFields(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
