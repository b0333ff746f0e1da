/*
 * With a user logged in, the landing list shows one row per event with home, visitor and the three
 * odds. Tapping a row starts the event screen with that event's Landing as the "landing" extra.
 */
package com.solvolin.malta.co.Activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.solvolin.malta.co.AppTestBase;
import com.solvolin.malta.co.Classes.Models.Landing;
import com.solvolin.malta.co.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class LandingListingActivityTest extends AppTestBase {

    @Test
    public void showsTheEventsAndOpensTheTappedOne() {
        logIn();
        LandingListingActivity activity = launch(LandingListingActivity.class);
        final RecyclerView list = activity.findViewById(R.id.lstLanding);

        waitFor(() -> list.getAdapter() != null);

        assertEquals(Arrays.asList(
                "Valletta FC Birkirkara FC 1.85 3.20 4.10",
                "Hibernians Floriana 2.40 3.00 2.75",
                "Sliema Wanderers Gzira United 3.10 3.30 2.05"), rowTexts(list));

        tap(row(list, "Hibernians"));

        Intent next = nextStartedActivity();
        assertEquals(EventLandingActivity.class.getName(), next.getComponent().getClassName());
        // The tapped Hibernians row is the second event, whose coupon code is 102.
        assertEquals("102", ((Landing) next.getSerializableExtra("landing")).coupon_cd);
    }
}
