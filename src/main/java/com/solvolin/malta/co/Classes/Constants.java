package com.solvolin.malta.co.Classes;

public class Constants {
    public static final String BASE_API_URL = "https://betting.example/mobile/";

    /**
     * The API base in use: the "api.base.url" system property when it is set, BASE_API_URL
     * otherwise. Read each time a request is made.
     */
    public static String getBaseApiUrl() {
        return System.getProperty("api.base.url", BASE_API_URL);
    }

    public static final String API_USERNAME = "YOUR_API_USERNAME";
    public static final String API_PASSWORD = "YOUR_API_PASSWORD";

    /**
     * These strings are storage keys; changing one strands whatever was already saved under the
     * old string.
     */
    public static final String SHARED_PREFERENCE_AUTH_NAME = "BNB_STORE_AUTH";
    public static final String SHARED_PREFERENCE_USER_ID = "STORED_USER_ENCRYPTED_ID";
    public static final String SHARED_PREFERENCE_FIRST_NAME = "STORED_USER_FIRST_NAME";
    public static final String SHARED_PREFERENCE_SURNAME = "STORED_USER_SURNAME";
}
