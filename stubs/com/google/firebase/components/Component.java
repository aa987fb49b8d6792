// Stand-in for Firebase's Component (firebase-components), the registration record of a library
// component: c = builder, j = intoSetBuilder, i = intoSet; on the builder b = add, e = factory,
// c = build.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

public final class Component<T> {
    private final Class<T> type;
    private final List<Dependency> dependencies;
    private final ComponentFactory<T> factory;
    private final boolean set;

    private Component(Builder<T> builder) {
        this.type = builder.type;
        this.dependencies = builder.dependencies;
        this.factory = builder.factory;
        this.set = builder.set;
    }

    public static <T> Builder<T> c(Class<T> type) {
        return new Builder<>(type, false);
    }

    public static <T> Builder<T> j(Class<T> type) {
        return new Builder<>(type, true);
    }

    public static <T> Component<T> i(T value, Class<T> type) {
        return j(type).e(container -> value).c();
    }

    public static final class Builder<T> {
        private final Class<T> type;
        private final boolean set;
        private final List<Dependency> dependencies = new ArrayList<>();
        private ComponentFactory<T> factory;

        private Builder(Class<T> type, boolean set) {
            this.type = type;
            this.set = set;
        }

        public Builder<T> b(Dependency dependency) {
            // There is no check here, unlike Firebase, which throws IllegalArgumentException when
            // a component depends on its own type.
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> e(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        public Component<T> c() {
            // This builds without a factory, where Firebase throws IllegalStateException.
            return new Component<>(this);
        }
    }
}
