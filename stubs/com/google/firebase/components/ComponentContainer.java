// Stand-in for Firebase's ComponentContainer (firebase-components): what a component factory
// asks its dependencies from. a = get, d = setOf.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {

    <T> T a(Class<T> type);

    <T> Set<T> d(Class<T> type);
}
