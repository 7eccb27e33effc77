// Stand-in for AndEngine's SoundManager (org.andengine): an empty handle, nothing is played.
package org.andengine.audio.sound;

public class SoundManager {
}
