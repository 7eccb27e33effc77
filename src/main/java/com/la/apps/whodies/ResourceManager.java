/*
 * Loads and holds the game's shared assets and physics setup: fonts, sound effects, textures from
 * the gfx asset tree, optional looping music, and a Box2D world with two fixture presets and a
 * shape library read from XML. Other code reads the public fields and maps after loadResources has
 * run; that method loads in a fixed order and only then clears isLoading. Sounds and textures are
 * keyed by their asset path relative to their root folder. Asset IOExceptions are printed, not
 * thrown, and end the loop over the folder being read.
 */
package com.la.apps.whodies;

import android.graphics.Color;
import android.hardware.SensorManager;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class ResourceManager {
	public Font largeFont;
	public Font mediumFont;
	public Font smallFont;
	public Font mediumFontWB;
	public Font smallFontWB;
	public Font mediumFontBlack;
	public Music mainMusic;
	public PhysicsWorld pw;
	public FixtureDef fdElastic;
	public FixtureDef fdSolid;
	public PhysicsEditorShapeLibrary physicsEditorShapeLibrary;
	public Map<String, ITextureRegion> textures;
	public Map<String, ITiledTextureRegion> tiledTextures;
	public Map<String, Sound> sounds;
	/**
	 * Starts true and is cleared only after all four loaders in loadResources return, so a runtime
	 * exception from any of them leaves it true.
	 */
	public boolean isLoading = true;

	/**
	 * Solver iteration counts passed to the physics world in loadPhysics; higher values trade
	 * speed for accuracy per step.
	 */
	int velocityIterations = 4;
	int positionIterations = 8;
	/**
	 * Magnitude 9.80665 taken from the Android sensor constant and used as the world's y gravity.
	 */
	float gravity = SensorManager.GRAVITY_EARTH;
	int pwFPS = 60;
	public int smallFontSize = 30;
	public int mediumFontSize = 40;
	public int largeFontSize = 50;
	/**
	 * Each of the six fonts gets its own square atlas of this side length, so six 512x512 atlases
	 * in total.
	 */
	public int fontAtlasSize = 512;
	String fontFile = "fonts/purisa.ttf";

	MainActivity base;

	public ResourceManager(MainActivity base) {
		this.base = base;
		this.gravity = SensorManager.GRAVITY_EARTH;
		textures = new HashMap<>();
		tiledTextures = new HashMap<>();
		sounds = new HashMap<>();
	}

	/**
	 * Fonts, sounds, textures and physics load in this order on the calling thread; music is not
	 * part of this pass and must be requested through loadMusic.
	 */
	public void loadResources() {
		loadFonts();
		loadSounds();
		loadTextures("gfx");
		loadPhysics();
		this.isLoading = false;
	}

	public boolean isLoading() {
		return isLoading;
	}

	/**
	 * Creates the music only on the first call, so repeated calls reuse the same looping track at
	 * half volume; on an IOException mainMusic stays null and the next call tries again.
	 */
	public void loadMusic() {
		try {
			if (this.mainMusic == null) {
				this.mainMusic = MusicFactory.createMusicFromAsset(
						this.base.getEngine().getMusicManager(), this.base,
						"mfx/catinhat.mp3");
				this.mainMusic.setLooping(true);
				this.mainMusic.setVolume(0.5f);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void loadSounds() {
		try {
			String[] soundsList = base.getAssets().list("sfx");
			// Keys are bare file names without the sfx prefix, so an asset sfx/pop.ogg is stored
			// under pop.ogg; an IOException on one file stops the remaining files from loading.
			for (String soundAsset : soundsList) {
				Sound tmp = SoundFactory.createSoundFromAsset(
						base.getSoundManager(),
						base.getApplicationContext(), "sfx/" + soundAsset);
				sounds.put(soundAsset, tmp);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void loadTextures(String folder) {
		String[] texturesList;
		try {
			texturesList = base.getAssets().list(folder);
			// The catch sits outside this loop, so one unreadable entry abandons the rest of this
			// folder, while a failure inside a recursive call only cuts that subfolder short.
			for (String textureAsset : texturesList) {
				// Entries without an extension are treated as subfolders
				if (textureAsset.indexOf('.') == -1)
					loadTextures(folder + "/" + textureAsset);
				else {
					// A substring test on the whole path, so any folder whose path contains tiles,
					// at any depth, is loaded as 9-frame tiled textures.
					if (folder.contains("tiles")) {
						// Strips the leading three characters and the slash after them, so folder
						// gfx/tiles and file grass.png give the key tiles/grass.png; this assumes
						// the walk started at a three-letter root.
						String tmp = folder.substring(3, folder.length())
								.substring(1);
						tiledTextures.put(tmp + "/" + textureAsset,
								prepareTileTexture(folder + "/" + textureAsset));
						Log.d("Tiled Asset added", tmp + "/" + textureAsset);
					} else {
						TextureRegion textureRegion = TextureRegionFactory
								.extractFromTexture(prepareTexture(folder + "/"
										+ textureAsset));
						// For the root folder gfx this leaves an empty string and the key is the
						// bare file name; for gfx/ui it leaves /ui, and file btn.png becomes
						// ui/btn.png.
						String tmp = folder.substring(3, folder.length());
						if (tmp.length() == 0) {
							textures.put(textureAsset, textureRegion);
							Log.d("Asset added", textureAsset);
						} else {
							tmp = tmp.substring(1);
							textures.put(tmp + "/" + textureAsset, textureRegion);
							Log.d("Asset added", tmp + "/" + textureAsset);
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each image gets its own texture that is loaded at once; the opener reads the asset by path
	 * whenever the texture needs its pixels.
	 */
	public ITexture prepareTexture(final String image) throws IOException {
		ITexture texture = new BitmapTexture(base.getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open(image);
					}
				}, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);

		texture.load();
		return texture;
	}

	public TiledTextureRegion prepareTileTexture(final String image)
			throws IOException {
		// Tiled images must fit this fixed 512x64 atlas, since both sources below are placed at
		// its origin.
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(
				base.getTextureManager(), 512, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The blank tile sheet is added first, at the same origin, and the requested image is
		// added after it over the same area.
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas,
				base.getAssets(), "gfx/tiles/blank.png", 0, 0, 9, 1);
		// The image is split into 9 columns and 1 row, so a 504x56 sheet gives nine 56x56 frames.
		TiledTextureRegion texture = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(atlas, base.getAssets(), image, 0, 0, 9,
						1);
		atlas.load();
		return texture;
	}

	/**
	 * Builds six fonts from the same file, each on its own atlas, pre-rendering a fixed character
	 * set into it before loading.
	 */
	public void loadFonts() {
		BitmapTextureAtlas fontTexture;

		fontTexture = new BitmapTextureAtlas(base.getTextureManager(),
				fontAtlasSize, fontAtlasSize, TextureOptions.BILINEAR);
		this.smallFont = FontFactory.createFromAsset(base.getFontManager(),
				fontTexture, base.getAssets(), fontFile, smallFontSize, true,
				Color.WHITE);
		// This set lacks the dollar sign that the other five fonts include.
		this.smallFont
				.prepareLetters("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz01234567889.!,/()-+"
						.toCharArray());
		this.smallFont.load();

		fontTexture = new BitmapTextureAtlas(base.getTextureManager(),
				fontAtlasSize, fontAtlasSize, TextureOptions.BILINEAR);
		this.mediumFont = FontFactory.createFromAsset(base.getFontManager(),
				fontTexture, base.getAssets(), fontFile, mediumFontSize, true,
				Color.WHITE);
		this.mediumFont
				.prepareLetters("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz01234567889.!,/()$-+"
						.toCharArray());
		this.mediumFont.load();
		
		fontTexture = new BitmapTextureAtlas(base.getTextureManager(),
				fontAtlasSize, fontAtlasSize, TextureOptions.BILINEAR);
		// Despite the medium name, this black font uses the small size of 30.
		this.mediumFontBlack = FontFactory.createFromAsset(base.getFontManager(),
				fontTexture, base.getAssets(), fontFile, smallFontSize, true,
				Color.BLACK);
		this.mediumFontBlack
				.prepareLetters("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz01234567889.!,/()$-+"
						.toCharArray());
		this.mediumFontBlack.load();

		fontTexture = new BitmapTextureAtlas(base.getTextureManager(),
				fontAtlasSize, fontAtlasSize, TextureOptions.BILINEAR);
		// White text with a 1-pixel black outline, drawn two sizes below the small font (30 - 2 =
		// 28).
		this.smallFontWB = FontFactory.createStrokeFromAsset(
				base.getFontManager(), fontTexture, base.getAssets(), fontFile,
				smallFontSize - 2, true, Color.WHITE, 1, Color.BLACK);
		this.smallFontWB
				.prepareLetters("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz01234567889.!,/()$-+"
						.toCharArray());
		this.smallFontWB.load();

		fontTexture = new BitmapTextureAtlas(base.getTextureManager(),
				fontAtlasSize, fontAtlasSize, TextureOptions.BILINEAR);
		this.mediumFontWB = FontFactory.createStrokeFromAsset(
				base.getFontManager(), fontTexture, base.getAssets(), fontFile,
				mediumFontSize, true, Color.WHITE, 1, Color.BLACK);
		this.mediumFontWB
				.prepareLetters("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz01234567889.!,/()$-+"
						.toCharArray());
		this.mediumFontWB.load();

		fontTexture = new BitmapTextureAtlas(base.getTextureManager(),
				fontAtlasSize, fontAtlasSize, TextureOptions.BILINEAR);
		// The only font scaled by the activity's scaleY; with scaleY 1.5 the size becomes 50 * 1.5
		// = 75.
		this.largeFont = FontFactory.createFromAsset(base.getFontManager(),
				fontTexture, base.getAssets(), fontFile, largeFontSize
						* base.scaleY, true, Color.WHITE);
		this.largeFont
				.prepareLetters("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz01234567889.!,/()$-+"
						.toCharArray());
		this.largeFont.load();
	}

	public void loadPhysics() {
		// PW settings
		this.pw = new FixedStepPhysicsWorld(pwFPS, new Vector2(0.0f,
				this.gravity), true, this.velocityIterations,
				this.positionIterations);
		// Arguments are density, elasticity and friction: this preset bounces back fully, while
		// fdSolid below is heavy (100), does not bounce and has friction 0.4.
		this.fdElastic = PhysicsFactory.createFixtureDef(1.0f, 1.0f, 1.0f);
		this.fdSolid = PhysicsFactory.createFixtureDef(100.0f, 0.0f, 0.4f);
		// Shape library
		this.physicsEditorShapeLibrary = new PhysicsEditorShapeLibrary();
		// Body shapes are read from the bodies.xml asset using the activity's base context.
		this.physicsEditorShapeLibrary.open(base.getBaseContext(),
				"bodies/bodies.xml");
	}
}
