/*
 * Drives the comments section of change request 1's edit screen through two saves and a final
 * reopening, checking what each reopening shows. The first round adds a comment, meets the
 * blank-comment message, fills that comment and adds a second. The second round edits one comment
 * and deletes the other, and the last reopening only reads. Comment cards are found by their shown
 * text, so each step relies on the texts set by the steps before it.
 */
package com.po.nimtTeamSpace;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class CommentJobsTest extends EditScreenTest {

    /**
     * Index passed to section(); 4 selects the fifth page of the form pager.
     */
    private static final int COMMENTS = 4;

    /** The card of the first comment showing the text ("" for a new one). */
    private static View card(View comments, String text) {
        View card = withText(comments, text);
        // Climbs from the matching text view until a parent holds the view whose click opens the
        // edit dialog; a new card matches on its empty text, so "" finds the card just added.
        while (card.findViewById(R.id.edit_text_content) == null) {
            card = (View) card.getParent();
        }
        return card;
    }

    /** Opens the edit dialog of the comment showing the text, enters the new text and saves it. */
    private static void editComment(View comments, String text, String newText) {
        card(comments, text).findViewById(R.id.edit_text_content).performClick();
        View dialog = latestDialogView();
        ((EditText) dialog.findViewById(R.id.commentET)).setText(newText);
        dialog.findViewById(R.id.savecomment).performClick();
    }

    @Test
    public void commentsAreAddedEditedAndDeletedWithSave() {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        EditBpmActivity edit = openChangeRequest(home);
        View comments = section(edit, COMMENTS);
        comments.findViewById(R.id.addcomment).performClick();
        edit.findViewById(R.id.savelayout).performClick();
        // Saving with the blank comment just added shows this message; OK closes it, and the
        // screen stays open so the comment can be filled below.
        withText(waitForDialogText("Comment should not be blank.").getRootView(), "OK").performClick();
        editComment(comments, "", "Quote attached.");
        comments.findViewById(R.id.addcomment).performClick();
        editComment(comments, "", "Seals ordered.");
        save(edit);

        edit = openChangeRequest(home);
        comments = section(edit, COMMENTS);
        // A comment already stored with the object survives the first save.
        assertNotNull(withText(comments, "Please add the vendor quote."));
        editComment(comments, "Quote attached.", "Quote v2 attached.");
        card(comments, "Seals ordered.").findViewById(R.id.delete_text_content).performClick();
        save(edit);

        comments = section(openChangeRequest(home), COMMENTS);
        // The edited card also shows the user name of the account that signed in.
        assertNotNull(withText(card(comments, "Quote v2 attached."), "alice"));
        assertNull(withText(comments, "Seals ordered."));
        assertNull(withText(comments, "Quote attached."));
    }
}
