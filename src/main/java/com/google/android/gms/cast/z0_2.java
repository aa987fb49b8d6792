/*
 * Turns request outcomes into results for a b1_2 player: a replaced request becomes an a1_2 result
 * with status 2103, and a completed request becomes a c1_2 result with its status code and
 * optional JSON.
 */
package com.google.android.gms.cast;

import android.util.Log;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import r7.q_2;

final class z0_2 implements r7.t_2 {
    final b1_2 a;

    z0_2(b1_2 player) {
        this.a = player;
    }

    @Override
    public final void a(long requestId) {
        try {
            b1_2 player = this.a;
            // Status code 2103 reports that the request was replaced
            Status status = new Status(2103);
            // If handing over the result throws IllegalStateException, the error is logged under
            // the RemoteMediaPlayer tag and not rethrown.
            player.a(new a1_2(player, status));
        } catch (IllegalStateException e) {
            Log.e("RemoteMediaPlayer", "Result already set when calling onRequestReplaced", e);
        }
    }

    @Override
    public final void b(long requestId, int statusCode, Object result) {
        // Only a q_2 result contributes JSON; any other object, including null, leaves json null,
        // so c1_2 then carries just the status.
        q_2 registry = result instanceof q_2 ? (q_2) result : null;
        JSONObject json = registry != null ? registry.a : null;
        try {
            // As with a replaced request, a failure to deliver is logged rather than passed to the
            // caller.
            a.a(new c1_2(new Status(statusCode), json));
        } catch (IllegalStateException e) {
            Log.e("RemoteMediaPlayer", "Result already set when calling onRequestCompleted", e);
        }
    }
}
