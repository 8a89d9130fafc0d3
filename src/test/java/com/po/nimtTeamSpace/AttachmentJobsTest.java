/*
 * Drives the attachment control of a change-request form from start to finish. Pictures come in
 * through the picker's result and documents through the open-document chooser. The tests then
 * check the thumbnails, the viewer and its share intent, the saved copy, the edited image and the
 * bytes the server hands back. Every picture is a one-colour PNG, so an image can be checked by
 * the colour at one point, rounded to a pure colour by colourAt. Each test signs in first and
 * waits on the main looper between steps, because uploads and downloads answer on other threads.
 */
package com.po.nimtTeamSpace;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gun0912.tedpicker.ImagePickerActivity;
import com.po.nimtTeamSpace.preferences.POPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics makes Bitmap, Canvas and PNG coding produce real pixels, which every colour
 * check here reads.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttachmentJobsTest extends EditScreenTest {

    /**
     * Section number given to section() for the form's attachment section.
     */
    private static final int ATTACHMENTS = 3;

    @Before
    public void grantCameraAndStorage() {
        // Granted before each test, so the app's permission checks for the camera and storage find
        // them already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A small one-colour PNG in the app's cache, as the picker leaves its copies. */
    private static File picture(String name, int color) throws IOException {
        // The 200 x 100 size matters: the brush test checks that the edited bitmap keeps it and
        // reads pixels at fixed points in it.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel keeps the exact colour; the quality value of 100 has
            // no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The shown attachment rows of the form. */
    private static ViewGroup rows(EditBpmActivity edit) {
        return section(edit, ATTACHMENTS).findViewById(R.id.attachment_layout);
    }

    /** Adds the pictures through the picker of the attachment control. */
    private static void pickPhotos(EditBpmActivity edit, File... pictures) {
        section(edit, ATTACHMENTS).findViewById(R.id.attchfile).performClick();
        // The attachment button opens a dialog, and its camera button leads to the picture picker.
        latestDialogView().findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<Uri> picked = new ArrayList<>();
        for (File picture : pictures) {
            picked.add(Uri.fromFile(picture));
        }
        // The picker never runs; the test answers its intent itself, returning the file Uris under
        // image_uris as the picker would.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("image_uris", picked));
    }

    /** Draws a straight stroke with the finger. */
    static void stroke(View view, float x1, float y1, float x2, float y2) {
        // The single MOVE jumps straight to the end point, so the path is one straight segment,
        // and UP ends the stroke.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** The colour in the middle of the picture stored under the content Uri. */
    private static int colourOf(Activity activity, Uri picture) throws IOException {
        ImageView view = new ImageView(activity);
        // Reading goes through the content resolver, so both the share Uri and a MediaStore Uri
        // work here.
        try (InputStream in = activity.getContentResolver().openInputStream(picture)) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        }
        return centreColour(view);
    }

    /** The colour in the middle of the image view's picture, to the nearest pure colour; 0 while none. */
    private static int centreColour(ImageView view) {
        return colourAt(view, 0.5f);
    }

    /** The colour of the picture at the height given as a fraction, in the middle of its width. */
    private static int colourAt(ImageView view, float height) {
        // Returning 0 can never equal a result of Color.rgb, which is always opaque, so a waitFor
        // on a colour keeps waiting until a picture is set.
        if (view.getDrawable() == null) {
            return 0;
        }
        // The drawable is drawn at its own size into a new bitmap, so the colour comes from the
        // picture and not from how the view scales it.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        view.getDrawable().setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        view.getDrawable().draw(new Canvas(bitmap));
        int c = bitmap.getPixel(bitmap.getWidth() / 2, (int) (bitmap.getHeight() * height));
        // Integer division by 128 maps each channel from 0..127 to 0 and from 128..255 to 255. For
        // example, (127, 128, 0) becomes pure green.
        return Color.rgb(Color.red(c) / 128 * 255, Color.green(c) / 128 * 255, Color.blue(c) / 128 * 255);
    }

    @Test
    public void photoFromPickerIsUploadedShownAndShared() throws IOException {
        EditBpmActivity edit = openChangeRequest(signIn("alice", "1234"));
        pickPhotos(edit, picture("IMG_1.png", Color.RED));
        waitFor(() -> rows(edit).getChildCount() == 1);
        ImageView thumbnail = rows(edit).getChildAt(0).findViewById(R.id.image);
        waitFor(() -> thumbnail.getDrawable() != null);
        assertEquals(Color.RED, centreColour(thumbnail));

        rows(edit).getChildAt(0).findViewById(R.id.progressicon).performClick();
        Activity_ShareImage viewer = follow(edit, Activity_ShareImage.class);
        ImageView shown = viewer.findViewById(R.id.shareattachment);
        waitFor(() -> shown.getDrawable() != null);
        assertEquals(Color.RED, centreColour(shown));
        // The share button starts a chooser, and the ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        viewer.findViewById(R.id.imageView3).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Color.RED, colourOf(viewer, share.getParcelableExtra(Intent.EXTRA_STREAM)));

        // Saving must insert twice into the content resolver; the second insert carries the file
        // name shown in textView2.
        shadowOf(viewer).clickMenuItem(R.id.action_save);
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(viewer.getContentResolver()).getInsertStatements();
        assertEquals(2, inserts.size());
        assertEquals(((TextView) viewer.findViewById(R.id.textView2)).getText(),
                inserts.get(1).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals(Color.RED, colourOf(viewer, ContentUris.withAppendedId(inserts.get(1).getUri(), 2)));
    }

    @Test
    public void fileIsUploadedWithItsOwnBytesAndOpenedWithTheToken() throws IOException {
        EditBpmActivity edit = openChangeRequest(signIn("alice", "1234"));
        section(edit, ATTACHMENTS).findViewById(R.id.attchfile).performClick();
        // The skip button leads to the document chooser instead of the picture picker.
        latestDialogView().findViewById(R.id.skip).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(edit).getNextStartedActivityForResult();
        Intent open = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        // Arbitrary text with a PDF-like start; comparing these exact bytes later shows the upload
        // kept the file's own content.
        byte[] pdf = "%PDF-1.4 quote for pump seals".getBytes(StandardCharsets.US_ASCII);
        Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/quote.pdf");
        // Registering the stream means that reading the document Uri yields these bytes.
        shadowOf(edit.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(pdf));
        shadowOf(edit).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(document));
        waitFor(() -> rows(edit).getChildCount() == 1);
        View row = rows(edit).getChildAt(0);
        // The row is expected to show the last segment of the document Uri as its name.
        assertNotNull(withText(row, "quote.pdf"));
        row.findViewById(R.id.progressicon).performClick();
        Intent view = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link must carry the session token as its token query parameter. The test then
        // downloads that link and compares the bytes, covering the whole round trip.
        assertEquals(POPreferences.getToken(edit), view.getData().getQueryParameter("token"));
        try (InputStream in = new URL(view.getData().toString()).openStream()) {
            assertArrayEquals(pdf, in.readAllBytes());
        }
    }

    @Test
    public void editedImageReplacesItsAttachmentAndDeletedOneIsGoneAfterSave() throws IOException {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        EditBpmActivity edit = openChangeRequest(home);
        pickPhotos(edit, picture("IMG_1.png", Color.RED), picture("IMG_2.png", Color.BLUE));
        waitFor(() -> rows(edit).getChildCount() == 2);

        rows(edit).getChildAt(0).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(edit).getNextStartedActivityForResult();
        // Robolectric only records the editor intent, so the test starts EditImageActivity itself
        // with that intent.
        EditImageActivity editImage = start(EditImageActivity.class, editor.intent);
        waitFor(() -> ((ImageView) editImage.findViewById(R.id.edit_image)).getDrawable() != null);
        // The second child of edit_frame is the layer that takes the finger strokes.
        View canvas = ((ViewGroup) editImage.findViewById(R.id.edit_frame)).getChildAt(1);
        // A full-width stroke across the middle changes the centre, while a point at a tenth of
        // the height keeps the original red.
        stroke(canvas, 0, canvas.getHeight() / 2f, canvas.getWidth(), canvas.getHeight() / 2f);
        editImage.findViewById(R.id.edit_save).performClick();
        // The editor's result code is handed back by hand, since no real activity stack delivers
        // it.
        shadowOf(edit).receiveResult(editor.intent, shadowOf(editImage).getResultCode(), null);
        // The new thumbnail loads asynchronously, so the test waits for its colour. The edited
        // picture is expected in the second row and the blue one in the first.
        waitFor(() -> rows(edit).getChildCount() == 2 && centreColour(rows(edit).getChildAt(1).findViewById(R.id.image)) == Color.BLACK);
        assertEquals(Color.RED, colourAt(rows(edit).getChildAt(1).findViewById(R.id.image), 0.1f));
        assertEquals(Color.BLUE, centreColour(rows(edit).getChildAt(0).findViewById(R.id.image)));

        // Deleting the blue row and saving, then reopening the form, must leave only the edited
        // picture.
        rows(edit).getChildAt(0).findViewById(R.id.deleteicon).performClick();
        save(edit);
        ViewGroup saved = rows(openChangeRequest(home));
        assertEquals(1, saved.getChildCount());
        ImageView thumbnail = saved.getChildAt(0).findViewById(R.id.image);
        waitFor(() -> thumbnail.getDrawable() != null);
        assertEquals(Color.BLACK, centreColour(thumbnail));
        assertEquals(Color.RED, colourAt(thumbnail, 0.1f));
    }

    @Test
    public void editorDrawsWithTheBrushOfTheSettings() throws IOException {
        // Full green, brush size 15 and opacity 128 are set through the settings screen, which
        // saves them for DrawingView to read when a stroke starts.
        AttachmentSettingsActivity settings = start(AttachmentSettingsActivity.class, null);
        ((SeekBar) settings.findViewById(R.id.GreenSeekBar)).setProgress(255);
        ((SeekBar) settings.findViewById(R.id.brushSeekBar)).setProgress(15);
        ((SeekBar) settings.findViewById(R.id.opacitySeekBar)).setProgress(128);
        Intent intent = new Intent(settings, EditImageActivity.class).putExtra("IslocalData", true)
                .putExtra("urlStr", picture("IMG_3.png", Color.RED).getPath());
        EditImageActivity editor = start(EditImageActivity.class, intent);
        View canvas = ((ViewGroup) editor.findViewById(R.id.edit_frame)).getChildAt(1);
        stroke(canvas, 20, 50, 180, 50);
        editor.findViewById(R.id.edit_save).performClick();
        // The editor leaves its result in the static EditBpmActivity.bitmap.
        Bitmap edited = EditBpmActivity.bitmap;
        assertEquals(200, edited.getWidth());
        assertEquals(100, edited.getHeight());
        // Green at alpha 128 over red gives red 255 x (1 - 128/255) = 127 and green 255 x 128/255
        // = 128.
        int halfGreenOverRed = Color.rgb(127, 128, 0);
        assertEquals(halfGreenOverRed, edited.getPixel(100, 50));
        // A brush of 15 gives DrawingView a stroke width of 15 x 4 = 60, or 30 on each side of y =
        // 50. Row 22 falls inside that 20..80 band and row 18 outside it.
        assertEquals(halfGreenOverRed, edited.getPixel(100, 22));
        assertEquals(Color.RED, edited.getPixel(100, 18));
    }
}
