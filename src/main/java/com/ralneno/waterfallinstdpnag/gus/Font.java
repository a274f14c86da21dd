/*
 * Presents a scrolling list of text samples, one per entry of the fonts_style string array, each
 * drawn in a typeface loaded from the app's assets by row position. It reports the tapped row back
 * to the activity that launched it. ListAdapter builds FontStyle holders from the array in its
 * constructor and renders them in getView. ListViewClickListener packs the row position into a
 * result Intent under "positionValue" with result code 101. The row-to-font mapping lives only in
 * getView's position checks, so the array order and those checks must stay aligned for each label
 * to show in its intended font.
 */
package com.ralneno.waterfallinstdpnag.gus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Font extends Activity {

    ListView listView;
    ListAdapter listAdapter;
    Resources resources;
    TextView textView;
    /**
     * This value is passed to setResult as the result code in place of RESULT_OK, so the launching
     * activity must compare against this value to accept the selection.
     */
    int resultCode = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.font);

        listView = findViewById(R.id.fontsListtext);
        // The adapter constructor also fills this activity's resources field as a side effect, so
        // resources is only non-null after this line runs.
        listAdapter = new ListAdapter(this, getApplicationContext());
        listView.setAdapter(listAdapter);
        textView = findViewById(R.id.fontCategoryIDtext);

        listView.setOnItemClickListener(new ListViewClickListener());
    }

    class ListAdapter extends BaseAdapter {
        /**
         * Reference to the outer activity, used in the constructor to store and read back its
         * resources field.
         */
        final Font font;
        ArrayList<FontStyle> arrayList;
        Context context;

        ListAdapter(Font font, Context context) {
            this.font = font;
            arrayList = new ArrayList<>();

            this.context = context;
            // Writes into the outer activity's field, and the loop below reads it back through the
            // same reference.
            font.resources = context.getResources();

            // One FontStyle is created per array entry in array order, so getCount equals the
            // array length, and an empty array gives an empty list.
            for (String style : font.resources.getStringArray(R.array.fonts_style)) {
                arrayList.add(new FontStyle(font, style));
            }
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return arrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FontStyle fontStyle = arrayList.get(position);
            // A new row view is inflated on every call and convertView is ignored, so each time a
            // row scrolls into view it is rebuilt and its Typeface is created again from assets.
            View view = getLayoutInflater().inflate(R.layout.single_rowtext, null);
            TextView textView = view.findViewById(R.id.fontTextappear);
            textView.setText(fontStyle.getText());

            // Each position selects one asset path; for example, row 8 renders in
            // fonts/dancingScript-Regular.otf. Rows past 38 match no check and keep the layout's
            // default typeface, and createFromAsset throws if a named file is not present in
            // assets.
            if (position == 0) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));
            }
            if (position == 1) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf"));
            }
            if (position == 2) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf"));
            }
            if (position == 3) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf"));
            }
            if (position == 4) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF"));
            }
            if (position == 5) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/showg.TTF"));
            }
            if (position == 6) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF"));
            }
            if (position == 7) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF"));
            }
            if (position == 8) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf"));
            }
            if (position == 9) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forte.TTF"));
            }
            if (position == 10) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF"));
            }
            if (position == 11) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rage.TTF"));
            }
            if (position == 12) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF"));
            }
            if (position == 13) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF"));
            }
            if (position == 14) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/showg.TTF"));
            }
            if (position == 15) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_B.TTF"));
            }
            if (position == 16) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_BI.TTF"));
            }
            if (position == 17) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF"));
            }
            if (position == 18) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_CB.TTF"));
            }
            if (position == 19) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_CBI.TTF"));
            }
            if (position == 20) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_CI.TTF"));
            }
            if (position == 21) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_CR.TTF"));
            }
            if (position == 22) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_I.TTF"));
            }
            if (position == 23) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_R.TTF"));
            }
            if (position == 24) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF"));
            }
            if (position == 25) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf"));
            }
            if (position == 26) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF"));
            }
            if (position == 27) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf"));
            }
            if (position == 28) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf"));
            }
            if (position == 29) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF"));
            }
            if (position == 30) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf"));
            }
            if (position == 31) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF"));
            }
            if (position == 32) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF"));
            }
            if (position == 33) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SNAP____.TTF"));
            }
            if (position == 34) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf"));
            }
            if (position == 35) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf"));
            }
            if (position == 36) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF"));
            }
            if (position == 37) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF"));
            }
            if (position == 38) {
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF"));
            }


            return view;
        }
    }

    class FontStyle {
        private String text;

        /**
         * The Font argument is not stored; only the label text is kept.
         */
        public FontStyle(Font font, String string) {
            this.text = string;
        }

        public String getText() {
            return text;
        }

        public void setText(String name) {
            this.text = name;
        }


    }

    class ListViewClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The component set here does not launch anything, because this Intent only carries
            // the result data back to whichever activity started this one for a result.
            Intent data = new Intent(getApplicationContext(), DpEdit_InstaDp.class);
            data.putExtra("positionValue", position);
            // setResult only records the result, which reaches the caller once this activity
            // finishes; a later tap before that replaces the earlier position.
            setResult(resultCode, data);
        }
    }

}
