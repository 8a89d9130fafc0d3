package com.po.nimtTeamSpace;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.annotation.Config;

/**
 * Opens the edit screen of a stored object as the object list does, on a screen tall enough to
 * show a whole form section.
 */
@Config(qualifiers = "w360dp-h1400dp")
public abstract class EditScreenTest extends AppTest {

    /** The edit screen of change request 1 ("CHG-0001", form 5), opened from the given screen. */
    public static EditBpmActivity openChangeRequest(Activity from) {
        Intent intent = new Intent(from, EditBpmActivity.class);
        intent.putExtra("fId", "5");
        intent.putExtra("fType", "CHG");
        intent.putExtra("projectId", 101);
        intent.putExtra("version", "1");
        intent.putExtra("menuName", "Replace pump seals");
        intent.putExtra("objectcode", "CHG-0001");
        intent.putExtra("objId", 1);
        intent.putExtra("mode", 1);
        intent.putExtra("isWF_Available", true);
        EditBpmActivity edit = start(EditBpmActivity.class, intent);
        waitFor(() -> ((RecyclerView) edit.findViewById(R.id.item_picker)).getAdapter() != null);
        return edit;
    }

    /** Shows the form section at the index and returns its page. */
    public static View section(EditBpmActivity edit, int index) {
        RecyclerView pages = edit.findViewById(R.id.item_picker);
        pages.scrollToPosition(index);
        waitFor(() -> pages.findViewHolderForAdapterPosition(index) != null);
        return pages.findViewHolderForAdapterPosition(index).itemView;
    }

    /** Presses Save and waits for the screen to close with the object saved. */
    public static void save(EditBpmActivity edit) {
        edit.findViewById(R.id.savelayout).performClick();
        waitFor(edit::isFinishing);
        org.junit.Assert.assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(edit).getResultCode());
    }
}
