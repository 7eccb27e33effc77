/*
 * A sprite carrying an invisible 100 by 100 touch rectangle centred on its texture; touches on the
 * rectangle go to one of four gameScene check objects chosen by index and tint the rectangle while
 * pressed. On levels 13 and 28, once setBody has run, each frame shifts the rectangle and body by
 * however far the sprite has moved since it was built.
 */
package com.la.apps.whodies;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HeroSprite extends Sprite {
    MainActivity base;
    Body body;
    Rectangle rec;
    /**
     * x, y hold the build position, rx, ry the rectangle's start and bx, by the body's start in
     * physics units; every offset is measured from these.
     */
    float x, y, rx, ry, bx, by;

    public HeroSprite(String image, final int index, final MainActivity ctx, final float x, final float y, ITextureRegion pTextureRegion,
                      VertexBufferObjectManager pVertexBufferObjectManager) {
        super(x, y, pTextureRegion, pVertexBufferObjectManager);
        base = ctx;
        body = null;
        this.y = y;
        this.x = x;
        rec = new Rectangle( x, y, 100, 100, base.getVertexBufferObjectManager() ) {
            final int i = index;
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            
                // Index values other than 1 to 4 forward nothing, yet the alpha change below still
                // runs.
                switch (i) {
                    case 1:
                        base.sm.gameScene.checkA.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                        break;
                    case 2:
                        base.sm.gameScene.checkB.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                        break;
                    case 3:
                        base.sm.gameScene.checkC.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                        break;
                    case 4:
                        base.sm.gameScene.checkD.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                        break;
                }

                if (pSceneTouchEvent.isActionDown()) {
                        setAlpha(0.3f);}
                if (pSceneTouchEvent.isActionUp()) {
                    setAlpha(0);
                }
                // Returning true marks every touch as handled.
                return true; }};

        rec.setColor(1, 1, 1, 0);
        // Centres the rectangle on the texture: x 50 and texture width 60 give 50 - 50 + 30 = 30,
        // so the rectangle spans 30 to 130 around the sprite's centre at 80.
        rec.setX(x - rec.getWidth()/2f + base.rm.textures.get(image).getWidth()/2f);
        rec.setY(y - rec.getHeight()/2f + base.rm.textures.get(image).getHeight()/2f);

        rx = rec.getX();
        ry = rec.getY();
    }

    @Override
    public void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // Runs only for levels 13 and 28, and only once a body is set. Rec and body follow the
        // sprite's offset from where it was built. The pixel offset is divided by the pixel to
        // meter ratio for the body, and its angle is reset to 0 each frame.
        if (((base.sm.gameScene.level == 13 || base.sm.gameScene.level == 28)) && body != null) {
            // Example: built at y 300 and now at 280, difY is 20 and rec moves to ry - 20, the
            // same 20 pixels up.
            float difY = y -getY();
            float difX = x -getX();
            rec.setX(rx - difX);
            rec.setY(ry - difY);
            body.setTransform(bx - difX / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, by - difY / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
        }
    }

    /**
     * Must run after the body is placed, since its position now becomes the base for every later
     * transform; a null b throws NullPointerException.
     */
    public void setBody(Body b) {
        body = b;
        bx = body.getPosition().x;
        by = body.getPosition().y;
    }
}
