/*
 * Drives the login screen through its outcomes. A successful login stores the user and moves to
 * the landing list, and a cached user skips the form. A rejected login, an answer with no body and
 * an unreachable server each show their own toast.
 */
package com.solvolin.malta.co.Activities;

import android.view.View;
import android.widget.EditText;

import com.solvolin.malta.co.AppTestBase;
import com.solvolin.malta.co.Classes.Models.User;
import com.solvolin.malta.co.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestBase {

    /**
     * Fills both fields and clicks the login button, returning at once without waiting for the
     * server's answer.
     */
    private LoginActivity logInAs(String email, String password) {
        LoginActivity activity = launch(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.txtEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.txtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void logInStoresTheUserAndOpensTheLandingList() {
        final LoginActivity activity = logInAs("seller@example.com", "secret1");
        // The progress bar shows while the server is asked, and hides with its answer.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relProgressBar).getVisibility());

        // The screen finishes only after the answer has been handled, so waiting on it puts the
        // remaining checks after the login completes.
        waitFor(activity::isFinishing);

        assertEquals(LandingListingActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("Maria", User.getLoggedInUser(app).getFirstName());
        assertEquals(View.GONE, activity.findViewById(R.id.relProgressBar).getVisibility());
    }

    @Test
    public void aCachedUserGoesStraightToTheLandingList() {
        logIn();

        LoginActivity activity = launch(LoginActivity.class);

        // A user stored before launch makes the screen finish and start the landing list without
        // any form input.
        assertTrue(activity.isFinishing());
        assertEquals(LandingListingActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherStatusToastsTheServersMessage() {
        LoginActivity activity = logInAs("seller@example.com", "wrong");

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        // A rejected login keeps the screen open and stores no user.
        assertFalse(activity.isFinishing());
        assertNull(User.getLoggedInUser(app));
    }

    @Test
    public void noBodyToastsTheInternalServerError() {
        serveNoBody();
        logInAs("seller@example.com", "secret1");

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(app.getString(R.string.internal_server_error_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noServerToastsNoInternet() throws Exception {
        serveNothing();
        logInAs("seller@example.com", "secret1");

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // A server that cannot be reached at all is reported as no Internet, and no user is
        // stored.
        assertEquals("No Internet available", ShadowToast.getTextOfLatestToast());
        assertNull(User.getLoggedInUser(app));
    }
}
