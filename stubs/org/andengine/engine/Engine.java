// Stand-in for AndEngine's Engine: a 60 fps Handler loop on the main Looper updating the current scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			mHandler.postDelayed(this, 1000 / 60);
			long now = SystemClock.uptimeMillis();
			float elapsed = (now - mLastTick) / 1000f;
			mLastTick = now;
			List<Runnable> runnables = new ArrayList<>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
			for (Runnable r : runnables) {
				r.run();
			}
			for (IUpdateHandler h : new ArrayList<>(mUpdateHandlers)) {
				h.onUpdate(elapsed);
			}
			if (mScene != null) {
				mScene.onUpdate(elapsed);
			}
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	/**
	 * No update or render thread is started, unlike AndEngine. Ticks run only as the main Looper
	 * is advanced, which in a Robolectric test happens as its clock moves.
	 */
	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, 1000 / 60);
		}
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public Scene getScene() {
		return mScene;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	/**
	 * Runs at the next tick on the main Looper, before handlers and the scene, rather than on
	 * AndEngine's separate update thread.
	 */
	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	public void onTouch(TouchEvent pTouchEvent) {
		if (mScene != null) {
			mScene.onSceneTouchEvent(pTouchEvent);
		}
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
