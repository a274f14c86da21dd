/*
 * Shows a fixed set of twelve frame drawables in a three-column grid. When one is tapped, it saves
 * that cell's index to shared preferences and opens DpEdit_InstaDp. onCreate wires the
 * RecyclerView to the inner MyAdapter, which binds each cell's image and its click handler. The
 * click path writes through sharedPreferenceAcceptingInteger under key "greetingsCard" in the
 * "MyPref" file. Pressing back leaves this screen and returns to About_InstaDp.
 */
package com.ralneno.waterfallinstdpnag.gus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DpsGridview extends Activity {
    int finalposition;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private GridLayoutManager gLayoutManager;
    /**
     * Order matters because the adapter position of a tapped cell is the index into this array
     * that gets saved, so reordering entries changes which frame a stored index refers to; twelve
     * entries fill four rows of three.
     */
    int[] photoframes={
            R.drawable.dp_1,
            R.drawable.dp_2,
            R.drawable.dp_3,
            R.drawable.dp_4,
            R.drawable.dp_5,
            R.drawable.dp_6,
            R.drawable.dp_7,
            R.drawable.dp_8,
            R.drawable.dp_9,
            R.drawable.dp_10,
            R.drawable.dp_11,
            R.drawable.dp_12,
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rak__fram);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // Create a grid layout with three columns
        gLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gLayoutManager);
        //Adapter class object creation
        mAdapter = new MyAdapter(photoframes);
        mRecyclerView.setAdapter(mAdapter);
    }
    /**
     * commit() writes synchronously before returning, so the value is stored before the click
     * handler starts the editor activity on the next line.
     */
    public void sharedPreferenceAcceptingInteger(Activity activity, String valuekey, int value) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(valuekey, value);
        editor.commit();
    }
    public int sharedPreferenceReturningInteger(Activity activity, String valuekey) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyPref", MODE_PRIVATE);
        // A missing key yields 0, which cannot be told apart from a stored index of 0, the first
        // frame.
        return sharedPreferences.getInt(valuekey, 0);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(getApplicationContext(), About_InstaDp.class);
        // With CLEAR_TOP and SINGLE_TOP together, an existing About_InstaDp instance in the task
        // is reused and every activity above it is removed instead of a new copy being stacked;
        // super.onBackPressed() has already finished this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private int[] ints;
        public MyAdapter(int[] drawables) {
            ints = drawables;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public ViewHolder(View v) {
                super(v);
                imageView = v.findViewById(R.id.adapter_imageview);
            }
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout, null);
            return new ViewHolder(v);
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            // The drawable is set as the background rather than the image source, so it stretches
            // to the cell's bounds.
            holder.imageView.setBackgroundResource(ints[position]);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the bind-time value captured through the final parameter, and it
                    // is also the index saved on the next line.
                    finalposition=position;
                    sharedPreferenceAcceptingInteger(DpsGridview.this, "greetingsCard",position);
                    startActivity(new Intent(getApplicationContext(), DpEdit_InstaDp.class));
                }
            });
        }
        @Override
        public int getItemCount() {
            return ints.length;
        }
    }
}
