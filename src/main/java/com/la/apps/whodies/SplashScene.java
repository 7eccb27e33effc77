/*
 * Builds the splash scene on construction: a centred logo image and a blinking loading label in
 * the bottom-right corner, drawn with a small font made just for this scene. The scene is tagged
 * with the user data splash so other code can recognise it.
 */
package com.la.apps.whodies;

import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class SplashScene extends Scene {
	MainActivity base;
	String splashFile = "gfx/greenIconsmall.png";
	String loadingText = "loading...";
	String fontFile = "fonts/titan.ttf";

	public SplashScene(MainActivity base) {
		this.base = base;

		// This font has its own 256x256 atlas at size 20, and only the letters of loadingText are
		// pre-rendered, so it suits that label alone.
		int fontAtlasSize = 256;
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(
				base.getTextureManager(), fontAtlasSize, fontAtlasSize,
				TextureOptions.BILINEAR);
		int fontSize = 20;
		Font font = FontFactory.createFromAsset(base.getFontManager(),
				fontTexture, base.getAssets(), fontFile, fontSize, true,
				Color.WHITE);
		font.prepareLetters(loadingText.toCharArray());
		font.load();

		try {
			// If the logo cannot be read, the error is printed and the scene still shows the
			// loading label.
			TextureRegion textureRegion = TextureRegionFactory
					.extractFromTexture(prepareTexture(splashFile));
			Sprite splash = new Sprite(0, 0, textureRegion,
					base.getVertexBufferObjectManager());
			// Centres the sprite on the camera: on an 800-wide camera a 200-wide image starts at x
			// = (800 - 200) * 0.5 = 300.
			splash.setPosition(
					(base.CAMERA_WIDTH - splash.getWidth()) * 0.5f,
					(base.CAMERA_HEIGHT - splash.getHeight()) * 0.5f);
			attachChild(splash);
		} catch (IOException e) {
			e.printStackTrace();
		}

		Text loading = new Text(0, 0, font, this.loadingText,
				base.getVertexBufferObjectManager());
		// Positioned after the Text is built because its size is needed to keep a 5-pixel margin
		// from the right and bottom edges.
		loading.setPosition(base.CAMERA_WIDTH - loading.getWidth() - 5,
				base.CAMERA_HEIGHT - loading.getHeight() - 5);
		// Starts invisible so the first fade-in rises from zero.
		loading.setAlpha(0.0f);
		float blinkingTime = 3.0f;
		// Each half of the blink takes 3.0 / 2 = 1.5 seconds, so one fade-in plus fade-out cycle
		// lasts 3 seconds, repeated without end by the loop modifier.
		AlphaModifier fadeIn = new AlphaModifier(blinkingTime / 2, 0.0f, 1.0f);
		AlphaModifier fadeOut = new AlphaModifier(blinkingTime / 2, 1.0f, 0.0f);
		SequenceEntityModifier sequence = new SequenceEntityModifier(fadeIn,
				fadeOut);
		LoopEntityModifier loop = new LoopEntityModifier(sequence);
		loading.registerEntityModifier(loop);
		attachChild(loading);

		setUserData("splash");
	}

	/**
	 * Loads the image as its own texture right away; the opener reads the asset by path whenever
	 * the texture needs its pixels.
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
}
