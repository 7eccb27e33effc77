/*
 * Sets the physics world's gravity for a level: each branch writes a value to the shared
 * rm.gravity field and hands rm.pw a new Vector2, so physics steps after the call use it. Branches
 * are tested in order and the first match wins.
 */
package com.la.apps.whodies;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;

public class GravityLevels {

    MainActivity base;

    public GravityLevels(MainActivity base) {
        this.base = base;
    }

    /**
     * Every branch sets both rm.gravity and the vector, so the two stay equal. Unlisted levels get
     * Earth's gravity. Within 26 to 33, even levels get Mars's and odd levels Jupiter's.
     */
    public void setGravityForLevel(int level) {
        // set special gravity pull for certain levels
        if (level >= 26 && level <= 33) {
            if (level % 2 == 0 || level == 25) {
                base.rm.gravity = SensorManager.GRAVITY_MARS;
            } else
                base.rm.gravity = SensorManager.GRAVITY_JUPITER;

            // The x part is 0, so the pull acts only along y.
            base.rm.pw.setGravity(new Vector2(0, base.rm.gravity));
        } else if (level == 34) {
            // Negating Earth's value points the pull the opposite way along y from the default
            // levels.
            base.rm.gravity = -SensorManager.GRAVITY_EARTH;
            base.rm.pw.setGravity(new Vector2(0, base.rm.gravity));
        } else if (level == 35) {
            base.rm.gravity = -SensorManager.GRAVITY_EARTH;
            // Only level 35 gets a sideways pull, half of Earth's value along x; rm.gravity keeps
            // just the y part, so code reading it sees the y component only.
            base.rm.pw.setGravity(new Vector2(SensorManager.GRAVITY_EARTH / 2, base.rm.gravity));
        } else if (level == 40) {
            base.rm.gravity = SensorManager.GRAVITY_MARS;
            base.rm.pw.setGravity(new Vector2(0, base.rm.gravity));
        } else if (level == 41) {
            base.rm.gravity = SensorManager.GRAVITY_EARTH;
            base.rm.pw.setGravity(new Vector2(0, base.rm.gravity));
        } else if (level == 57 ) {
            base.rm.gravity = -SensorManager.GRAVITY_EARTH;
            base.rm.pw.setGravity(new Vector2(0, base.rm.gravity));
        } else if (level == 64 || level == 68 || level == 70 || level == 71) {
            // A literal 6.9 rather than a SensorManager constant, shared by four levels.
            base.rm.gravity = 6.9f;
            base.rm.pw.setGravity(new Vector2(0, base.rm.gravity));
        } else if (level == 67 || level == 69 ) {
            base.rm.gravity = SensorManager.GRAVITY_MARS;
            base.rm.pw.setGravity(new Vector2(0, base.rm.gravity));
        } else {
            base.rm.gravity = SensorManager.GRAVITY_EARTH;
            base.rm.pw.setGravity(new Vector2(0, base.rm.gravity));
        }

    }
}
