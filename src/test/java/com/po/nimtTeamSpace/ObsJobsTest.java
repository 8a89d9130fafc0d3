/*
 * Exercises the tree pickers reached from the home screen: ActivityOBS, Activity_OBS and
 * LoadOBSFromDataBaseActivity. Each test drills into Head Office through a row's buttonsContainer
 * or open view, picks a node by tapping its text layout, and checks that the screen finishes and
 * stores the choice in POPreferences. shown waits for a text, and row climbs two parents from that
 * text to the list row, so both depend on the row layout's nesting. The first test also returns
 * the picker's result to home and checks that the menu reloads.
 */
package com.po.nimtTeamSpace;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.po.nimtTeamSpace.preferences.POPreferences;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ObsJobsTest extends AppTest {

    /** Waits until the text shows under root and returns its view. */
    static View shown(View root, String text) {
        // The text is looked up again after waiting, so the view returned is the one present when
        // the wait ended.
        waitFor(() -> withText(root, text) != null);
        return withText(root, text);
    }

    /** The row (of row_obs_item) showing the node's name in the list. */
    static View row(View list, String name) {
        // The text view sits two levels under the row, so a change to that nesting would return
        // the wrong view.
        return (View) shown(list, name).getParent().getParent();
    }

    @Test
    public void obsSearchDrillBreadcrumbAndPickReloadsMenu() {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        home.findViewById(R.id.navigation_obs).performClick();
        // The request is peeked, not consumed, so follow can still take it and the same intent is
        // later used to return the result.
        Intent request = shadowOf(home).peekNextStartedActivity();
        ActivityOBS obs = follow(home, ActivityOBS.class);
        View list = obs.findViewById(R.id.list);
        row(list, "Head Office");
        // The top level lists Head Office and Field Office, while children such as Plant North
        // appear only after drilling in.
        assertNotNull(withText(list, "Field Office"));
        assertNull(withText(list, "Plant North"));

        ((EditText) obs.findViewById(R.id.et_search)).setText("south");
        row(list, "Plant South");
        assertNull(withText(list, "Head Office"));
        ((EditText) obs.findViewById(R.id.et_search)).setText("");

        row(list, "Head Office").findViewById(R.id.buttonsContainer).performClick();
        row(list, "Plant North");
        assertNull(withText(list, "Field Office"));
        // The HO chip in the header leads back up to the top level, where Field Office shows
        // again.
        shown(obs.findViewById(R.id.headerlist), "HO").performClick();
        row(list, "Field Office");

        // Tapping a node's text picks it: the screen finishes with RESULT_OK and the parent
        // element value is stored.
        row(list, "Field Office").findViewById(R.id.Obstext_layout).performClick();
        assertTrue(obs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(obs).getResultCode());
        assertEquals(20, POPreferences.getParentSelectedNodePLElement(home));
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null);
        View menu = home.findViewById(R.id.menulist);
        // Once home receives the result, its menu must drop Change Requests and list Inspections
        // for the picked node.
        waitFor(() -> withText(menu, "Change Requests") == null && withText(menu, "Inspections") != null);
    }

    @Test
    public void storedTreeScreensShowTreeAndStorePickedNode() {
        signIn("alice", "1234");
        Activity_OBS tree = start(Activity_OBS.class, null);
        View list = tree.findViewById(R.id.list);
        // Picking Plant South under Head Office stores the parent value 10, the child value 12,
        // and the path joining them as 10/12.
        row(list, "Head Office").findViewById(R.id.buttonsContainer).performClick();
        row(list, "Plant South").findViewById(R.id.Obstext_layout).performClick();
        assertTrue(tree.isFinishing());
        assertEquals(10, POPreferences.getParentSelectedNodePLElement(tree));
        assertEquals(12, POPreferences.getLastchildSelectedNodePLElement(tree));
        assertEquals("10/12", POPreferences.getLevel_PathID(tree));

        LoadOBSFromDataBaseActivity db = start(LoadOBSFromDataBaseActivity.class, null);
        View dbList = db.findViewById(R.id.list);
        ((View) shown(dbList, "Head Office").getParent()).findViewById(R.id.open).performClick();
        ((View) shown(dbList, "Plant North").getParent().getParent()).performClick();
        assertTrue(db.isFinishing());
        assertEquals("Plant North", POPreferences.getLastSelectedNodeName(db));
        assertEquals(11, POPreferences.getLastchildSelectedNodePLElement(db));
    }

    @Test
    public void pickedChildReopensAtItsLevelWithBreadcrumb() {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        ActivityOBS obs = start(ActivityOBS.class, null);
        View list = obs.findViewById(R.id.list);
        row(list, "Head Office").findViewById(R.id.buttonsContainer).performClick();
        row(list, "Plant South").findViewById(R.id.Obstext_layout).performClick();
        assertTrue(obs.isFinishing());
        assertEquals(10, POPreferences.getParentSelectedNodePLElement(home));
        assertEquals(12, POPreferences.getLastchildSelectedNodePLElement(home));

        // Reopening after a child was picked starts at that child's level: its siblings are
        // listed, the top-level Field Office is not, and the HO chip is shown.
        ActivityOBS again = start(ActivityOBS.class, null);
        row(again.findViewById(R.id.list), "Plant North");
        assertNull(withText(again.findViewById(R.id.list), "Field Office"));
        shown(again.findViewById(R.id.headerlist), "HO");
    }

    @Test
    public void pathChipReadsOnTheHeaderBar() {
        signIn("alice", "1234");
        ActivityOBS obs = start(ActivityOBS.class, null);
        row(obs.findViewById(R.id.list), "Head Office").findViewById(R.id.buttonsContainer).performClick();
        TextView chip = (TextView) shown(obs.findViewById(R.id.headerlist), "HO");
        // The bar is two parents above headerlayout. The chip's text colour must differ from the
        // bar's background colour.
        View bar = (View) obs.findViewById(R.id.headerlayout).getParent().getParent();
        assertNotEquals(((ColorDrawable) bar.getBackground()).getColor(), chip.getCurrentTextColor());
    }
}
