/*
 * List adapter that shows the games held in a MyList, one row each, and opens that game's store
 * page when a row is tapped. The count and the items come straight from the list. An item's id is
 * simply its position.
 */
package com.la.apps.whodies;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class MyCustomAdapter extends BaseAdapter {

    Context context;
    MyList list;

    public MyCustomAdapter(Context context) {
        this.context = context;
        this.list = new MyList(context);
    }

    @Override
    public int getCount() {
        return list.getSize();
    }

    @Override
    public Object getItem(int position) {
        return list.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One game_row per MyList entry; tapping the row opens that game's store page.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled convertView still holds the values of another position. That is why the icon,
        // name and description are written again on every call.
        if (row == null)
            row = LayoutInflater.from(context).inflate(R.layout.game_row, parent, false);

        ((ImageView) row.findViewById(R.id.gameIcon)).setImageDrawable(list.getIconFor(position));
        ((TextView) row.findViewById(R.id.gameName)).setText(list.getNameFor(position));
        ((TextView) row.findViewById(R.id.gameDescription)).setText(list.getDescriptionFor(position));

        // The listener is replaced on every call, so a recycled row opens the page for its current
        // position and not the one it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If no app handles the market URI, startActivity throws
                    // ActivityNotFoundException and a toast is shown instead.
                    Uri uri = Uri.parse("market://details?id=" + list.getPackageNameFor(position));
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "There was an error. Make sure Google Play" +
                            " is up to date.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return row;
    }
}
