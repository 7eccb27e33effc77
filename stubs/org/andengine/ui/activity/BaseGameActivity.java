// Stand-in for AndEngine's BaseGameActivity: builds the engine, runs the start-up chain and feeds touches to the scene.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected View mRenderSurfaceView;

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException;

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException;

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		mRenderSurfaceView = new View(this);
		// Touches are only scaled from view size to camera size; unlike AndEngine, the camera's
		// position is ignored and cancel actions are dropped.
		mRenderSurfaceView.setOnTouchListener((v, e) -> {
			int action = e.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
				Camera camera = mEngine.getCamera();
				float x = v.getWidth() > 0 ? e.getX() * camera.getWidth() / v.getWidth() : e.getX();
				float y = v.getHeight() > 0 ? e.getY() * camera.getHeight() / v.getHeight() : e.getY();
				int touchAction = action == MotionEvent.ACTION_DOWN ? TouchEvent.ACTION_DOWN
						: action == MotionEvent.ACTION_UP ? TouchEvent.ACTION_UP : TouchEvent.ACTION_MOVE;
				mEngine.onTouch(new TouchEvent(x, y, touchAction));
			}
			return true;
		});
		setContentView(mRenderSurfaceView);
		// The resource, scene and populate steps all run at once inside onCreate here, not on the
		// GL thread once the surface exists as in AndEngine.
		try {
			onCreateResources(this::createScene);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		mEngine.start();
	}

	private void createScene() {
		try {
			onCreateScene(this::populateScene);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private void populateScene(Scene pScene) {
		mEngine.setScene(pScene);
		try {
			onPopulateScene(pScene, () -> {
			});
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}
}
