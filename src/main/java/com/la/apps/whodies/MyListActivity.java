package com.la.apps.whodies;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.avocarrot.androidsdk.AvocarrotInstream;

public class MyListActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avocarrot_layout);

        // findViewById returns null unless setContentView has already inflated a layout containing
        // listViewAds.
        ListView listAds = findViewById(R.id.listViewAds);

		MyCustomAdapter adapter = new MyCustomAdapter(this);

        String appKey = "YOUR_APP_KEY";
        String placementKey = "YOUR_PLACEMENT_KEY";
        // The ListView gets this wrapper rather than the adapter, so the frequency settings below
        // apply to the adapter's rows.
        AvocarrotInstream avocarrotInstream = new AvocarrotInstream(adapter, this, appKey, placementKey);

        //if true activates logs on Logcat
        avocarrotInstream.setLogger(true, "ALL");

        //AVAILABLE SETTINGS FOR ADJUSTING FREQUENCY
        //startingPosition -> starting adds you eg. after 1st, 2nd, 4th item of ad inventory, set 1, 2, 4
        //repeatingInterval -> how many positions before next ad that will appear
        avocarrotInstream.setFrequency(1,1);

        //if true receives demo ads, if false receives real ads
        avocarrotInstream.setSandbox(false);

        listAds.setAdapter(avocarrotInstream);
    }
}
