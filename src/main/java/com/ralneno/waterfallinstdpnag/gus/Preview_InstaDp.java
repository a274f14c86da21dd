/*
 * Shows the newest saved creation, the first file from Mycreation_insta.creations(), and hides the
 * empty text; with no saves it hides the image instead, leaving the empty text in view.
 */
package com.ralneno.waterfallinstdpnag.gus;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the newest saved creation.
 */
public class Preview_InstaDp extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_instadp);
        File[] files = Mycreation_insta.creations(this);
        ImageView image = findViewById(R.id.preview_image);
        // files[0] is read only when at least one save exists.
        if (files.length == 0) {
            image.setVisibility(View.GONE);
        } else {
            image.setImageBitmap(BitmapFactory.decodeFile(files[0].getPath()));
            findViewById(R.id.empty).setVisibility(View.GONE);
        }
    }
}
