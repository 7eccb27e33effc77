/*
 * Runs the in-app store scene: a themed background, a board with four purchase buttons, a back
 * button and a HUD with a music toggle, points and free reruns. A tap on a purchase button starts
 * the billing flow through base.mHelper. mPurchaseFinishedListener sends any of the four known
 * SKUs to consumeItem, which queries the inventory. mReceivedInventoryListener then consumes each
 * owned SKU, and mConsumeFinishedListener grants its reward. All state read or written here lives
 * on the shared MainActivity, chiefly base.gd, its secp store and the SETTINGS preferences.
 */
package com.la.apps.whodies;

import android.view.View;

import com.la.apps.whodies.util.IabHelper;
import com.la.apps.whodies.util.IabResult;
import com.la.apps.whodies.util.Inventory;
import com.la.apps.whodies.util.Purchase;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class Purchases extends Scene {

    /**
     * Owning activity; every handler and listener below reaches textures, layout, billing and
     * saved game data through it.
     */
    MainActivity base;
    /**
     * Full-screen overlay used for the fade-out on back; it is assigned only near the end of the
     * constructor, which is fine because no touch can arrive before construction finishes.
     */
    Rectangle shade;

    /**
     * Default background texture key; the constructor swaps in a red variant when the red theme is
     * on.
     */
    String bgAsset = "background1bb.png";

    /**
     * Product IDs of the four store items; per mConsumeFinishedListener, the first three add free
     * reruns and the fourth advances the level.
     */
    public static final String PURCHASE1_SKU = "com.la.apps.whodies.purchase1";
    public static final String PURCHASE2_SKU = "com.la.apps.whodies.purchase2";
    public static final String PURCHASE3_SKU = "com.la.apps.whodies.purchase3";
    public static final String PURCHASE4_SKU = "com.la.apps.whodies.purchase4";

    /**
     * Called when the billing flow ends. A successful purchase is not credited here; it only
     * triggers consumeItem, so the reward is granted only after consumption succeeds.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // A released helper means the callback arrives after teardown, so it is ignored.
            if (base.mHelper == null)
                return;
            if (result.isFailure()) {
                base.gameToast("Purchase unfinished! Please try again later.");
            }
            else if (purchase == null) {
                base.gameToast("Something went wrong. Please try again.");
            }
            else if (purchase.getSku().equals(Purchases.PURCHASE1_SKU) || purchase.getSku().equals(Purchases.PURCHASE2_SKU) || purchase.getSku().equals(Purchases.PURCHASE3_SKU) || purchase.getSku().equals(Purchases.PURCHASE4_SKU)) {
                // Only this scene's four SKUs lead to consumption; any other SKU falls through to
                // the generic error toast.
                consumeItem();
            }
            else {
                base.gameToast("Something went wrong. Please try again.");
            }
        }
    };

    /**
     * Receives the inventory fetched by consumeItem. It consumes every one of the four SKUs the
     * account currently owns, not just the one just bought, so an owned item left unconsumed
     * earlier is credited here too.
     */
    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (base.mHelper == null)
                return;
            if (result.isFailure()) {
                base.gameToast("Purchase unfinished! Please try again later.");
            } else {
                try { //We just want to check if the user already has one of the 4 purchaseable items and if so, consume it

                    Purchase purchase1 = inventory.getPurchase(Purchases.PURCHASE1_SKU);
                    Purchase purchase2 = inventory.getPurchase(Purchases.PURCHASE2_SKU);
                    Purchase purchase3 = inventory.getPurchase(Purchases.PURCHASE3_SKU);
                    Purchase purchase4 = inventory.getPurchase(Purchases.PURCHASE4_SKU);

                    // Each owned SKU gets its own consume request and its own callback; for
                    // example, owning purchase1 and purchase3 issues two requests and yields two
                    // separate rewards.
                    if (purchase1 != null)
                        base.mHelper.consumeAsync(inventory.getPurchase(Purchases.PURCHASE1_SKU), mConsumeFinishedListener);
                    if (purchase2 != null)
                        base.mHelper.consumeAsync(inventory.getPurchase(Purchases.PURCHASE2_SKU), mConsumeFinishedListener);
                    if (purchase3 != null)
                        base.mHelper.consumeAsync(inventory.getPurchase(Purchases.PURCHASE3_SKU), mConsumeFinishedListener);
                    if (purchase4 != null)
                        base.mHelper.consumeAsync(inventory.getPurchase(Purchases.PURCHASE4_SKU), mConsumeFinishedListener);
                }
                catch (IllegalStateException | NullPointerException in) {
                    // An IllegalStateException or NullPointerException from the lookups or consume
                    // calls ends in this toast instead of propagating.
                    base.gameToast("Error. Make sure Google Play is up to date.");
                }
            }
        }
    };

    /**
     * Grants the reward for a consumed item. Any successful consumption, whatever the SKU, also
     * turns ads off both in memory and in secp.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (result.isSuccess()) {
                base.gd.secp.put("ads", String.valueOf(false));
                base.gd.ads = false;
                // The banner is an Android view, so hiding it is posted to the UI thread; the null
                // check covers the case where no banner exists.
                base.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (base.adView != null)
                            base.adView.setVisibility(View.GONE);
                    }
                });
                // Switching on the SKU string works because the cases are compile-time constants.
                // Rerun packs add 8, 18 or 40 and save the new total as a string; for example, 5
                // reruns plus purchase2 gives 23, stored as "23".
                switch (purchase.getSku()) {
                    case PURCHASE1_SKU:
                        base.gd.freereruns += 8;
                        base.gd.secp.put("freereruns", String.valueOf(base.gd.freereruns));
                        base.gameToast("Purchase done! Enjoy the reruns!");
                        break;
                    case PURCHASE2_SKU:
                        base.gd.freereruns += 18;
                        base.gd.secp.put("freereruns", String.valueOf(base.gd.freereruns));
                        base.gameToast("Purchase done! Enjoy the reruns!");
                        break;
                    case PURCHASE3_SKU:
                        base.gd.freereruns += 40;
                        base.gd.secp.put("freereruns", String.valueOf(base.gd.freereruns));
                        base.gameToast("Purchase done! Enjoy the reruns!");
                        break;
                    case PURCHASE4_SKU:
                        // Advances one level. With LEVEL 3, LEVEL and LEVELC both become 4, the
                        // last played level resets to 0 in memory and in secp, and LEVEL 4 is also
                        // written to the SETTINGS preferences.
                        base.gd.LEVEL++;
                        base.gd.LEVELC = base.gd.LEVEL;
                        base.lastLevelPlayed = 0;
                        base.gd.secp.put("lastlevel", String.valueOf(0));
                        base.gd.secp.put("LEVELC", String.valueOf(base.gd.LEVEL));
                        base.getSharedPreferences("SETTINGS", base.MODE_PRIVATE).edit()
                                .putInt("LEVEL", base.gd.LEVEL).apply();
                        base.gameToast("Purchase done! Enjoy the next level.");
                        break;
                }
            }
            else {
                // No reward and no ad change happen when consumption fails.
                base.gameToast("Purchase unfinished! Please try again later.");
            }
        }
    };

    public Purchases(MainActivity base) {

        this.base = base;

        // Clears handlers, touch areas and children first, so the scene is built from empty.
        init();
        final Sprite bg = new Sprite(0, 0, base.rm.textures.get(bgAsset), base.getVertexBufferObjectManager());
        // The red theme only swaps the texture region; the sprite and background wrapper stay the
        // same.
        if (base.gd.themered)
            bg.setmTextureRegion(base.rm.textures.get("background1r.png"));
        SpriteBackground sprite = new SpriteBackground(bg);
        setBackground(sprite);

        Sprite board = new Sprite(0, 0, base.rm.textures.get("board.png"), base.getVertexBufferObjectManager());
        base.layout.centerXY(board);
        attachChild(board);

        // Title sprite centred horizontally; its tint loops forever between the two colours, 3
        // seconds each way, making a 6-second cycle.
        Sprite whodies = new Sprite(0,0,base.rm.textures.get("whodies1.png"),base.getVertexBufferObjectManager());
        base.layout.centerX(whodies);
        attachChild(whodies);
        whodies.setColor(Color.WHITE);
        Color white = new Color(206f/255f,1f,1f,1f);
        Color red = new Color(221f/255f,116f/255f,110f/255f,1f);
        ColorModifier modifier1 = new ColorModifier(3,red,white);
        ColorModifier modifier2 = new ColorModifier(3,white,red);
        SequenceEntityModifier sequence = new SequenceEntityModifier(modifier1,modifier2);
        LoopEntityModifier loopModifier = new LoopEntityModifier(sequence);
        whodies.registerEntityModifier(loopModifier);

        Sprite collect = new Sprite(0, 0, base.rm.textures.get("collect.png"), base.getVertexBufferObjectManager());
        collect.setPosition(20,20);

        Sprite message = new Sprite(0, 0, base.rm.textures.get("message.png"), base.getVertexBufferObjectManager());
        base.layout.topY(message, 40);
        base.layout.centerXOf(message, board);
        board.attachChild(message);

        // Holds the four purchase buttons, so their layout calls are relative to it. The box is
        // centred on the board, 80 from its bottom, and set fully transparent.
        final Sprite box = new Sprite(0,0,base.rm.textures.get("chipsbox.png"),base.getVertexBufferObjectManager());
        base.layout.centerXOf(box,board);
        base.layout.bottomYOf(box, board, 80);
        board.attachChild(box);
        box.setAlpha(0);

        final Sprite purchase1 = new Sprite(0,0,base.rm.textures.get("purchase1.png"),base.getVertexBufferObjectManager()){

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Press feedback runs on the down event and the purchase action on the up event;
                // the handler returns true so the scene treats the touch as handled.
                if (pSceneTouchEvent.isActionDown()){ //Press effect and sound when you click on button
                    base.rm.sounds.get("click.ogg").play();
                    pressedCheck(this);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    if (base.inappbilling) {
                        // While the helper has an async operation running, a release is ignored
                        // rather than starting a second flow.
                        if (!base.mHelper.mAsyncInProgress)
                            base.mHelper.launchPurchaseFlow(base, PURCHASE1_SKU, 10001, mPurchaseFinishedListener, "mypurchasetoken");
                    }
                    else
                        base.gameToast("Error. Make sure Google Play is up to date.");
                }
                return true;
            }

        };
        // The touch area is registered on the scene; attaching the sprite to box only decides
        // where it is drawn.
        registerTouchArea(purchase1);
        base.layout.centerXOf(purchase1, box);
        base.layout.topY(purchase1, 10);
        box.attachChild(purchase1);

        // Same behaviour as purchase1, but for PURCHASE2_SKU.
        final Sprite purchase2 = new Sprite(0,0,base.rm.textures.get("purchase2.png"),base.getVertexBufferObjectManager()){

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()){ //Press effect and sound when you click on button
                    base.rm.sounds.get("click.ogg").play();
                    pressedCheck(this);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    if (base.inappbilling) {
                        if (!base.mHelper.mAsyncInProgress)
                            base.mHelper.launchPurchaseFlow(base, PURCHASE2_SKU, 10001, mPurchaseFinishedListener, "mypurchasetoken");
                    }
                    else
                        base.gameToast("Error. Make sure Google Play is up to date.");
                }
                return true;
            }

        };

        registerTouchArea(purchase2);
        // The buttons stack under one another: purchase2 and purchase3 each sit 20 below the
        // previous one, and purchase4 sits 10 below purchase3.
        base.layout.below(purchase2,purchase1,GameLayout.LEFT,20);
        box.attachChild(purchase2);

        // Same behaviour as purchase1, but for PURCHASE3_SKU.
        final Sprite purchase3 = new Sprite(0,0,base.rm.textures.get("purchase3.png"),base.getVertexBufferObjectManager()){

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()){ //Press effect and sound when you click on button
                    base.rm.sounds.get("click.ogg").play();
                    pressedCheck(this);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    if (base.inappbilling) {
                        if (!base.mHelper.mAsyncInProgress)
                            base.mHelper.launchPurchaseFlow(base, PURCHASE3_SKU, 10001, mPurchaseFinishedListener, "mypurchasetoken");
                    }
                    else
                        base.gameToast("Error. Make sure Google Play is up to date.");
                }
                return true;
            }

        };

        registerTouchArea(purchase3);
        base.layout.below(purchase3,purchase2,GameLayout.LEFT,20);
        box.attachChild(purchase3);

        // Same behaviour as purchase1, but for PURCHASE4_SKU.
        final Sprite purchase4 = new Sprite(0,0,base.rm.textures.get("purchase4.png"),base.getVertexBufferObjectManager()){

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()){ //Press effect and sound when you click on button
                    base.rm.sounds.get("click.ogg").play();
                    pressedCheck(this);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    if (base.inappbilling) {
                        if (!base.mHelper.mAsyncInProgress)
                            base.mHelper.launchPurchaseFlow(base, PURCHASE4_SKU, 10001, mPurchaseFinishedListener, "mypurchasetoken");
                    }
                    else
                        base.gameToast("Error. Make sure Google Play is up to date.");
                }
                return true;
            }

        };

        registerTouchArea(purchase4);
        base.layout.below(purchase4,purchase3,GameLayout.LEFT,10);
        box.attachChild(purchase4);

        Sprite back = new Sprite(0,0,base.rm.textures.get("back.png"),base.getVertexBufferObjectManager()){

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) { //Press effect and sound when you click on button
                    base.rm.sounds.get("click.ogg").play();
                    pressedCheck(this);
                }

                if (pSceneTouchEvent.isActionUp()){
                    // Fades the shade from alpha 0 to 1 over 0.45 seconds. Only when the fade
                    // finishes is a new LobbyScene set, so the switch happens behind a dark
                    // screen.
                    final AlphaModifier alphaModifier = new AlphaModifier(0.45f,0,1);
                    shade.registerEntityModifier(alphaModifier);
                    alphaModifier.addModifierListener(new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                            base.sm.setScene(new LobbyScene(base));
                            // Resets the overlay to invisible after leaving, so the shade never
                            // stays opaque.
                            shade.setAlpha(0);
                        }
                    });
                }
                return true;
            }
        };
        registerTouchArea(back);
        base.layout.bottomY(back, 130);
        base.layout.rightX(back, 120);
        attachChild(back);

        // The HUD is attached after the board and back button but before the shade, so the fade
        // covers it too.
        hud();

        //Dummy rectangle attached at the end to create a "shade fade" effect when quitting the scene
        //This will turn visible and create a smooth fade in when you press the back button
        shade = new Rectangle(0, 0, base.CAMERA_WIDTH, base.CAMERA_HEIGHT, base.getVertexBufferObjectManager());
        // Dark grey with zero alpha, so it stays invisible until back is released.
        shade.setColor(0.10f, 0.10f, 0.10f, 0f);
        attachChild(shade);

        // Tags the scene with a string identifier readable through getUserData.
        setUserData("purchases");
    }

    /**
     * Does nothing when billing is unavailable. Otherwise the inventory query is posted to the UI
     * thread and its result goes to mReceivedInventoryListener, which does the consuming.
     */
    public void consumeItem() {
        if (base.inappbilling) {
            base.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    base.mHelper.queryInventoryAsync(mReceivedInventoryListener);
                }
            });
        }
    }

    /**
     * Builds the top HUD (music toggle, points icon and count) and, when any exist, a free-rerun
     * label; all of it reflects the values at construction time.
     */
    public void hud(){

        Sprite music = new Sprite(0, 0, base.rm.textures.get("music.png"), base.getVertexBufferObjectManager()) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) { //Press effect and sound when you click on button
                    base.rm.sounds.get("click.ogg").play();
                    pressedCheck(this);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    // Each release flips base.gd.MUSIC, swaps the icon to match and saves the new
                    // value under "MUSIC" in the SETTINGS preferences before pausing or starting
                    // playback.
                    if (base.gd.MUSIC) {
                        setmTextureRegion(base.rm.textures.get("music1.png"));
                        base.gd.MUSIC = !base.gd.MUSIC;
                        base.getSharedPreferences("SETTINGS", base.MODE_PRIVATE).edit()
                                .putBoolean("MUSIC", base.gd.MUSIC).apply();
                        // Turning music off only pauses the track, and only if it is loaded.
                        if (base.rm.mainMusic != null)
                            base.rm.mainMusic.pause();
                    } else {
                        setmTextureRegion(base.rm.textures.get("music.png"));
                        base.gd.MUSIC = !base.gd.MUSIC;
                        base.getSharedPreferences("SETTINGS", base.MODE_PRIVATE).edit()
                                .putBoolean("MUSIC", base.gd.MUSIC).apply();
                        // Turning music on always reloads the track through loadMusic before
                        // playing it, whether or not one was loaded.
                        if (base.rm.mainMusic != null) {
                            base.rm.loadMusic();
                            base.rm.mainMusic.play();
                        }
                        else {
                            base.rm.loadMusic();
                            base.rm.mainMusic.play();
                        }
                    }
                }
                return true;
            }
        };
        // The starting icon mirrors the saved state: music.png when music is on, music1.png when
        // it is off.
        if (base.gd.MUSIC)
            music.setmTextureRegion(base.rm.textures.get("music.png"));
        else
            music.setmTextureRegion(base.rm.textures.get("music1.png"));
        base.layout.topY(music,20);
        base.layout.rightX(music,20);
        registerTouchArea(music);
        attachChild(music);

        Sprite potato = new Sprite(0,0,base.rm.textures.get("points.png"),base.getVertexBufferObjectManager()){

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()){ //Press effect and sound when you click on button
                    base.rm.sounds.get("click.ogg").play();
                    pressedCheck(this);
                }

                if (pSceneTouchEvent.isActionUp()){

                    // Each release opens a new dialog, so repeated taps stack several dialogs
                    // until each OK is pressed.
                    createDialog("Earn gravitons to get better\nposition in the Gravitators!");
                }
                return true;
            }
        };
        base.layout.topY(potato,15);
        base.layout.leftX(potato,15);
        attachChild(potato);
        registerTouchArea(potato);
        // The "0000" placeholder is overridden by the capacity argument of 10, so the label holds
        // up to 10 characters.
        Text points = new Text(0,0,base.rm.mediumFont,"0000",10,base.getVertexBufferObjectManager());
        base.layout.after(points,potato,GameLayout.CENTER,5);
        // Reloads points from secp, using the in-memory value as the default when no entry exists;
        // for example, a stored "120" sets points to 120 and the label to "120".
        base.gd.points = Integer.valueOf(base.gd.secp.getString("points",String.valueOf(base.gd.points)));
        points.setText(String.valueOf(base.gd.points));
        attachChild(points);

        // Shown only when at least one free rerun is left.
        if (base.gd.freereruns > 0) {
            // The template text sets the label's character capacity; for example, 18 reruns gives
            // "You have 18 free reruns left", which fits within the template's length.
            Text rerunsleft = new Text(0, 0, base.rm.smallFont, "You have 0000 free reruns left", base.getVertexBufferObjectManager());
            base.layout.bottomY(rerunsleft,20);
            base.layout.leftX(rerunsleft,20);
            rerunsleft.setText("You have " + String.valueOf(base.gd.freereruns) + " free reruns left");
            attachChild(rerunsleft);
        }
    }

    /**
     * Shows an 800 by 100 white banner with the message and an OK button, dropping in from above
     * the screen with a bounce.
     */
    public void createDialog(final String msg){

        final Rectangle dialog = new Rectangle(0,0,800,100,base.getVertexBufferObjectManager());
        dialog.setColor(Color.WHITE);
        // Centred horizontally and placed exactly its own height above the top edge; with a
        // 1280-wide camera this gives x = 240 and y = -100.
        dialog.setPosition(base.CAMERA_WIDTH/2-dialog.getWidth()/2,-dialog.getHeight());

        Text dialogmessage = new Text(0,0,base.rm.mediumFontBlack, msg,base.getVertexBufferObjectManager());
        base.layout.centerXYOf(dialogmessage,dialog);
        // Centring sets y within the banner, then x is overridden to a fixed left margin of 30.
        dialogmessage.setX(30);

        Sprite ok = new Sprite(0,0,base.rm.textures.get("button2.png"),base.getVertexBufferObjectManager()){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()){
                    base.rm.sounds.get("click.ogg").play();
                    pressedCheck(this);
                }
                if(pSceneTouchEvent.isActionUp()){
                    // Closing unregisters OK before detaching the banner, so the removed button
                    // cannot receive further touches.
                    unregisterTouchArea(this);
                    base.safeDetach(Purchases.this,dialog);
                }
                return true;
            }
        };
        base.layout.after(ok,dialogmessage,GameLayout.CENTER,80);
        Text okText = new Text(0,0,base.rm.mediumFont,"Ok",base.getVertexBufferObjectManager());
        base.layout.centerXYOf(okText,ok);
        ok.attachChild(okText);

        dialog.attachChild(dialogmessage);
        dialog.attachChild(ok);
        registerTouchArea(ok);

        base.safeAttach(this,dialog);

        EaseBounceOut ease = EaseBounceOut.getInstance();
        // Slides the banner over 1 second from -100 to 0 with bounce easing, ending flush with the
        // top edge.
        MoveYModifier moveY = new MoveYModifier(1,-dialog.getHeight(),0, ease);
        dialog.registerEntityModifier(moveY);
    }

    /**
     * Empties the scene of update handlers, touch areas and children; the constructor calls it
     * before attaching anything.
     */
    public void init(){
        clearUpdateHandlers();
        clearTouchAreas();
        detachChildren();
    }

    /**
     * Press pulse shared by every button: scales 1 to 1.5 over 0.30 seconds, then back to 1 over
     * 0.50 seconds with a bounce, 0.8 seconds in all.
     */
    public void pressedCheck(Sprite spr){
        EaseBounceOut ease = EaseBounceOut.getInstance();

        ScaleModifier scale1 = new ScaleModifier(0.30f, 1, 1.5f);
        ScaleModifier scale2 = new ScaleModifier(0.50f, 1.5f, 1,ease);
        SequenceEntityModifier seq1 = new SequenceEntityModifier(scale1,scale2);
        spr.registerEntityModifier(seq1);
    }
}
