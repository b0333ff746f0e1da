/*
 * Walks the results list's three nested levels below each result: stage, group and matches.
 * Tapping a row shows or hides the level under it. Hiding a result also hides any open stage and
 * group beneath it. Holders bound while their rows are hidden must show the right text once the
 * parents open.
 */
package com.solvolin.malta.co.Activities;

import android.support.v7.widget.RecyclerView;

import com.solvolin.malta.co.AppTestBase;
import com.solvolin.malta.co.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ResultsActivityTest extends AppTestBase {

    private static RecyclerView open() {
        final RecyclerView list = launch(ResultsActivity.class).findViewById(R.id.lstResults);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void tappingALevelShowsTheOneBelowDownToTheMatches() {
        RecyclerView list = open();
        assertEquals(Arrays.asList("Premier League", "FA Trophy"), rowTexts(list));

        tap(row(list, "Premier League"));
        tap(row(list, "Round 12"));
        assertEquals(Arrays.asList("Premier League", "Round 12", "Saturday", "Sunday", "FA Trophy"), rowTexts(list));

        tap(row(list, "Saturday"));
        assertEquals(Arrays.asList("Premier League", "Round 12", "Saturday",
                "Valletta FC VS Hibernians 91 2026-12-10 19:45 1-0 2-1",
                "Floriana VS Gzira United 92 2026-12-10 19:45 0-0 1-1",
                "Sunday", "FA Trophy"), rowTexts(list));
    }

    @Test
    public void tappingALevelAgainHidesTheOneBelow() {
        RecyclerView list = open();
        tap(row(list, "FA Trophy"));
        // Quarter Finals under FA Trophy has a single group, First Legs.
        tap(row(list, "Quarter Finals"));
        assertEquals(Arrays.asList("Premier League", "FA Trophy", "Quarter Finals", "First Legs"), rowTexts(list));

        // Closing a stage hides its groups but leaves the stage row itself in place.
        tap(row(list, "Quarter Finals"));
        assertEquals(Arrays.asList("Premier League", "FA Trophy", "Quarter Finals"), rowTexts(list));

        tap(row(list, "FA Trophy"));
        assertEquals(Arrays.asList("Premier League", "FA Trophy"), rowTexts(list));

        // Hiding a result hides its open stage's groups and matches with it.
        tap(row(list, "Premier League"));
        tap(row(list, "Round 12"));
        tap(row(list, "Saturday"));
        tap(row(list, "Premier League"));
        assertEquals(Arrays.asList("Premier League", "FA Trophy"), rowTexts(list));
    }

    @Test
    public void aHolderBoundWhileHiddenShowsItsRowOnceTheParentOpens() {
        RecyclerView list = open();
        RecyclerView.Adapter adapter = list.getAdapter();
        // Round 12, Saturday and its first match: a stage, a group and a match row.
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        // Positions 1 to 3 are bound before anything is opened, while the list shows only the two
        // results, so the adapter already holds these rows while they are hidden.
        for (int position = 1; position <= 3; position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            holders.add(holder);
        }

        tap(row(list, "Premier League"));
        tap(row(list, "Round 12"));
        tap(row(list, "Saturday"));

        // After the three levels are opened, the same holders are rebound to their positions and
        // must match the now visible rows.
        for (int position = 1; position <= 3; position++) {
            adapter.bindViewHolder(holders.get(position - 1), position);
            assertEquals(rowTexts(list).get(position), text(holders.get(position - 1).itemView));
        }
    }
}
