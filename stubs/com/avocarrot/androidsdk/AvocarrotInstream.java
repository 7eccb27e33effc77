// Stand-in for Avocarrot's in-stream ad adapter: the ad network is not rebuilt; the wrapped adapter's rows pass through, no ad rows.
package com.avocarrot.androidsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class AvocarrotInstream extends BaseAdapter {

    private final BaseAdapter adapter;
    private final String appKey;
    private final String placementKey;
    private boolean logger;
    private String logLevel;
    private int startingPosition;
    private int repeatingInterval;
    private boolean sandbox;

    public AvocarrotInstream(BaseAdapter adapter, Context context, String appKey, String placementKey) {
        this.adapter = adapter;
        this.appKey = appKey;
        this.placementKey = placementKey;
    }

    public void setLogger(boolean enabled, String level) {
        this.logger = enabled;
        this.logLevel = level;
    }

    /**
     * Stored only: getCount and getView never use these values, so no ad rows are inserted, unlike
     * the real Avocarrot adapter.
     */
    public void setFrequency(int startingPosition, int repeatingInterval) {
        this.startingPosition = startingPosition;
        this.repeatingInterval = repeatingInterval;
    }

    public void setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }
}
