/*
 * Request body for the store update call, with the same fields as the registration body plus a
 * leading id, all set once by the constructor.
 */
package com.solvolin.malta.co.Classes.API.RequestsFields;

public class UpdateRequestFields {
    String    id, user_id, first_name, surname, email, store_name, country, state, city,
            post_code, address_line;
    int trusted;
    /**
     * These boxed Double fields are filled from primitive double arguments, so the constructor
     * never leaves them null.
     */
    Double    latitude, longitude;

    public UpdateRequestFields(String id, String user_id, String first_name, String surname, String email,
                               String store_name, String country, String state, String city, String post_code, int trusted,
                               String address_line, double latitude, double longitude) {
        this.id = id;
        this.user_id = user_id;
        this.first_name = first_name;
        this.surname = surname;
        this.email = email;
        this.store_name = store_name;
        this.country = country;
        this.state = state;
        this.city = city;
        this.post_code = post_code;
        this.trusted = trusted;
        this.address_line = address_line;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
