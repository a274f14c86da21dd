/*
 * Shows the saved creations in a GridView whose adapter decodes each PNG as its cell is shown.
 * creations(), also used by Preview_InstaDp, gives the files newest first, so position 0 is the
 * latest save.
 */
package com.ralneno.waterfallinstdpnag.gus;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * Grid of the creations that the editor saved, newest first.
 */
public class Mycreation_insta extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycreation_insta);
        // The list is read once, when the screen is created; it is final so the adapter can hold
        // it.
        final File[] files = creations(this);
        GridView gridView = findViewById(R.id.creations);
        // The grid shows R.id.empty in its place while the adapter has no items.
        gridView.setEmptyView(findViewById(R.id.empty));
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return files.length;
            }

            @Override
            public Object getItem(int i) {
                return files[i];
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.layout, parent, false);
                ((ImageView) view.findViewById(R.id.adapter_imageview)).setImageBitmap(BitmapFactory.decodeFile(files[position].getPath()));
                return view;
            }
        });
    }

    /**
     * The saved PNGs, newest first: their names are the times they were saved.
     */
    static File[] creations(Context context) {
        File[] files = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Reverse order on File compares path names, so "2000.png" comes before "1000.png"; newest
        // first holds while the time-based names have the same number of digits.
        Arrays.sort(files, Collections.reverseOrder());
        return files;
    }
}
