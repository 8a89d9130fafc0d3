package com.po.nimtTeamSpace;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.po.nimtTeamSpace.utils.Utils;

/**
 * Lets the user draw on an attachment image with the brush chosen in AttachmentSettingsActivity.
 * The extra "urlStr" is a local file path when "IslocalData" is true, else a server path. Save
 * renders the picture with the drawing on top into EditBpmActivity.bitmap and returns RESULT_OK,
 * which EditBpmActivity uploads under request code 2000. Cancel returns without a result.
 */
public class EditImageActivity extends BaseActivity {

    FrameLayout editFrame;
    ImageView editImage;
    Button saveButton, cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        editFrame = (FrameLayout) findViewById(R.id.edit_frame);
        editImage = (ImageView) findViewById(R.id.edit_image);
        saveButton = (Button) findViewById(R.id.edit_save);
        cancelButton = (Button) findViewById(R.id.edit_cancel);

        String urlStr = getIntent().getStringExtra("urlStr");
        if (getIntent().getBooleanExtra("IslocalData", false)) {
            editImage.setImageBitmap(BitmapFactory.decodeFile(urlStr));
        } else {
            // Loaded at full size, so the edit keeps the picture's resolution up to the screen's.
            Glide.with(this).load(Utils.getImageUrl(urlStr)).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    editImage.setImageBitmap(resource);
                }
            });
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to save until the picture is shown.
                if (editImage.getDrawable() == null) {
                    return;
                }
                // The frame wraps the picture, and the drawing view lies over it.
                Bitmap edited = Bitmap.createBitmap(editFrame.getWidth(), editFrame.getHeight(), Bitmap.Config.ARGB_8888);
                editFrame.draw(new Canvas(edited));
                EditBpmActivity.bitmap = edited;
                setResult(RESULT_OK);
                finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
