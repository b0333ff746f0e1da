/*
 * Expands an ante-post event to show its markets, checks that tapping a market starts the event
 * screen with the coupon code and market name as extras, and checks that a second tap on the event
 * collapses it.
 */
package com.solvolin.malta.co.Activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.solvolin.malta.co.AppTestBase;
import com.solvolin.malta.co.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class AntePostListingActivityTest extends AppTestBase {

    @Test
    public void eventsShowOrHideTheirMarketsAndAMarketOpens() {
        AntePostListingActivity activity = launch(AntePostListingActivity.class);
        final RecyclerView list = activity.findViewById(R.id.lstAntePostListing);
        waitFor(() -> list.getAdapter() != null);

        assertEquals(Arrays.asList("Premier League Winner", "FA Trophy Winner"), rowTexts(list));

        tap(row(list, "Premier League Winner"));
        assertEquals(Arrays.asList("Premier League Winner", "Outright", "Top Scorer", "FA Trophy Winner"), rowTexts(list));

        tap(row(list, "Top Scorer"));
        // A market row starts the next screen instead of expanding, passing 501 as the coupon code
        // and the tapped market's text.
        Intent next = nextStartedActivity();
        assertEquals(AntePostEventListingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("coupon_cd"));
        assertEquals("Top Scorer", next.getStringExtra("clicked_text"));

        // A second tap on the event hides its markets again.
        tap(row(list, "Premier League Winner"));
        assertEquals(Arrays.asList("Premier League Winner", "FA Trophy Winner"), rowTexts(list));
    }
}
