/*
 * Holds the activity's scene objects, creates the splash and lobby scenes on request, and switches
 * the engine's active scene.
 */
package com.la.apps.whodies;

import org.andengine.entity.scene.Scene;

public class SceneManager {
	MainActivity base;
	public SplashScene splashScene;
	public LobbyScene lobbyScene;
	public GameScene gameScene;

	public SceneManager(MainActivity base) {
		this.base = base;
	}

	public void loadSplashScreen() {
		this.splashScene = new SplashScene(base);
	}

	public void createLobbyScene() {
		this.lobbyScene = new LobbyScene(base);
	}
	
	public void setScene(Scene scene){
		this.base.getEngine().setScene(scene);
	}

}
