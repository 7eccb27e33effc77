/*
 * Android activity that hosts the AndEngine engine and owns the objects every scene shares: gd for
 * saved data, rm for resources, sm for scenes and layout. The engine calls onCreateEngineOptions,
 * onCreateResources, onCreateScene and onPopulateScene in that order. Billing, games sign-in and
 * ad loading are started in onCreateResources, and their callbacks only set the boolean flags
 * below. The remaining methods let code on the engine's thread post toasts and queue scene graph
 * changes.
 */
package com.la.apps.whodies;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.example.games.basegameutils.GameHelper;
import com.la.apps.whodies.util.IabHelper;
import com.la.apps.whodies.util.IabResult;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's activity, reached by every scene as base. It starts the engine with the splash scene,
 * loads the resources once the splash shows and then opens the lobby.
 */
public class MainActivity extends BaseGameActivity {
	/**
	 * Every position in the game is in this fixed 1280 by 720 camera space. RatioResolutionPolicy
	 * scales it to the screen while keeping the 16:9 shape.
	 */
	public final int CAMERA_WIDTH = 1280;
	public final int CAMERA_HEIGHT = 720;
	// The screen factor that the layout spacing and the large font are multiplied by.
	public float scaleX = 1, scaleY = 1;

	public ResourceManager rm;
	public SceneManager sm;
	public GameData gd;
	public GameLayout layout;

	/**
	 * Bar reads these two. When both are 0 the run is free, and a run on the frontier level sets
	 * lastLevelPlayed to 1.
	 */
	public int rerun, lastLevelPlayed;
	public boolean gameSceneLoaded;

	public IabHelper mHelper;
	/**
	 * Stays false until the asynchronous billing setup reports success.
	 */
	public boolean inappbilling;
	public GameHelper mHelper1;
	public boolean gamesConnect;

	public AdView adView;
	public InterstitialAd interstitial;
	public AdRequest adRequest1;
	/**
	 * Each flag is set to true by the failure callback of the interstitial ad or of the ad module.
	 */
	public boolean admobfailed, leadfailed;

	Random random = new Random();

	@Override
	public EngineOptions onCreateEngineOptions() {
		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// gd must exist before the lastlevel read below, because that read goes through gd.secp.
		gd = new GameData(this);
		rm = new ResourceManager(this);
		sm = new SceneManager(this);
		layout = new GameLayout(this);
		// A saved value that is not a number would make Integer.valueOf throw
		// NumberFormatException. When the key is absent, the default "0" is used.
		lastLevelPlayed = Integer.valueOf(gd.secp.getString("lastlevel", String.valueOf(0)));

		mHelper = new IabHelper(this, "YOUR_PUBLIC_KEY");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				inappbilling = result.isSuccess();
			}
		});

		mHelper1 = new GameHelper(this, GameHelper.CLIENT_GAMES);
		mHelper1.setup(new GameHelper.GameHelperListener() {
			@Override
			public void onSignInSucceeded() {
				gamesConnect = true;
			}

			@Override
			public void onSignInFailed() {
				gamesConnect = false;
			}
		});

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_ID");
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				admobfailed = true;
			}
		});
		adRequest1 = new AdRequest.Builder().build();
		// The interstitial is requested whatever gd.ads says. Only the banner below depends on
		// that flag.
		interstitial.loadAd(adRequest1);
		AppTracker.setModuleListener(new AppModuleListener() {
			@Override
			public void onModuleFailed(String placement, String error, boolean isCache) {
				leadfailed = true;
			}
		});

		// When gd.ads is false, adView stays null. Otherwise the banner is laid over the engine's
		// view at the bottom centre.
		if (gd.ads) {
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId("YOUR_BANNER_ID");
			addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
			adView.loadAd(new AdRequest.Builder().build());
		}
		// The engine moves on to onCreateScene only after this callback.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		sm.loadSplashScreen();
		// The splash scene is the first scene the engine shows.
		pOnCreateSceneCallback.onCreateSceneFinished(sm.splashScene);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// The splash stays for a second, then the resources load and the lobby replaces it.
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Unregistering the handler here makes the timer fire once.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				rm.loadResources();
				sm.createLobbyScene();
				sm.setScene(sm.lobbyScene);
				// Music is loaded only when it is switched on, so mainMusic is only loaded in that
				// case.
				if (gd.MUSIC) {
					rm.loadMusic();
					rm.mainMusic.play();
				}
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Back leaves a game or the store for a new lobby, and the lobby closes the game.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Each scene is recognised by the string in its user data.
		if (keyCode == KeyEvent.KEYCODE_BACK && mEngine.getScene() != null) {
			Object scene = mEngine.getScene().getUserData();
			if ("game".equals(scene) || "purchases".equals(scene)) {
				// A new LobbyScene is built on every back press instead of reusing sm.lobbyScene.
				sm.setScene(new LobbyScene(this));
				return true;
			} else if ("lobby".equals(scene)) {
				finish();
				return true;
			}
		}
		// Other keys, and back on a scene that is not game, purchases or lobby (such as the
		// splash), go to the default activity handling.
		return super.onKeyDown(keyCode, event);
	}

	public void gameToast(final String msg) {
		// Toasts must be created on the UI thread, so this method can be called from the engine's
		// update thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void safeAttach(final IEntity parent, final IEntity child) {
		// The attach is queued for the engine's update thread, so the child appears after the next
		// update and not when this returns.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				parent.attachChild(child);
			}
		});
	}

	public void safeDetach(final IEntity parent, final IEntity child) {
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				parent.detachChild(child);
			}
		});
	}

	/**
	 * A random int from min to max, both included.
	 */
	public int randInt(int min, int max) {
		// For example, randInt(2, 5) calls nextInt(4), which gives 0 to 3, and adding 2 gives 2 to
		// 5. If max is less than min, the bound is not positive and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(max - min + 1) + min;
	}
}
