// Stand-in for GSYVideoPlayer's exo2 module (not served): names the ExoPlayer-backed engine; the
// stand-in player always plays through android.media.MediaPlayer.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
