/*
 * Downloads a form template from the home menu and checks how it is used offline. download()
 * confirms the download and then dismisses the success alert, and the template row is read back
 * from Realm. With HomeJobsTest.network(false), the downloaded form opens its list and its create
 * screen. A form that was not downloaded shows offlineformmsg instead. menuRow() climbs from a
 * label to its swipe row, so each button is looked up within the right menu entry.
 */
package com.po.nimtTeamSpace;

import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.po.nimtTeamSpace.models.downloadofflinetemplate.TemplateOfflineDb;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;
import io.realm.RealmResults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class TemplateJobsTest extends AppTest {

    /**
     * Waits until the label is shown, then follows parent links to the enclosing swipe view, so
     * findViewById on the result only reaches that entry's buttons.
     */
    static View menuRow(View list, String name) {
        waitFor(() -> withText(list, name) != null);
        View v = withText(list, name);
        while (v.getId() != R.id.swipe) {
            v = (View) v.getParent();
        }
        return v;
    }

    static void download(View list, String name) {
        menuRow(list, name).findViewById(R.id.downloadform).performClick();
        waitForDialogText("Do you want to download this form template? This will allow you to create/edit objects in offline mode.");
        withText(latestDialogView(), "OK").performClick();
        waitForDialogText("You have successfully downloaded this form template.");
        withText(latestDialogView(), "OK").performClick();
    }

    @Test
    public void downloadedTemplateServesOfflineListAndCreate() {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        View list = home.findViewById(R.id.menulist);
        download(list, "Inspections");
        RealmResults<TemplateOfflineDb> rows = Realm.getDefaultInstance().where(TemplateOfflineDb.class).findAll();
        // The download stores one Realm row for Inspections, with FID "6" and FType "INS".
        assertEquals(1, rows.size());
        assertEquals("6", rows.get(0).getFID());
        assertEquals("INS", rows.get(0).getFType());

        HomeJobsTest.network(false);
        // Change Requests was not downloaded, so with the network off, tapping its count gives
        // offlineformmsg instead of opening a list.
        menuRow(list, "Change Requests").findViewById(R.id.allcount).performClick();
        waitForDialogText(home.getString(R.string.offlineformmsg));
        withText(latestDialogView(), "OK").performClick();
        menuRow(list, "Inspections").findViewById(R.id.allcount).performClick();
        NewBpmListActivity offlineList = follow(home, NewBpmListActivity.class);
        assertEquals("Inspections", ((TextView) offlineList.findViewById(R.id.textView2)).getText().toString());

        menuRow(list, "Inspections").findViewById(R.id.addfrm_layout).performClick();
        // Add on a downloaded form opens a picker dialog. Picking item 0 starts EditBpmActivity,
        // and the form is ready once its "Title" field shows.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> withText(picker, "Pump Station Alpha") != null);
        assertNotNull(withText(picker, "Control Room Gamma"));
        shadowOf((ListView) picker.findViewById(R.id.list)).performItemClick(0);
        EditBpmActivity form = follow(home, EditBpmActivity.class);
        waitFor(() -> withText(form.getWindow().getDecorView(), "Title") != null);
    }

    @Test
    public void offlineAddOnAFormNotDownloadedAsksForItAfterADownloadedOne() {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        View list = home.findViewById(R.id.menulist);
        download(list, "Inspections");
        HomeJobsTest.network(false);
        menuRow(list, "Inspections").findViewById(R.id.addfrm_layout).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> withText(picker, "Control Room Gamma") != null);
        // Cancelling closes the picker without starting a form, leaving the menu ready for the
        // next action.
        picker.findViewById(R.id.cancel).performClick();

        menuRow(list, "Change Requests").findViewById(R.id.addfrm_layout).performClick();
        // On a form that was not downloaded, add shows a dialog whose skip button leads to
        // offlineformmsg, even right after a downloaded form's picker was used.
        ShadowDialog.getLatestDialog().findViewById(R.id.skip).performClick();
        waitForDialogText(home.getString(R.string.offlineformmsg));
    }
}
