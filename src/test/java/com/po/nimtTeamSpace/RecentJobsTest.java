/*
 * Opens two change requests from the object list so both appear on the recent screen, then uses
 * that screen's row actions. Release leaves the row in place but hides its release layout. Delete
 * removes the row and its stored entry. The h1000dp qualifier gives a tall screen, which keeps
 * more RecyclerView rows laid out where row() can find them.
 */
package com.po.nimtTeamSpace;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.po.nimtTeamSpace.preferences.POPreferences;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.po.nimtTeamSpace.OfflineJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The objects last opened, and the list actions on them. */
@Config(qualifiers = "h1000dp")
public class RecentJobsTest extends AppTest {

    @Test
    public void openedObjectsShowInRecentWhereActionsRefreshOrDropThem() {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        RecyclerView menu = home.findViewById(R.id.menulist);
        waitFor(() -> row(menu, "Change Requests") != null);
        // The allcount view of a menu entry opens that form's full object list.
        row(menu, "Change Requests").findViewById(R.id.allcount).performClick();
        NewBpmListActivity list = follow(home, NewBpmListActivity.class);
        RecyclerView objects = list.findViewById(R.id.allBpmObjectsList);
        waitFor(() -> row(objects, "Replace pump seals") != null);
        row(objects, "Replace pump seals").findViewById(R.id.details_layout).performClick();
        // Each details click is followed to Activity_ObjectDetails; opening the details is what
        // makes an object show on the recent screen later.
        follow(list, Activity_ObjectDetails.class);
        row(objects, "Upgrade SCADA firmware").findViewById(R.id.details_layout).performClick();
        follow(list, Activity_ObjectDetails.class);

        home.findViewById(R.id.navigation_recent).performClick();
        RecentActivity recent = follow(home, RecentActivity.class);
        RecyclerView rows = recent.findViewById(R.id.allBpmObjectsList);
        waitFor(() -> row(rows, "Replace pump seals") != null && row(rows, "Upgrade SCADA firmware") != null);

        row(rows, "Upgrade SCADA firmware").findViewById(R.id.release).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.action_button) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.action_button).performClick();
        // The release action keeps the row but sets its releaselayout to GONE.
        waitFor(() -> row(rows, "Upgrade SCADA firmware").findViewById(R.id.releaselayout).getVisibility() == View.GONE);

        row(rows, "Replace pump seals").findViewById(R.id.delete).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tickdone) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tickdone).performClick();
        waitFor(() -> row(rows, "Replace pump seals") == null);
        assertNotNull(row(rows, "Upgrade SCADA firmware"));
        // One stored entry in getRecentObejctList remains, matching the single row left on screen.
        assertEquals(1, POPreferences.getRecentObejctList(recent).size());
    }
}
