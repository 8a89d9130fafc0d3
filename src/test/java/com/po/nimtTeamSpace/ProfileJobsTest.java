/*
 * Drives the profile screen through the app's UI. home() signs in and requires the menu to show
 * "Inspections", and openProfile() taps the profile tab and follows the activity it starts. The
 * reload test checks both the preference list and the Realm tables that the reload writes,
 * including the case where neither table holds a row beforehand. The logout test checks the
 * started login intent and that the token, OBS list and cached menu are emptied.
 */
package com.po.nimtTeamSpace;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.po.nimtTeamSpace.models.obsstructureModel.SaveFilterOBSOffline;
import com.po.nimtTeamSpace.models.obsstructureModel.SaveOBSOffline;
import com.po.nimtTeamSpace.models.team_space_menu_list.TeamSpaceMenuOfflineModel;
import com.po.nimtTeamSpace.preferences.POPreferences;

import org.junit.Test;

import java.util.ArrayList;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileJobsTest extends AppTest {

    static TeamSpace_MenuActivity home() {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        ObsJobsTest.shown(home.findViewById(R.id.menulist), "Inspections");
        return home;
    }

    static Activity_user_profile openProfile(TeamSpace_MenuActivity home) {
        home.findViewById(R.id.navigation_profile).performClick();
        return follow(home, Activity_user_profile.class);
    }

    @Test
    public void profileShowsUserAndReloadStoresNewObsTree() {
        TeamSpace_MenuActivity home = home();
        // Emptying the stored list and setting a node name first means the count of 4 can only
        // come from the reload, and "Old Node" can only come from this setup.
        POPreferences.setOBSList(home, new ArrayList<>());
        POPreferences.setLastSelectedNodeName(home, "Old Node");
        Activity_user_profile profile = openProfile(home);
        View screen = profile.getWindow().getDecorView();
        assertEquals("Alice Admin", ((TextView) profile.findViewById(R.id.username)).getText().toString());
        assertEquals("alice@example.com", ((TextView) profile.findViewById(R.id.useremail)).getText().toString());
        assertNotNull(withText(screen, "Old Node"));
        assertNotNull(withText(screen, "App Version: 1.10.11"));

        // The reload stores the new tree, replacing the one stored at sign-in.
        Realm realm = Realm.getDefaultInstance();
        reloadObs(profile);
        assertNotNull(withText(screen, "Head Office"));
        assertEquals(4, POPreferences.getOBSList(profile).size());
        // Counts of 1 rather than 2 show that the reload's rows took the place of the sign-in rows
        // instead of being added beside them.
        assertEquals(1, realm.where(SaveOBSOffline.class).findAll().size());
        assertEquals(1, realm.where(SaveFilterOBSOffline.class).findAll().size());
        // The filter row holds JSON text, so it is decoded with Gson into FilterOBSModel and its
        // name is read to see which root was stored.
        assertEquals("Head Office", new Gson().fromJson(
                realm.where(SaveFilterOBSOffline.class).findFirst().getFilterObs_offline(), FilterOBSModel.class).name);

        // With no stored tree the reload's transaction is committed with the new one.
        realm.beginTransaction();
        // Both tables are emptied in a committed transaction, which sets up the case where the
        // next reload finds nothing stored.
        realm.where(SaveOBSOffline.class).findAll().deleteAllFromRealm();
        realm.where(SaveFilterOBSOffline.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        reloadObs(profile);
        // No open transaction plus one stored row shows that the reload committed its write on
        // this path too.
        assertFalse(realm.isInTransaction());
        assertEquals(1, realm.where(SaveFilterOBSOffline.class).findAll().size());

        // The OBS screen shows the reloaded root level.
        ActivityOBS obs = start(ActivityOBS.class, null);
        ObsJobsTest.row(obs.findViewById(R.id.list), "Field Office");
    }

    /**
     * Walks the whole reload dialog flow through to dismissing the success alert, so callers get
     * control back with no dialog open.
     */
    static void reloadObs(Activity_user_profile profile) {
        profile.findViewById(R.id.resetobs_layout).performClick();
        waitForDialogText("Reload COS.Are you sure?");
        withText(latestDialogView(), "Confirm").performClick();
        waitForDialogText("COS Reload Successfully");
        withText(latestDialogView(), "OK").performClick();
    }

    @Test
    public void logoutClearsEverythingAndOpensLogin() {
        Activity_user_profile profile = openProfile(home());
        profile.findViewById(R.id.logout_layout).performClick();
        waitForDialogText("Do you want to logout?");
        withText(latestDialogView(), "Confirm").performClick();
        // The class of the started intent and its FLAG_ACTIVITY_CLEAR_TASK bit show that login
        // replaces the existing task rather than stacking on it.
        Intent login = shadowOf(profile).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", POPreferences.getToken(profile));
        assertEquals(0, POPreferences.getOBSList(profile).size());
        // A null findFirst means no cached menu row is left in Realm after logout.
        assertNull(Realm.getDefaultInstance().where(TeamSpaceMenuOfflineModel.class).findFirst());
        assertTrue(profile.isFinishing());
    }
}
