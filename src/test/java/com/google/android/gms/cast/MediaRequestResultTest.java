/*
 * Checks, under Robolectric, what reaches the callback given to d of a w0_2 built over a new k_2.
 * After z().b(7, 2100, …) wrapping a JSON reply, followed by z().a(7), the list must hold exactly
 * one result. That result has status code 2100, and its c1_2 customData is the same JSON object.
 */
package com.google.android.gms.cast;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.api.Result;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaRequestResultTest {

    @Test
    public void completedRequestCarriesStatusAndReplyOnlyOnce() throws Exception {
        w0_2 request = new w0_2(new k_2(), null);
        List<Result> results = new ArrayList<>();
        request.d(results::add);
        JSONObject reply = new JSONObject().put("playerState", "PLAYING");

        request.z().b(7, 2100, new r7.q_2(reply));
        request.z().a(7);

        assertEquals(1, results.size());
        assertEquals(2100, results.get(0).getStatus().getStatusCode());
        assertEquals(reply, ((c1_2) results.get(0)).customData);
    }
}
