/*
 * Builds a scene where the player can buy a red theme through in-app billing and then switch
 * between it and the default look. The constructor lays out the background, a board holding a
 * message sprite and a theme box, a back button, the HUD and a full-screen shade. Before purchase,
 * touching the message or box starts the billing flow; after purchase, it flips base.gd.themered
 * and swaps textures. A successful purchase passes through three listeners in turn: purchase
 * finished calls consumeItem, the inventory query consumes the item, and the consume callback
 * records ownership, turns ads off and applies the red textures. Theme flags live in base.gd
 * fields and are also written to base.gd.secp, and every toggle updates both.
 */
package com.la.apps.whodies;

import android.content.Context;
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

/**
 * Touch handlers and billing listeners all reach the same sprites through these fields, so bg,
 * message and box must stay assigned for the scene's lifetime.
 */
public class Themes extends Scene {
    String bgAsset;
    Sprite bg;
    MainActivity base;
    Sprite box;
    Sprite message;
    Rectangle shade;
    //------------------------------
    public static final String ITEM_SKU = "com.la.apps.whodies.theme_red";
    //---------------------------------------------------------------------------------
    public Themes(MainActivity base) {
        bgAsset = "background1a.png";
        this.base = base;
        // Runs before anything is attached, so the scene holds only the children, touch areas and
        // handlers the constructor creates.
        init();
        //----------------------------------------------
        bg = new Sprite(0, 0, base.rm.textures.get(bgAsset), base.getVertexBufferObjectManager());
        // The background texture is chosen before it is wrapped in the SpriteBackground, so the
        // scene opens in the saved theme; later toggles swap the region on the same bg sprite.
        if (base.gd.themered)
            bg.setmTextureRegion(base.rm.textures.get("background1r.png"));
        SpriteBackground sprite = new SpriteBackground(bg);
        setBackground(sprite);
        //----------------------------------------------
        final Sprite board = new Sprite(0, 0, base.rm.textures.get("board.png"), base.getVertexBufferObjectManager());
        base.layout.centerXY(board);
        attachChild(board);
        //---------------------------------------------
        Sprite whodies = new Sprite(0, 0, base.rm.textures.get("whodies1.png"), base.getVertexBufferObjectManager());
        base.layout.centerX(whodies);
        attachChild(whodies);
        whodies.setColor(Color.WHITE);
        // The two colours are red 0.81, green 1, blue 1 and red 0.87, green 0.45, blue 0.43; each
        // ColorModifier takes 3 seconds, so the title fades back and forth on a 6-second cycle,
        // looping without end.
        Color white = new Color(206f / 255f, 1f, 1f, 1f);
        Color red = new Color(221f / 255f, 116f / 255f, 110f / 255f, 1f);
        ColorModifier c1 = new ColorModifier(3, red, white);
        ColorModifier c2 = new ColorModifier(3, white, red);
        SequenceEntityModifier seq = new SequenceEntityModifier(c1, c2);
        LoopEntityModifier loop = new LoopEntityModifier(seq);
        whodies.registerEntityModifier(loop);
        //------------------------------------------------
        message = new Sprite(0, 0, base.rm.textures.get("message2.png"), base.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Press feedback runs on every touch-down; the action itself waits for touch-up,
                // so one tap plays the click once and acts once.
                if (pSceneTouchEvent.isActionDown()) {
                    base.rm.sounds.get("click.ogg").play();
                    pressedCheck(this);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    if (!base.gd.themebuy && !base.gd.themered) {
                        if (base.inappbilling) {
                            // Skips the launch while the helper already has an async operation
                            // running, so repeated taps cannot start a second purchase flow.
                            if (!base.mHelper.mAsyncInProgress)
                                base.mHelper.launchPurchaseFlow(base, ITEM_SKU, 10001,
                                        mPurchaseFinishedListener, "mypurchasetoken");
                        } else
                            base.gameToast("Error. Make sure Google Play is up to date.");
                    } else if (base.gd.themebuy && !base.gd.themered) {
                        // Writes the persisted value before the field, so the choice survives a
                        // restart; message3 and themegreen then offer switching back.
                        base.gd.secp.put("themered", String.valueOf(true));
                        base.gd.themered = true;
                        bg.setmTextureRegion(base.rm.textures.get("background1r.png"));
                        setmTextureRegion(base.rm.textures.get("message3.png"));
                        // box is only assigned later in the constructor, so this handler relies on
                        // it being set before this touch-up arrives.
                        box.setmTextureRegion(base.rm.textures.get("themegreen.png"));
                    } else if (base.gd.themebuy && base.gd.themered) {
                        base.gd.secp.put("themered", String.valueOf(false));
                        base.gd.themered = false;
                        bg.setmTextureRegion(base.rm.textures.get("background1a.png"));
                        setmTextureRegion(base.rm.textures.get("message4.png"));
                        box.setmTextureRegion(base.rm.textures.get("themered.png"));
                    }
                }
                return true;
            }
        };
        // Mirrors the toggle states: message3 when red is active, message4 when bought but
        // default, and message2 from the constructor otherwise.
        if (base.gd.themered)
            message.setmTextureRegion(base.rm.textures.get("message3.png"));
        else if (!base.gd.themered && base.gd.themebuy)
            message.setmTextureRegion(base.rm.textures.get("message4.png"));
        base.layout.topY(message, 40);
        base.layout.centerXOf(message, board);
        board.attachChild(message);
        // Without registering the area the scene would not route touches to onAreaTouched;
        // returning true marks the event as handled.
        registerTouchArea(message);
        //-------------------------------------------------
        box = new Sprite(0, 0, base.rm.textures.get("themered.png"), base.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    base.rm.sounds.get("click.ogg").play();
                    pressedCheck(this);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    if (!base.gd.themebuy && !base.gd.themered) {
                        if (base.inappbilling) {
                            // Unlike the message handler, this launch does not check
                            // mAsyncInProgress first.
                            base.mHelper.launchPurchaseFlow(base, ITEM_SKU, 10001,
                                    mPurchaseFinishedListener, "mypurchasetoken");
                        } else
                            base.gameToast("Error. Make sure Google Play is up to date.");
                    }

                    else if (base.gd.themebuy && !base.gd.themered) {
                        base.gd.secp.put("themered", String.valueOf(true));
                        base.gd.themered = true;
                        bg.setmTextureRegion(base.rm.textures.get("background1r.png"));
                        message.setmTextureRegion(base.rm.textures.get("message3.png"));
                        setmTextureRegion(base.rm.textures.get("themegreen.png"));
                    } else if (base.gd.themebuy && base.gd.themered) {
                        base.gd.secp.put("themered", String.valueOf(false));
                        base.gd.themered = false;
                        bg.setmTextureRegion(base.rm.textures.get("background1a.png"));
                        message.setmTextureRegion(base.rm.textures.get("message4.png"));
                        setmTextureRegion(base.rm.textures.get("themered.png"));
                    }
                }
                return true;
            }
        };
        if (base.gd.themered)
            box.setmTextureRegion(base.rm.textures.get("themegreen.png"));
        // Placed 20 units under the message and centred on it, so the message must already be
        // positioned.
        base.layout.below(box, message, GameLayout.CENTER, 20);
        board.attachChild(box);
        registerTouchArea(box);
        //------------------------------------------------
        Sprite back = new Sprite(0, 0, base.rm.textures.get("back.png"), base.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    base.rm.sounds.get("click.ogg").play();
                    pressedCheck(this);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    // Fades the shade from alpha 0 to 1 over 0.45 seconds; the lobby scene is only
                    // swapped in once the fade finishes.
                    AlphaModifier a1 = new AlphaModifier(0.45f, 0, 1);
                    shade.registerEntityModifier(a1);
                    a1.addModifierListener(new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                            base.sm.setScene(new LobbyScene(base));
                            // Resets the shade to transparent after the scene change, so it is
                            // invisible if this scene is shown again.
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
        //-----------------------------------------------------
        Text ads = new Text(0, 0, base.rm.smallFont, "*Ads will be removed on purchase.", base.getVertexBufferObjectManager());
        base.layout.bottomYOf(ads, board, 10);
        base.layout.leftXOf(ads, board, 10);
        board.attachChild(ads);
        //-----------------------------------------------------
        hud();
        //-------------------------------------------------------
        shade = new Rectangle(0, 0, base.CAMERA_WIDTH, base.CAMERA_HEIGHT, base.getVertexBufferObjectManager());
        shade.setColor(0.1f, 0.1f, 0.1f, 0);
        attachChild(shade);
        setUserData("purchases");
    }
    //----------------------------------------------------------------------
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result,
                                          Purchase purchase) {
            if (base.mHelper == null)
                return;
            else if (result.isFailure()) {
                base.gameToast("Purchase unfinished! Please try again later.");
                return;
            } else {
                if (purchase.getSku().equals(ITEM_SKU)) {
                    consumeItem();
                } else {
                    base.gameToast("Something went wrong. Please try again.");
                }
            }
        }
    };
    //---------------------------------------------------------------------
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
    //---------------------------------------------------------------------
    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

        @Override
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            if (base.mHelper == null)
                return;
            else if (result.isFailure()) {
                base.gameToast("Purchase unfinished! Please try again later.");
                return;
            } else {
                try {
                    switch (ITEM_SKU) {
                        case "com.la.apps.whodies.theme_red":
                            if (inventory.getPurchase(ITEM_SKU) != null)
                                base.mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU), mConsumeFinishedListener);
                            break;
                        default:
                            base.gameToast("Something went wrong. Please try again.");
                            break;
                    }
                } catch (IllegalStateException | NullPointerException ignored) {
                    base.gameToast("Error. Make sure Google Play is up to date.");
                }
            }
        }
    };
    //-------------------------------------------------------------------------
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(final Purchase purchase,
                                      IabResult result) {
            if (result.isSuccess()) {
                // Buying the theme also turns ads off, both in storage and in the live flag, as
                // the text on the board states.
                base.gd.secp.put("ads", String.valueOf(false));
                base.gd.ads = false;

                // The ad view is an Android view, so its visibility must change on the UI thread
                // and not on the thread that delivered this callback.
                base.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (base.adView != null)
                            base.adView.setVisibility(View.GONE);
                    }
                });
                String item = ITEM_SKU;
                switch (item) {
                    case "com.la.apps.whodies.theme_red":
                        // Marks the theme as bought and active at once and applies the same three
                        // textures as the manual toggle, so the screen matches the new state.
                        base.gd.secp.put("themebuy", String.valueOf(true));
                        base.gd.secp.put("themered", String.valueOf(true));
                        base.gd.themebuy = true;
                        base.gd.themered = true;
                        bg.setmTextureRegion(base.rm.textures.get("background1r.png"));
                        message.setmTextureRegion(base.rm.textures.get("message3.png"));
                        box.setmTextureRegion(base.rm.textures.get("themegreen.png"));
                        break;
                    default:
                        break;
                }
            } else {
                base.gameToast("Purchase unfinished! Please try again later.");
            }
        }
    };
    //---------------------------------------------------------------------------------
    public void hud() {
        Sprite music = new Sprite(0, 0, base.rm.textures.get("music.png"), base.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    base.rm.sounds.get("click.ogg").play();
                    pressedCheck(this);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    // Flips MUSIC and stores it in the SETTINGS preferences with apply, which
                    // writes in the background; turning off pauses music only if it is loaded.
                    if (base.gd.MUSIC) {
                        setmTextureRegion(base.rm.textures.get("music1.png"));
                        base.gd.MUSIC = !base.gd.MUSIC;
                        base.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("MUSIC", base.gd.MUSIC).apply();
                        if (base.rm.mainMusic != null)
                            base.rm.mainMusic.pause();
                    } else {
                        setmTextureRegion(base.rm.textures.get("music.png"));
                        base.gd.MUSIC = !base.gd.MUSIC;
                        base.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("MUSIC", base.gd.MUSIC).apply();
                        // Both branches call loadMusic before play, so playback no longer depends
                        // on whether music was loaded before.
                        if (base.rm.mainMusic != null) {
                            base.rm.loadMusic();
                            base.rm.mainMusic.play();
                        } else {
                            base.rm.loadMusic();
                            base.rm.mainMusic.play();
                        }
                    }
                }
                return true;
            }
        };
        // The icon follows the saved setting: music.png when on, music1.png when off, the same
        // textures the toggle sets.
        if (base.gd.MUSIC)
            music.setmTextureRegion(base.rm.textures.get("music.png"));
        else
            music.setmTextureRegion(base.rm.textures.get("music1.png"));
        base.layout.topY(music, 20);
        base.layout.rightX(music, 20);
        registerTouchArea(music);
        attachChild(music);
        //---------------------------------------------------
        Sprite potato = new Sprite(0, 0, base.rm.textures.get("points.png"), base.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    base.rm.sounds.get("click.ogg").play();
                    pressedCheck(this);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    createDialog("Earn gravitons to get better\nposition in the Gravitators!");
                }
                return true;
            }
        };
        base.layout.topY(potato, 15);
        base.layout.leftX(potato, 15);
        attachChild(potato);
        registerTouchArea(potato);
        //--------------------------------------------------
        Text points = new Text(0, 0, base.rm.mediumFont, "0000", 10, base.getVertexBufferObjectManager());
        base.layout.after(points, potato, GameLayout.CENTER, 5);
        // Reloads points from secp, using the current value when nothing is stored; a stored
        // string that is not a whole number makes Integer.valueOf throw.
        base.gd.points = Integer.valueOf(base.gd.secp.getString("points", String.valueOf(base.gd.points)));
        points.setText(String.valueOf(base.gd.points));
        attachChild(points);
        //----------------------------------------------------
        if (base.gd.freereruns > 0) {
            Text reruns = new Text(0, 0, base.rm.smallFont, "You have 0000 free reruns left", base.getVertexBufferObjectManager());
            base.layout.bottomY(reruns, 20);
            base.layout.leftX(reruns, 20);
            reruns.setText("You have " + String.valueOf(base.gd.freereruns) + " free reruns left");
            attachChild(reruns);
        }
    }
    //-----------------------------------------------------------------------------------
    public void createDialog(String msg) {
        final Rectangle dialog = new Rectangle(0, 0, 800, 100, base.getVertexBufferObjectManager());
        dialog.setColor(Color.WHITE);
        dialog.setPosition(base.CAMERA_WIDTH / 2 - dialog.getWidth() / 2, -dialog.getHeight());
        Text text = new Text(0, 0, base.rm.mediumFontBlack, msg, base.getVertexBufferObjectManager());
        base.layout.centerXYOf(text, dialog);
        // The text is centred first and then moved to x = 30, so only its vertical centring inside
        // the dialog remains.
        text.setX(30);
        //-----------------------------
        Sprite ok = new Sprite(0, 0, base.rm.textures.get("button2.png"), base.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    base.rm.sounds.get("click.ogg").play();
                    pressedCheck(this);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    // Unregistering before detaching stops the removed button from still taking
                    // touches.
                    unregisterTouchArea(this);
                    base.safeDetach(Themes.this, dialog);
                }
                return true;
            }
        };
        // The Ok button sits 80 units after the text's right edge, vertically centred with it, so
        // its place depends on the message length.
        base.layout.after(ok, text, GameLayout.CENTER, 80);
        //-------------------------------
        Text ok1 = new Text(0, 0, base.rm.mediumFont, "Ok", base.getVertexBufferObjectManager());
        base.layout.centerXYOf(ok1, ok);
        ok.attachChild(ok1);
        //-------------------------------
        dialog.attachChild(text);
        dialog.attachChild(ok);
        //-------------------------------
        registerTouchArea(ok);
        base.safeAttach(this, dialog);
        //-------------------------------
        EaseBounceOut ease = EaseBounceOut.getInstance();
        // Drops the dialog from y = -100 to 0 over one second with a bouncing ease.
        MoveYModifier moveY = new MoveYModifier(1, -dialog.getHeight(), 0, ease);
        dialog.registerEntityModifier(moveY);
    }
    //--------------------------------------------------------------
    public void init() {
        clearUpdateHandlers();
        clearTouchAreas();
        detachChildren();
    }
    //---------------------------------------------------------------------------------
    public void pressedCheck(Sprite spr) {
        EaseBounceOut ease = EaseBounceOut.getInstance();
        ScaleModifier scale1 = new ScaleModifier(0.3f, 1.0f, 1.5f);
        ScaleModifier scale2 = new ScaleModifier(0.5f, 1.5f, 1.0f, ease);
        SequenceEntityModifier seq1 = new SequenceEntityModifier(scale1, scale2);
        spr.registerEntityModifier(seq1);
    }
}
