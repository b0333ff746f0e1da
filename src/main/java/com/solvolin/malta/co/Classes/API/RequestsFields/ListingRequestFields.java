/*
 * Request body for the store listing call, carrying only the user id.
 */
package com.solvolin.malta.co.Classes.API.RequestsFields;

public class ListingRequestFields {
    String user_id;

    public ListingRequestFields(String user_id) {
        this.user_id = user_id;
    }
}
