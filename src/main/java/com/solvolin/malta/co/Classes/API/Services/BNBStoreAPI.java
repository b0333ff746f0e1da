/*
 * Retrofit interface for the store account service: each method POSTs one request body object to a
 * path under json/stores/, resolved against the Retrofit base URL, and returns a Call that does
 * nothing until the caller runs it with execute or enqueue. Register, update and offline upload
 * share GenericResponse, while login and listing have their own response types.
 */
package com.solvolin.malta.co.Classes.API.Services;

import com.solvolin.malta.co.Classes.API.RequestsFields.ListingRequestFields;
import com.solvolin.malta.co.Classes.API.RequestsFields.LoginRequestFields;
import com.solvolin.malta.co.Classes.API.RequestsFields.RegisterRequestFields;
import com.solvolin.malta.co.Classes.API.RequestsFields.UpdateRequestFields;
import com.solvolin.malta.co.Classes.API.RequestsFields.UploadOfflineStoresRequestFields;
import com.solvolin.malta.co.Classes.API.Responses.GenericResponse;
import com.solvolin.malta.co.Classes.API.Responses.LoginResponse;
import com.solvolin.malta.co.Classes.API.Responses.StoreListingResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BNBStoreAPI {
    @POST("json/stores/register")
    Call<GenericResponse> registerStore(@Body RegisterRequestFields registerRequestFields);

    @POST("json/stores/update")
    Call<GenericResponse> updateStore(@Body UpdateRequestFields updateRequestFields);

    @POST("json/stores/login")
    Call<LoginResponse> login(@Body LoginRequestFields loginRequestFields);

    @POST("json/stores/listing")
    Call<StoreListingResponse> listing(@Body ListingRequestFields listingRequestFields);

    /**
     * The whole store list goes up in a single request body rather than one call per store.
     */
    @POST("json/stores/upload/offline")
    Call<GenericResponse> uploadOfflineStores(@Body UploadOfflineStoresRequestFields uploadOfflineStoresRequestFields);
}
