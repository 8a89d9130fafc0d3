/*
 * Drives the object list screen under Robolectric. Each test signs in, opens a form's list from
 * the home menu's All count, and then checks rows, row actions, paging, pull-to-refresh, search or
 * the filter screens. openList, openFilters, editor, tick, pickDate and leave chain together so a
 * test can walk from the home menu to the list, on to the filter screen and back again. leave
 * hands the filter screen's result code to the list as Android would. Filter state and the page
 * number are read from NewBpmListActivity's static fields, and the swapeactivity test edits those
 * same definition objects in place.
 */
package com.po.nimtTeamSpace;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.po.nimtTeamSpace.models.DynamicFilterNew.DynamicSubDataModel;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing a form's objects and filtering them, from the home menu. Text is measured as on
 * a phone, so the filter editors' option lists get the room the app sizes them for.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObjectListJobsTest extends AppTest {
    /**
     * Titles of the two Change Requests objects in the order the list shows them, because the list
     * comparisons below are order-sensitive.
     */
    private static final String SCADA = "Upgrade SCADA firmware", SEALS = "Replace pump seals";

    @Test
    public void countOpensTheListAndSearchNarrowsIt() {
        // Row 0 is the first child the RecyclerView has laid out, which here is the SCADA object;
        // its code, due-date text, owner and description views are read directly.
        NewBpmListActivity list = openList(signIn("alice", "1234"), "Change Requests");
        assertEquals(Arrays.asList(SCADA, SEALS), titles(list));
        View scada = row(list, 0);
        assertEquals("CHG-0002", text(scada, R.id.objCode_title));
        assertEquals("February 03 2025", text(scada, R.id.date_text_title));
        assertEquals("Pipeline Beta", text(scada, R.id.onwer_text_content));
        assertEquals("Vendor patch 4.2.", text(scada, R.id.description));
        // The progress layout of this object is expected to hold three child views.
        assertEquals(3, ((ViewGroup) scada.findViewById(R.id.progressLayout_title)).getChildCount());

        // imageView3 opens the search box. The reload runs only after the debounce, so the sleep
        // must come before waiting on the narrowed titles.
        list.findViewById(R.id.imageView3).performClick();
        ((EditText) list.findViewById(R.id.search)).setText("seals");
        letTheDebounceAgeOnTheWallClock();
        waitFor(() -> titles(list).equals(Collections.singletonList(SEALS)));
        // Cancel clears the query and goes through the same debounce before both rows come back.
        list.findViewById(R.id.cancel).performClick();
        letTheDebounceAgeOnTheWallClock();
        waitFor(() -> titles(list).equals(Arrays.asList(SCADA, SEALS)));
    }

    @Test
    public void rowActionsAndDetailsLeadOn() {
        NewBpmListActivity list = openList(signIn("alice", "1234"), "Change Requests");
        View scada = row(list, 0), seals = row(list, 1);
        // Each row offers only the actions its object allows: the first row hides delete and the
        // second hides reject.
        assertEquals(View.GONE, scada.findViewById(R.id.deleteLayout).getVisibility());
        assertEquals(View.GONE, seals.findViewById(R.id.rejectlayout).getVisibility());

        // Reject on the first row, and release and delete on the second, each open a dialog that
        // is found by its text and closed before the next tap.
        scada.findViewById(R.id.reject).performClick();
        waitForDialogText("Reject Comment");
        latestDialogView().findViewById(R.id.close_button).performClick();
        seals.findViewById(R.id.release).performClick();
        waitForDialogText("Release Comment");
        latestDialogView().findViewById(R.id.close_button).performClick();
        seals.findViewById(R.id.delete).performClick();
        waitForDialogText("Do you want to delete this object?");
        latestDialogView().findViewById(R.id.cancel).performClick();
        // nextScreen takes the next started intent off the list's shadow, so each check consumes
        // one intent and the second sees only the details screen's intent.
        scada.findViewById(R.id.edit).performClick();
        assertEquals(EditBpmActivity.class.getName(), nextScreen(list));
        scada.findViewById(R.id.details_layout).performClick();
        assertEquals(Activity_ObjectDetails.class.getName(), nextScreen(list));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnceUntilTheLast() throws Exception {
        NewBpmListActivity list = openList(signIn("alice", "1234"), "Inspections");
        ImageView thumbnail = row(list, 0).findViewById(R.id.bpm_image);
        waitFor(() -> thumbnail.getDrawable() != null); // the first object's image attachment
        RecyclerView rows = list.findViewById(R.id.allBpmObjectsList);
        assertEquals(10 + 1, rows.getAdapter().getItemCount()); // a page of 10 and the loading footer

        // The large scroll reaches the end, and the one-pixel step back fires a second scroll
        // event while the page is still loading; the page number must stay at 1002, so no extra
        // request is made.
        rows.scrollBy(0, 100000);
        rows.scrollBy(0, -1); // still at the end while the next page loads
        assertEquals(1002, page());
        // The second page adds one object: 11 rows plus the footer.
        waitFor(() -> rows.getAdapter().getItemCount() == 11 + 1);
        rows.scrollBy(0, 100000);
        // Reaching the end again asks for the third page.
        assertEquals(1003, page());
        waitFor(() -> rows.getAdapter().getItemCount() == 11); // an empty page: the last, no footer
        // After the empty last page, scrolling away and back to the end must not request a fourth
        // page, so the number stays at 1003.
        rows.scrollBy(0, -100);
        rows.scrollBy(0, 100000);
        assertEquals(1003, page());

        // The refresh is pulled from the top. It reloads the first page, bringing the count back
        // to 10 plus the footer, and paging restarts, so the next end-scroll asks for 1002 again.
        rows.scrollToPosition(0);
        SwipeRefreshLayout refresh = list.findViewById(R.id.swipeToRefresh);
        pullToRefresh(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(10 + 1, rows.getAdapter().getItemCount());
        rows.scrollBy(0, 100000);
        assertEquals(1002, page());
    }

    @Test
    public void filterNarrowsTheListComesBackAndCancelClearsIt() {
        // home is kept so the list can be reopened from it after going back.
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        NewBpmListActivity list = openList(home, "Change Requests");
        ProjectFilterActivity filters = openFilters(list);
        // The Change Requests form offers six filter definitions.
        assertEquals(6, ((ListView) filters.findViewById(R.id.filterListView)).getCount());
        // Ticking Pipeline Beta under Project and applying leaves only SCADA, the row whose owner
        // text read Pipeline Beta in the first test.
        tick(editor(filters, "Project").findViewById(R.id.checkboxLayout), "Pipeline Beta");
        leave(list, filters, R.id.doneBtn);
        waitFor(() -> titles(list).equals(Collections.singletonList(SCADA)));

        list.findViewById(R.id.backarrow).performClick();
        NewBpmListActivity again = openList(home, "Change Requests"); // the saved filter is restored
        assertEquals(Collections.singletonList(SCADA), titles(again));
        // Cancel on the filter screen clears the saved filter, so both objects come back.
        leave(again, openFilters(again), R.id.cancelBtn);
        waitFor(() -> titles(again).equals(Arrays.asList(SCADA, SEALS)));
    }

    @Test
    public void rangeAndHierarchyEditorsNarrowTheList() {
        NewBpmListActivity list = openList(signIn("alice", "1234"), "Change Requests");
        ProjectFilterActivity filters = openFilters(list);
        // Choosing a from-day later than the to-day raises a warning dialog, which must be
        // dismissed with OK before a valid range is picked.
        View due = editor(filters, "Due Date");
        pickDate(due.findViewById(R.id.fromdate_filter), Calendar.MAY, 1);
        pickDate(due.findViewById(R.id.to_filter), Calendar.MARCH, 31);
        waitForDialogText("From Date should be Earlier then To Date!!");
        withText(latestDialogView(), "OK").performClick();
        // A range covering March keeps only the seals job.
        pickDate(due.findViewById(R.id.fromdate_filter), Calendar.MARCH, 1);
        pickDate(due.findViewById(R.id.to_filter), Calendar.MARCH, 31);
        leave(list, filters, R.id.doneBtn);
        waitFor(() -> titles(list).equals(Collections.singletonList(SEALS)));

        filters = openFilters(list);
        // The first range is entered and confirmed with the keyboard's Done action, then replaced
        // with 500 to 1000 and confirmed again. It is applied on top of the date range still in
        // force.
        View cost = editor(filters, "Estimated Cost");
        ((EditText) cost.findViewById(R.id.fromrisk)).setText("1.5");
        ((EditText) cost.findViewById(R.id.torisk)).setText("1000");
        ((EditText) cost.findViewById(R.id.torisk)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((EditText) cost.findViewById(R.id.fromrisk)).setText("500");
        ((EditText) cost.findViewById(R.id.torisk)).setText("1000");
        ((EditText) cost.findViewById(R.id.torisk)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        leave(list, filters, R.id.doneBtn);
        waitFor(() -> titles(list).isEmpty()); // the SCADA upgrade costs 800 but is due in April

        // Cancel clears every filter, which brings the list back to two rows.
        leave(list, openFilters(list), R.id.cancelBtn);
        waitFor(() -> titles(list).size() == 2);
        filters = openFilters(list);
        // Location is a hierarchy: its spinner layout opens a dialog with the top level, where
        // America is ticked, and Boston is then ticked in the row's own sub-list.
        editor(filters, "Location").findViewById(R.id.spinner_layout).performClick();
        tick(ShadowDialog.getLatestDialog().findViewById(R.id.list), "America");
        tick(row(filters, "Location").findViewById(R.id.dropcheckboxLayout), "Boston");
        leave(list, filters, R.id.doneBtn);
        waitFor(() -> titles(list).equals(Collections.singletonList(SCADA)));
    }

    @Test
    public void swapeactivityEditsTheFilterAtItsPosition() {
        NewBpmListActivity list = openList(signIn("alice", "1234"), "Change Requests");
        openFilters(list).findViewById(R.id.backarrow).performClick(); // the definitions are fetched
        // Judging by the values ticked below, positions 0, 3, 4 and 5 hold the project, location,
        // cost and due-date definitions in this list.
        List<DynamicSubDataModel> defs = NewBpmListActivity.mdynamicResponseDataModel.getData();

        // Each Swapeactivity edits the definition at its Position extra in place, so the
        // assertions inspect defs rather than the screen.
        Swapeactivity project = start(Swapeactivity.class, new Intent().putExtra("Position", 0));
        tick(project.findViewById(R.id.filterListView), "Pipeline Beta");
        assertTrue(defs.get(0).getIsApplied());
        assertTrue(defs.get(0).getFilterDataDropDownListItemType().get(1).isSelected()); // Pipeline Beta

        Swapeactivity location = start(Swapeactivity.class, new Intent().putExtra("Position", 3));
        ((Spinner) location.findViewById(R.id.spinner_filter)).setSelection(1); // America
        ShadowLooper.idleMainLooper();
        tick(location.findViewById(R.id.subcatListView), "Boston");
        assertTrue(defs.get(3).getIsApplied());
        assertTrue(defs.get(3).getFilterDataHierarchyDropDownListItemType().get(1).getSelectListDataSource().get(0).isSelected());

        Swapeactivity cost = start(Swapeactivity.class, new Intent().putExtra("Position", 4));
        ((EditText) cost.findViewById(R.id.fromrisk_filter)).setText("1.5");
        ((EditText) cost.findViewById(R.id.torisk_filter)).setText("1000");
        // The range 1.5 to 1000 is refused and the screen stays open; 500 to 1000 is accepted,
        // which finishes the screen and stores the upper bound as the text 1000.
        cost.findViewById(R.id.riskdone).performClick();
        assertFalse(cost.isFinishing());
        ((EditText) cost.findViewById(R.id.fromrisk_filter)).setText("500");
        ((EditText) cost.findViewById(R.id.torisk_filter)).setText("1000");
        cost.findViewById(R.id.riskdone).performClick();
        assertTrue(cost.isFinishing() && defs.get(4).getIsApplied());
        assertEquals("1000", defs.get(4).getFilterDataRangeTypeControlFilterType().getTo());

        Swapeactivity due = start(Swapeactivity.class, new Intent().putExtra("Position", 5));
        // The range is checked when crossdate is tapped. An inverted range shows the warning;
        // after the from-day is fixed, the tap finishes the screen and stores the from value in
        // the day-first form asserted below.
        pickDate(due.findViewById(R.id.from_filter), Calendar.MAY, 1);
        pickDate(due.findViewById(R.id.to_filter), Calendar.MARCH, 31);
        due.findViewById(R.id.crossdate).performClick();
        waitForDialogText("From Date should be Earlier then To Date!!");
        withText(latestDialogView(), "OK").performClick();
        pickDate(due.findViewById(R.id.from_filter), Calendar.MARCH, 1);
        due.findViewById(R.id.crossdate).performClick();
        assertTrue(due.isFinishing() && defs.get(5).getIsApplied());
        assertEquals("01/03/2025", defs.get(5).getFilterDataRangeTypeControlFilterType().getFrom());
    }

    /** Taps the All count of the form on the home menu and waits for the list's first rows. */
    private static NewBpmListActivity openList(TeamSpace_MenuActivity home, String form) {
        // Waits for the form's menu entry, climbs from its text view to the menu row, and taps
        // that row's all-count view.
        RecyclerView menu = home.findViewById(R.id.menulist);
        waitFor(() -> withText(menu, form) != null);
        childOf(menu, withText(menu, form)).findViewById(R.id.allcount).performClick();
        NewBpmListActivity list = follow(home, NewBpmListActivity.class);
        // Returning only once titles are shown lets callers read rows at once.
        waitFor(() -> !titles(list).isEmpty());
        return list;
    }

    private static ProjectFilterActivity openFilters(NewBpmListActivity list) {
        list.findViewById(R.id.filtericon).performClick();
        return follow(list, ProjectFilterActivity.class);
    }

    /** Taps Apply or Cancel on the filter screen and hands its result back to the list. */
    private static void leave(NewBpmListActivity list, ProjectFilterActivity filters, int button) {
        filters.findViewById(button).performClick();
        assertTrue(filters.isFinishing());
        // The result reaches the list with no data, so only the result code tells the list whether
        // Apply or Cancel was tapped.
        shadowOf(list).receiveResult(new Intent(list, ProjectFilterActivity.class), shadowOf(filters).getResultCode(), null);
    }

    /** Opens the editor of the named filter and returns its row. */
    private static View editor(ProjectFilterActivity filters, String name) {
        // Tapping mainLayout opens the editor; after idling, the row is looked up again by its
        // label and the view shown then is returned.
        row(filters, name).findViewById(R.id.mainLayout).performClick();
        ShadowLooper.idleMainLooper();
        return row(filters, name);
    }

    private static View row(ProjectFilterActivity filters, String name) {
        // Only laid-out children are searched, so a filter scrolled out of view raises the same
        // error as one that is absent.
        ListView rows = filters.findViewById(R.id.filterListView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(text(rows.getChildAt(i), R.id.filtertext))) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no filter " + name);
    }

    /** Taps the item with the text in a list of checkable options. */
    private static void tick(ListView options, String item) {
        // Idling first lets the options be drawn, and idling afterwards lets the click's effects
        // settle. The position comes from getPositionForView because a child index differs from
        // the adapter position once the list has scrolled.
        ShadowLooper.idleMainLooper();
        View shown = childOf(options, withText(options, item));
        options.performItemClick(shown, options.getPositionForView(shown), 0);
        ShadowLooper.idleMainLooper();
    }

    /** Picks a day of 2025 in the date picker the field opens. */
    private static void pickDate(View field, int month, int day) {
        // The field's click must show a DatePickerDialog as the latest dialog; its positive button
        // delivers the date to the app's listener.
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(2025, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Pulls the list down to refresh. Robolectric runs the spinner's drop animation without the
     * view callback that tells the layout's listener, so the test calls the listener as it would.
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // mListener is SwipeRefreshLayout's private field, so it is read through reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set first so that the caller's later wait on isRefreshing checks the app
        // turning it off again.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static List<String> titles(NewBpmListActivity list) {
        // Rows without a title view, such as the loading footer, are skipped, so the footer never
        // counts as a title.
        RecyclerView rows = list.findViewById(R.id.allBpmObjectsList);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.objTitle_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static View row(NewBpmListActivity list, int shown) {
        // shown is an index among laid-out children, not an adapter position.
        return ((RecyclerView) list.findViewById(R.id.allBpmObjectsList)).getChildAt(shown);
    }

    /**
     * The search reloads once its delayed run finds half a second passed on the wall clock, which
     * the looper's clock outruns when the test turns it; so half a second passes here first.
     */
    private static void letTheDebounceAgeOnTheWallClock() {
        try {
            // A real sleep is needed because the debounce compares wall-clock time, which the
            // looper's clock does not advance.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The page number the list last asked the server for (1001 is the first). */
    private static int page() {
        // Read from the static filter model the list sends with each page request.
        return NewBpmListActivity.bpmObjectfilters.getPageNumber();
    }

    private static String nextScreen(Activity from) {
        // A one-slot array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes that intent, so each started screen is read once.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The child of the list that holds the view. */
    private static View childOf(ViewGroup list, View view) {
        // The view must sit under list; otherwise the climb runs past the root and fails.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }
}
