package app.core;

/** An entry a platform container holds for one of its services. */
public interface ServiceEntry<T> {
}
