package com.la.apps.whodies;

import com.badlogic.gdx.math.Vector2;

public class GravityLevels {

    MainActivity base;

    public GravityLevels(MainActivity base) {
        this.base = base;
    }

    /**
     * Every branch sets both rm.gravity and the vector, so the two stay equal. Unlisted levels get
     * 9.80665. Within 26 to 33, even levels get 3.71 and odd levels get 23.12.
     */
    public void setGravityForLevel(int level) {
        // set special gravity pull for certain levels
        if (level >= 26 && level <= 33) {
            if (level % 2 == 0 || level == 25) {
                base.rm.gravity = 3.71f;
            } else
                base.rm.gravity = 23.12f;

            base.rm.pw.setGravity(new Vector2(0, base.rm.gravity));
        } else if (level == 34) {
            // A negative y reverses the pull relative to the default.
            base.rm.gravity = -9.80665f;
            base.rm.pw.setGravity(new Vector2(0, base.rm.gravity));
        } else if (level == 35) {
            base.rm.gravity = -9.80665f;
            // The sideways part, 4.903325, is half of 9.80665.
            base.rm.pw.setGravity(new Vector2(4.903325f, base.rm.gravity));
        } else if (level == 40) {
            base.rm.gravity = 3.71f;
            base.rm.pw.setGravity(new Vector2(0, base.rm.gravity));
        } else if (level == 41) {
            base.rm.gravity = 9.80665f;
            base.rm.pw.setGravity(new Vector2(0, base.rm.gravity));
        } else if (level == 57 ) {
            base.rm.gravity = -9.80665f;
            base.rm.pw.setGravity(new Vector2(0, base.rm.gravity));
        } else if (level == 64 || level == 68 || level == 70 || level == 71) {
            base.rm.gravity = 6.9f;
            base.rm.pw.setGravity(new Vector2(0, base.rm.gravity));
        } else if (level == 67 || level == 69 ) {
            base.rm.gravity = 3.71f;
            base.rm.pw.setGravity(new Vector2(0, base.rm.gravity));
        } else {
            base.rm.gravity = 9.80665f;
            base.rm.pw.setGravity(new Vector2(0, base.rm.gravity));
        }

    }
}
