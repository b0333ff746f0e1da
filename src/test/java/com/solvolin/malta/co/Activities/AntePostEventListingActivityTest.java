/*
 * Opens the ante-post event screen for a coupon with one market marked as clicked, then checks
 * which market starts expanded, how tapping a market header opens or closes its codes, and that
 * the list scrolls to the clicked market.
 */
package com.solvolin.malta.co.Activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solvolin.malta.co.AppTestBase;
import com.solvolin.malta.co.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class AntePostEventListingActivityTest extends AppTestBase {

    /**
     * Launches with the coupon_cd and clicked_text extras and waits until the list has an adapter,
     * so rows exist before any assertion.
     */
    private static RecyclerView open(String couponCd, String clickedText) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AntePostEventListingActivity.class)
                .putExtra("coupon_cd", couponCd)
                .putExtra("clicked_text", clickedText);
        final RecyclerView list = launch(AntePostEventListingActivity.class, intent).findViewById(R.id.lstAntePostEventListing);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void theClickedMarketShowsItsCodesAndOthersToggle() {
        RecyclerView list = open("501", "Top Scorer");

        // Only the clicked market starts open, and each code row reads description, code, then
        // odd, as in J. Camilleri JC 6.00.
        assertEquals(Arrays.asList("Outright", "Top Scorer", "J. Camilleri JC 6.00", "L. Farrugia LF 7.50"), rowTexts(list));

        tap(row(list, "Outright"));
        assertEquals(Arrays.asList("Outright", "Valletta FC V 2.50", "Hibernians H 3.75", "Birkirkara FC B 4.20",
                "Top Scorer", "J. Camilleri JC 6.00", "L. Farrugia LF 7.50"), rowTexts(list));

        tap(row(list, "Top Scorer"));
        assertEquals(Arrays.asList("Outright", "Valletta FC V 2.50", "Hibernians H 3.75", "Birkirkara FC B 4.20",
                "Top Scorer"), rowTexts(list));
    }

    @Test
    public void theListScrollsToTheClickedMarket() throws Exception {
        StringBuilder markets = new StringBuilder();
        // Thirty markets of two codes each give a long list, so showing Market 12 at the top needs
        // a scroll.
        for (int m = 0; m < 30; m++) {
            markets.append(m > 0 ? "," : "").append("{\"market_descr\":\"Market ").append(m)
                    .append("\",\"codes\":[{\"cd_descr\":\"x\",\"odd\":\"2.0\",\"cd\":\"1\"},{\"cd_descr\":\"y\",\"odd\":\"3.0\",\"cd\":\"2\"}]}");
        }
        serve("AEvent_9.json", "{\"coupon_cd\":\"9\",\"markets\":[" + markets + "]}");

        RecyclerView list = open("9", "Market 12");
        // Lets queued main-thread work, such as that scroll, finish before the first fully visible
        // row is read.
        idle();

        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertEquals("Market 12", text(layout.findViewByPosition(layout.findFirstCompletelyVisibleItemPosition())));
    }
}
