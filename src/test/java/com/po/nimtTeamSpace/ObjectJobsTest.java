/*
 * Walks a signed-in user through the life of an object: creating it from the home menu or from a
 * list through the photo and project-picker dialogs, then editing and saving it, viewing its
 * details, releasing, rejecting and deleting it. Each change is checked after the list reloads.
 * Most steps tap a view found by its text, take the newest dialog from Robolectric's ShadowDialog,
 * and wait for a condition before reading the next screen. A screen started for a result is
 * finished by the test, and its RESULT_OK is handed back through returnOk, after which the caller
 * reloads. Two tests skip the screens and put data straight into adapter static fields.
 */
package com.po.nimtTeamSpace;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.po.nimtTeamSpace.adapter.EditBpmAdapter;
import com.po.nimtTeamSpace.adapter.NewBpmListAdapter;
import com.po.nimtTeamSpace.adapter.RecentViewAdapter;
import com.po.nimtTeamSpace.models.bpm_newlist.BpmSubColumnDataModel;
import com.po.nimtTeamSpace.models.create_edit_bpm.CreateEditBpmResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating, viewing, editing, releasing/rejecting and deleting an object. A tall screen
 * lets each form section lay out all its controls.
 */
@Config(qualifiers = "h1400dp")
public class ObjectJobsTest extends AppTest {

    @Test
    public void createFromHomeShowsEveryControlAndTheSavedObjectIsListed() {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        add(home, "Change Requests");
        // Adding first offers photos; skipping them leads on to the project picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.skip).performClick();
        // Searching "Beta" leaves Pipeline Beta at position 0, which the Project Name dropdown
        // confirms below.
        EditBpmActivity form = pickProject(home, "Beta", 0);

        // Each inner array starts with the section's title and lists its control labels, indexed
        // like the pager; Attachments appears twice, as both the title and a control.
        String[][] sections = {{"Identification", "Project Name", "Document Type", "Code", "Title", "Raised On"},
                {"Details", "Priority", "Location", "Estimated Cost", "Due Date", "Description", "Instructions", "Safety Reviewed"},
                {"Checks", "Affected Systems", "Electrical", "Risk", "Low", "Approvals Needed", "Reference", "Asset Tag"},
                {"Attachments", "Attachments"}, {"Comments"}};
        for (int i = 0; i < sections.length; i++) {
            View section = section(form, i);
            for (String label : sections[i]) {
                assertNotNull(label, withText(section, label));
            }
        }
        assertEquals("Pipeline Beta", shown(section(form, 0), "Project Name"));
        field(section(form, 0), "Title").setText("Fit new pump");
        field(section(form, 1), "Description").setText("Pump 4 replaces pump 3.");
        form.findViewById(R.id.savelayout).performClick();
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The new object only appears after home receives the result and reloads.
        returnOk(home);
        RecyclerView rows = openList(home, "Change Requests").findViewById(R.id.allBpmObjectsList);
        View row = rowOf(rows, "Fit new pump");
        assertEquals("Pump 4 replaces pump 3.", ((TextView) row.findViewById(R.id.description)).getText().toString());
        // The row's onwer_text_content view carries the project name.
        assertEquals("Pipeline Beta", ((TextView) row.findViewById(R.id.onwer_text_content)).getText().toString());
    }

    @Test
    public void createFromListWithPinnedProjectAndApplyReloadsInPlace() {
        NewBpmListActivity list = openList(signIn("alice", "1234"), "Change Requests");
        list.findViewById(R.id.fab).performClick();
        // With PA and PB pinned and the pinned view on, position 0 of the unsearched picker is
        // Pump Station Alpha.
        pinnedView("PA", "PB");
        EditBpmActivity form = pickProject(list, "", 0);
        assertEquals("Pump Station Alpha", shown(section(form, 0), "Project Name"));

        field(section(form, 0), "Title").setText("Night shift check");
        // Apply saves without closing the screen; the header switching to the new code, CHG-0015,
        // marks the reload of the saved object.
        form.findViewById(R.id.applylayout).performClick();
        TextView header = form.findViewById(R.id.textView2);
        waitFor(() -> header.getText().toString().equals("CHG-0015"));
        assertEquals("Night shift check", ((TextView) form.findViewById(R.id.title)).getText().toString());
        assertEquals("CHG-0015", field(section(form, 0), "Code").getText().toString());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aPickerOpenedAfterThePinnedViewSearchesAllProjects() {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        add(home, "Change Requests");
        // The pinned view is shown and then cancelled; the next picker must not keep that filter.
        pinnedView("PB").findViewById(R.id.cancel).performClick();

        add(home, "Change Requests");
        ShadowDialog.getLatestDialog().findViewById(R.id.skip).performClick();
        // Searching "pump" finds Pump Station Alpha, so the search covers all projects and not
        // only the pinned PB.
        assertEquals("Pump Station Alpha", shown(section(pickProject(home, "pump", 0), 0), "Project Name"));
    }

    @Test
    public void aProjectUnpinnedInASearchStaysAndClearingTheSearchShowsAllProjects() {
        add(signIn("alice", "1234"), "Change Requests");
        Dialog picker = pinned("PA", "PB");
        ListView projects = picker.findViewById(R.id.list);
        ((EditText) picker.findViewById(R.id.searchBox)).setText("beta");
        // Tapping PB's pin unpins it, yet the row stays listed while the search text is unchanged.
        rowOf(projects, "PB").findViewById(R.id.pinnedview).performClick();
        assertEquals(1, projects.getCount());
        ((EditText) picker.findViewById(R.id.searchBox)).setText("");
        // Clearing the search lists both projects again.
        assertEquals(2, projects.getCount());
    }

    @Test
    public void emptiedMandatoryFieldTurnsRedAndSaveAsksToFillIt() {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        add(home, "Inspections");
        // Position 1 of the unsearched picker picks the second project.
        EditBpmActivity form = pickProject(home, "", 1);
        EditText title = field(section(form, 0), "Title");
        // Setting a value and then clearing it empties a field that had text; the red background
        // is checked on the EditText's parent.
        title.setText("Roof");
        title.setText("");
        assertEquals(R.drawable.white_red_bg, shadowOf(((View) title.getParent()).getBackground()).getCreatedFromResId());
        form.findViewById(R.id.savelayout).performClick();
        waitForDialogText("Please fill Title fields");
        assertFalse(form.isFinishing());
    }

    @Test
    public void anUntouchedNewFormNamesItsFirstMandatoryField() {
        // Gson accepts the single-quoted names because its fromJson parses leniently. The form has
        // one section with an optional Code and a mandatory Title, neither with a value.
        CreateEditBpmResponse form = new Gson().fromJson("{'success':true,'data':{'Mode':'New','bpmObjectFormSections':[{"
                + "'SectLblDsc':'Identification','bpmFormControls':[{'CtrllLabelDsc':'Code','IsMandatory':false},"
                + "{'CtrllLabelDsc':'Title','IsMandatory':true}]}]}}", CreateEditBpmResponse.class);
        // The static validMap is replaced by an empty map before the adapter is built, so no map
        // from an earlier test is carried in.
        EditBpmActivity.validMap = new HashMap<>();
        assertNull(new EditBpmAdapter(null, form).getData());
        // getData returns null for the untouched form, and SectionName then holds Title, the first
        // mandatory label; Code is passed over because its IsMandatory is false.
        assertEquals("Title", EditBpmAdapter.SectionName);
    }

    @Test
    public void detailsShowAnObjectWithItsPhotoFromTheListAndFromRecent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        NewBpmListActivity list = openList(home, "Change Requests");
        list.findViewById(R.id.fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        // An 8 by 8 pixel JPEG is written to the cache directory and returned as the taken photo.
        File photo = new File(list.getCacheDir(), "site.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<Uri> photos = new ArrayList<>(Collections.singletonList(Uri.fromFile(photo)));
        // The result goes back to the activity the camera option started, carrying the photo's
        // file URI in the image_uris list extra.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("image_uris", photos));
        EditBpmActivity form = pickProject(list, "", 0);
        field(section(form, 0), "Title").setText("Cracked housing");
        form.findViewById(R.id.savelayout).performClick();
        waitFor(form::isFinishing);
        returnOk(list);
        RecyclerView rows = list.findViewById(R.id.allBpmObjectsList);
        waitFor(() -> withText(rows, "Cracked housing") != null);

        rowOf(rows, "Cracked housing").findViewById(R.id.details_layout).performClick();
        // The details screen is searched through its window's decor view, so every part of the
        // screen is covered.
        View details = follow(list, Activity_ObjectDetails.class).getWindow().getDecorView();
        assertDetails(details);

        // The same object is then opened from the recent screen, whose details must show the same
        // data.
        home.findViewById(R.id.navigation_recent).performClick();
        RecentActivity recent = follow(home, RecentActivity.class);
        RecyclerView recentRows = recent.findViewById(R.id.allBpmObjectsList);
        waitFor(() -> withText(recentRows, "Cracked housing") != null);
        rowOf(recentRows, "Cracked housing").findViewById(R.id.details_layout).performClick();
        assertDetails(follow(recent, Recent_ObjectDetails.class).getWindow().getDecorView());
    }

    @Test
    public void detailsOfARowWithoutProgressDataShowNoProgress() {
        List<BpmSubColumnDataModel> row = Arrays.asList(column("OBJ_TITLE", "Replace pump seals"), column("OBJ_CODE", "CHG-0001"));
        // isWF_Available is false both in the static field and in the intent, and the row has no
        // progress columns.
        NewBpmListActivity.isWF_Available = false;
        NewBpmListAdapter.ProjectDetails = row;
        RecentViewAdapter.ProjectDetails = row;
        Intent intent = new Intent().putExtra("MenuName", "Change Requests").putExtra("isWF_Available", false);
        // Both details screens start from the same intent and the same static row, and each must
        // show the title with no progress icons.
        for (Activity details : new Activity[]{start(Activity_ObjectDetails.class, intent), start(Recent_ObjectDetails.class, intent)}) {
            assertNotNull(withText(details.getWindow().getDecorView(), "Replace pump seals"));
            assertEquals(0, ((ViewGroup) details.findViewById(R.id.progressLayout_title)).getChildCount());
        }
    }

    @Test
    public void editFromTheListSavesAChangeThatTheNextLoadReturns() {
        NewBpmListActivity list = openList(signIn("alice", "1234"), "Change Requests");
        EditBpmActivity form = edit(list, "Replace pump seals");
        // The header shows the object's code, CHG-0001, once the edit screen has loaded.
        assertEquals("CHG-0001", ((TextView) form.findViewById(R.id.textView2)).getText().toString());
        View details = section(form, 1);
        assertEquals("High", shown(details, "Priority"));
        field(details, "Estimated Cost").setText("1500");
        // Priority changes from High to Low through the dropdown dialog.
        choose(details, "Priority", "Low");
        form.findViewById(R.id.savelayout).performClick();
        waitFor(form::isFinishing);
        returnOk(list);

        // The same row is opened a second time, so the values read here come from the saved
        // object.
        details = section(edit(list, "Replace pump seals"), 1);
        assertEquals("1500", field(details, "Estimated Cost").getText().toString());
        assertEquals("Low", shown(details, "Priority"));
    }

    @Test
    public void editWithoutPermissionIsRefused() {
        NewBpmListActivity list = openList(signIn("carol", "4321"), "Change Requests");
        rowOf(list.findViewById(R.id.allBpmObjectsList), "Replace pump seals").findViewById(R.id.details_layout).performClick();
        Activity_ObjectDetails details = follow(list, Activity_ObjectDetails.class);
        details.findViewById(R.id.editobject).performClick();
        waitForDialogText("You don't have permission to edit this object.");
        // No screen is started after the refusal.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void releaseFromTheListNeedsACommentAndMovesTheStepOn() {
        NewBpmListActivity list = openList(signIn("alice", "1234"), "Change Requests");
        RecyclerView rows = list.findViewById(R.id.allBpmObjectsList);
        rowOf(rows, "Replace pump seals").findViewById(R.id.release).performClick();
        waitForDialogText("Release Comment");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText comment = dialog.findViewById(R.id.commentET);
        // The comment box starts with a release text naming the signed-in user; emptying it and
        // tapping the action leaves the dialog open.
        assertEquals("Released by Alice Admin", comment.getText().toString());
        comment.setText("");
        dialog.findViewById(R.id.action_button).performClick();
        assertTrue(dialog.isShowing());

        comment.setText("Seals ordered");
        dialog.findViewById(R.id.action_button).performClick();
        // The row's three progress icons move on by one step: the first step is completed and the
        // second is in progress.
        waitFor(() -> progress(rowOf(rows, "Replace pump seals").findViewById(R.id.progressLayout_title))
                .equals(Arrays.asList("completed", "inprogress", "pending")));
        // After a release, the row also offers reject.
        assertEquals(View.VISIBLE, rowOf(rows, "Replace pump seals").findViewById(R.id.rejectlayout).getVisibility());
    }

    @Test
    public void rejectFromTheEditScreenNeedsACommentAndMovesTheStepBack() {
        NewBpmListActivity list = openList(signIn("alice", "1234"), "Change Requests");
        EditBpmActivity form = edit(list, "Upgrade SCADA firmware");
        form.findViewById(R.id.rejectlayout).performClick();
        waitForDialogText("Reject Comment");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.commentET)).setText("");
        dialog.findViewById(R.id.action_button).performClick();
        // An empty reject comment shows the error_field_comment message in a second dialog, which
        // is dismissed to get back to the comment dialog still held in dialog.
        waitForDialogText(form.getString(R.string.error_field_comment));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) dialog.findViewById(R.id.commentET)).setText("Test on the bench first");
        dialog.findViewById(R.id.action_button).performClick();
        waitFor(form::isFinishing);
        returnOk(list);
        RecyclerView rows = list.findViewById(R.id.allBpmObjectsList);
        // The icons are read after the list reloads; the second step now shows the rejected icon.
        waitFor(() -> progress(rowOf(rows, "Upgrade SCADA firmware").findViewById(R.id.progressLayout_title))
                .equals(Arrays.asList("inprogress", "rejected", "pending")));
    }

    @Test
    public void deleteRemovesTheObjectFromTheListAndFromRecent() {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        NewBpmListActivity list = openList(home, "Change Requests");
        RecyclerView rows = list.findViewById(R.id.allBpmObjectsList);
        rowOf(rows, "Replace pump seals").findViewById(R.id.details_layout).performClick();
        // The details screen is opened and closed before the delete, so the object has been viewed
        // once when the recent screen is checked.
        follow(list, Activity_ObjectDetails.class).finish();

        rowOf(rows, "Replace pump seals").findViewById(R.id.delete).performClick();
        waitForDialogText("Do you want to delete this object?");
        // tickdone confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tickdone).performClick();
        waitFor(() -> withText(rows, "Replace pump seals") == null);
        // Only the deleted row goes; the other object stays listed.
        assertNotNull(withText(rows, "Upgrade SCADA firmware"));

        home.findViewById(R.id.navigation_recent).performClick();
        RecyclerView recentRows = follow(home, RecentActivity.class).findViewById(R.id.allBpmObjectsList);
        waitFor(() -> true);
        assertNull(withText(recentRows, "Replace pump seals"));
    }

    /** Hands the finished screen's RESULT_OK to the caller and waits until its reload is done. */
    static void returnOk(Activity caller) {
        // Answers the latest activity the caller started for a result with RESULT_OK and no data.
        // It then waits until the newest dialog is no longer showing, which the tests take as the
        // end of the reload.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the add area of the form's row on the home menu. */
    static void add(TeamSpace_MenuActivity home, String form) {
        RecyclerView menu = home.findViewById(R.id.menulist);
        waitFor(() -> withText(menu, form) != null);
        rowOf(menu, form).findViewById(R.id.addfrm_layout).performClick();
    }

    static NewBpmListActivity openList(TeamSpace_MenuActivity home, String form) {
        RecyclerView menu = home.findViewById(R.id.menulist);
        waitFor(() -> withText(menu, form) != null);
        // Tapping the row's all count opens the list of every object of that form.
        rowOf(menu, form).findViewById(R.id.allcount).performClick();
        NewBpmListActivity list = follow(home, NewBpmListActivity.class);
        // Waits for at least one laid-out row, so this helper suits only forms that have objects.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.allBpmObjectsList)).getChildCount() > 0);
        return list;
    }

    /** Skips the photos, pins the projects in the picker that follows, then shows its pinned view. */
    static Dialog pinnedView(String... codes) {
        Dialog picker = pinned(codes);
        picker.findViewById(R.id.pinnedview).performClick();
        return picker;
    }

    /** Skips the photos and pins the projects in the picker that follows. */
    static Dialog pinned(String... codes) {
        ShadowDialog.getLatestDialog().findViewById(R.id.skip).performClick();
        // The picker is the newest dialog that has a list view, and it is taken only after that
        // list appears.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView projects = picker.findViewById(R.id.list);
        // The picker must hold exactly two projects, PA and PB, before any pin is tapped.
        waitFor(() -> projects.getChildCount() == 2);
        for (String code : codes) {
            // Each code is matched by its row text and its pin tapped; rowOf returns null for a
            // code that is not shown.
            rowOf(projects, code).findViewById(R.id.pinnedview).performClick();
            waitFor(() -> true);
        }
        return picker;
    }

    /** Waits for the project picker, types the search text and taps the row at the index. */
    static EditBpmActivity pickProject(Activity from, String search, int index) {
        // Waits for the picker's list to have at least one entry before any typing or tapping.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).getCount() > 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        // An empty search leaves the list unfiltered, so the index counts over all projects;
        // performItemClick below gets no view and the index as both position and id.
        if (!search.isEmpty()) {
            ((EditText) picker.findViewById(R.id.searchBox)).setText(search);
        }
        ((ListView) picker.findViewById(R.id.list)).performItemClick(null, index, index);
        EditBpmActivity form = follow(from, EditBpmActivity.class);
        waitFor(() -> ((RecyclerView) form.findViewById(R.id.item_picker)).getChildCount() > 0);
        return form;
    }

    /** Shows the form section at the index in the section pager and returns its view. */
    static View section(EditBpmActivity form, int index) {
        RecyclerView pager = form.findViewById(R.id.item_picker);
        pager.scrollToPosition(index);
        // A one-element array lets the lambda store the found view, since a lambda can't assign a
        // local variable.
        View[] found = new View[1];
        // findViewByPosition looks up the adapter position, so the view returned is the section at
        // the index even when neighbouring sections are laid out too.
        waitFor(() -> (found[0] = pager.getLayoutManager().findViewByPosition(index)) != null);
        return found[0];
    }

    /** The text box of the control with the label. */
    static EditText field(View section, String label) {
        // The label and its text box must share one parent; the first EditText among that parent's
        // children is returned.
        ViewGroup control = (ViewGroup) withText(section, label).getParent();
        for (int i = 0; i < control.getChildCount(); i++) {
            if (control.getChildAt(i) instanceof EditText) {
                return (EditText) control.getChildAt(i);
            }
        }
        throw new AssertionError("no text box for " + label);
    }

    /** The entry the dropdown with the label shows. */
    static String shown(View section, String label) {
        // The spinner view beside the label holds the text of the chosen entry.
        return ((TextView) ((View) withText(section, label).getParent()).findViewById(R.id.spinner)).getText().toString();
    }

    /** Opens the dropdown with the label and picks the entry with the text. */
    static void choose(View section, String label, String entry) {
        ((View) withText(section, label).getParent()).findViewById(R.id.spinner_layout).performClick();
        // The dropdown's entries come up in the newest dialog's list.
        ListView entries = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        waitFor(() -> withText(entries, entry) != null);
        // The position passed is the row's child index, which equals its adapter position while
        // the list starts at its first entry.
        entries.performItemClick(null, entries.indexOfChild(rowOf(entries, entry)), 0);
    }

    /** Taps the row's swipe action Edit and returns the edit screen once its form has loaded. */
    static EditBpmActivity edit(NewBpmListActivity list, String title) {
        RecyclerView rows = list.findViewById(R.id.allBpmObjectsList);
        waitFor(() -> rowOf(rows, title) != null);
        // The row's edit button opens the edit screen.
        rowOf(rows, title).findViewById(R.id.edit).performClick();
        EditBpmActivity form = follow(list, EditBpmActivity.class);
        waitFor(() -> ((RecyclerView) form.findViewById(R.id.item_picker)).getChildCount() > 0);
        return form;
    }

    private static void assertDetails(View details) {
        // Exactly one section must be laid out on the details pager before any text is checked.
        waitFor(() -> ((RecyclerView) details.findViewById(R.id.item_picker)).getChildCount() == 1);
        assertNotNull(withText(details, "Cracked housing"));
        // Today's date in GMT, with the full month name, a two-digit day and a four-digit year,
        // must appear among the details.
        SimpleDateFormat day = new SimpleDateFormat("MMMM dd yyyy");
        day.setTimeZone(TimeZone.getTimeZone("GMT"));
        assertNotNull(withText(details, day.format(new Date())));
        // A new object starts at the first of three workflow steps.
        assertEquals(Arrays.asList("inprogress", "pending", "pending"), progress(details.findViewById(R.id.progressLayout_title)));
        // The grid shows the new object's code, its project, the Draft status and the creating
        // user's display name.
        for (String text : new String[]{"CHG-0015", "Pump Station Alpha", "Draft", "Alice Admin"}) {
            assertNotNull(text, withText(details.findViewById(R.id.grid), text));
        }
    }

    /**
     * Builds a list column with only key, title and value set; the key doubles as the title.
     */
    private static BpmSubColumnDataModel column(String key, String value) {
        BpmSubColumnDataModel column = new BpmSubColumnDataModel();
        column.setColumnKey(key);
        column.setObj_Title(key);
        column.setColumnValue(value);
        return column;
    }

    /** The workflow steps the progress icons show. */
    static List<String> progress(ViewGroup icons) {
        List<String> steps = new ArrayList<>();
        for (int i = 0; i < icons.getChildCount(); i++) {
            // Each icon's drawable is traced back to the resource it was created from, and its
            // entry name without progress_ gives the step, so progress_completed reads as
            // completed.
            int res = shadowOf(((ImageView) icons.getChildAt(i)).getDrawable()).getCreatedFromResId();
            steps.add(icons.getResources().getResourceEntryName(res).replace("progress_", ""));
        }
        return steps;
    }

    static View rowOf(ViewGroup list, String text) {
        // Only direct children are searched, and a RecyclerView or ListView holds only its
        // laid-out rows, so a row scrolled out of view is not found and null is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
