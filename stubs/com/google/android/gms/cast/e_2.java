// Stand-in for the cast MediaLoadRequestData and its Builder (play-services-cast, not served):
// j = media, e = autoplay, h = start position, b = active tracks, i = custom data, a = build.
package com.google.android.gms.cast;

import org.json.JSONObject;

public final class e_2 {
    final MediaInfo media;
    final boolean autoplay;
    final long position;
    final long[] activeTrackIds;
    final JSONObject customData;

    private e_2(a_2 builder) {
        this.media = builder.media;
        this.autoplay = builder.autoplay;
        this.position = builder.position;
        this.activeTrackIds = builder.activeTrackIds;
        this.customData = builder.customData;
    }

    public static final class a_2 {
        private MediaInfo media;
        /**
         * Autoplay starts false here, while the Cast SDK's MediaLoadRequestData.Builder defaults
         * it to true.
         */
        private boolean autoplay;
        private long position;
        private long[] activeTrackIds;
        private JSONObject customData;

        public a_2 j(MediaInfo media) {
            this.media = media;
            return this;
        }

        public a_2 e(boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public a_2 h(long position) {
            this.position = position;
            return this;
        }

        public a_2 b(long[] activeTrackIds) {
            this.activeTrackIds = activeTrackIds;
            return this;
        }

        public a_2 i(JSONObject customData) {
            this.customData = customData;
            return this;
        }

        public e_2 a() {
            return new e_2(this);
        }
    }
}
