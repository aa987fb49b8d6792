// Stand-in for Firebase's Dependency (firebase-components): h = required, j = setOf.
package com.google.firebase.components;

public final class Dependency {
    private final Class<?> type;
    private final boolean set;

    /**
     * A null type passes; Firebase throws NullPointerException here.
     */
    private Dependency(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    public static Dependency h(Class<?> type) {
        return new Dependency(type, false);
    }

    public static Dependency j(Class<?> type) {
        return new Dependency(type, true);
    }
}
