/*
 * Asks whether to leave the app. Yes calls finishAffinity, which finishes this activity and those
 * below it in the task with the same affinity. No finishes only this screen and returns to the one
 * beneath.
 */
package com.ralneno.waterfallinstdpnag.gus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Exit_InstaDp extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_instadp);

        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
