// Stand-in for the TedPicker library's picker screen (com.gun0912.tedpicker): the user takes pictures
// with the camera app or picks them from the gallery, within the Config limits, and Done returns
// them as file:// Uris (copies in the app's cache) in the "image_uris" extra.
package com.gun0912.tedpicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The library shows its own camera preview and a thumbnail grid of the gallery, while this stub
 * hands off to the system camera app and the system picker and shows only a count of the chosen
 * images.
 */
public class ImagePickerActivity extends Activity {

    /**
     * This constant is private here, whereas the library exposes EXTRA_IMAGE_URIS as a public
     * constant that callers use to read the result.
     */
    private static final String EXTRA_IMAGE_URIS = "image_uris";
    private static final String STATE_CAMERA_FILE = "camera_file";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    private static Config config = new Config();

    private ArrayList<Uri> selected;
    private File cameraFile;
    private TextView count;
    private Button camera;
    private Button gallery;

    public static void setConfig(Config config) {
        ImagePickerActivity.config = config != null ? config : new Config();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selected = savedInstanceState != null
                ? savedInstanceState.<Uri>getParcelableArrayList(EXTRA_IMAGE_URIS)
                : getIntent().<Uri>getParcelableArrayListExtra(EXTRA_IMAGE_URIS);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        if (savedInstanceState != null && savedInstanceState.getString(STATE_CAMERA_FILE) != null) {
            cameraFile = new File(savedInstanceState.getString(STATE_CAMERA_FILE));
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        count = new TextView(this);
        root.addView(count);
        camera = button(root, "Camera");
        gallery = button(root, "Gallery");
        Button done = button(root, "Done");
        setContentView(root);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.selectionLimit - selected.size() > 1);
                start(intent, REQUEST_GALLERY);
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.size() < config.selectionMin) {
                    Toast.makeText(ImagePickerActivity.this, "Select at least " + config.selectionMin + " image(s)", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_IMAGE_URIS, selected));
                finish();
            }
        });
        update();
    }

    private Button button(LinearLayout root, String label) {
        Button button = new Button(this);
        button.setText(label);
        root.addView(button);
        return button;
    }

    /** The camera app writes into a new cache file; without a way to share it, its small picture is kept. */
    private void takePicture() {
        cameraFile = new File(cacheFolder(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (IllegalArgumentException e) {
            // the app's provider does not cover the cache folder
        }
        start(intent, REQUEST_CAMERA);
    }

    private void start(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app found for this", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            Object thumbnail = data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
            if (cameraFile.length() == 0 && thumbnail instanceof Bitmap) {
                try (OutputStream out = new FileOutputStream(cameraFile)) {
                    ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (Exception e) {
                    cameraFile.delete();
                }
            }
            if (cameraFile.length() > 0) {
                add(Uri.fromFile(cameraFile));
            }
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    copy(clip.getItemAt(i).getUri(), i);
                }
            } else if (data.getData() != null) {
                copy(data.getData(), 0);
            }
        }
        update();
    }

    /** A picked content Uri is copied to a cache file, so the caller gets a file path. */
    private void copy(Uri source, int index) {
        if ("file".equals(source.getScheme())) {
            add(source);
            return;
        }
        File target = new File(cacheFolder(), "IMG_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            add(Uri.fromFile(target));
        } catch (Exception e) {
            Toast.makeText(this, "Could not read the image", Toast.LENGTH_SHORT).show();
        }
    }

    private void add(Uri uri) {
        if (selected.size() < config.selectionLimit) {
            selected.add(uri);
        } else {
            Toast.makeText(this, "At most " + config.selectionLimit + " image(s)", Toast.LENGTH_SHORT).show();
        }
    }

    private File cacheFolder() {
        File folder = getExternalCacheDir();
        return folder != null ? folder : getCacheDir();
    }

    private void update() {
        boolean more = selected.size() < config.selectionLimit;
        camera.setEnabled(more);
        gallery.setEnabled(more);
        count.setText(config.selectionLimit == Integer.MAX_VALUE
                ? selected.size() + " selected"
                : selected.size() + " of " + config.selectionLimit + " selected");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(EXTRA_IMAGE_URIS, selected);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getPath());
        }
    }
}
