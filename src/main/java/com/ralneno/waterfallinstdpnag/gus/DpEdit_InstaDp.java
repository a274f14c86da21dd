/*
 * Assembles the DP in three parts. The photo stored by About_InstaDp goes into an ImageView driven
 * by a multi-touch listener. The frame index that DpsGridview saved under "greetingsCard" picks
 * the overlay. Font, started for a result, answers with code 101 and a row index into fonts. Save
 * draws the whole creation layout, with the photo's current move, scale and turn, into a bitmap,
 * writes it to the app's external Pictures folder and opens Mycreation_insta, which lists those
 * files.
 */
package com.ralneno.waterfallinstdpnag.gus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor: the chosen photo, which can be dragged, pinched and turned, under the chosen frame,
 * with text in a font picked from Font; Save writes the whole creation as a PNG.
 */
public class DpEdit_InstaDp extends Activity {
    private static final int FONT_REQUEST = 1;
    /**
     * The files that Font's list shows, by position; its result's "positionValue" indexes this.
     */
    static final String[] fonts = {
            "fonts/ALGER.TTF", "fonts/arialbd.ttf", "fonts/remachinescript_personal_use.ttf",
            "fonts/arizonia_regular_0.ttf", "fonts/bernhc.TTF", "fonts/showg.TTF", "fonts/brushsci.TTF",
            "fonts/castelar.TTF", "fonts/dancingScript-Regular.otf", "fonts/forte.TTF", "fonts/harangton.TTF",
            "fonts/rage.TTF", "fonts/misteral.TTF", "fonts/magnet.TTF", "fonts/showg.TTF", "fonts/BOD_B.TTF",
            "fonts/BOD_BI.TTF", "fonts/BOD_BLAR.TTF", "fonts/BOD_CB.TTF", "fonts/BOD_CBI.TTF",
            "fonts/BOD_CI.TTF", "fonts/BOD_CR.TTF", "fonts/BOD_I.TTF", "fonts/BOD_R.TTF",
            "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF", "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf",
            "fonts/GIGI.TTF", "fonts/Hugs & Kisses xoxo Demo.ttf", "fonts/Mathlete-Bulky.otf",
            "fonts/MTCORSVA.TTF", "fonts/mtscriptcapitals.ttf", "fonts/NIAGENG.TTF", "fonts/SCRIPTBL.TTF",
            "fonts/SNAP____.TTF", "fonts/Sofia-Regular.otf", "fonts/ufonts.com_matura-mt-script-capitals.ttf",
            "fonts/VINERITC.TTF", "fonts/VIVALDII.TTF", "fonts/VLADIMIR.TTF"
    };

    /**
     * The layout that is drawn into the saved bitmap; its width and height set the size of that
     * bitmap.
     */
    FrameLayout creation;
    EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dpedit_instadp);
        creation = findViewById(R.id.creation);
        text = findViewById(R.id.text);

        ImageView photo = findViewById(R.id.photo);
        photo.setImageBitmap(About_InstaDp.bitmap);
        photo.setOnTouchListener(new MultiTouchListener_InstaDp());
        // Made with new only to reach its frame table and its preference reader; this instance is
        // not started or shown.
        DpsGridview grid = new DpsGridview();
        ImageView frame = findViewById(R.id.frame);
        // The stored index picks the frame by position, so tapping position 4 in the grid shows
        // R.drawable.dp_5.
        frame.setImageResource(grid.photoframes[grid.sharedPreferenceReturningInteger(this, "greetingsCard")]);

        findViewById(R.id.font).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplicationContext(), Font.class), FONT_REQUEST);
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 101 marks a chosen font; any other answer, such as backing out, leaves the
        // typeface unchanged.
        if (resultCode == 101) {
            // The index maps straight into the table, so row 27 loads "fonts/Hugs & Kisses xoxo
            // Demo.ttf"; with no extra it falls back to row 0.
            text.setTypeface(Typeface.createFromAsset(getAssets(), fonts[data.getIntExtra("positionValue", 0)]));
        }
    }

    private void save() {
        // The bitmap takes the creation's current on-screen size, so the creation must already be
        // laid out; createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(creation.getWidth(), creation.getHeight(), Bitmap.Config.ARGB_8888);
        creation.draw(new Canvas(bitmap));
        // Named by the time it is saved, so that the names sort from oldest to newest.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // After a failed write the user stays in the editor and the list is not opened.
            Toast.makeText(this, "Can't save the creation", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(getApplicationContext(), Mycreation_insta.class));
    }
}
