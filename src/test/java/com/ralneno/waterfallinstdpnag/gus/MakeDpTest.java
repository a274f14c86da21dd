/*
 * Robolectric tests that follow one DP from start to finish across the screens. A photo comes from
 * the gallery or camera in About_InstaDp, a frame is tapped in DpsGridview, and a font is chosen
 * in Font. The editor then saves, and the saves are listed in Mycreation_insta and shown in
 * Preview_InstaDp. Answers to activities started for a result are handed back with receiveResult.
 * The test with no saves relies on each test getting a fresh app folder.
 */
package com.ralneno.waterfallinstdpnag.gus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MakeDpTest {

    /**
     * Pops the next Intent the activity started and gives its target class name.
     */
    private static String nextActivity(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Clicks the button and returns the Intent that the click started, so a test can send an
     * answer back to it.
     */
    private static Intent clickForResult(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aPickedPhotoIsKeptAndTheGridOpens() throws Exception {
        About_InstaDp about = Robolectric.buildActivity(About_InstaDp.class).setup().get();
        Intent pick = clickForResult(about, R.id.gallery);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // The photo is static and outlives one activity, so it is cleared first; a cancelled
        // answer must then leave it null and open nothing.
        About_InstaDp.bitmap = null;
        shadowOf(about).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(about).getNextStartedActivity());
        assertNull(About_InstaDp.bitmap);

        // A Uri to a file that doesn't exist can't be opened, which ends in the toast and no
        // navigation.
        shadowOf(about).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("missing.png"))));
        assertEquals("Can't read that photo", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(about).getNextStartedActivity());

        File file = new File(about.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 40 by 30 PNG, so a decoded width of 40 shows that the gallery path
            // read this file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(about).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(40, About_InstaDp.bitmap.getWidth());
        assertEquals(DpsGridview.class.getName(), nextActivity(about));

        Intent capture = clickForResult(about, R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(about).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The camera answer's "data" extra becomes the stored photo: the very object that was put
        // in.
        assertSame(photo, About_InstaDp.bitmap);
        assertEquals(DpsGridview.class.getName(), nextActivity(about));
    }

    @Test
    public void aTappedFrameIsSavedAndShownInTheEditor() {
        DpsGridview grid = Robolectric.buildActivity(DpsGridview.class).setup().get();
        RecyclerView recycler = grid.findViewById(R.id.recycler_view);
        // The grid has 12 frames; tapping position 4 saves 4 under "greetingsCard" and opens the
        // editor, which shows R.drawable.dp_5 for that index.
        assertEquals(12, recycler.getAdapter().getItemCount());
        recycler.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(4, grid.sharedPreferenceReturningInteger(grid, "greetingsCard"));
        assertEquals(DpEdit_InstaDp.class.getName(), nextActivity(grid));

        DpEdit_InstaDp editor = Robolectric.buildActivity(DpEdit_InstaDp.class).setup().get();
        ImageView frame = editor.findViewById(R.id.frame);
        assertEquals(R.drawable.dp_5, shadowOf(frame.getDrawable()).getCreatedFromResId());

        // Back from the grid returns to the photo choice.
        grid.onBackPressed();
        assertEquals(About_InstaDp.class.getName(), nextActivity(grid));
    }

    @Test
    public void aPickedFontChangesTheEditorTextToTheFontThatItsRowShows() {
        DpEdit_InstaDp editor = Robolectric.buildActivity(DpEdit_InstaDp.class).setup().get();
        Intent pickFont = clickForResult(editor, R.id.font);
        Font font = Robolectric.buildActivity(Font.class, pickFont).setup().get();
        ListView list = font.findViewById(R.id.fontsListtext);
        // There are 39 rows, one for each entry of the editor's fonts table.
        assertEquals(39, list.getAdapter().getCount());
        Typeface[] shown = new Typeface[39];
        // Keeps the typeface each row draws itself in, to compare with what the editor applies.
        for (int i = 0; i < 39; i++) {
            shown[i] = ((TextView) list.getAdapter().getView(i, null, list)).getTypeface();
        }
        // Choosing row 27 makes Font set result code 101.
        list.performItemClick(null, 27, 27);
        assertEquals(101, shadowOf(font).getResultCode());

        Typeface before = editor.text.getTypeface();
        // The answer is handed to the editor by hand; matching family names show that the editor's
        // table and Font's rows agree at index 27.
        shadowOf(editor).receiveResult(pickFont, 101, shadowOf(font).getResultIntent());
        assertNotEquals(before, editor.text.getTypeface());
        assertEquals(shadowOf(shown[27]).getFontDescription().getFamilyName(),
                shadowOf(editor.text.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void savedCreationsAreListedNewestFirstAndPreviewed() {
        DpEdit_InstaDp editor = Robolectric.buildActivity(DpEdit_InstaDp.class).setup().get();
        editor.findViewById(R.id.save).performClick();
        assertEquals(Mycreation_insta.class.getName(), nextActivity(editor));
        // Moves the clock on a second so the second save gets a different time-based name; the
        // same name would overwrite the first file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.findViewById(R.id.save).performClick();
        // listFiles gives no set order, so only the count and the extension are checked here.
        File[] saved = editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(2, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));

        Mycreation_insta creations = Robolectric.buildActivity(Mycreation_insta.class).setup().get();
        GridView gridView = creations.findViewById(R.id.creations);
        assertEquals(2, gridView.getAdapter().getCount());
        File newest = (File) gridView.getAdapter().getItem(0);
        // Item 0's name sorts after item 1's, so the newest save comes first.
        assertTrue(newest.getName().compareTo(((File) gridView.getAdapter().getItem(1)).getName()) > 0);
        assertEquals(View.GONE, creations.findViewById(R.id.empty).getVisibility());

        // Once saves exist, the preview shows an image and hides its empty text.
        Preview_InstaDp preview = Robolectric.buildActivity(Preview_InstaDp.class).setup().get();
        ImageView image = preview.findViewById(R.id.preview_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertTrue(image.getDrawable() != null);
        assertEquals(View.GONE, preview.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void withNoCreationsMyCreationAndPreviewShowTheirEmptyText() {
        // With no saves both screens keep their empty text, and the preview hides its image.
        Activity creations = Robolectric.buildActivity(Mycreation_insta.class).setup().get();
        assertEquals(View.VISIBLE, creations.findViewById(R.id.empty).getVisibility());
        Activity preview = Robolectric.buildActivity(Preview_InstaDp.class).setup().get();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.preview_image).getVisibility());
    }
}
