/*
 * Builds a fixed in-memory list of four app entries in the constructor, each with a name,
 * description, package name and icon decoded from the app's assets. Callers read entries by
 * position through the getters, which all index the same list, so one position gives matching
 * fields. Icons are loaded once at construction, so later reads do no asset I/O.
 */
package com.la.apps.whodies;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MyList {
    public List<DemoAvatarDetails> data = new ArrayList<DemoAvatarDetails>();
    Context context;

    public MyList(Context myContext) {
        this.context = myContext;
        data.add(new DemoAvatarDetails(context, "Banana Pirate", "Banana Pirate is a casual arcade game.",
                "a.JDerpStudios.BananPirate", "gfx/banana.png"));
        data.add(new DemoAvatarDetails(context, "ZKW-Reborn", "ZKW is an 2D sidescroller shoot 'em up.",
                "com.stillrunning.zkw", "gfx/zombie.png"));
        data.add(new DemoAvatarDetails(context, "Blow up", "Become a one-man demolition crew in this physics-based puzzle game.",
                "com.camelgames.blowuplite", "gfx/blowup.jpg"));
        data.add(new DemoAvatarDetails(context, "Kids Aquarium", "Interactive aquarium specifically designed for kids.",
                "com.la.apps.kids_aquarium", "gfx/kidsaquarium.png"));

    }

    /**
     * The position must be in 0 to getSize()-1, or List.get throws IndexOutOfBoundsException; the
     * same holds for every getter.
     */
    public String getNameFor(int position) {
        return data.get(position).name;
    }

    public String getDescriptionFor(int position) {
        return data.get(position).description;
    }

    public String getPackageNameFor(int position) {
        return data.get(position).packageName;
    }

    public int getSize() {
        return data.size();
    }

    public Drawable getIconFor(int position) {
        return data.get(position).icon;
    }


    /**
     * The path is relative to the assets folder; try-with-resources closes the stream even when
     * decoding fails, and an IOException yields null.
     */
    public static Drawable loadDataFromAsset(String file, Context mContext) {
        Drawable drawable = null;
        try {
            try (InputStream stream = mContext.getAssets().open(file)) {
                drawable = Drawable.createFromStream(stream, null);
            }
        } catch (IOException e) {
            // a missing asset leaves the icon null
        }
        return drawable;

    }

    class DemoAvatarDetails {

        public String name;
        public String description;
        public String packageName;
        public Drawable icon;

        DemoAvatarDetails(Context mContext, String name, String description, String packageName, String icon) {

            this.name = name;
            this.packageName = packageName;
            this.description = description;
            // The asset path is not kept: icon holds the decoded drawable, which may be null.
            this.icon = loadDataFromAsset(icon, mContext);


        }
    }
}
