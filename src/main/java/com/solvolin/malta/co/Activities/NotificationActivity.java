/*
 * Shows the notification screen, only setting its layout id before the base onCreate runs.
 */
package com.solvolin.malta.co.Activities;

import android.os.Bundle;

import com.solvolin.malta.co.R;

public class NotificationActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        activityLayout = R.layout.activity_notification;

        super.onCreate(savedInstanceState);


    }
}
