/*
 * Opens the single-event screen with a Landing passed as the "landing" extra and checks its rows.
 * The landing row comes first, then each market's header followed by rows of its codes. The tests
 * also check how many codes fit on a row for each row type, that a reused view holder shows only
 * its new row's codes, and that a toast appears when the server's success flag is not 1.
 */
package com.solvolin.malta.co.Activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.solvolin.malta.co.AppTestBase;
import com.solvolin.malta.co.Classes.Models.Landing;
import com.solvolin.malta.co.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class EventLandingActivityTest extends AppTestBase {

    /**
     * The names and the three odds set here are the ones the first row must show; only coupon_cd
     * changes between tests.
     */
    private static RecyclerView open(String couponCd) {
        Landing landing = new Landing();
        landing.coupon_cd = couponCd;
        landing.home_descr = "Valletta FC";
        landing.visitor_descr = "Birkirkara FC";
        landing.code1 = "1.85";
        landing.codeX = "3.20";
        landing.code2 = "4.10";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventLandingActivity.class).putExtra("landing", landing);
        EventLandingActivity activity = launch(EventLandingActivity.class, intent);
        return activity.findViewById(R.id.lstEvent);
    }

    private static String code(String name) {
        // Builds a code whose descr and cd are the name and whose odd is the name's digits plus
        // ".5", so code("a3") gives odd "3.5".
        return "{\"cd_descr\":\"" + name + "\",\"odd\":\"" + name.substring(1) + ".5\",\"cd\":\"" + name + "\"}";
    }

    @Test
    public void showsTheLandingRowThenEachMarketWithItsCodes() {
        final RecyclerView list = open("101");

        waitFor(() -> list.getAdapter() != null);

        List<String> rows = rowTexts(list);
        assertEquals("Valletta FC Birkirkara FC 1.85 3.20 4.10", rows.get(0));
        assertEquals("Match Result", rows.get(1));
        assertEquals("1 1.85 X 3.20 2 4.10", rows.get(2));
        assertEquals("Goals Over/Under 2.5", rows.get(3));
    }

    @Test
    public void everyCodeShowsOnceInRowsOfItsRowType() throws Exception {
        serve("Event_7.json", "{\"success\":1,\"markets\":["
                + "{\"row_type\":\"A\",\"game_descr\":\"A market\",\"codes\":[" + code("a1") + "," + code("a2") + "," + code("a3") + "," + code("a4") + "]},"
                + "{\"row_type\":\"B\",\"game_descr\":\"B market\",\"codes\":[" + code("b1") + "," + code("b2") + "," + code("b3") + "]},"
                + "{\"row_type\":\"C\",\"game_descr\":\"C market\",\"codes\":[" + code("c1") + "," + code("c2") + "]}]}");
        final RecyclerView list = open("7");

        waitFor(() -> list.getAdapter() != null);

        // Row types split codes differently: A fits three per row (four codes make 3 + 1), B fits
        // two (three make 2 + 1), and C fits one.
        assertEquals(Arrays.asList(
                "A market", "a1 1.5 a2 2.5 a3 3.5", "a4 4.5",
                "B market", "b1 1.5 b2 2.5", "b3 3.5",
                "C market", "c1 1.5", "c2 2.5"), rowTexts(list).subList(1, 10));
        // Ten rows in all: the landing row plus these nine, so no empty row follows a market.
        assertEquals(10, rowTexts(list).size());

        // A holder recycled from a full row shows only the codes of the row it is bound to next.
        RecyclerView.Adapter adapter = list.getAdapter();
        // Positions 2 and 5 are the full A and B rows; rebinding each holder to the shorter row
        // after it must leave none of the full row's codes.
        for (int full : new int[] {2, 5}) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(full));
            adapter.bindViewHolder(holder, full);
            adapter.bindViewHolder(holder, full + 1);
            assertEquals(rowTexts(list).get(full + 1), text(holder.itemView));
        }
    }

    @Test
    public void successOtherThanOneToastsTheServerError() throws Exception {
        serve("Event_7.json", "{\"success\":0,\"markets\":[]}");
        final RecyclerView list = open("7");

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("A server error has occurred", ShadowToast.getTextOfLatestToast());
        // On a server error, no adapter is attached.
        assertEquals(null, list.getAdapter());
    }
}
