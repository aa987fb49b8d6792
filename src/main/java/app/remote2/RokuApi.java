/*
 * Retrofit endpoints on the device's HTTP control port: a, b and c POST keyup, keydown and
 * keypress for a key name, and d POSTs launch for an app id. Each returns a Call that
 * CommandQueue's worker executes synchronously.
 */
package app.remote2;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RokuApi {
    @POST("/keyup/{key}")
    Call<ResponseBody> a(@Path("key") String key);

    @POST("/keydown/{key}")
    Call<ResponseBody> b(@Path("key") String key);

    @POST("/keypress/{key}")
    Call<ResponseBody> c(@Path("key") String key);

    @POST("/launch/{id}")
    Call<ResponseBody> d(@Path("id") String id);
}
