// Stand-in for AndEngine (plain, no GL, no drawing): what music would play through.
package org.andengine.audio.music;

public class MusicManager {
}
