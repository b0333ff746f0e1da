/*
 * Retrofit interface for JSON data files fetched with GET, each method returning a Call the caller
 * must run. Every method takes the Authorization header value as a plain string, so building
 * credentials falls to the caller.
 */
package com.solvolin.malta.co.Classes.API.Services;

import com.solvolin.malta.co.Classes.API.Responses.AntepostListingResponse;
import com.solvolin.malta.co.Classes.API.Responses.LandingEventResponse;
import com.solvolin.malta.co.Classes.API.Responses.LandingListingResponse;
import com.solvolin.malta.co.Classes.API.Responses.PosResponse;
import com.solvolin.malta.co.Classes.API.Responses.ResultsResponse;
import com.solvolin.malta.co.Classes.Models.AntepostEvent;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface UBETAPI {
    @GET("results.json")
    Call<ResultsResponse> results(@Header("Authorization") String authorization);

    @GET("landing.json")
    Call<LandingListingResponse> landingListing(@Header("Authorization") String authorization);

    /**
     * Retrofit URL-encodes eventId into the file name, so an id of 42 requests Event_42.json.
     */
    @GET("Event_{EventId}.json")
    Call<LandingEventResponse> landingEvent(
            @Header("Authorization") String authorization,
            @Path("EventId") String eventId
    );

    @GET("landing_antepost.json")
    Call<AntepostListingResponse> antepostListing(@Header("Authorization") String authorization);

    /**
     * Unlike the other methods, the antepost event is parsed straight into the AntepostEvent model
     * with no wrapper response.
     */
    @GET("AEvent_{EventId}.json")
    Call<AntepostEvent> antepostEvent(
            @Header("Authorization") String authorization,
            @Path("EventId") String eventId
    );

    @GET("pos.json")
    Call<PosResponse> pos(@Header("Authorization") String authorization);
}
