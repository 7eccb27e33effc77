/*
 * Builds and runs one level of a physics puzzle where the player picks which of up to four figures
 * will die, then scores the result. The constructor first wipes the shared Box2D world through
 * init, then sets gravity and lays out the floor, arrows, HUD and hint button. loadLevelFromJson
 * reads levels/levelN.json and turns each image entry into a person, a moving obstacle, a
 * wormhole, a weighted rock or a static part, with optional pivot joints between them. Timers can
 * keep changing gravity during play. When nextDialog is called after a run, it turns potatoes into
 * stored gravitons, unlocks Play Games achievements and offers rerun or next, each of which builds
 * a fresh GameScene.
 */
package com.la.apps.whodies;

import android.content.Context;
import android.hardware.SensorManager;
import android.util.Log;

import com.apptracker.android.track.AppTracker;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.games.Games;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.JumpModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.QuadraticBezierCurveMoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseQuartOut;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseStrongInOut;
import org.andengine.util.modifier.ease.IEaseFunction;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameScene extends Scene {
	/**
	 * Level number of this scene; init caps it at maxlevel before any other step reads it.
	 */
	int level;
	/**
	 * Last level; passing it leads to LobbyScene instead of building level+1.
	 */
	final int maxlevel=72;
	/**
	 * Pi divided by 180, turning degree values from level files and callers into the radians Box2D
	 * expects; 90 degrees becomes about 1.5708.
	 */
	final float DEGTORAD=0.017453292f;

	Sprite potato;
	Text points;

	/**
	 * Default background texture; the red theme swaps in another in the constructor.
	 */
	String bgAsset="background1bb.png";
	/**
	 * The hint button only responds while this is false; init resets it for every new scene.
	 */
	boolean ran=false;

	/**
	 * Bodies keyed by the level file's -id, filled for every non-person object, so joints and
	 * wormhole teleports can find a body from its id.
	 */
	Map<String,Body> keybodies;
	/**
	 * Pivot links from an object's -id to the -id in its connect attribute, turned into revolute
	 * joints once all objects exist.
	 */
	Map<String,String> bodyConnections;
	
	/**
	 * people keeps person sprites in file order, rocks the sprites whose bodies are tagged "rock",
	 * densities their mass labels.
	 */
	ArrayList<Sprite> people;
	ArrayList<Sprite> rocks;
	ArrayList<Text> densities;
	/**
	 * Invisible 10 by 10 markers at the centres of the first two wormholes; rocks jump from
	 * holes[0] to holes[1], triangles the other way.
	 */
	Rectangle[] holes;
	
	Sprite checkA,checkB,checkC,checkD;
	/**
	 * One flag per person A to D; init replaces both arrays with four false entries.
	 */
	boolean[] checked;
	boolean[] crashed ={false,false,false,false};
	/**
	 * Set on release of the hint button, so each scene offers one hint attempt.
	 */
	boolean hint=false;
	Text gravityText;
	/**
	 * Both are recomputed in setGameConstrains; these starting values hold only until then.
	 */
	int retrycost=4,atleast=1;
	Sprite arrow2;
	MainActivity base;
	Sprite run;
	/**
	 * Gravitons gathered in the current run, reset in init and read by nextDialog.
	 */
	int potatoes;
	/**
	 * Timers for the gravity ramp and the sideways wiggle.
	 */
	TimerHandler t2,t3;
	/**
	 * Reward multiplier and hint cost, ceil(level/12), set in init and again in nextDialog.
	 */
	int page;
	/**
	 * Whichever intro or hint dialog was created last; pressedCheck removes it on the next tap.
	 */
	Sprite firstdialog;
	
	public GameScene(MainActivity base, int level) {
		this.base = base;
		this.level = level;

		// init must come first: it clears the shared physics world and all per-level state that
		// the following steps fill again.
		init();

		// BACKGROUND
		Sprite bg = new Sprite(0, 0,base.rm.textures.get(bgAsset),base.getVertexBufferObjectManager());
		if (base.gd.themered) {
			bg.setmTextureRegion(base.rm.textures.get("background1r.png"));
		}
		SpriteBackground sprite = new SpriteBackground(bg);
		setBackground(sprite);

		// PHYSICS
		GravityLevels gravityLevels = new GravityLevels(base);
		// Gravity is applied before the gravity text below is formatted from base.rm.gravity.
		gravityLevels.setGravityForLevel(level);

		// Floor
		createRectangle(0, 19, 40, 5, 0, BodyDef.BodyType.StaticBody);
		
		// Ground Grass
		Sprite grass = new Sprite(0,0,base.rm.textures.get("grass.png"), base.getVertexBufferObjectManager());
		attachObject(0, 19, grass, false, null, 0);
		
		// Arrow 1
		arrow2 = new Sprite(0,0,base.rm.textures.get("arrow.png"), base.getVertexBufferObjectManager());
		attachArrow2();

		// Arrow 3
		Sprite arrow3 = new Sprite(0,0, base.rm.textures.get("arrow.png"),base.getVertexBufferObjectManager());
		arrow3.setRotation(90);
		// attachObject scales 36.3, 18.8 to pixel 1160.6, 616.6, beside the bottom right corner.
		attachObject(36.3f, 18.8f, arrow3, false, null, 0);
		
		// Attach Gravity Text
		gravityText  = new Text(0, 0, base.rm.smallFont, "Gravity=00.00m/s\u00B2", base.getVertexBufferObjectManager());
		gravityText.setText("Gravity="+String.format("%.2f",base.rm.gravity)+"m/s\u00B2"); 
		base.layout.after(gravityText, arrow2, GameLayout.CENTER, 5);
		attachChild(gravityText);

		// Hint button
		Sprite hintButton = new Sprite(0, 0,base.rm.textures.get("button3.png"),base.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Touches count only before the run and before a hint was taken. Release sets hint
				// even when the refusal is shown, so there is no second try in this scene; the
				// cost itself is taken in createHintDialog.
				if(!ran && (!hint)){
					if (pSceneTouchEvent.isActionDown()) {
						pressedCheck(this);
						base.rm.sounds.get("click.ogg").play();
					}
					if (pSceneTouchEvent.isActionUp()) {
						hint=true;
						if(base.gd.points>=page){
							// The hint table is indexed from zero, so level 1 reads
							// Hints.hints[0].
							createHintDialog(Hints.hints[GameScene.this.level-1]);
						}else{
							createHintDialog("You don't have enough gravitons for a hint!");
						}
					}
				}
				return true;
			}
		};
		if(base.gd.themered){
			hintButton.setmTextureRegion(base.rm.textures.get("button3r.png"));
		}
		Text hintText = new Text(0, 0, base.rm.mediumFontBlack,"Hint", base.getVertexBufferObjectManager());
		base.layout.centerXYOf(hintText, hintButton);
		hintButton.attachChild(hintText);
		base.layout.below(hintButton, gravityText, GameLayout.RIGHT, 20);
		
		registerTouchArea(hintButton);
		attachChild(hintButton);

		// meters text
		Text meters = new Text(0, 0, base.rm.smallFont, "20m", base.getVertexBufferObjectManager());
		base.layout.after(meters, arrow3, GameLayout.TOP, 10);
		attachChild(meters);

		// bars
		Bar bar=new Bar(this);
		bar.attachBar();

		// Levels 61 to 72 get the 0.1 s gravity ramp timer, which runs for as long as the scene
		// does.
		if(this.level>60 && this.level<73){
			gravityChanger();
		}else if(this.level>=73 && this.level<76){
			wiggleGravity();
		}else if (this.level>=80){
			gravityChanger();
			wiggleGravity();
		}
		
		// Potato
		potato = new Sprite(0, 0, base.rm.textures.get("points.png"),base.getVertexBufferObjectManager());
		base.layout.topY(potato, 15);
		base.layout.leftX(potato, 15);
		attachChild(potato);

		//Score text
		points=new Text(0,0,base.rm.mediumFont,"0000",10,base.getVertexBufferObjectManager());
		base.layout.after(points,potato, GameLayout.CENTER, 5);
		// The stored score is a string in secp; the in-memory value is only the fallback when no
		// entry exists.
		base.gd.points = Integer.valueOf(base.gd.secp.getString("points",String.valueOf(base.gd.points)));
		points.setText(String.valueOf(base.gd.points));
		attachChild(points);


		// Objects are loaded before the constraints, and setGameConstrains runs before showMessage
		// so that the rerun toast shows this level's cost.
		loadLevelFromJson();
		setGameConstrains();
		showFullscreenAd();
		showMessage();
		

		// CONTACT LISTENER
		base.rm.pw.setContactListener(new GameContactListener(this));

		// level Dialog
		Rectangle shade= new Rectangle(0,0,base.CAMERA_WIDTH,base.CAMERA_HEIGHT,base.getVertexBufferObjectManager());
		shade.setColor(.1f, .1f, .1f, 1);
		AlphaModifier a1=new AlphaModifier(1, 1, 0);
		shade.registerEntityModifier(a1);
		attachChild(shade);
		
		base.gameSceneLoaded=true;
		levelDialog("Level "+String.valueOf(level));

	}

	private void wiggleGravity() {

		// negative
		Vector2 vec1 = Vector2Pool.obtain();
		// The first tilt is half of standard gravity to the left and the vertical part is left
		// unchanged.
		vec1.set(-SensorManager.GRAVITY_EARTH/2, base.rm.pw.getGravity().y);
		base.rm.pw.setGravity(vec1);
		Vector2Pool.recycle(vec1); 

		// The arrow turns a further 45 degrees to show the first sideways tilt.
		arrow2.setRotation(arrow2.getRotation()+45);

		// The flip timer is built here, but only levels 80 and above register it.
		t3 =new TimerHandler(.5f, true, new ITimerCallback() {

			boolean left=true;
			float changeval=SensorManager.GRAVITY_EARTH;
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Every 0.5 s the horizontal gravity flips between plus and minus standard
				// gravity. From level 80 the arrow turns 90 degrees to match.
				if(left){
					Vector2 vec1 = Vector2Pool.obtain();
					vec1.set(changeval,base.rm.pw.getGravity().y);
					base.rm.pw.setGravity(vec1);
					Vector2Pool.recycle(vec1);
					left=false;
					if(level>=80)
						arrow2.setRotation(arrow2.getRotation()-90);

				}else{
					Vector2 vec1 = Vector2Pool.obtain();
					vec1.set(-changeval,base.rm.pw.getGravity().y);
					base.rm.pw.setGravity(vec1);
					Vector2Pool.recycle(vec1); 
					left=true;
					if(level>=80)
						arrow2.setRotation(arrow2.getRotation()+90);
				}
			}});
		if(level>=80)
			registerUpdateHandler(t3);

	}

	private void attachArrow2() {
		// Level 35 tilts the arrow 45 degrees, levels 34 and 57 keep the texture's own direction,
		// and every other level turns it 180 degrees.
		if(level==35){
			arrow2.setRotation(45);
		}else if(level!=34 && level!=57){
			arrow2.setRotation(180);
		}
		if(level>72 && level<76)
			arrow2.setmTextureRegion(base.rm.textures.get("arrow2.png"));
		
		// Position depends on the level: 3, 17, 37, 53 and 54 use x 19; 34 and 35 sit lower at x
		// 29; the rest of this list use x 22; all other levels use 29, 0.6.
		if(level==2 || level==3 || level==12 || level==17 || level==34 || level==35 || level==37 || level==25 || level==53 || level==54 || level==62 || level==68)
			if(level==17 || level==3 || level==37 || level==53 || level==54)
				attachObject(19f, .2f, arrow2, false, null, 0);
			else if(level==34)
				attachObject(29f, 5f, arrow2, false, null, 0);
			else if(level==35)
				attachObject(29f, 14f, arrow2, false, null, 0);
			else
				attachObject(22f, .2f, arrow2, false, null, 0);
		else
			attachObject(29f, .6f, arrow2, false, null, 0);

	}

	private void showMessage() {
		// A rerun or replay shows only a toast and returns. Rerunning the frontier level right
		// after playing it clears rerun and shows retrycost, while an already passed level warns
		// that it pays nothing.
		if(!(base.rerun==0 && base.lastLevelPlayed==0)){
			if(level==base.gd.LEVEL && base.lastLevelPlayed==1){
				base.rerun=0;
				gameToast("A rerun will cost "+String.valueOf(retrycost)+" gravitons.");
			}
			else if(level!=base.gd.LEVEL){
				gameToast("You don't earn gravitons\nfor passed levels.");
			}
			return;
		}
		// On a first play of the frontier level, the levels that bring a new mechanic get an intro
		// dialog; levels 9 and maxlevel show theirs on any first play.
		if(level==1 && base.gd.LEVEL<=1){
			createDialog("Select who you think\nwill die and press Run!");
		} else if (level==3 && level==base.gd.LEVEL){
			createDialog("You earn a graviton for\neach correct decision.");
		} else if (level==13 && level==base.gd.LEVEL){
			createDialog("Moving targets!");
		} else if (level==26 && level==base.gd.LEVEL){
			createDialog("Careful! The\ngravity is changing!");
		} else if (level==25 && level==base.gd.LEVEL){
			createDialog("Wormholes!");
		} else if (level==49 && level==base.gd.LEVEL){
			createDialog("Bouncy bouncy!");
		} else if (level==61 && level==base.gd.LEVEL){
			createDialog("Gravity is changing\nconstantly!");
		} else if (level==67 && level==base.gd.LEVEL){
			createDialog("Gravity is changing even\nafter you press run!");
		} else if (level==73 && level==base.gd.LEVEL){
			createDialog("Gravity wiggles\nside to side!");
		} else if (level==80 && level==base.gd.LEVEL){
			createDialog("Gravity changes\nand wiggles!");
		}
		else if (level==9){
			createDialog("The rectangles are \nattached to pivot points.");
		} else if (level==maxlevel){
			gameToast("Congratulations!");
			base.rm.sounds.get("chime.mp3").play();
		}
	}

	private void gravityChanger() {
		t2 =new TimerHandler(.1f, true, new ITimerCallback() {

			float ctr=-999;
			boolean up=true;
			float changeval=.2f;
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// ctr starts at -999 to mark the first tick. Even levels and 71 then start at the
				// top of the range going down, other odd levels at the bottom going up.
				if((level%2==0 || level==71) && ctr<-900){
					up=false;
					ctr=5;
				}
				else if((level%2==1 && level!=71) && ctr<-900){
					up=true;
					ctr=0;

				}
				// Odd levels above 66 except 71 double the step to 0.4.
				if(level>66 && level%2==1 && level!=71){
					changeval=.4f;
				}
				// Each 0.1 s tick moves ctr by 0.1 between 0 and 5, so a sweep lasts about 50
				// ticks, or 5 s. With a step of 0.2, gravity shifts about 10 m/s² per sweep before
				// turning back.
				if(up){
					ctr+=.1;
					base.rm.gravity+=changeval;
					Vector2 vec1 = Vector2Pool.obtain();
					// From level 80 the sideways part set by wiggleGravity is kept; below that x
					// is forced to 0.
					if(level>=80)
						vec1.set(base.rm.pw.getGravity().x,base.rm.gravity);
					else{
						vec1.set(0,base.rm.gravity);}
					base.rm.pw.setGravity(vec1);
					Vector2Pool.recycle(vec1); 
					gravityText.setText("Gravity="+String.format("%.2f",base.rm.gravity)+"m/s\u00B2");

					if(ctr>=5){
						up=false;
					}
				}else{
					ctr-=.1;
					base.rm.gravity-=changeval;
					Vector2 vec1 = Vector2Pool.obtain();
					if(level>=80)
						vec1.set(base.rm.pw.getGravity().x,base.rm.gravity);
					else{
						vec1.set(0,base.rm.gravity);}
					base.rm.pw.setGravity(vec1);
					Vector2Pool.recycle(vec1); 
					gravityText.setText("Gravity="+String.format("%.2f",base.rm.gravity)+"m/s\u00B2");
					if(ctr<=0){
						up=true;
					}
				}
			}
		});
		registerUpdateHandler(t2);
	}

	private void setGameConstrains() {
		// A first play costs nothing to rerun, and neither does a rerun while free reruns remain.
		// Otherwise the cost rises with the level: level 20 costs 3, level 30 costs 4.
		if(base.rerun==0 && base.lastLevelPlayed==0){
			retrycost=0;
		}
		else{
			if(base.gd.freereruns>0){
				retrycost=0;
			}else{
				if(level<14){
					retrycost=2;
				} else if(level<24){
					retrycost=3;
				} else{
					retrycost=4;
				}
			}
		}
		// atleast is the potatoes count needed to pass: 3 below level 14, 4 from level 14 on.
		if(level<14){
			atleast=3;
		}else{
			atleast=4;
		}

	}

	private void showFullscreenAd() {
		// The ads switch is stored in secp as a string and defaults to true.
		boolean ads=Boolean.valueOf(base.gd.secp.getString("ads",String.valueOf(true)));
		// Full-screen ads come only at these levels, and only on a first play or when replaying an
		// already passed level.
		if((level==10||level==17||level==23||level==29||level==39||level==47||level==53||level==58||level==67||level==72) && ads && (base.rerun==0||level<base.gd.LEVEL)){
			// Levels 10, 23, 39, 53 and 67 show the interstitial directly unless it has failed.
			// The other listed levels, or any of them after an interstitial failure, go through
			// AppTracker while that has not failed.
			if((level!=10 && level!=23 && level!=39 && level!=53 && level!=67) || base.admobfailed){
				if(!base.leadfailed){
					//Leadbolt
					base.runOnUiThread(new Runnable(){
						public void run(){
							AppTracker.loadModule(base.getApplicationContext(), "inapp");
							if(base.admobfailed){
								base.adRequest1 = new AdRequest.Builder().build();
								base.interstitial.loadAd(base.adRequest1);
							}
						}
					});
				}else{
					base.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							base.interstitial.show();
						}
					});
					if(base.leadfailed){
						AppTracker.loadModuleToCache(base.getApplicationContext(), "inapp");
					}
				}
			}
			else{
				base.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						base.interstitial.show();
					}
				});
			}

		}
	}

	public void countdown(float seconds){
		final Rectangle black=new Rectangle(0,0,10,60,base.getVertexBufferObjectManager());
		final Rectangle red=new Rectangle(0,0,10,60,base.getVertexBufferObjectManager());
		black.setColor(Color.BLACK);
		red.setColor(Color.RED);
		// Both bars sit 20 pixels before the run button, the red one drawn over the black.
		base.layout.before(black, run, GameLayout.CENTER, 20);
		base.layout.before(red, run, GameLayout.CENTER, 20);

		// Children are attached on the update thread, so the scene graph is not changed in the
		// middle of an update.
		base.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				attachChild(black);
				attachChild(red);
			}
		});


		// Width stays at 1 while height shrinks from 1 to 0 over the given seconds, uncovering the
		// black bar; with 3 seconds the red bar is half height at 1.5 s.
		ScaleModifier scale=new ScaleModifier(seconds, 1, 1, 1, 0);
		scale.addModifierListener(new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem) {
				// When the scale ends, both bars are removed, again on the update thread.
				base.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						detachChild(black);
						detachChild(red);
					}
				});

			}

		});
		red.registerEntityModifier(scale);
	}

	//hit the boxes
	public void pressedCheck(Sprite spr){
		// Any tap that reaches here first closes the open intro or hint dialog.
		if(firstdialog!=null && firstdialog.isVisible())
			base.safeDetach(this, firstdialog);
		EaseBounceOut ease=EaseBounceOut.getInstance();
		// Pop effect: grow to 1.5 over 0.3 s, then settle back to 1 with a bounce over 0.5 s.
		ScaleModifier scale1=new ScaleModifier(.3f, 1, 1.5f);
		ScaleModifier scale2=new ScaleModifier(.5f, 1.5f, 1, ease);
		SequenceEntityModifier seq1=new SequenceEntityModifier(scale1,scale2);
		spr.registerEntityModifier(seq1);
	}

	public void achievements2(int score) {
		// Thresholds are cumulative: a score of 160 unlocks the 50, 100 and 150 achievements on
		// every call, and nothing is sent while Play Games is not connected.
		if(score>=50){
			String ach=base.getString(R.string.achievement_gravitons_50);
			if(base.gamesConnect){
				Games.Achievements.unlock(base.mHelper1.getApiClient(),ach);
			}
		}
		if(score>=100){
			String ach=base.getString(R.string.achievement_gravitons_100);
			if(base.gamesConnect){
				Games.Achievements.unlock(base.mHelper1.getApiClient(),ach);
			}
		}
		if(score>=150){
			String ach=base.getString(R.string.achievement_gravitons_150);
			if(base.gamesConnect){
				Games.Achievements.unlock(base.mHelper1.getApiClient(),ach);
			}
		}
		if(score>=200){
			String ach=base.getString(R.string.achievement_gravitons_200);
			if(base.gamesConnect){
				Games.Achievements.unlock(base.mHelper1.getApiClient(),ach);
			}
		}
		if(score>=250){
			String ach=base.getString(R.string.achievement_gravitons_250);
			if(base.gamesConnect){
				Games.Achievements.unlock(base.mHelper1.getApiClient(),ach);
			}
		}
	}	

	public void achievements1(int id) {
		// Only ids 3, 12, 24, 36 and 48 map to an achievement; any other id does nothing.
		switch (id)
		{
		case 3:
			String ach1=base.getString(R.string.achievement_beginner);
			if(base.gamesConnect){
				Games.Achievements.unlock(base.mHelper1.getApiClient(),ach1);
			}
			break;
		case 12:
			String ach2=base.getString(R.string.achievement_intermediate);
			if(base.gamesConnect){
				Games.Achievements.unlock(base.mHelper1.getApiClient(),ach2);
			}
			break;
		case 24:
			String ach3=base.getString(R.string.achievement_advanced);
			if(base.gamesConnect){
				Games.Achievements.unlock(base.mHelper1.getApiClient(),ach3);
			}
			break;
		case 36:
			String ach4=base.getString(R.string.achievement_expert);
			if(base.gamesConnect){
				Games.Achievements.unlock(base.mHelper1.getApiClient(),ach4);
			}
			break;
		case 48:
			String ach5=base.getString(R.string.achievement_gravitator);
			if(base.gamesConnect){
				Games.Achievements.unlock(base.mHelper1.getApiClient(),ach5);
			}
			break;
		}
	}	

	//level dialog
	public void levelDialog(String msg){
		final Rectangle dialog=new Rectangle(0,0,300,100,base.getVertexBufferObjectManager());
		dialog.setColor(Color.WHITE);
		dialog.setAlpha(.5f);
		// Starts just above the top edge, centred horizontally.
		dialog.setPosition(base.CAMERA_WIDTH/2-dialog.getWidth()/2, -dialog.getHeight());
		Text text=new Text(0,0,base.rm.mediumFontBlack,msg, base.getVertexBufferObjectManager());

		base.layout.centerXYOf(text, dialog);
		base.safeAttach(dialog,text);

		base.safeAttach(this, dialog);

		EaseBounceOut ease=EaseBounceOut.getInstance();
		MoveYModifier moveY=new MoveYModifier(1.0f, -dialog.getHeight(), 0, ease);
		DelayModifier d1=new DelayModifier(1.0f);
		MoveYModifier moveYOut=new MoveYModifier(1.0f, 0, -dialog.getHeight(), ease);
		// Drops in with a bounce over 1 s, holds 1 s, then rises back out over 1 s.
		SequenceEntityModifier s1=new SequenceEntityModifier(moveY,d1,moveYOut);
		dialog.registerEntityModifier(s1);
	}

	//sliding toast
	public void gameToast(String msg){
		final Rectangle dialog=new Rectangle(0,0,600,100,base.getVertexBufferObjectManager());
		dialog.setColor(Color.WHITE);
		dialog.setAlpha(1);
		// Starts just past the right edge, 220 pixels above the bottom.
		dialog.setPosition(base.CAMERA_WIDTH, base.CAMERA_HEIGHT-220);
		Text text=new Text(0,0,base.rm.mediumFontBlack,msg, base.getVertexBufferObjectManager());

		base.layout.centerXYOf(text, dialog);
		dialog.attachChild(text);

		base.safeAttach(this, dialog);

		EaseQuadOut ease=EaseQuadOut.getInstance();
		float x=dialog.getX();
		MoveXModifier moveX1=new MoveXModifier(.5f, x, x-600, ease);
		DelayModifier d1=new DelayModifier(1.75f);
		MoveXModifier moveX2=new MoveXModifier(.5f, x-600, x, ease);
		// Slides 600 pixels left over 0.5 s, waits 1.75 s and slides back, so the listener
		// detaches it after 2.75 s.
		SequenceEntityModifier seq1=new SequenceEntityModifier(moveX1,d1,moveX2);
		seq1.addModifierListener(new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				base.safeDetach(GameScene.this,dialog);
			}

		});
		dialog.registerEntityModifier(seq1);
		base.rm.sounds.get("whoosh.ogg").play();
	}

	//full dialog
	public void gameToast2(String msg){
		float width=560;
		float height=320;
		final Rectangle dialog=new Rectangle(0,0,width,height,base.getVertexBufferObjectManager());
		dialog.setColor(Color.WHITE);
		dialog.setAlpha(1);
		dialog.setPosition(-width,base.CAMERA_HEIGHT/2-height/2);
		// Text wraps at the dialog width less 110, which is 450 pixels.
		final Text text=new Text(0,0,base.rm.mediumFontBlack,msg, new TextOptions(AutoWrap.WORDS, dialog.getWidth()-110), base.getVertexBufferObjectManager());
		base.layout.centerXOf(text, dialog);
		base.layout.topY(text, 20);
		dialog.attachChild(text);

		final Sprite yesButt=new Sprite(0,0,base.rm.textures.get("button.png"),base.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					base.rm.sounds.get("click.ogg").play();
				}
				if (pSceneTouchEvent.isActionUp()) {
					// Yes leaves for the Purchases scene and resets the retry count.
					base.sm.setScene(new Purchases(base));
					base.gd.retry=0;
				}
				return true;
			}
		};
		Text yes=new Text(0, 0, base.rm.mediumFontBlack, "Yes", base.getVertexBufferObjectManager());
		base.layout.centerXYOf(yes, yesButt);
		base.safeAttach(yesButt,yes);
		base.layout.below(yesButt, text, GameLayout.CENTER, 20);
		// Shifted left by half its width so that Yes and No sit on either side of the centre line.
		yesButt.setX(yesButt.getX()-yesButt.getWidth()/2);

		final Sprite retry=new Sprite(0, 0,base.rm.textures.get("button.png"),base.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					base.rm.sounds.get("click.ogg").play();
					this.setAlpha(.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setAlpha(1);
					base.safeDetach(GameScene.this, dialog);
					// No acts like Rerun: it counts a retry, marks rerun and builds a fresh scene
					// for the same level.
					unregisterTouchArea(this);
					base.gd.retry++;
					base.rerun=1;
					base.sm.gameScene=new GameScene(base,level);
					base.sm.setScene(base.sm.gameScene);
				}
				return true;
			}
		};
		Text buttonText2 = new Text(0, 0, base.rm.mediumFontBlack, "No", base.getVertexBufferObjectManager());
		base.layout.centerXYOf(buttonText2, retry);
		base.layout.after(retry, yesButt, GameLayout.CENTER, 20);
		base.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				retry.attachChild(buttonText2);
				yesButt.attachChild(yes);
				dialog.attachChild(yesButt);
				registerTouchArea(retry);
				registerTouchArea(yesButt);
				dialog.attachChild(retry);
				// Front to back traversal lets the dialog buttons, registered last, take touches
				// before the areas beneath them.
				setOnAreaTouchTraversalFrontToBack();
			}
		});


		base.safeAttach(this, dialog);

		EaseQuadOut ease=EaseQuadOut.getInstance();
		float x=dialog.getX();
		// Slides in from off the left edge to the centre: with width 560 the end x is -560 +
		// CAMERA_WIDTH/2 + 280, which is CAMERA_WIDTH/2 - 280.
		MoveXModifier moveX1=new MoveXModifier(.5f, x, x+base.CAMERA_WIDTH/2+width-width/2, ease);
		dialog.registerEntityModifier(moveX1);
		base.rm.sounds.get("whoosh.ogg").play();
	}

	//main dialog
	public void nextDialog() {


		final Sprite dialog=new Sprite(0,0,base.rm.textures.get("greendialog.png"),base.getVertexBufferObjectManager());
		final Sprite retry=new Sprite(0, 0,base.rm.textures.get("button.png"),base.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					base.rm.sounds.get("click.ogg").play();
					this.setAlpha(.5f);
				}
				// Rerun counts a retry and sets rerun to 1, so the new scene treats the play as a
				// rerun in setGameConstrains and showMessage.
				if (pSceneTouchEvent.isActionUp()) {
					this.setAlpha(1);
					base.safeDetach(GameScene.this, dialog);
					unregisterTouchArea(this);
					base.gd.retry++;
					base.rerun=1;
					base.sm.gameScene=new GameScene(base,level);
					base.sm.setScene(base.sm.gameScene);
				}
				return true;
			}
		};
		Text buttonText2 = new Text(0, 0, base.rm.mediumFontBlack, "Rerun!", base.getVertexBufferObjectManager());
		base.layout.centerXYOf(buttonText2, retry);
		final Sprite button=new Sprite(0,0,base.rm.textures.get("button.png"),base.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					base.rm.sounds.get("click.ogg").play();
					this.setAlpha(.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					// Next works only when the run passed or the level was already cleared;
					// otherwise the half-faded button ignores the release.
					if(potatoes>=atleast || level< base.gd.LEVEL){

						this.setAlpha(1);
						base.safeDetach(GameScene.this, dialog);
						unregisterTouchArea(this);
						base.rerun=0;
						if(level<maxlevel){
							base.gd.retry=0;
							base.sm.gameScene=new GameScene(base,level+1);
							base.sm.setScene(base.sm.gameScene);
							// Saves the page of the next level: after level 12, level 13 gives
							// page 2.
							int page=(int) Math.ceil((level+1)/12f);
							base.gd.page=page;
							base.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putInt("page", page).apply();						
						}else{
							base.sm.setScene(new LobbyScene(base));
						}
					}
				}
				return true;
			}
		};
		Text buttonText = new Text(0, 0, base.rm.mediumFontBlack, "Next!", base.getVertexBufferObjectManager());
		base.layout.centerXYOf(buttonText, button);

		// Messages
		String image="boss.png";
		String msg="Like a boss!\n";
		Log.d("GRAVITONS!", String.valueOf(potatoes));
		// On the frontier level, a short count says how many are needed and a passing count names
		// its reward; replays get the no-reward text.
		if(level==base.gd.LEVEL){
			if(potatoes<atleast){
				button.setAlpha(.5f);
				image="points.png";
				msg="You get "+String.valueOf(potatoes)+" gravitons.\nYou need "+String.valueOf(atleast)+" to proceed.";
			}else{
				// Counts above 4 match no case and keep the boss message; the clamp to 4 below
				// comes after this switch.
				switch (potatoes)
				{
				case 0:
					image="points.png";
					msg="You must not be\nthe brightest kid. Try again.";
					break;
				case 1:
					image="points.png";
					msg="Fail... But I give you \n1 graviton.";
					break;
				case 2:
					image="points.png";
					msg="Fail... But you get\n2 gravitons!";
					break;
				case 3:
					image="points.png";
					// page here is still the value init derived from this level.
					msg="Almost! But nice, you\nget 3x"+String.valueOf(page)+"="+String.valueOf(3*page)+" gravitons!";
					break;
				case 4:
					image="points.png";
					msg="Success! You get\n4x"+String.valueOf(page)+"="+String.valueOf(4*page)+" gravitons!";
					break;
				}
			}
		}else{
			image="points.png";
			msg="You have already\npassed this level.\nYou don't earn\nany gravitons.";
		}

		// Passing maxlevel relabels Next as Done.
		if(level==maxlevel){
			if(potatoes>=atleast){
				buttonText.setText("Done!");
				msg="Like a boss!\nYou get 24 gravitons.";
			}
		}

		Sprite rage = new Sprite(0,0,base.rm.textures.get(image),base.getVertexBufferObjectManager());
		final Text text=new Text(0, 0, base.rm.mediumFontBlack,msg, base.getVertexBufferObjectManager());
		rage.setY(60);
		base.layout.centerXOf(rage, dialog);
		base.layout.below(text, rage, GameLayout.CENTER, 20);
		base.layout.below(retry, text, GameLayout.CENTER, 20);
		// Rerun and Next sit 10 pixels on either side of the centre line, below the text.
		retry.setX(retry.getX()-retry.getWidth()/2-10);
		base.layout.below(button, text, GameLayout.CENTER, 20);
		button.setX(button.getX()+button.getWidth()/2+10);

		base.layout.centerX(dialog);
		// Starts above the screen and bounces down over 1 s.
		dialog.setY(-dialog.getHeight());
		base.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				retry.attachChild(buttonText2);
				button.attachChild(buttonText);
				registerTouchArea(button);
				dialog.attachChild(rage);
				dialog.attachChild(text);
				dialog.attachChild(button);
				registerTouchArea(retry);
				dialog.attachChild(retry);
				setOnAreaTouchTraversalFrontToBack();
			}
		});


		base.safeAttach(this, dialog);
		base.rm.sounds.get("whoosh.ogg").play();
		EaseBounceOut ease=EaseBounceOut.getInstance();
		MoveYModifier moveY=new MoveYModifier(1.0f, -dialog.getHeight(), 0, ease);
		dialog.registerEntityModifier(moveY);

		if(potatoes>4){
			potatoes=4;
		}

		// page is derived again here and capped at 6 before the reward is added.
		page=(int) Math.ceil(level/12f);
		if(page>6){
			page=6;
		}
		base.gd.points = Integer.valueOf(base.gd.secp.getString("points",String.valueOf(base.gd.points)));
		// Gravitons are added only on the frontier level, when at least one decision was right.
		// Reaching atleast multiplies them by page, and falling short adds them unmultiplied. For
		// example, level 30 (page 3) with 4 right adds 12, while 2 right at level 5 adds 2.
		if(potatoes!=0 && level==base.gd.LEVEL){
			if(potatoes>=atleast)
				base.gd.points+=potatoes*page;
			else
				base.gd.points+=potatoes;
			base.gd.secp.put("points", String.valueOf(base.gd.points));
		}

		// Runs with LEVEL read before it advances below, so clearing frontier level 12 unlocks the
		// level 12 achievement.
		if(potatoes>=atleast)
			achievements1(base.gd.LEVEL);
		//if right, register level
		if(level==base.gd.LEVEL && level!=maxlevel && potatoes>=atleast){
			base.gd.LEVEL=level+1;
			base.gd.LEVELC=base.gd.LEVEL;
			base.lastLevelPlayed=0;
			base.gd.secp.put("lastlevel", String.valueOf(0));
			base.gd.secp.put("LEVELC", String.valueOf(base.gd.LEVEL));
			base.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putInt("LEVEL", base.gd.LEVEL).apply();					}  

		// changePoints rereads secp, so the HUD shows the stored total.
		changePoints();
		achievements2(base.gd.points);

	}
	public void changePoints() {

		EaseBounceOut ease=EaseBounceOut.getInstance();
		ScaleModifier scale1=new ScaleModifier(.3f, 1, 1.5f);
		ScaleModifier scale2=new ScaleModifier(.5f, 1.5f, 1, ease);
		SequenceEntityModifier seq1=new SequenceEntityModifier(scale1,scale2);
		points.registerEntityModifier(seq1);	
		// Reads the stored total back, so the label matches what was saved.
		base.gd.points = Integer.valueOf(base.gd.secp.getString("points",String.valueOf(base.gd.points)));
		points.setText(String.valueOf(base.gd.points));

	} 

	public void createDialog(String msg){
		firstdialog=new Sprite(0,0,base.rm.textures.get("greendialog.png"),base.getVertexBufferObjectManager());

		final Sprite button=new Sprite(0,0,base.rm.textures.get("button.png"),base.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					base.rm.sounds.get("click.ogg").play();
					this.setAlpha(.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setAlpha(1);
					base.safeDetach(GameScene.this, firstdialog);
					unregisterTouchArea(this);
				}
				return true;
			}

		};
		Text buttonText = new Text(0, 0, base.rm.mediumFontBlack, "Ok", base.getVertexBufferObjectManager());
		base.layout.centerXYOf(buttonText, button);

		Sprite rage = new Sprite(0,0,base.rm.textures.get("challenge.png"),base.getVertexBufferObjectManager());
		Text text=new Text(0, 0, base.rm.mediumFontBlack,msg, base.getVertexBufferObjectManager());
		rage.setY(70);
		base.layout.centerXOf(rage, firstdialog);
		base.layout.below(text, rage, GameLayout.CENTER, 20);
		base.layout.below(button, text, GameLayout.CENTER, 20);
		// Anchored to the right edge; it starts above the screen and drops in with a bounce.
		base.layout.rightX(firstdialog, 0);

		firstdialog.setY(-firstdialog.getHeight());
		// Every part of the dialog, its slide included, is set up on the update thread.
		base.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				button.attachChild(buttonText);
				registerTouchArea(button);
				firstdialog.attachChild(rage);
				firstdialog.attachChild(text);
				firstdialog.attachChild(button);
				attachChild(firstdialog);
				setOnAreaTouchTraversalFrontToBack();
				EaseBounceOut ease=EaseBounceOut.getInstance();
				MoveYModifier moveY=new MoveYModifier(1.0f, -firstdialog.getHeight(), 0, ease);
				firstdialog.registerEntityModifier(moveY);
			}
		});

	}

	public void createHintDialog(String msg){
		firstdialog=new Sprite(0,0,base.rm.textures.get("greendialog.png"),base.getVertexBufferObjectManager());

		final Sprite button=new Sprite(0,0,base.rm.textures.get("button.png"),base.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					base.rm.sounds.get("click.ogg").play();
					this.setAlpha(.5f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setAlpha(1);
					base.safeDetach(GameScene.this, firstdialog);
					unregisterTouchArea(this);
				}
				return true;
			}

		};
		Text buttonText = new Text(0, 0, base.rm.mediumFontBlack, "Ok", base.getVertexBufferObjectManager());
		base.layout.centerXYOf(buttonText, button);

		Sprite rage = new Sprite(0,0,base.rm.textures.get("points.png"),base.getVertexBufferObjectManager());
		// Text wraps at the dialog width less 100.
		Text text=new Text(0, 0, base.rm.mediumFontBlack,msg, new TextOptions(AutoWrap.WORDS, firstdialog.getWidth()-100), base.getVertexBufferObjectManager());
		rage.setY(70);
		base.layout.centerXOf(rage, firstdialog);
		// The graviton icon moves 180 pixels left of centre so that the cost text fits to its
		// right, centred on it vertically.
		rage.setX(rage.getX()-180);

		final Text gravitons=new Text(0, 0, base.rm.smallFont,"Costs "+String.valueOf(page)+" gravitons." , base.getVertexBufferObjectManager());
		gravitons.setX(rage.getX()+rage.getWidth()+10);
		gravitons.setY(rage.getY()+rage.getHeight()/2-gravitons.getHeight()/2);
		base.layout.below(text, rage, GameLayout.LEFT, 20);
		base.layout.below(button, text, GameLayout.CENTER, 20);
		base.layout.rightX(firstdialog, 0);

		base.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				button.attachChild(buttonText);
				firstdialog.attachChild(gravitons);
				firstdialog.setY(-firstdialog.getHeight());
				firstdialog.attachChild(rage);
				firstdialog.attachChild(text);
				firstdialog.attachChild(button);
				registerTouchArea(button);
				setOnAreaTouchTraversalFrontToBack();

			}
		});
		// Unlike createDialog, the dialog itself is attached at once, and only its children wait
		// for the update thread.
		base.safeAttach(this, firstdialog);
		EaseBounceOut ease=EaseBounceOut.getInstance();
		MoveYModifier moveY=new MoveYModifier(1.0f, -firstdialog.getHeight(), 0, ease);
		firstdialog.registerEntityModifier(moveY);

		// A hint takes page gravitons, and the floor at 0 keeps the stored total from going
		// negative. The refusal, shown when fewer than page are held, takes nothing.
		if(base.gd.points>=page){
			base.gd.points-=page;
			if(base.gd.points<0)
				base.gd.points=0;
			base.gd.secp.put("points", String.valueOf(base.gd.points));
		}
	}

	public void loadLevelFromJson(){
		try{
			// Each level file is an object with an image array. Every entry gives a picture path
			// and position and may add rotate, connect and an -id.
			JSONObject obj = new JSONObject(loadJSONFromAsset("levels/level"+String.valueOf(level)+".json"));

			JSONArray array = obj.getJSONArray("image");
			int ctr=1;
			int h=0;
			int circlectr=1;
			for(int l=0;l<array.length();l++){
				JSONObject jo_inside = array.getJSONObject(l);
				// -x and -y are numeric strings in pixels, parsed with Float.valueOf and used
				// directly as sprite positions.
				String xlink=jo_inside.getString("-xlink:href");
				float x =Float.valueOf(jo_inside.getString("-x"));
				float y=Float.valueOf(jo_inside.getString("-y"));
				String connect="";
				float rotate=0;
				if(jo_inside.has("rotate")){
					rotate=Float.valueOf(jo_inside.getString("rotate"));
				}
				if(jo_inside.has("connect")){
					connect=jo_inside.getString("connect");
				}
				String id = jo_inside.getString("-id");
				// Links are only recorded here; joints are made after the loop, once all bodies
				// exist.
				if(!connect.equals("")){
					Log.d("Connect", connect);
					bodyConnections.put(id, connect);
				}
				
				// The texture key is the last path segment, and the shape name for
				// physicsEditorShapeLibrary is the part before .png, so rock1.png gives rock1.
				String [] parse=xlink.split("/");
				String image=parse[parse.length-1];

				Log.d("JSON",image);
				String [] filename=image.split(".png");
				// Images whose name contains wtf are the people, lettered A to D in file order; a
				// fifth would keep the letter A.
				if(filename[0].contains("wtf")){
					String letter="A";
					int fctr=ctr;
					switch (ctr) {
					case 1:
						letter="A";
						break;
					case 2:
						letter="B";
						break;
					case 3:
						letter="C";
						break;
					case 4:
						letter="D";
						break;
					}
					HeroSprite spr=new HeroSprite(image,fctr,base, x, y, base.rm.textures.get(image), base.getVertexBufferObjectManager());
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					// The body is tagged with its shape name plus its index, which keeps the
					// people apart.
					body.setUserData(filename[0]+ctr);
					spr.setBody(body);
					// Levels 13 and 28 make people static and have them hop in place after a
					// random delay of up to 1 s, with a height of 50 to 150 pixels. Level 13 hops
					// take 0.5 to 1.5 s, level 28 hops twice as long.
					if(level==13){
						int delay=base.randInt(0,100);
						int jump=base.randInt(50,150);
						DelayModifier d1=new DelayModifier((float)delay/100);
						JumpModifier j1=new JumpModifier((float)jump/100, spr.getX(), spr.getX(), spr.getY(), spr.getY(), jump);
						body.setType(BodyDef.BodyType.StaticBody);
						SequenceEntityModifier seq1=new SequenceEntityModifier(d1,j1);
						LoopEntityModifier loop1=new LoopEntityModifier(seq1);
						spr.registerEntityModifier(loop1);
					}else if(level==28){
						int delay=base.randInt(0,100);
						int jump=base.randInt(50,150);
						DelayModifier d1=new DelayModifier((float)delay/100);
						JumpModifier j1=new JumpModifier((float)jump/50, spr.getX(), spr.getX(), spr.getY(), spr.getY(), jump);
						body.setType(BodyDef.BodyType.StaticBody);
						SequenceEntityModifier seq1=new SequenceEntityModifier(d1,j1);
						LoopEntityModifier loop1=new LoopEntityModifier(seq1);
						spr.registerEntityModifier(loop1);
					}
					spr.setUserData("person"+ctr);
					Text a=new Text(0,0,base.rm.mediumFont, letter, base.getVertexBufferObjectManager()){
						final int ffctr=fctr;
						@Override
						public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
							// A touch on the letter is passed to the check sprite with the same
							// index, so the label and the box respond to the same touch.
							switch (ffctr) {
							case 1:
								checkA.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
								break;
							case 2:
								checkB.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
								break;
							case 3:
								checkC.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
								break;
							case 4:
								checkD.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
								break;
							}
							return true;
						}
					};
					// Letter centred over the sprite, 10 pixels above its top.
					a.setX(spr.getWidth()*.5f-a.getWidth()*.5f);
					a.setY(-a.getHeight()-10);
					spr.attachChild(a);
					people.add(spr);
					attachChild(spr);
					// spr.rec is attached and registered as the person's own touch area.
					attachChild(spr.rec);
					registerTouchArea(spr.rec);
					registerTouchArea(a);
					ctr++;
					// The connector copies the body's position and rotation to the sprite on each
					// physics step.
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));
				}
				else if(filename[0].contains("circle") && level==14 && circlectr<=3){
					CircleSprite spr=new CircleSprite(base,x,y,base.rm.textures.get(image), base.getVertexBufferObjectManager());
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					body.setUserData(filename[0]);
					spr.setBody(body);
					keybodies.put(id, body);
					attachChild(spr);
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));
					int delay=base.randInt(0,100);
					DelayModifier d1=new DelayModifier((float)delay/100);
					EaseQuartOut quad=EaseQuartOut.getInstance();
					float x1=spr.getX();
					float distance=180; 
					MoveXModifier m1=new MoveXModifier(1f, x1, x1+distance, quad);
					MoveXModifier m2=new MoveXModifier(1f, x1+distance, x1, quad);
					SequenceEntityModifier seq=new SequenceEntityModifier(d1,m1,m2);
					LoopEntityModifier loop=new LoopEntityModifier(seq);
					spr.registerEntityModifier(loop);
					circlectr++;
				}else if(filename[0].contains("circle") && (level==15 || level==53 || level==68)){
					CircleSprite spr=new CircleSprite(base,x,y,base.rm.textures.get(image), base.getVertexBufferObjectManager());
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					body.setUserData(filename[0]);
					spr.setBody(body);
					keybodies.put(id, body);
					attachChild(spr);
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));
					int delay=base.randInt(0,100);
					DelayModifier d1=new DelayModifier((float)delay/100);
					EaseQuartOut quad=EaseQuartOut.getInstance();
					float x1=spr.getY();
					float distance=180; 
					MoveYModifier m1=new MoveYModifier(1f, x1, x1-distance, quad);
					MoveYModifier m2=new MoveYModifier(1f, x1-distance, x1, quad);
					SequenceEntityModifier seq=new SequenceEntityModifier(d1,m1,m2);
					LoopEntityModifier loop=new LoopEntityModifier(seq);
					spr.registerEntityModifier(loop);
				}else if(filename[0].contains("circle") && level==17){
					CircleSprite spr=new CircleSprite(base,x,y,base.rm.textures.get(image), base.getVertexBufferObjectManager());
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					body.setUserData(filename[0]);
					spr.setBody(body);
					keybodies.put(id, body);
					attachChild(spr);
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));
					int delay=base.randInt(0,100);
					DelayModifier d1=new DelayModifier((float)delay/100);
					EaseQuartOut quad=EaseQuartOut.getInstance();
					float x1=spr.getY();
					float distance=180; 
					MoveYModifier m1=new MoveYModifier(1f, x1, x1-distance, quad);
					MoveYModifier m2=new MoveYModifier(1f, x1-distance, x1, quad);
					SequenceEntityModifier seq=new SequenceEntityModifier(d1,m1,m2);
					LoopEntityModifier loop=new LoopEntityModifier(seq);
					spr.registerEntityModifier(loop);
				}else if(filename[0].contains("circle") && level==61 && circlectr<=6){
					CircleSprite spr=new CircleSprite(base,x,y,base.rm.textures.get(image), base.getVertexBufferObjectManager());
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					body.setUserData(filename[0]);
					spr.setBody(body);
					keybodies.put(id, body);
					attachChild(spr);
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));
					int delay=base.randInt(0,100);
					DelayModifier d1=new DelayModifier((float)delay/100);
					EaseQuartOut quad=EaseQuartOut.getInstance();
					float x1=spr.getX();
					float distance=180; 
					MoveXModifier m1=new MoveXModifier(1f, x1, x1+distance, quad);
					MoveXModifier m2=new MoveXModifier(1f, x1+distance, x1, quad);
					SequenceEntityModifier seq=new SequenceEntityModifier(d1,m1,m2);
					LoopEntityModifier loop=new LoopEntityModifier(seq);
					spr.registerEntityModifier(loop);
					circlectr++;
				}else if(filename[0].contains("circle") && level==19){
					CircleSprite spr=new CircleSprite(base,x,y,base.rm.textures.get(image), base.getVertexBufferObjectManager());
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					body.setUserData(filename[0]);
					spr.setBody(body);
					keybodies.put(id, body);
					attachChild(spr);
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));
					int delay=base.randInt(0,0);
					DelayModifier d1=new DelayModifier((float)delay/100);
					EaseQuartOut quad=EaseQuartOut.getInstance();
					float x1=spr.getY();
					float distance=-180; 
					MoveYModifier m1=new MoveYModifier(2f, x1, x1+distance, quad);
					MoveYModifier m2=new MoveYModifier(2f, x1+distance, x1, quad);
					SequenceEntityModifier seq=new SequenceEntityModifier(d1,m1,m2);
					LoopEntityModifier loop=new LoopEntityModifier(seq);
					spr.registerEntityModifier(loop);
				}else if(filename[0].contains("circle") && (level==22||level==23||level==63||level==38||level==45||level==46||level==47||level==64||level==51||level==54||level==55||level==56||level==58||level==70||level==75)){
					CircleSprite spr=new CircleSprite(base,x,y,base.rm.textures.get(image), base.getVertexBufferObjectManager());
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					body.setUserData(filename[0]);
					spr.setBody(body);
					keybodies.put(id, body);
					attachChild(spr);
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));
					int delay=base.randInt(50,150);
					DelayModifier d1=new DelayModifier((float)delay/100);
					EaseQuartOut quad=EaseQuartOut.getInstance();
					float x1=spr.getX();
					float distance=180; 
					MoveXModifier m1=new MoveXModifier(.5f, x1, x1+distance, quad);
					MoveXModifier m2=new MoveXModifier(.5f, x1+distance, x1, quad);
					SequenceEntityModifier seq=new SequenceEntityModifier(d1,m1,m2);
					LoopEntityModifier loop=new LoopEntityModifier(seq);
					spr.registerEntityModifier(loop);
				}else if(filename[0].contains("circle") && (level==24 )){
					CircleSprite spr=new CircleSprite(base,x,y,base.rm.textures.get(image), base.getVertexBufferObjectManager());
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					body.setUserData(filename[0]);
					spr.setBody(body);
					keybodies.put(id, body);
					attachChild(spr);
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));
					float dist=100;
					float x1=spr.getX();
					float y1=spr.getY();
					QuadraticBezierCurveMoveModifier m1=new QuadraticBezierCurveMoveModifier(2f, x1, y1, x1-dist, y1+dist/2, x1,y1+dist);
					QuadraticBezierCurveMoveModifier m2=new QuadraticBezierCurveMoveModifier(2f, x1, y1+dist, x1+dist, y1-dist/2, x1, y1);
					SequenceEntityModifier seq=new SequenceEntityModifier(m1,m2);
					LoopEntityModifier loop=new LoopEntityModifier(seq);
					spr.registerEntityModifier(loop);
				}else if(filename[0].contains("circle") && level==34){
					CircleSprite spr=new CircleSprite(base,x,y,base.rm.textures.get(image), base.getVertexBufferObjectManager());
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					body.setUserData(filename[0]);
					spr.setBody(body);
					keybodies.put(id, body);
					attachChild(spr);
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));
					int delay=base.randInt(0,0);
					DelayModifier d1=new DelayModifier((float)delay/100);
					EaseQuartOut quad=EaseQuartOut.getInstance();
					float x1=spr.getY();
					float distance=-390; 
					MoveYModifier m1=new MoveYModifier(1f, x1, x1+distance, quad);
					MoveYModifier m2=new MoveYModifier(1f, x1+distance, x1, quad);
					SequenceEntityModifier seq=new SequenceEntityModifier(d1,m1,m2);
					LoopEntityModifier loop=new LoopEntityModifier(seq);
					spr.registerEntityModifier(loop);
				}else if(filename[0].contains("circle") && level==57){
					CircleSprite spr=new CircleSprite(base,x,y,base.rm.textures.get(image), base.getVertexBufferObjectManager());
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					body.setUserData(filename[0]);
					spr.setBody(body);
					keybodies.put(id, body);
					attachChild(spr);
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));
					int delay=base.randInt(0,50);
					DelayModifier d1=new DelayModifier((float)delay/100);
					EaseQuartOut quad=EaseQuartOut.getInstance();
					float x1=spr.getY();
					float distance=120; 
					MoveYModifier m1=new MoveYModifier(.75f, x1, x1+distance, quad);
					MoveYModifier m2=new MoveYModifier(.75f, x1+distance, x1, quad);
					SequenceEntityModifier seq=new SequenceEntityModifier(d1,m1,m2);
					LoopEntityModifier loop=new LoopEntityModifier(seq);
					spr.registerEntityModifier(loop);

				}else if(filename[0].contains("rect4394") && level==35){
					CircleSprite spr=new CircleSprite(base,x,y,base.rm.textures.get(image), base.getVertexBufferObjectManager());
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					body.setUserData(filename[0]);
					spr.setBody(body);
					keybodies.put(id, body);
					attachChild(spr);
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));
					int delay=base.randInt(0,0);
					DelayModifier d1=new DelayModifier((float)delay/100);
					EaseQuartOut quad=EaseQuartOut.getInstance();
					float x1=spr.getY();
					float distance=-100; 
					MoveYModifier m1=new MoveYModifier(3f, x1, x1+distance, quad);
					MoveYModifier m2=new MoveYModifier(3f, x1+distance, x1, quad);
					SequenceEntityModifier seq=new SequenceEntityModifier(d1,m1,m2);
					LoopEntityModifier loop=new LoopEntityModifier(seq);
					spr.registerEntityModifier(loop);
				}
				else if(filename[0].contains("circle") && (level==25||level==62||level==52 ||level==71||level==59||level==69)){
					CircleSprite spr=new CircleSprite(base,x,y,base.rm.textures.get(image), base.getVertexBufferObjectManager());
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					body.setUserData(filename[0]);
					spr.setBody(body);
					keybodies.put(id, body);
					attachChild(spr);
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));
					int delay=base.randInt(0,0);
					DelayModifier d1=new DelayModifier((float)delay/100);
					EaseQuartOut quad=EaseQuartOut.getInstance();
					float x1=spr.getY();
					float distance=-200; 
					MoveYModifier m1=new MoveYModifier(1f, x1, x1+distance, quad);
					MoveYModifier m2=new MoveYModifier(1f, x1+distance, x1, quad);
					SequenceEntityModifier seq=new SequenceEntityModifier(d1,m1,m2);
					LoopEntityModifier loop=new LoopEntityModifier(seq);
					spr.registerEntityModifier(loop);
				}
				else if(filename[0].contains("rect4394") && (level==16||level==66 || level==32)){
					CircleSprite spr=new CircleSprite(base,x,y,base.rm.textures.get(image), base.getVertexBufferObjectManager());
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					body.setUserData(filename[0]);
					spr.setBody(body);
					keybodies.put(id, body);
					attachChild(spr);
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));
					int delay=base.randInt(0,0);
					DelayModifier d1=new DelayModifier((float)delay/100);
					EaseQuartOut quad=EaseQuartOut.getInstance();
					float x1=spr.getY();
					float distance=100; 
					MoveYModifier m1=new MoveYModifier(1f, x1, x1+distance, quad);
					MoveYModifier m2=new MoveYModifier(1f, x1+distance, x1, quad);
					SequenceEntityModifier seq=new SequenceEntityModifier(d1,m1,m2);
					LoopEntityModifier loop=new LoopEntityModifier(seq);
					spr.registerEntityModifier(loop);
				}
				else if(filename[0].contains("rect4394") && (level==21||level==65)){
					CircleSprite spr=new CircleSprite(base,x,y,base.rm.textures.get(image), base.getVertexBufferObjectManager());
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					body.setUserData(filename[0]);
					spr.setBody(body);
					keybodies.put(id, body);
					attachChild(spr);
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));
					int delay=base.randInt(50,100);
					DelayModifier d1=new DelayModifier((float)delay/100);
					EaseQuartOut quad=EaseQuartOut.getInstance();
					float x1=spr.getY();
					float distance=-190; 
					MoveYModifier m1=new MoveYModifier(1f, x1, x1+distance, quad);
					MoveYModifier m2=new MoveYModifier(1f, x1+distance, x1, quad);
					SequenceEntityModifier seq=new SequenceEntityModifier(d1,m1,m2);
					LoopEntityModifier loop=new LoopEntityModifier(seq);
					spr.registerEntityModifier(loop);
				}
				else if(filename[0].contains("hole") && level !=39 && level !=67 && level!=40 && level!=41 && level!=42 && level!=81 && level!=83 && ((!(level==46)) || (level==46 && h==0)) && ((!(level==47)) || (level==47 && h==0)) && ((!(level==58)) || (level==58 && h==0)) && (( !(level==59)) || (level==59 && h==0)) && ((!(level==69)) || (level==69 && h==0)) && (( !(level==64)) || (level==64 && h==0)) && (( !(level==74)) || (level==74 && h==0)) && (( !(level==75)) || (level==75 && h==0)) && (( !(level==78)) || (level==78 && h==0))){
					Sprite hole=new Sprite(x,y, base.rm.textures.get(image), base.getVertexBufferObjectManager());
					final Rectangle r=new Rectangle(0,0,10,10,base.getVertexBufferObjectManager());
					// The marker is 10 by 10, so subtracting 5 centres it on the hole.
					r.setPosition(hole.getX()+hole.getWidth()/2-5, hole.getY()+hole.getHeight()/2-5);
					r.setAlpha(0);
					attachChild(r);
					attachChild(hole);
					holes[h++]=r;
				}
				else if(filename[0].contains("hole") && (level==46 || level==47 || level==64 || level==58||level==59 || level==69 || level==74 || level==75 || level==78) && h==1 ){
					Sprite hole=new Sprite(x,y, base.rm.textures.get(image), base.getVertexBufferObjectManager());
					final Rectangle r=new Rectangle(0,0,10,10,base.getVertexBufferObjectManager());
					r.setPosition(hole.getX()+hole.getWidth()/2-5, hole.getY()+hole.getHeight()/2-5);
					r.setAlpha(0);
					attachChild(r);
					attachChild(hole);
					holes[h++]=r;
					float x1, x2;
					x1=hole.getY();
					x2=r.getY();
					float distance=100; 
					int delay=base.randInt(0,50);
					DelayModifier d1=new DelayModifier((float)delay/100);
					IEaseFunction easeFunction=EaseSineInOut.getInstance();
					MoveYModifier m1=new MoveYModifier(1f, x1, x1+distance, easeFunction);
					MoveYModifier m2=new MoveYModifier(1f, x1+distance, x1, easeFunction);
					MoveYModifier m3=new MoveYModifier(1f, x2, x2+distance, easeFunction);
					MoveYModifier m4=new MoveYModifier(1f, x2+distance, x2, easeFunction);
					SequenceEntityModifier seq1=new SequenceEntityModifier(d1,m1,m2);
					LoopEntityModifier loop1=new LoopEntityModifier(seq1);
					hole.registerEntityModifier(loop1);
					SequenceEntityModifier seq2=new SequenceEntityModifier(d1,m3,m4);
					LoopEntityModifier loop2=new LoopEntityModifier(seq2);
					r.registerEntityModifier(loop2);
				}
				else if(filename[0].contains("hole") && (level==39 || level==67 || level==40||level==41 || level==81)){
					Sprite hole=new Sprite(x,y, base.rm.textures.get(image), base.getVertexBufferObjectManager());
					final Rectangle r=new Rectangle(0,0,10,10,base.getVertexBufferObjectManager());
					r.setPosition(hole.getX()+hole.getWidth()/2-5, hole.getY()+hole.getHeight()/2-5);
					r.setAlpha(0);
					attachChild(r);
					attachChild(hole);
					holes[h++]=r;
					if(h==2){
						int delay=base.randInt(0,0);
						DelayModifier d1=new DelayModifier((float)delay/100);
						EaseSineInOut sin=EaseSineInOut.getInstance();
						EaseStrongInOut strong=EaseStrongInOut.getInstance();
						IEaseFunction easeFunction;
						if(level !=40 && level!=41)
							easeFunction=sin;
						else
							easeFunction=strong;

						float x1,x2;
						x1=hole.getX();
						x2=r.getX();
						float distance=680;
						MoveXModifier m1=new MoveXModifier(2f, x1, x1+distance, easeFunction);
						MoveXModifier m2=new MoveXModifier(1.5f, x1+distance, x1, easeFunction);
						MoveXModifier m3=new MoveXModifier(2f, x2, x2+distance, easeFunction);
						MoveXModifier m4=new MoveXModifier(1.5f, x2+distance, x2, easeFunction);
						SequenceEntityModifier seq1=new SequenceEntityModifier(d1,m1,m2);
						LoopEntityModifier loop1=new LoopEntityModifier(seq1);
						hole.registerEntityModifier(loop1);
						SequenceEntityModifier seq2=new SequenceEntityModifier(d1,m3,m4);
						LoopEntityModifier loop2=new LoopEntityModifier(seq2);
						r.registerEntityModifier(loop2);

					}
				}else if(filename[0].contains("hole") &&  (level==42 || level==83)){
					Sprite hole=new Sprite(x,y, base.rm.textures.get(image), base.getVertexBufferObjectManager());
					final Rectangle r=new Rectangle(0,0,10,10,base.getVertexBufferObjectManager());
					r.setPosition(hole.getX()+hole.getWidth()/2-5, hole.getY()+hole.getHeight()/2-5);
					r.setAlpha(0);
					attachChild(r);
					attachChild(hole);
					holes[h++]=r;
					if(h==2){
						int delay=base.randInt(0,0);
						DelayModifier d1=new DelayModifier((float)delay/100);
						IEaseFunction easeFunction=EaseSineInOut.getInstance();

						float x1,x2;
						float y1,y2;
						x1=hole.getX();
						x2=r.getX();
						y1=hole.getY();
						y2=r.getY();
						float distance=400;
						float off=80;
						MoveModifier m1=new MoveModifier(1f ,x1, x1+distance,y1, y1-distance+off,easeFunction);
						MoveModifier m2=new MoveModifier(1f, x1+distance, x1,y1-distance+off,y1, easeFunction);
						MoveModifier m3=new MoveModifier(1f, x2, x2+distance,y2, y2-distance+off, easeFunction);
						MoveModifier m4=new MoveModifier(1f, x2+distance, x2,y2-distance+off,y2, easeFunction);
						SequenceEntityModifier seq1=new SequenceEntityModifier(d1,m1,m2);
						LoopEntityModifier loop1=new LoopEntityModifier(seq1);
						hole.registerEntityModifier(loop1);
						SequenceEntityModifier seq2=new SequenceEntityModifier(d1,m3,m4);
						LoopEntityModifier loop2=new LoopEntityModifier(seq2);
						r.registerEntityModifier(loop2);

					}
				}
				else if(filename[0].contains("rock") && (level==25||level>=36) && level!=63){
					final String i=id;
					// The teleport lift uses the rock1 texture height for every rock image.
					final float height=base.rm.textures.get("rock1.png").getHeight();
					Sprite spr=new Sprite(x,y, base.rm.textures.get(image), base.getVertexBufferObjectManager()){
						String id=i;
						@Override
						public void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							if(collidesWith(holes[0])){
								// A rock that touches the first hole marker is teleported to the
								// second one. Pixels are divided by the pixel to meter ratio, and
								// the target is lifted by a quarter of the rock1 texture height.
								// The angle is reset to 0. The rock is then no longer overlapping
								// holes[0], so the jump happens once per entry.
								float x=(holes[1].getX()+5)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
								float y=(holes[1].getY()+5 -height/4)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
								keybodies.get(id).setTransform(x, y, 0);
								base.rm.sounds.get("whoosh.ogg").play();
							}
						}


					};
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					body.setUserData("rock");
					rocks.add(spr);
					spr.setUserData(id);
					// Density override by level. Box2D updates the mass only after resetMassData,
					// so the Kg label below reads the new value.
					if(level==43||level==44||level==45||level==46||level==47||level==64||level==74||level==78||level==79){
						for(Fixture f:body.getFixtureList()){
							f.setDensity(600);
						}
						body.resetMassData();
					}else if(level==80 || level==41){
						for(Fixture f:body.getFixtureList()){
							f.setDensity(1200);
						}
						body.resetMassData();
					}
					keybodies.put(id, body);
					attachChild(spr);
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));

					// The label shows the mass truncated, so 12.9 reads 12Kg. It sits above the
					// rock, moves beside it if it would overlap the score or its icon, then shifts
					// 10 pixels right.
					float mass=body.getMass();
					final Text density=new Text(0,0, base.rm.smallFont, (int)mass + "Kg", base.getVertexBufferObjectManager());
					base.layout.above(density, spr, GameLayout.CENTER, -5);
					if(density.collidesWith(points) || density.collidesWith(potato)){
						base.layout.after(density, spr, GameLayout.CENTER, 10);
					}
					density.setX(density.getX()+10);
					density.setUserData("density");
					densities.add(density);
					attachChild(density);

				}else if(filename[0].contains("triangle") && (level==44||level==45||level==46||level==47||level==64||level==74 ||level==78||level==79||level==80) ){
					final String i=id;
					final float height=base.rm.textures.get("triangle.png").getHeight();
					Sprite spr=new Sprite(x,y, base.rm.textures.get(image), base.getVertexBufferObjectManager()) {
						String id=i;
						@Override
						public void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							// The reverse of the rock jump: entering the second marker sends the
							// triangle to the first.
							if(collidesWith(holes[1])){
								float x=(holes[0].getX()+5)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
								float y=(holes[0].getY()+5 - height/4)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
								keybodies.get(id).setTransform(x, y, 0);
								base.rm.sounds.get("whoosh.ogg").play();
							}
						}

					};
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					body.setUserData("rock");
					rocks.add(spr);
					spr.setUserData(id);
					for(Fixture f:body.getFixtureList()){
						f.setDensity(320);
					}
					body.resetMassData();
					keybodies.put(id, body);
					attachChild(spr);
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));
					float mass=body.getMass();
					Text density=new Text(0,0, base.rm.smallFont, (int)mass + "Kg", base.getVertexBufferObjectManager());
					base.layout.above(density, spr, GameLayout.CENTER, -5);
					if(density.collidesWith(points) || density.collidesWith(potato)){
						base.layout.after(density, spr, GameLayout.CENTER, 10);
					}
					density.setX(density.getX()+10);
					density.setUserData("density");
					densities.add(density);
					attachChild(density);

				}
				else if(!filename[0].contains("rock") && !filename[0].contains("triangle")){
					Sprite spr=new Sprite(x,y, base.rm.textures.get(image), base.getVertexBufferObjectManager());
					float x1=spr.getX();
					float y1=spr.getY();

					spr.setRotation(rotate);
					if(rotate!=0){					
						spr.setX(x1-(float)Math.cos(rotate*DEGTORAD)*spr.getHeight());
						spr.setY(y1+(float)Math.sin(rotate*DEGTORAD)*spr.getHeight()/4+16*2);
					}
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					body.setUserData(filename[0]);		
					// The body is turned to the same angle in radians and keeps its position.
					body.setTransform(body.getPosition().x, body.getPosition().y, rotate*DEGTORAD);	
					keybodies.put(id, body);
					attachChild(spr);
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));
				}
				else{
					final Sprite spr = new Sprite(x,y, base.rm.textures.get(image), base.getVertexBufferObjectManager());
					Body body = base.rm.physicsEditorShapeLibrary.createBody(filename[0], spr, base.rm.pw);
					body.setUserData("rock");
					rocks.add(spr);
					spr.setUserData(id);
					if(level==2){
						if(filename[0].contains("rock")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(205);
							}
							body.resetMassData();
						}
						if(filename[0].contains("triangle")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(2502);
							}
							body.resetMassData();
						}
					}
					if(level==4){
						if(filename[0].contains("rock")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(300);
							}
							body.resetMassData();
						}
						if(filename[0].contains("triangle")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(320);
							}
							body.resetMassData();
						}
					}
					if(level==5 || level==25){
						if(filename[0].contains("rock")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(620);
							}
							body.resetMassData();
						}
						if(filename[0].contains("triangle")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(320);
							}
							body.resetMassData();
						}
					}
					if(level==6){
						if(filename[0].contains("rock")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(800);
							}
							body.resetMassData();
						}
						if(filename[0].contains("triangle")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(320);
							}
							body.resetMassData();
						}
					}
					if(level==26){
						if(filename[0].contains("rock")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(1600);
							}
							body.resetMassData();
						}
						if(filename[0].contains("triangle")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(320);
							}
							body.resetMassData();
						}
					}
					if(level==8){
						if(filename[0].contains("rock")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(900);
							}
							body.resetMassData();
						}
						if(filename[0].contains("triangle")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(320);
							}
							body.resetMassData();
						}
					}
					if(level==9){
						if(filename[0].contains("rock")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(320);
							}
							body.resetMassData();
						}
						if(filename[0].contains("triangle")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(320);
							}
							body.resetMassData();
						}
					}
					if(level==10){
						// Level 10 tells rock1 and rock2 apart; the other levels only test for
						// rock.
						if(filename[0].contains("rock2")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(150);
							}
							body.resetMassData();
						}
						if(filename[0].contains("rock1")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(620);
							}
							body.resetMassData();
						}
						if(filename[0].contains("triangle")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(640);
							}
							body.resetMassData();
						}
					}

					if(level==12 || level==43 || level==41){
						if(filename[0].contains("rock")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(2000);
							}
							body.resetMassData();
						}
						if(filename[0].contains("triangle")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(320);
							}
							body.resetMassData();
						}
					}					
					if(level==13 || level==28){
						if(filename[0].contains("rock")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(700);
							}
							body.resetMassData();
						}
						if(filename[0].contains("triangle")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(320);
							}
							body.resetMassData();
						}
					}					
					if(level==19){
						if(filename[0].contains("rock")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(700);
							}
							body.resetMassData();
						}
					}
					if(level==22){
						if(filename[0].contains("rock")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(700);
							}
							body.resetMassData();
						}
						if(filename[0].contains("triangle")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(320);
							}
							body.resetMassData();
						}
					}
					if(level==23 || level==63 || level==33 || level==34){
						if(filename[0].contains("rock")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(900);
							}
							body.resetMassData();
						}
						if(filename[0].contains("triangle")){
							for(Fixture f:body.getFixtureList()){
								f.setDensity(320);
							}
							body.resetMassData();
						}
					}
					keybodies.put(id, body);
					attachChild(spr);
					base.rm.pw.registerPhysicsConnector(new PhysicsConnector(spr, body, true, true));

					float mass=body.getMass();
					final Text density=new Text(0,0, base.rm.smallFont, (int)mass + "Kg", base.getVertexBufferObjectManager());
					base.layout.above(density, spr, GameLayout.CENTER, -5);
					density.setX(density.getX()+10);
					// In this branch the 10 pixel shift comes before the overlap test.
					if(density.collidesWith(points) || density.collidesWith(potato)){
						base.layout.after(density, spr, GameLayout.CENTER, 10);
					}
					density.setUserData("density");
					densities.add(density);
					attachChild(density);

				}
			}

			// Each recorded link pins the object to its target at the object's centre. Both ids
			// are looked up in keybodies, which holds every non-person body.
			for(String k:bodyConnections.keySet()){
				Body a=keybodies.get(k);
				Body b=keybodies.get(bodyConnections.get(k));
				connect(a,b);
			}

		}catch(JSONException e){
			e.printStackTrace();
		}	  

	}
	
	public void connect(Body body1, Body body2){

		final RevoluteJointDef revoluteJointDef1 = new RevoluteJointDef();
		// The pivot is body1's world centre, so body1 turns in place relative to body2.
		revoluteJointDef1.initialize( body1, body2, body1.getWorldCenter() );
		// A motor with zero speed and torque capped at 0.2 resists turning, like joint friction,
		// without driving the joint.
		revoluteJointDef1.enableMotor = true;
		// The two joined bodies do not collide with each other.
		revoluteJointDef1.collideConnected = false;
		revoluteJointDef1.maxMotorTorque = 0.2f;
		revoluteJointDef1.motorSpeed = 0.0f;
		revoluteJointDef1.enableLimit = false;
		base.rm.pw.createJoint( revoluteJointDef1 );
	}

	public String loadJSONFromAsset(String levelFile) {
		String json = null;

		try {
			InputStream is=base.getAssets().open(levelFile);
			// available() sizes the buffer and a single read fills it; the logged number is the
			// byte count read. The bytes are decoded as UTF-8.
			int size=is.available();
			byte[] buffer=new byte[size];
			Log.d("x", String.valueOf(is.read(buffer)));
			is.close();
			json=new String(buffer,"UTF-8");

		} catch (IOException ex){
			ex.printStackTrace();
			// On failure the stack trace is printed and null is returned.
			return null;
		}
		return json;
	}

	public void attachObject(float x, float y,IEntity sprite,boolean hasBody,BodyDef.BodyType bd,float angle){
		// Grid units are 32 pixels, less 1 on x and plus 15 on y, so 0, 19 gives -1, 623.
		sprite.setX(x*64/2-1);
		sprite.setY((y)*64/2+15);
		sprite.setUserData("rec");	
		// With hasBody, a box body of the given type is made from the sprite's bounds and turned
		// by angle degrees.
		if(hasBody){
			Body body = PhysicsFactory.createBoxBody(base.rm.pw, (IAreaShape)sprite, bd, base.rm.fdSolid);
			base.rm.pw.registerPhysicsConnector(new PhysicsConnector((IAreaShape)sprite, body, true, true));
			body.setTransform(body.getPosition(), DEGTORAD*angle);
			body.setUserData("recBody");
		}
		attachChild(sprite);
	}


	public void createRectangle(float x, float y, float width, float height, float rotation,BodyDef.BodyType bd){
		// Same 32 pixel grid, without the x offset of -1.
		Rectangle rec=new Rectangle(x*64/2, y*64/2+15, width*64/2, height*64/2, base.getVertexBufferObjectManager());
		rec.setUserData("rec");
		Body body = PhysicsFactory.createBoxBody(base.rm.pw, rec, bd, base.rm.fdSolid);
		base.rm.pw.registerPhysicsConnector(new PhysicsConnector(rec, body, true, true));
		// Fully transparent, so only its body has an effect.
		rec.setColor(1,1,1,0);
		body.setTransform(body.getPosition(), DEGTORAD*rotation);
		body.setUserData("recBody");
		attachChild(rec);
	}

	public void init() {
		try{
			// Removes what a previous level left in this scene and destroys every body and
			// connector in the shared physics world before new ones are made.
			clearUpdateHandlers();
			clearTouchAreas();
			detachChildren();
			Iterator<Body> i=base.rm.pw.getBodies();
			
			while(i.hasNext()){
				Body b=i.next();
				base.rm.pw.destroyBody(b);
			}
			base.rm.pw.clearPhysicsConnectors();
			// Binding keeps a touch with the area it started on through its move and up events.
			this.setTouchAreaBindingOnActionMoveEnabled(true);
			this.setTouchAreaBindingOnActionDownEnabled(true);
			setUserData("game");
		}catch(NullPointerException e){
			base.gameToast("unknown error. please try again.");	  }	  
			
		hint=false;
		// level is clamped to maxlevel before page and everything after init are derived from it.
		if(level>maxlevel)
			level=maxlevel;
		// Level 13 gives page 2 and level 72 gives 6.
		page=(int) Math.ceil((float)level/12);
		// Two slots, for the entry and exit wormhole markers.
		holes=new Rectangle[2];
		people=new ArrayList<Sprite>();
		rocks=new ArrayList<Sprite>();
		densities=new ArrayList<Text>();
		bodyConnections=new HashMap<String,String>();
		keybodies=new HashMap<String,Body>();
		potatoes=0;
		ran=false;

		crashed=new boolean[]{false,false,false,false};
		checked=new boolean[]{false,false,false,false};
	}
}
