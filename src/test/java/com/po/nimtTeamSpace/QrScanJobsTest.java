/*
 * Exercises the QR scan button on the asset tag dropdown of a change request form. scan() taps the
 * button and captures the for-result intent. The test then hands results back through
 * receiveResult, in place of the scanner app.
 */
package com.po.nimtTeamSpace;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class QrScanJobsTest extends EditScreenTest {

    /**
     * Index of the form section that holds the asset tag control, passed to section().
     */
    private static final int CHECKS = 2;

    /** The row of the asset tag control, a dropdown with a QR scan. */
    private static View assetTag(EditBpmActivity edit) {
        // The label's parent is taken as the control's row, so qrscan and spinner are looked up
        // inside that one control rather than across the screen.
        return (View) withText(section(edit, CHECKS), "Asset Tag").getParent();
    }

    /** Taps Scan QR of the asset tag control and returns the scanner's request. */
    private static ShadowActivity.IntentForResult scan(EditBpmActivity edit) {
        assetTag(edit).findViewById(R.id.qrscan).performClick();
        return shadowOf(edit).getNextStartedActivityForResult();
    }

    private static String selectedTag(EditBpmActivity edit) {
        View selected = ((Spinner) assetTag(edit).findViewById(R.id.spinner)).getSelectedView();
        // getSelectedView can be null when the spinner has no selected view yet, so null is
        // returned instead of failing the cast.
        return selected == null ? null : ((TextView) selected.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void scannedTextSelectsTheMatchingEntryAndCancelShowsCancelled() {
        EditBpmActivity edit = openChangeRequest(signIn("alice", "1234"));
        ShadowActivity.IntentForResult scanner = scan(edit);
        shadowOf(edit).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "valve-002"));
        // The lower-case scan text "valve-002" ends up selecting "VALVE-002", so the match does
        // not depend on letter case.
        waitFor(() -> "VALVE-002".equals(selectedTag(edit)));

        scanner = scan(edit);
        shadowOf(edit).receiveResult(scanner.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
    }
}
