// Stand-in for AndEngine's Sound (org.andengine): counts play() calls, plays nothing.
package org.andengine.audio.sound;

public class Sound {
	private int mPlayCount;

	public void play() {
		this.mPlayCount++;
	}
}
