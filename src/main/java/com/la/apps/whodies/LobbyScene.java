/*
 * Builds a level-select scene: a board holding six pages of twelve level tiles, page arrows, and
 * buttons for achievements, leaderboard, purchases and store rating, plus a row of controls for
 * music, themes, points and info. The constructor reads progress and settings from base.gd and
 * builds every page's box up front, but attaches only the box of the saved page. The arrows swap
 * which box is attached and save the page number. Tiles before LEVEL replay a level, the tile for
 * LEVEL starts it after a fade, and later tiles are locked. Several buttons fade in the
 * full-screen shade before switching scenes, so shade is created last and is drawn above
 * everything else.
 */
package com.la.apps.whodies;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.google.android.gms.games.Games;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

/**
 * The touch handlers read page, box and shade when a touch happens, not when the constructor runs,
 * so they see the current page and the shade made at the end of construction.
 */
public class LobbyScene extends Scene {

	/**
	 * Default background texture; the constructor swaps in the red one when the red theme is on.
	 */
	String bgAsset = "background1bb.png";
	/**
	 * p and i are fields rather than locals, so the tile-building steps can share i; page is the
	 * 1-based page now shown and indexes box[page-1].
	 */
	int p, i, page = 1;
	final int PAGES = 6;//12 levels per page
	/**
	 * One box sprite per page at index page-1; all are built, but only the shown one is attached
	 * to the board.
	 */
	Sprite[] box;
	/**
	 * Full-screen overlay that stays at alpha 0 except while fading out to another scene; it is
	 * reset to 0 after the switch.
	 */
	Rectangle shade;
	MainActivity base;
	boolean ready = false;

	@SuppressWarnings("deprecation")
	public LobbyScene(final MainActivity base) {
		this.base=base;
		// Clears handlers, touch areas and children first so the scene starts empty.
		init();
		ready=false;

		i = 0;page=1;
		box = new Sprite[PAGES];

		Sprite bg=new Sprite(0, 0, base.rm.textures.get(bgAsset), base.getVertexBufferObjectManager());

		if(base.gd.themered)
			bg.setmTextureRegion(base.rm.textures.get("background1r.png"));

		SpriteBackground sprite=new SpriteBackground(bg);
		this.setBackground(sprite);

		Sprite board=new Sprite(0, 0, base.rm.textures.get("board.png"), base.getVertexBufferObjectManager());
		base.layout.centerXY(board);
		this.attachChild(board);

		Sprite whodies = new Sprite(0, 0, base.rm.textures.get("whodies1.png"), 
				base.getVertexBufferObjectManager());
		base.layout.centerX(whodies);
		this.attachChild(whodies);

		whodies.setColor(Color.WHITE);
		// Each channel is cast to float before dividing, because 206/255 in int arithmetic is 0;
		// the results fall in the 0..1 range Color expects.
		Color white=new Color((float)206/255,(float)255/255,(float)255/255,1);
		Color red=new Color((float)221/255,(float)116/255,(float)110/255,1);

		// Red to white over three seconds, then white to red over three, looped forever, so the
		// logo colour cycles every six seconds.
		ColorModifier c1=new ColorModifier(3, red, white);
		ColorModifier c2=new ColorModifier(3, white, red);
		SequenceEntityModifier seq=new SequenceEntityModifier(c1,c2);
		LoopEntityModifier loop=new LoopEntityModifier(seq);

		whodies.registerEntityModifier(loop);    

		final Text title =new Text(0, 0, base.rm.mediumFontWB, "Levels", 
				base.getVertexBufferObjectManager());	
		base.layout.centerXOf(title,board);
		// Moves the title from the board's centre toward its left quarter: left by a quarter of
		// the board width, right by half the title width, then 50 px further left.
		title.setX(title.getX() - board.getWidth()/4 
				+ title.getWidth()/2 -50);
		title.setY(30);
		board.attachChild(title);
		// Restores the saved page; the loop below attaches a box only when p equals this value, so
		// it must be in 1..PAGES for any page to show.
		page=base.gd.page;

		for(p=1;p<=PAGES;p++){
			box[p-1]=new Sprite(0, 0, base.rm.textures.get("box.png"), base.getVertexBufferObjectManager());
			
			// Every box sits at the same spot, so paging only needs to attach one box and detach
			// another.
			box[p-1].setPosition(65, 100);
			if(p==page)
				board.attachChild(box[p-1]);
			
			// Tile grid of 4 columns by 3 rows, offset 15 px right and 20 px down inside the box,
			// with 10 px between tiles.
			float padx=15,pady=20;
			int rowLength=4;

			// The counter i is shared by this page's three steps. This loop places passed tiles
			// for this page's levels below LEVEL, the next step places LEVEL itself, and the last loop fills
			// the remaining slots up to p*12 with locked tiles.
			for(i=(p-1)*12+1;i<base.gd.LEVEL && i<=p*12;i++){

				// (i-1)/rowLength is integer division, so row is floor((i-1)/4) mod 3; level 17
				// gives col 0 and row 4 mod 3 = 1, the second row of page 2, at x 15 and y
				// tileHeight+10+20.
				final int col = (i-1) % rowLength;
			    final int row = (int)Math.ceil((i-1)/rowLength) % 3;

			    // Copies of i and p for the anonymous class, because the shared field i keeps
			    // changing after this tile is made.
			    final int j=i,pag=p;
				final Sprite passed=new Sprite(0, 0, base.rm.textures.get("passed.png"), base.getVertexBufferObjectManager()){

					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// Tiles of hidden pages stay registered as touch areas while their box is
						// detached, so this check lets only the shown page's tiles react;
						// returning false passes the touch on.
						if(pag==page){
							if(pSceneTouchEvent.isActionDown()){
								base.rm.sounds.get("click.ogg").play();
								pressedCheck(this);
							}
							if(pSceneTouchEvent.isActionUp()){
								// The ad banner is an Android view, so it is hidden on the UI
								// thread rather than the engine thread.
								base.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										if(base.adView!=null)
											base.adView.setVisibility(View.GONE);
									}
								});
								
								// Marks the coming game as a rerun of a passed level.
								base.rerun=1;
								  base.sm.gameScene=new GameScene(base,j);
								  base.sm.setScene(base.sm.gameScene);
							}
							
							return true;
						}

						return false;
					}
				};
			    
				passed.setPosition(col * (passed.getWidth()+10) + padx, 
						row * (passed.getHeight()+10) + pady);
				box[p-1].attachChild(passed);
				registerTouchArea(passed);
			}

			// Reached only when the passed loop stopped at LEVEL inside this page. With LEVEL 15,
			// page 2 gets passed tiles 13 and 14, the play tile at 15 (col 2, row 0) and locked
			// tiles 16 to 24; page 1 ends with i at 13, which is above 12, so neither this step
			// nor the locked loop runs there.
			if(i==base.gd.LEVEL&&i<=p*12){//LEVEL-1 passed		    				

				final int col = (i-1) % rowLength;
				final int row = (int)Math.ceil((i-1)/rowLength) % 3;

				final int j=i,pag=p;
				final Sprite play=new Sprite(0, 0, base.rm.textures.get("play.png"), base.getVertexBufferObjectManager()){

					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pag==page){
							if(pSceneTouchEvent.isActionDown()){
								base.rm.sounds.get("click.ogg").play();
								pressedCheck(this);
							}
							if(pSceneTouchEvent.isActionUp()){
								base.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										if(base.adView!=null)
											base.adView.setVisibility(View.GONE);
									}
								});
								// Fades the shade from clear to opaque over 0.45 s; the scene
								// switch waits until the fade finishes.
								AlphaModifier a1=new AlphaModifier(0.45f, 0, 1);
								shade.registerEntityModifier(a1);
								a1.addModifierListener(new IEntityModifierListener(){

									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										base.sm.gameScene=new GameScene(base,j);
										
										  // Reloads LEVELC from secp, falling back to the value in
										  // memory, and starts the level only when it equals
										  // LEVEL; in both branches the shade goes back to clear
										  // so the lobby stays usable.
										  base.gd.LEVELC = Integer.valueOf(
												  base.gd.secp.getString("LEVELC", String.valueOf(base.gd.LEVELC)));
								  
									      if(base.gd.LEVEL==base.gd.LEVELC){
										  
	                                      // Starting the current level fresh clears the retry
	                                      // count.
	                                      base.gd.retry=0;
										  base.sm.setScene(base.sm.gameScene);
										  shade.setAlpha(0);
									      }else{
									    	  base.gameToast("Mismatch error! Please reinstall or restore LEVEL variable.");
									    	  shade.setAlpha(0);
									      }
									}

								});
								
								
							}
							
							return true;
						}

						return false;
					}
				};
			    
				play.setPosition(col * (play.getWidth()+10) + padx, 
						row * (play.getHeight()+10) + pady);
				box[p-1].attachChild(play);
				registerTouchArea(play);
				// Steps past the play tile so the locked loop begins at LEVEL+1.
				i++;
			}
			
			// Fills the rest of the page. On a page wholly past LEVEL this covers all twelve
			// slots; on a page wholly before LEVEL, i is already p*12+1, so it runs zero times.
			for(;i<=p*12;i++){

				final int col = (i-1) % rowLength;
			    final int row = (int)Math.ceil((i-1)/rowLength) % 3;

				final int pag=p;
				// Locked tiles only play the click and the press pulse; they start nothing.
				Sprite locked=new Sprite(0, 0, base.rm.textures.get("locked.png"), base.getVertexBufferObjectManager()){

					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pag==page){
							if(pSceneTouchEvent.isActionDown()){
								base.rm.sounds.get("click.ogg").play();
								pressedCheck(this);
							}
							return true;
						}

						return false;
					}
				};
				locked.setPosition(col * (locked.getWidth()+10) + padx, 
						row * (locked.getHeight()+10) + pady);
				box[p-1].attachChild(locked);
				registerTouchArea(locked);    			

				// The "00" placeholder sizes the Text for two characters, enough for level numbers
				// up to 72.
				final Text l=new Text(0, 0, base.rm.smallFontWB, "00", base.getVertexBufferObjectManager());
				base.layout.centerXYOf(l,locked);
				l.setText(String.valueOf(i));
				locked.attachChild(l);
			}
		}

		final Text pageTxt=new Text(0, 0, base.rm.mediumFontWB, 
				String.valueOf(page)+"/"+String.valueOf(PAGES), base.getVertexBufferObjectManager());
		// All boxes share one position, so placing below box[0] places below whichever box is
		// shown.
		base.layout.below(pageTxt, box[0], GameLayout.CENTER, 0);
		board.attachChild(pageTxt);

		Sprite left=new Sprite(0, 0, base.rm.textures.get("arrow1.png"), base.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					base.rm.sounds.get("click.ogg").play();
					pressedCheck(this);
				}
				if(pSceneTouchEvent.isActionUp()){
					if(page>1){
						// Detach and attach use page before it changes: box[page-1] is the shown
						// box and box[page-2] the previous one, so page 3 swaps box[2] for box[1]
						// and becomes 2.
						base.safeDetach(board, box[page-1]);
						base.safeAttach(board, box[page-2]);
						--page;

						pageTxt.setText(String.valueOf(page)+"/"+String.valueOf(PAGES));
						base.gd.page=page;

						// Saves the page under "page" in SETTINGS so a later lobby can reopen on
						// it through gd.page.
						base.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
						.edit().putInt("page",page).apply();
					}
				}

				return true;
			}
		};
		// The same arrow texture, turned 180 degrees, points left.
		left.setRotation(180);
		base.layout.below(left,box[0], GameLayout.LEFT, 0);
		left.setX(left.getX()+30);
		board.attachChild(left);
		registerTouchArea(left);

		Sprite right=new Sprite(0, 0, base.rm.textures.get("arrow1.png"), base.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					base.rm.sounds.get("click.ogg").play();
					pressedCheck(this);
				}
				if(pSceneTouchEvent.isActionUp()){
					// Moving right, box[page] is the next page's box; at page 6 the arrow does
					// nothing.
					if(page<PAGES){
						base.safeDetach(board, box[page-1]);
						base.safeAttach(board, box[page]);
						++page;

						pageTxt.setText(String.valueOf(page)+"/"+String.valueOf(PAGES));
						base.gd.page=page;

						base.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
						.edit().putInt("page",page).apply();
					}
				}

				return true;
			}
		};
		base.layout.below(right,box[0], GameLayout.RIGHT, 0);
		right.setX(right.getX()-40);
		board.attachChild(right);
		registerTouchArea(right);

		final Sprite achievements=new Sprite(0,0,base.rm.textures.get("achievements2.png"),base.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					base.rm.sounds.get("click.ogg").play();
					pressedCheck(this);
				}
				if(pSceneTouchEvent.isActionUp()){
					// With a Games connection this opens the achievements screen with request code
					// 1; otherwise it starts sign-in on the UI thread, and the user must press
					// again once connected.
					if(base.gamesConnect)
						base.startActivityForResult(Games.Achievements.getAchievementsIntent(base.mHelper1.getApiClient()), 1);
					else{
						base.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								base.mHelper1.beginUserInitiatedSignIn();
							}
						});
					}
				}

				return true;
			}
		};
		achievements.setPosition(660, 40);
		registerTouchArea(achievements);
		board.attachChild(achievements);

		Sprite leaders=new Sprite(0, 0, base.rm.textures.get("highpotatoes.png"), base.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					base.rm.sounds.get("click.ogg").play();
					pressedCheck(this);
				}
				if(pSceneTouchEvent.isActionUp()){
					if(base.gamesConnect){
						// Submits the current points before opening the board, so the leaderboard
						// includes this device's latest score.
						Games.Leaderboards.submitScore(base.mHelper1.getApiClient(), 
								"YOUR_LEADERBOARD_ID",
								base.gd.points);

						base.startActivityForResult(
								Games.Leaderboards.
								getLeaderboardIntent(base.mHelper1.getApiClient(), 
										"YOUR_LEADERBOARD_ID"), 1);
					}else{
						base.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								base.mHelper1.beginUserInitiatedSignIn();
							}
						});
					}
				}

				return true;
			}
		};
		base.layout.below(leaders,achievements,GameLayout.LEFT,10);
		registerTouchArea(leaders);
		board.attachChild(leaders);

		Sprite chipin=new Sprite(0, 0, base.rm.textures.get("chipin.png"), base.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					base.rm.sounds.get("click.ogg").play();
					pressedCheck(this);
				}
				if(pSceneTouchEvent.isActionUp()){
					// Same shade fade as the play tile, then switches to the Purchases scene.
					AlphaModifier a1=new AlphaModifier(0.45f, 0, 1);
					shade.registerEntityModifier(a1);
					a1.addModifierListener(new IEntityModifierListener(){

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier,
								IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier,
								IEntity pItem) {
							base.sm.setScene(new Purchases(base));
							shade.setAlpha(0);
						}

					});

				}

				return true;
			}
		};
		base.layout.below(chipin,leaders,GameLayout.LEFT,10);
		registerTouchArea(chipin);
		board.attachChild(chipin);
		
		Sprite rate=new Sprite(0, 0, base.rm.textures.get("rate.png"), base.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					base.rm.sounds.get("click.ogg").play();
					pressedCheck(this);
				}
				if(pSceneTouchEvent.isActionUp()){
					try {
				        Uri uri = Uri.parse("market://details?id=" + base.getPackageName());
				        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				        base.startActivity(goToMarket);
				    } catch (ActivityNotFoundException e) {
				    	base.gameToast("There was an error. Make sure Google Play" +
				    			" is up to date.");
				    }
				}

				return true;
			}
		};
		base.layout.below(rate,chipin,GameLayout.LEFT,25);
		registerTouchArea(rate);
		board.attachChild(rate);

		// hud() runs before shade is made, so shade, attached afterward, is drawn over the HUD as
		// well.
		hud();
		shade=new Rectangle(0, 0, base.CAMERA_WIDTH, 
				base.CAMERA_HEIGHT, base.getVertexBufferObjectManager());
		// Dark grey at alpha 0, so it stays invisible until an AlphaModifier raises it.
		shade.setColor(0.1f,0.1f,0.1f,0);
		this.attachChild(shade);

		this.setUserData("lobby");
		ready=true;
	}
	
	/**
	 * Builds controls attached to the scene itself rather than the board: music toggle and themes
	 * at top right, points counter plus sliding info and list buttons at top left, and a reruns
	 * note at bottom left when any remain.
	 */
	public void hud(){	
		
		final Sprite music=new Sprite(0, 0, base.rm.textures.get("music.png"), base.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					base.rm.sounds.get("click.ogg").play();
					pressedCheck(this);
				}
				if(pSceneTouchEvent.isActionUp()){
					// Each branch flips MUSIC, saves it under "MUSIC" in SETTINGS and swaps the
					// icon: music1.png while off, music.png while on.
					if(base.gd.MUSIC){
						this.setmTextureRegion(base.rm.textures.get("music1.png"));
						base.gd.MUSIC=!base.gd.MUSIC;
						base.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
						.edit().putBoolean("MUSIC",base.gd.MUSIC).apply();

						if(base.rm.mainMusic!=null)
							base.rm.mainMusic.pause();
						
					}else{
								this.setmTextureRegion(base.rm.textures.get("music.png"));
								base.gd.MUSIC=!base.gd.MUSIC;
								base.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
								.edit().putBoolean("MUSIC",base.gd.MUSIC).apply();
							
							if(base.rm.mainMusic!=null)
								base.rm.mainMusic.play();
							
							
							else{
								// When no music is loaded yet, loads it before playing.
								base.rm.loadMusic();
								base.rm.mainMusic.play();
							}
					}
				}

				return true;
			}
		};
		
		// Starts the icon in line with the saved setting.
		if(base.gd.MUSIC)
			music.setmTextureRegion(base.rm.textures.get("music.png"));
		else
			music.setmTextureRegion(base.rm.textures.get("music1.png"));
		
		base.layout.topY(music,20);
		base.layout.rightX(music,20);
		registerTouchArea(music);
		this.attachChild(music);
		
		Sprite themes=new Sprite(0, 0, base.rm.textures.get("newthemes.png"), base.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					base.rm.sounds.get("click.ogg").play();
					pressedCheck(this);
				}
				if(pSceneTouchEvent.isActionUp()){
					// Fades in the shade, then opens the Themes scene.
					AlphaModifier a1=new AlphaModifier(0.45f, 0, 1);
					shade.registerEntityModifier(a1);
					a1.addModifierListener(new IEntityModifierListener(){

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier,
								IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier,
								IEntity pItem) {
							base.sm.setScene(new Themes(base));
							shade.setAlpha(0);
						}

					});
				}

				return true;
			}
		};
		base.layout.before(themes,music,GameLayout.CENTER,20);
		registerTouchArea(themes);
		this.attachChild(themes);
		
		final Sprite potato=new Sprite(0, 0, base.rm.textures.get("points.png"), base.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					base.rm.sounds.get("click.ogg").play();
					pressedCheck(this);
				}
				if(pSceneTouchEvent.isActionUp()){
					createDialog("Earn gravitons to get better\nposition in the Gravitators!");
				}

				return true;
			}
		};
		base.layout.topY(potato,15);
		base.layout.leftX(potato,15);
		this.attachChild(potato);
		registerTouchArea(potato);
		
		// A Text's capacity is fixed by its initial string unless a maximum is given; 10 leaves
		// room for any int.
		final Text points=new Text(0, 0, base.rm.mediumFont, "0000", 10, base.getVertexBufferObjectManager());
		base.layout.after(points, potato, GameLayout.CENTER, 5);
		try{
		// Points are reread from secp, falling back to gd.points; if this throws
		// ArrayIndexOutOfBoundsException, the counter is never attached and a toast is shown.
		base.gd.points = Integer.valueOf(
				base.gd.secp.getString("points", String.valueOf(base.gd.points)));

		points.setText(String.valueOf(base.gd.points));
		this.attachChild(points);

			
		}catch(ArrayIndexOutOfBoundsException e){
			base.gameToast("There was an error. Sorry!");
		}
		
		Sprite info=new Sprite(0, 0, base.rm.textures.get("info.png"), base.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					base.rm.sounds.get("click.ogg").play();
					pressedCheck(this);
				}
				if(pSceneTouchEvent.isActionUp()){
					createInfoDialog("'Who Dies' brought to you by Acme Games. " +
							"High-fives to hack{cyprus}, the 9gag community, " +
							"Northwind Labs, and ethical hacker Jane Doe.");
				}

				return true;
			}
		};
		base.layout.below(info,potato,GameLayout.LEFT,40);
		// Starts just off the left edge; the modifier below bounces it in over one second to 10 px
		// right of the points icon.
		info.setX(-info.getWidth());
		registerTouchArea(info);
		this.attachChild(info);
		
		EaseBounceOut ease=EaseBounceOut.getInstance();
		MoveXModifier moveX = new MoveXModifier(1, -info.getWidth(), 
				potato.getX()+10, ease);
		info.registerEntityModifier(moveX);
		
	// Only on API 10 (GINGERBREAD_MR1) and later is the list button created.
	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1){	
		Sprite carrot=new Sprite(0, 0, base.rm.textures.get("games.png"), base.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					base.rm.sounds.get("click.ogg").play();
					pressedCheck(this);
				}
				if(pSceneTouchEvent.isActionUp()){
					   // Opens MyListActivity as a separate Android activity over the game.
					   Intent i=new Intent(base,MyListActivity.class);
			             base.startActivity(i);
				}

				return true;
			}
		};
		base.layout.below(carrot,info,GameLayout.LEFT,30);
		carrot.setX(-carrot.getWidth());
		registerTouchArea(carrot);
		this.attachChild(carrot);
		
		EaseBounceOut ease1=EaseBounceOut.getInstance();
		MoveXModifier moveX1 = new MoveXModifier(1, -carrot.getWidth(), 
				potato.getX()+10, ease1);
		carrot.registerEntityModifier(moveX1);
	}
		
		// The reruns note appears only when freereruns is above zero; its "0000" placeholder sizes
		// the Text for counts up to four digits.
		if(base.gd.freereruns>0){
		
		Text reruns=new Text(0, 0, base.rm.smallFont, "You have 0000 free reruns left", 
				base.getVertexBufferObjectManager());
		base.layout.bottomY(reruns, 20);
		base.layout.leftX(reruns, 20);
		reruns.setText("You have " + String.valueOf(base.gd.freereruns) + " free reruns left");
		this.attachChild(reruns);
		}
	}
	
	/**
	 * Drops a white 800 by 100 banner with the message and an Ok button in from above the screen;
	 * Ok unregisters itself and detaches the banner.
	 */
	public void createDialog(String msg){

		Rectangle dialog=new Rectangle(0, 0, 800, 100, base.getVertexBufferObjectManager());
		dialog.setColor(Color.WHITE);
		// Centred horizontally and placed one full height above the top, so it starts at y -100
		// and the slide ends at 0.
		dialog.setPosition(base.CAMERA_WIDTH/2-dialog.getWidth()/2, -dialog.getHeight());

		Text text=new Text(0, 0, base.rm.mediumFontBlack, msg, base.getVertexBufferObjectManager());
		base.layout.centerXYOf(text, dialog);
		text.setX(30);

		final Sprite ok=new Sprite(0, 0, base.rm.textures.get("button2.png"), base.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					base.rm.sounds.get("click.ogg").play();
					pressedCheck(this);
				}
				if(pSceneTouchEvent.isActionUp()){
					// Unregisters before detaching so the removed button stops catching touches.
					unregisterTouchArea(this);
					base.safeDetach(LobbyScene.this,dialog);
				}

				return true;
			}
		};
		base.layout.after(ok, text, GameLayout.CENTER,80);
		Text ok1=new Text(0, 0, base.rm.mediumFont, "Ok", base.getVertexBufferObjectManager());
		base.layout.centerXYOf(ok1, ok);
		ok.attachChild(ok1);

		dialog.attachChild(text);dialog.attachChild(ok);
		registerTouchArea(ok);
		base.safeAttach(this,dialog); 
		// Touch areas are then checked from the last registered to the first, so the Ok button,
		// registered last, gets a touch before any tile or button under it.
		setOnAreaTouchTraversalFrontToBack();

		EaseBounceOut ease=EaseBounceOut.getInstance();
		MoveYModifier moveY = new MoveYModifier(1,-dialog.getHeight(),0, ease);
		dialog.registerEntityModifier(moveY);
		
	}

	/**
	 * Same as createDialog, but a 560 by 460 panel whose text wraps by words at 480 px (the width
	 * less 80), with Ok placed below the text.
	 */
	public void createInfoDialog(String msg){

		Rectangle dialog=new Rectangle(0, 0, 560, 460, base.getVertexBufferObjectManager());
		dialog.setColor(Color.WHITE);
		dialog.setPosition(base.CAMERA_WIDTH/2-dialog.getWidth()/2, -dialog.getHeight());

		Text text=new Text(0, 0, base.rm.mediumFontBlack, msg, 
				new TextOptions(AutoWrap.WORDS, dialog.getWidth()-80),
				base.getVertexBufferObjectManager());
		base.layout.centerXYOf(text, dialog);
		text.setY(20);

		final Sprite ok=new Sprite(0, 0, base.rm.textures.get("button2.png"), base.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					base.rm.sounds.get("click.ogg").play();
					pressedCheck(this);
				}
				if(pSceneTouchEvent.isActionUp()){
					unregisterTouchArea(this);
					base.safeDetach(LobbyScene.this,dialog);
				}

				return true;
			}
		};
		base.layout.below(ok, text, GameLayout.CENTER, 30);
		Text ok1=new Text(0, 0, base.rm.mediumFont, "Ok", base.getVertexBufferObjectManager());
		base.layout.centerXYOf(ok1, ok);
		ok.attachChild(ok1);

		dialog.attachChild(text);dialog.attachChild(ok);
		registerTouchArea(ok);
		setOnAreaTouchTraversalFrontToBack();
		
		base.safeAttach(this,dialog);

		EaseBounceOut ease=EaseBounceOut.getInstance();
		MoveYModifier moveY = new MoveYModifier(1,-dialog.getHeight(),0, ease);
		dialog.registerEntityModifier(moveY);
	}
	
	/**
	 * Resets the scene to empty; the constructor calls it first.
	 */
	public void init(){
		clearUpdateHandlers();
		clearTouchAreas();
		detachChildren();
	}
	
	/**
	 * Press feedback: grows the sprite to 1.5x in 0.3 s, then bounces it back to 1x in 0.5 s.
	 */
	public void pressedCheck(Sprite spr){
		EaseBounceOut ease=EaseBounceOut.getInstance();
		ScaleModifier scale1 = new ScaleModifier(0.3f, 1, 1.5f);
		ScaleModifier scale2 = new ScaleModifier(0.5f, 1.5f, 1, ease);
		SequenceEntityModifier seq1=new SequenceEntityModifier(scale1,scale2);

		spr.registerEntityModifier(seq1);
	}

}
