/*
 * Covers drafts kept in the Realm store while the network is off, and their sync when it returns.
 * Static helpers build each scenario. withTemplate signs in and downloads a form template, and
 * offlineWith then cuts the network. newForm, saveDraft and saveOffline fill in a form and save it
 * through the offline dialogs, and drafts counts the stored SavedOfflineData records. network
 * swaps the shadow ConnectivityManager's active network and broadcasts the change, so screens
 * listening for it react as they would on a device. Static fields that Robolectric keeps between
 * tests are reset before each test.
 */
package com.po.nimtTeamSpace;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.po.nimtTeamSpace.adapter.NewBpmListAdapter;
import com.po.nimtTeamSpace.models.OfflineModel.SavedOfflineData;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmDocAttachment;
import com.po.nimtTeamSpace.models.create_edit_bpm.CreateEditBpmResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drafts made and kept on the phone while there is no network, sent when it returns. */
@Config(qualifiers = "h1000dp")
public class OfflineJobsTest extends AppTest {

    /** Robolectric keeps static fields from test to test; a new app start has them fresh. */
    @Before
    public void freshStart() {
        TeamSpace_MenuActivity.downloadBpmListResponseModel = null;
        BaseActivity.isalreadynetowrk = false;
    }

    @Test
    public void draftIsSavedListedEditedShownAndDeleted() throws ReflectiveOperationException {
        TeamSpace_MenuActivity home = offlineWith("Inspections");
        saveDraft(home, "Roof check");
        // Reading the store back from its file shows that the draft was written to disk and not
        // only held in memory.
        restartStore();
        assertEquals(1, drafts());

        NewBpmListActivity list = offlineList(home);
        RecyclerView objects = list.findViewById(R.id.allBpmObjectsList);
        row(objects, "Roof check").findViewById(R.id.edit).performClick();
        EditBpmActivity draft = follow(list, EditBpmActivity.class);
        type(draft, "Title", "Roof and gutter check");
        // Saving the edited draft replaces it rather than adding a second one, so the count stays
        // at 1 once the list has received the edit screen's result.
        saveOffline(draft);
        returnResult(draft, list);
        waitFor(() -> row(objects, "Roof and gutter check") != null);
        assertEquals(1, drafts());

        row(objects, "Roof and gutter check").findViewById(R.id.details_layout).performClick();
        Activity_offlineDetails details = follow(list, Activity_offlineDetails.class);
        assertNotNull(withText(details.getWindow().getDecorView(), "Roof and gutter check"));

        // Confirming with tickdone removes both the row and the stored record.
        row(objects, "Roof and gutter check").findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tickdone).performClick();
        waitFor(() -> objects.getChildCount() == 0);
        assertEquals(0, drafts());
    }

    /** A draft without photos opens its own form from its details screen. */
    @Test
    public void detailsEditOpensThatDraft() {
        TeamSpace_MenuActivity home = offlineWith("Inspections");
        saveDraft(home, "First");
        saveDraft(home, "Second");

        NewBpmListActivity list = offlineList(home);
        // Opening the second of two drafts checks that the details screen edits the draft it
        // shows, not the first one stored.
        row(list.findViewById(R.id.allBpmObjectsList), "Second").findViewById(R.id.details_layout).performClick();
        Activity_offlineDetails details = follow(list, Activity_offlineDetails.class);
        details.findViewById(R.id.editobject).performClick();
        EditBpmActivity draft = follow(details, EditBpmActivity.class);
        waitFor(() -> field(draft, "Title") != null);
        assertEquals("Second", field(draft, "Title").getText().toString());
    }

    /** A draft opened and left unsaved stays when new drafts are saved or applied. */
    @Test
    public void newDraftsKeepADraftOpenedEarlier() {
        TeamSpace_MenuActivity home = offlineWith("Inspections");
        saveDraft(home, "First");
        NewBpmListActivity list = offlineList(home);
        row(list.findViewById(R.id.allBpmObjectsList), "First").findViewById(R.id.edit).performClick();
        EditBpmActivity opened = follow(list, EditBpmActivity.class);
        waitFor(() -> field(opened, "Title") != null);
        // Leaving by the back arrow saves nothing; the later save and the Apply must each add a
        // record beside First, for 2 and then 3.
        opened.findViewById(R.id.backarrow).performClick();

        saveDraft(home, "Second");
        assertEquals(2, drafts());
        EditBpmActivity third = newForm(home);
        type(third, "Code", "INS-9");
        type(third, "Title", "Third");
        // Apply stores the draft offline without the save dialogs.
        third.findViewById(R.id.applylayout).performClick();
        assertEquals(3, drafts());
    }

    /** After a code clash, Apply with another code stores the draft. */
    @Test
    public void applyRefusesUsedCodeOnlyWhileItClashes() {
        TeamSpace_MenuActivity home = offlineWith("Inspections");
        EditBpmActivity first = newForm(home);
        type(first, "Code", "INS-77");
        type(first, "Title", "First");
        // Apply stores the first INS-77 draft. A second form with the same code is refused with a
        // dialog, and the count stays at 1 until the code is changed to INS-78.
        first.findViewById(R.id.applylayout).performClick();
        assertEquals(1, drafts());

        EditBpmActivity second = newForm(home);
        type(second, "Code", "INS-77");
        type(second, "Title", "Second");
        second.findViewById(R.id.applylayout).performClick();
        waitForDialogText(" Code is already used");
        withText(latestDialogView(), "OK").performClick();
        assertEquals(1, drafts());

        type(second, "Code", "INS-78");
        second.findViewById(R.id.applylayout).performClick();
        assertEquals(2, drafts());
    }

    /** An opened draft stays when Apply refuses it for a used code or a blank field. */
    @Test
    public void refusedApplyKeepsTheOpenedDraft() {
        TeamSpace_MenuActivity home = offlineWith("Inspections");
        EditBpmActivity first = newForm(home);
        type(first, "Code", "INS-77");
        type(first, "Title", "First");
        saveOffline(first);
        saveDraft(home, "Roof check");
        NewBpmListActivity list = offlineList(home);
        row(list.findViewById(R.id.allBpmObjectsList), "Roof check").findViewById(R.id.edit).performClick();
        EditBpmActivity draft = follow(list, EditBpmActivity.class);
        type(draft, "Code", "INS-77");
        // The opened Roof check draft is given the clashing code and is refused. A fresh code with
        // a blank title is then refused too, and both times the two stored drafts remain.
        draft.findViewById(R.id.applylayout).performClick();
        waitForDialogText(" Code is already used");
        withText(latestDialogView(), "OK").performClick();
        assertEquals(2, drafts());

        type(draft, "Code", "INS-78");
        type(draft, "Title", "");
        draft.findViewById(R.id.applylayout).performClick();
        assertEquals(2, drafts());
    }

    /** Photos taken online stay with a form that opens after the network has gone. */
    @Test
    public void photosTakenOnlineStayWhenFormOpensOffline() throws IOException {
        TeamSpace_MenuActivity home = withTemplate("Change Requests");
        takePhoto(home, "Change Requests");
        pick("PA");
        // the project is allowed online, and the network goes as the form opens
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Cutting the network after the start intent exists but before follow creates the form
        // makes the form open offline.
        network(false);
        EditBpmActivity form = follow(home, EditBpmActivity.class);
        type(form, "Title", "Seal photos");
        saveOffline(form);

        // The saved draft's JSON is parsed back as a create/edit response, and its single
        // attachment must be marked as local data.
        String json = Realm.getDefaultInstance().where(SavedOfflineData.class).findFirst().getJsonstring();
        List<BpmDocAttachment> photos = new Gson().fromJson(json, CreateEditBpmResponse.class).getData().getBpmDocAttachments();
        assertEquals(1, photos.size());
        assertTrue(photos.get(0).isLocalData());
    }

    /** On reconnecting, the drafts and their photos go to the server and leave the phone. */
    @Test
    public void draftsSyncWhenNetworkReturns() throws IOException {
        TeamSpace_MenuActivity home = offlineWith("Change Requests");
        takePhoto(home, "Change Requests");
        pick("PA");
        EditBpmActivity form = follow(home, EditBpmActivity.class);
        type(form, "Title", "Pump seal photos");
        saveOffline(form);
        // the finished form leaves the screen, and with it its network listener
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(form);

        // Turning the network on brings up the sync prompt. After it is confirmed, a new home
        // screen starts, no draft is left and the old home's loader is no longer showing.
        network(true);
        waitForDialogText("Internet Connected. Are you sure you want to synchronize offline data.");
        withText(latestDialogView(), "Confirm").performClick();
        TeamSpace_MenuActivity next = follow(home, TeamSpace_MenuActivity.class);
        assertEquals(0, drafts());
        assertFalse(((BaseActivity) home).loaderdailog.isShowing());

        RecyclerView menu = next.findViewById(R.id.menulist);
        waitFor(() -> row(menu, "Change Requests") != null);
        row(menu, "Change Requests").findViewById(R.id.allcount).performClick();
        RecyclerView objects = follow(next, NewBpmListActivity.class).findViewById(R.id.allBpmObjectsList);
        waitFor(() -> row(objects, "Pump seal photos") != null);
        // The synced object appears as an ordinary ITEM row, not as another view type.
        assertEquals(NewBpmListAdapter.ITEM, objects.getChildViewHolder(row(objects, "Pump seal photos")).getItemViewType());
    }

    /** An object saved offline with a photo that is already on the server syncs. */
    @Test
    public void draftWithAPhotoAlreadyOnTheServerSyncs() {
        TeamSpace_MenuActivity home = withTemplate("Inspections");
        // The object is opened for edit from its list while online, so its photo is one already on
        // the server; the network drops before the code is changed and the form saved.
        EditBpmActivity form = ObjectJobsTest.edit(ObjectJobsTest.openList(home, "Inspections"), "Hydrant check 11");
        network(false);
        type(form, "Code", "INS-0099");
        saveOffline(form);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(form);

        network(true);
        waitForDialogText("Internet Connected. Are you sure you want to synchronize offline data.");
        withText(latestDialogView(), "Confirm").performClick();
        follow(home, TeamSpace_MenuActivity.class);
        assertEquals(0, drafts());
    }

    /** Signs in, downloads the form's template and switches the network off. */
    static TeamSpace_MenuActivity offlineWith(String formName) {
        TeamSpace_MenuActivity home = withTemplate(formName);
        network(false);
        return home;
    }

    static TeamSpace_MenuActivity withTemplate(String formName) {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        RecyclerView menu = home.findViewById(R.id.menulist);
        waitFor(() -> row(menu, formName) != null);
        // downloadform asks for confirmation and then reports success, and both dialogs take OK.
        row(menu, formName).findViewById(R.id.downloadform).performClick();
        withText(latestDialogView(), "OK").performClick();
        waitForDialogText("You have successfully downloaded this form template.");
        withText(latestDialogView(), "OK").performClick();
        return home;
    }

    /** Opens a new form of Inspections for project PA from the home screen. */
    static EditBpmActivity newForm(TeamSpace_MenuActivity home) {
        // Project PA must be listed in the project picker that the add row opens.
        row(home.findViewById(R.id.menulist), "Inspections").findViewById(R.id.addfrm_layout).performClick();
        pick("PA");
        return follow(home, EditBpmActivity.class);
    }

    static void saveDraft(TeamSpace_MenuActivity home, String title) {
        EditBpmActivity form = newForm(home);
        type(form, "Title", title);
        saveOffline(form);
    }

    /** Save on a form while offline: agrees to keep it on the phone. */
    static void saveOffline(EditBpmActivity form) {
        // Offline, Save first offers to keep the data on the phone and then confirms that it was
        // saved; the form must finish after both dialogs.
        form.findViewById(R.id.savelayout).performClick();
        waitForDialogText("Network Failure. Please save data offline");
        withText(latestDialogView(), "OK").performClick();
        waitForDialogText("Data saved successfully");
        withText(latestDialogView(), "OK").performClick();
        assertTrue(form.isFinishing());
    }

    /** Opens the offline list of Inspections from the home screen. */
    static NewBpmListActivity offlineList(TeamSpace_MenuActivity home) {
        row(home.findViewById(R.id.menulist), "Inspections").findViewById(R.id.allcount).performClick();
        NewBpmListActivity list = follow(home, NewBpmListActivity.class);
        // Callers need at least one draft already stored, because the wait needs a laid-out row.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.allBpmObjectsList)).getChildCount() > 0);
        return list;
    }

    /** Adds a new object with a camera photo from the home screen's form row. */
    static void takePhoto(TeamSpace_MenuActivity home, String formName) throws IOException {
        // Permissions are granted first so the camera option goes ahead. A real 8 by 8 JPEG is
        // written to the cache directory and handed back under image_uris as the result of the
        // picker intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        row(home.findViewById(R.id.menulist), formName).findViewById(R.id.addfrm_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();
        File photo = new File(home.getCacheDir(), "IMG_1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<Uri> photos = new ArrayList<>();
        photos.add(Uri.fromFile(photo));
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("image_uris", photos));
    }

    /** As at a new app start: the store is read back from its file. */
    static void restartStore() throws ReflectiveOperationException {
        // Clearing Realm's static filesDir lets Realm.init run its setup again, as it would in a
        // new process.
        Field openDir = Realm.class.getDeclaredField("filesDir");
        openDir.setAccessible(true);
        openDir.set(null, null);
        Realm.init(RuntimeEnvironment.getApplication());
    }

    static int drafts() {
        // Counts every stored record, whatever form it belongs to.
        return Realm.getDefaultInstance().where(SavedOfflineData.class).findAll().size();
    }

    /** Switches the network off or on and tells the running screens, as Android's broadcast does. */
    static void network(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline; otherwise a connected Wi-Fi network is reported.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> true);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void returnResult(Activity finished, Activity caller) {
        assertTrue(finished.isFinishing());
        // The finished screen's own intent serves as the request, and its result code and data are
        // passed on unchanged.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The row of the list that shows the text. */
    static View row(View list, String text) {
        RecyclerView rows = (RecyclerView) list;
        // Returns null rather than failing when no row shows the text, so callers can poll until
        // it appears.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (withText(rows.getChildAt(i), text) != null) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the project with the code in the project picker. */
    static void pick(String code) {
        // A one-slot array lets the lambda keep the list it found. Child index i is passed as both
        // position and id, which holds only while the list is unscrolled.
        ListView[] found = new ListView[1];
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && (found[0] = ShadowDialog.getLatestDialog().findViewById(R.id.list)) != null && found[0].getChildCount() > 0);
        ListView list = found[0];
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), code) != null) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no project " + code);
    }

    /** The edit box under the label in the form. */
    static EditText field(Activity form, String label) {
        // The edit box is a sibling of the label inside the label's parent; null is returned while
        // the label is absent, so callers can wait for it.
        View heading = withText(form.findViewById(R.id.item_picker), label);
        return heading == null ? null : (EditText) ((ViewGroup) heading.getParent()).findViewById(R.id.eTValue);
    }

    static void type(Activity form, String label, String text) {
        // Waits for the field first because form fields are laid out after the screen starts.
        waitFor(() -> field(form, label) != null);
        field(form, label).setText(text);
    }
}
