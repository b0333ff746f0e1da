/*
 * Signs a user in against the BNBStoreAPI service and opens the landing list when sign-in
 * succeeds. onCreate first checks for a cached login and, if one exists, skips this screen at
 * once. btnLogin_click sends the typed email and password asynchronously. The callback stores the
 * user through User.login and moves on, or otherwise shows the server's message or a generic
 * error. The progress bar is hidden on every outcome.
 */
package com.solvolin.malta.co.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.solvolin.malta.co.Classes.API.RequestsFields.LoginRequestFields;
import com.solvolin.malta.co.Classes.API.Responses.LoginResponse;
import com.solvolin.malta.co.Classes.API.Services.BNBStoreAPI;
import com.solvolin.malta.co.Classes.API.Services.ServiceGenerator;
import com.solvolin.malta.co.Classes.Models.User;
import com.solvolin.malta.co.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.txtEmail) EditText txtEmail;
    @BindView(R.id.txtPassword) EditText txtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityLayout = R.layout.activity_login;
        super.onCreate(savedInstanceState);

        //Check if the logged in user is cached
        if(User.isLoggedIn(getApplicationContext())) {
            // finish removes the login screen, so pressing back from the landing list does not
            // return here.
            Intent intent = new Intent(getApplicationContext(), LandingListingActivity.class);

            startActivity(intent);
            finish();
        }
    }

    /**
     * Click handler for the login button. It takes the typed fields as entered, without trimming
     * or validation, and starts the request.
     */
    public void btnLogin_click(View v) {
        showProgressBar();

        BNBStoreAPI service = ServiceGenerator.createService(BNBStoreAPI.class);

        LoginRequestFields creds = new LoginRequestFields(txtEmail.getText().toString(), txtPassword.getText().toString());

        Call<LoginResponse> call = service.login(creds);

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                LoginResponse loginResponse = response.body();

                if (loginResponse != null) {
                    // A status of 1 means the credentials were accepted. Any other status shows
                    // the server's own message text.
                    if(loginResponse.status == 1 ) {
                        // User.login receives the whole reply, and a null return is treated as a
                        // failed login even though the server accepted it.
                        User user = User.login(getApplicationContext(), loginResponse);

                        if(user != null) {
                            Intent intent = new Intent(getApplicationContext(), LandingListingActivity.class );

                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(),"Login Failed", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),loginResponse.message,Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(),R.string.internal_server_error_msg,Toast.LENGTH_LONG).show();
                }

                // Reached on every onResponse path, including after startActivity and finish, so
                // the bar is always hidden.
                hideProgressBar();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable error) {
                hideProgressBar();
                Toast.makeText(getApplicationContext(),"No Internet available",Toast.LENGTH_LONG).show();
            }
        });
    }
}
