// Stand-in for AndEngine's MusicManager (org.andengine): an empty handle, nothing is played.
package org.andengine.audio.music;

public class MusicManager {
}
