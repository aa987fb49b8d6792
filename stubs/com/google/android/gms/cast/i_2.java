// Stand-in for the cast MediaSeekOptions and its Builder (play-services-cast, not served):
// c = position, d = resume state, b = custom data, a = build.
package com.google.android.gms.cast;

import org.json.JSONObject;

public final class i_2 {
    final long position;
    final int resumeState;
    final JSONObject customData;

    private i_2(a_2 builder) {
        this.position = builder.position;
        this.resumeState = builder.resumeState;
        this.customData = builder.customData;
    }

    public static final class a_2 {
        private long position;
        private int resumeState;
        private JSONObject customData;

        public a_2 c(long position) {
            this.position = position;
            return this;
        }

        public a_2 d(int resumeState) {
            this.resumeState = resumeState;
            return this;
        }

        public a_2 b(JSONObject customData) {
            this.customData = customData;
            return this;
        }

        public i_2 a() {
            return new i_2(this);
        }
    }
}
