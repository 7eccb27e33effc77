// Stand-in for AndEngine's Music (org.andengine): keeps playing/looping/volume state, plays nothing.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1.0f;

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(boolean pLooping) {
		this.mLooping = pLooping;
	}

	public void setVolume(float pVolume) {
		this.mVolume = pVolume;
	}
}
