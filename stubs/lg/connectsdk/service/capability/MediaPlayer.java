// Stand-in for the TV-control SDK fork (not served by any registry): the capability of a TV to
// play media or show an image from a URL.
package lg.connectsdk.service.capability;

import lg.connectsdk.core.MediaInfo;
import lg.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaPlayer {

    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);

    void displayImage(MediaInfo mediaInfo, LaunchListener listener);

    interface LaunchListener extends ResponseListener<MediaLaunchObject> {
    }

    /** What the TV was asked to show. */
    class MediaLaunchObject {
        public final MediaInfo mediaInfo;

        public MediaLaunchObject(MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
        }
    }
}
