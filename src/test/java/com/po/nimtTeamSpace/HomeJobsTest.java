/*
 * Checks the home menu screen after sign-in: it loads the OBS nodes, shows the selected node's
 * menu, starts a background service and schedules a network job, and caches the menu per node so a
 * later screen can rebuild it offline. Node changes go through preferences, followed by a direct
 * call of the swipe-refresh listener. The network state comes from Robolectric's connectivity
 * shadow. The second test reads each menu row's three count labels before and after a refresh.
 */
package com.po.nimtTeamSpace;

import android.app.job.JobScheduler;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.po.nimtTeamSpace.models.team_space_menu_list.TeamSpaceMenuOfflineModel;
import com.po.nimtTeamSpace.networktest.NetworkSchedulerService;
import com.po.nimtTeamSpace.preferences.POPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends AppTest {

    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets the active network to a connected Wi-Fi one, or to none when off; after
        // network(false) the home screen's isNetworkAvailable returns false, as the offline part
        // of the first test asserts.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void homeLoadsObsThenMenuCachesItAndRefreshes() {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        View list = home.findViewById(R.id.menulist);
        waitFor(() -> withText(list, "Inspections") != null);
        assertNotNull(withText(list, "Change Requests"));
        assertEquals("Head Office", POPreferences.getLastSelectedNodeName(home));
        // Four OBS nodes are stored in preferences once the home screen has loaded.
        assertEquals(4, POPreferences.getOBSList(home).size());
        assertEquals(StickyService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        JobScheduler jobs = (JobScheduler) home.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(NetworkSchedulerService.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());
        // The first cached menu row belongs to node 10, the node the offline part below selects
        // again.
        assertEquals(10, Realm.getDefaultInstance().where(TeamSpaceMenuOfflineModel.class).findFirst().getObsNodeId());

        // Pull to refresh for another node: only its menu shows.
        refreshAt(home, 20);
        // Waiting for Change Requests to disappear marks the end of the reload, since node 20's
        // menu has only Inspections.
        waitFor(() -> withText(list, "Change Requests") == null);
        assertNotNull(withText(list, "Inspections"));

        // The bottom navigation opens the recent screen (OBS and profile: ObsJobsTest, ProfileJobsTest).
        home.findViewById(R.id.navigation_recent).performClick();
        assertEquals(RecentActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Offline, a new home screen rebuilds node 10's menu from the cache.
        POPreferences.setParentSelectedNodePLElement(home, 10);
        network(false);
        TeamSpace_MenuActivity offline = start(TeamSpace_MenuActivity.class, null);
        assertFalse(offline.isNetworkAvailable());
        View offlineList = offline.findViewById(R.id.menulist);
        waitFor(() -> withText(offlineList, "Change Requests") != null);
        assertNotNull(withText(offlineList, "Inspections"));
    }

    /** Pulls to refresh the home menu for another OBS node. */
    static void refreshAt(TeamSpace_MenuActivity home, int node) {
        // Both selected-node preferences are set to the same node before the refresh runs.
        POPreferences.setParentSelectedNodePLElement(home, node);
        POPreferences.setLastchildSelectedNodePLElement(home, node);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeToRefresh);
        // The private mListener field is read by reflection and called directly, which runs the
        // refresh as a pull would without simulating a swipe gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /**
     * Joins the active, my and all count labels with commas; each label carries its own word,
     * giving for example "Active 2, My 1, All 2".
     */
    static String counts(View row) {
        return ((TextView) row.findViewById(R.id.activecount)).getText() + ", " + ((TextView) row.findViewById(R.id.mycount)).getText()
                + ", " + ((TextView) row.findViewById(R.id.allcount)).getText();
    }

    @Test
    public void menuRowsShowTheirCountsAgainAfterARefresh() {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        View list = home.findViewById(R.id.menulist);
        assertEquals("Active 2, My 1, All 2", counts(TemplateJobsTest.menuRow(list, "Change Requests")));
        assertEquals("Active 11, My 0, All 11", counts(TemplateJobsTest.menuRow(list, "Inspections")));
        refreshAt(home, 20);
        waitFor(() -> withText(list, "Change Requests") == null);
        // After the refresh to node 20, the Inspections row shows 1 in each count instead of the
        // 11 shown before.
        assertEquals("Active 1, My 1, All 1", counts(TemplateJobsTest.menuRow(list, "Inspections")));
    }
}
