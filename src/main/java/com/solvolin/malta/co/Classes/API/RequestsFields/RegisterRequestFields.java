/*
 * Request body for the store registration call, holding the owner's name and email, the store
 * name, its address parts, an int trusted value and the coordinates, all set once by the
 * constructor with no setters or getters.
 */
package com.solvolin.malta.co.Classes.API.RequestsFields;

public class RegisterRequestFields {
    String    user_id, first_name, surname, email, store_name, country, state, city,
            post_code, address_line;
    int trusted;
    /**
     * These boxed Double fields take primitive double arguments by autoboxing, so they are never
     * null after construction.
     */
    Double    latitude, longitude;

    public RegisterRequestFields(String user_id, String first_name, String surname, String email, String store_name,
                                 String country, String state, String city, String post_code, int trusted,
                                 String address_line, double latitude, double longitude) {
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
