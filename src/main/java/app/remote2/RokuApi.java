package app.remote2;

import kg.s_2;

import rd.f0_2;

public interface RokuApi {
    @kg.o_2("/keyup/{key}")
    jg.b_2<f0_2> a(@s_2("key") String key);

    @kg.o_2("/keydown/{key}")
    jg.b_2<f0_2> b(@s_2("key") String key);

    @kg.o_2("/keypress/{key}")
    jg.b_2<f0_2> c(@s_2("key") String key);

    @kg.o_2("/launch/{id}")
    jg.b_2<f0_2> d(@s_2("id") String id);
}
