/*
 * Places AndEngine rectangular shapes by setting their x and y, either beside another shape with
 * edge or centre alignment, or against the camera's edges or centre. Gaps passed as spacing are
 * multiplied by MainActivity's scaleX or scaleY, while shape sizes and camera size are used
 * unscaled. Each call reads the reference's current position and size once, so the reference must
 * already be placed and sized, and its later moves do not carry over.
 */
package com.la.apps.whodies;

import org.andengine.entity.shape.RectangularShape;

public class GameLayout {

    /**
     * Horizontal and vertical alignment share values, so TOP equals LEFT (1) and BOTTOM equals
     * RIGHT (3). Above and below align horizontally, after and before vertically.
     */
    public static final int LEFT = 1;
    public static final int CENTER = 2;
    public static final int RIGHT = 3;

    public static final int TOP = 1;
    public static final int BOTTOM = 3;

    /**
     * Read on every call for scaleX, scaleY and the camera size, so a change to those values
     * affects the next placement, not earlier ones.
     */
    MainActivity base;
    public static float SPACING = 10;

    public GameLayout(MainActivity base) {
        this.base = base;
    }


    /**
     * Puts above's bottom edge ySpacing short of below's top, taking smaller y as higher. Example:
     * below.y 200, above height 50, spacing 10 and scaleY 1.5 give ySpacing 15 and above.y 135. An
     * alignment other than LEFT, CENTER or RIGHT leaves x untouched.
     */
    public void above(RectangularShape above, RectangularShape below, int alignment, float spacing) {
        float ySpacing = spacing * base.scaleY;
        above.setY(below.getY() - above.getHeight() - ySpacing);
        switch (alignment) {
            case LEFT:
                above.setX(below.getX());
                break;
            case CENTER:
                // Matches centres: below at x 100 with width 200 and an above of width 80 give 100
                // + 100 - 40 = 160.
                above.setX(below.getX() + 0.5f * below.getWidth() - 0.5f * above.getWidth());
                break;
            case RIGHT:
                above.setX(below.getX() + below.getWidth() - above.getWidth());
                break;
        }
    }

    /**
     * Mirror of above: the moved shape's top goes ySpacing past the reference's bottom edge.
     */
    public void below(RectangularShape below, RectangularShape above, int alignment, float spacing) {
        float ySpacing = spacing * base.scaleY;
        below.setY(above.getY() + above.getHeight() + ySpacing);

        switch (alignment) {
            case LEFT:
                below.setX(above.getX());
                break;
            case CENTER:
                below.setX(above.getX() + 0.5f * above.getWidth() - 0.5f * below.getWidth());
                break;
            case RIGHT:
                below.setX(above.getX() + above.getWidth() - below.getWidth());
                break;
        }
    }

    /**
     * Same pattern on the other axis: x comes from before's right edge plus scaled spacing, and
     * alignment picks y, with TOP and BOTTOM reusing LEFT's and RIGHT's values.
     */
    public void after(RectangularShape after, RectangularShape before, int alignment, float spacing) {
        float xSpacing = spacing * base.scaleX;
        after.setX(before.getX() + before.getWidth() + xSpacing);

        switch (alignment) {
            case TOP:
                after.setY(before.getY());
                break;
            case CENTER:
                after.setY(before.getY() + 0.5f * before.getHeight() - 0.5f * after.getHeight());
                break;
            case BOTTOM:
                after.setY(before.getY() + before.getHeight() - after.getHeight());
                break;
        }
    }


    public void before(RectangularShape before, RectangularShape after, int alignment, float spacing) {
        float xSpacing = spacing * base.scaleX;
        // The right edge lands xSpacing left of after's x, so x goes negative when after.x is less
        // than width plus xSpacing.
        before.setX(after.getX() - before.getWidth() - xSpacing);

        switch (alignment) {
            case TOP:
                before.setY(after.getY());
                break;
            case CENTER:
                before.setY(after.getY() + 0.5f * after.getHeight() - 0.5f * before.getHeight());
                break;
            case BOTTOM:
                before.setY(after.getY() + after.getHeight() - before.getHeight());
                break;
        }
    }


    public void centerXYOf(RectangularShape sprite, RectangularShape ofSprite) {
        centerXOf(sprite, ofSprite);
        centerYOf(sprite, ofSprite);
    }

    // x and y of screen
    public void centerXY(RectangularShape sprite) {
        centerX(sprite);
        centerY(sprite);
    }

    /**
     * Uses only the two widths, not ofSprite's x, so the result centres sprite in ofSprite's own
     * coordinates, as when sprite is attached to it; centerYOf, rightXOf and bottomYOf work the
     * same way.
     */
    public void centerXOf(RectangularShape sprite, RectangularShape ofSprite) {
        sprite.setX((ofSprite.getWidth() - sprite.getWidth()) * 0.5f);
    }

    // x of screen
    public void centerX(RectangularShape sprite) {
        // Example: CAMERA_WIDTH 800 and width 200 give x 300; a sprite wider than the camera gets
        // a negative x.
        sprite.setX((base.CAMERA_WIDTH - sprite.getWidth()) * 0.5f);
    }

    public void centerYOf(RectangularShape sprite, RectangularShape ofSprite) {
        sprite.setY((ofSprite.getHeight() - sprite.getHeight()) * 0.5f);
    }

    // y of screen
    public void centerY(RectangularShape sprite) {
        sprite.setY((base.CAMERA_HEIGHT - sprite.getHeight()) * 0.5f);
    }

    public void leftX(RectangularShape sprite, float spacing) {
        sprite.setX(spacing * base.scaleX);
    }

    public void leftXOf(RectangularShape sprite, RectangularShape ofSprite, float spacing) {
        sprite.setX(spacing * base.scaleX);
    }

    public void topY(RectangularShape sprite, float spacing) {
        sprite.setY(spacing * base.scaleY);
    }

    public void topYOf(RectangularShape sprite, RectangularShape ofSprite, float spacing) {
        float ySpacing = spacing * base.scaleY;
        sprite.setY(ySpacing);
    }

    public void rightXOf(RectangularShape sprite, RectangularShape ofSprite, float spacing) {
        float xSpacing = spacing * base.scaleX;
        // Example: ofSprite width 400, sprite width 100, spacing 10 and scaleX 2 give 400 - 100 -
        // 20 = 280.
        sprite.setX(ofSprite.getWidth() - sprite.getWidth() - xSpacing);
    }

    public void rightX(RectangularShape sprite, float spacing) {
        float xSpacing = spacing * base.scaleX;
        sprite.setX(base.CAMERA_WIDTH - sprite.getWidth() - xSpacing);
    }

    public void bottomYOf(RectangularShape sprite, RectangularShape ofSprite, float spacing) {
        float ySpacing = spacing * base.scaleY;
        sprite.setY(ofSprite.getHeight() - sprite.getHeight() - ySpacing);
    }

    public void bottomY(RectangularShape sprite, float spacing) {
        float ySpacing = spacing * base.scaleY;
        sprite.setY(base.CAMERA_HEIGHT - sprite.getHeight() - ySpacing);
    }

}
