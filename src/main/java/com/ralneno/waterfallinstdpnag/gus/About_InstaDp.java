/*
 * Gets the DP photo from one of two sources and hands it on. Each button starts an activity for a
 * result under its own request code. onActivityResult then reads the returned Intent, decodes the
 * image, stores it in the static bitmap and starts DpsGridview. The editor later reads that static
 * field, so it must be set before the grid opens.
 */
package com.ralneno.waterfallinstdpnag.gus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Takes the photo for a DP from the camera or the gallery, then opens the frame grid.
 */
public class About_InstaDp extends Activity {
    /** The chosen photo, read by the editor. */
    public static Bitmap bitmap;

    /**
     * Tells the two answers apart in onActivityResult; any code other than CAMERA_REQUEST is read
     * as a gallery answer.
     */
    private static final int CAMERA_REQUEST = 1;
    private static final int GALLERY_REQUEST = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_instadp);

        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
            }
        });
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or an answer with no Intent, leaves bitmap as it was and opens
        // nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap picked = null;
        if (requestCode == CAMERA_REQUEST) {
            picked = data.getParcelableExtra("data");
        } else if (data.getData() != null) {
            // A Uri that can't be opened, such as one to a missing file, throws here, and
            // decodeStream returns null for bytes that aren't an image; both end in the Toast.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                picked = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // left null: the Toast below tells of it
            }
        }
        if (picked == null) {
            Toast.makeText(this, "Can't read that photo", Toast.LENGTH_SHORT).show();
            return;
        }
        bitmap = picked;
        startActivity(new Intent(getApplicationContext(), DpsGridview.class));
    }
}
