package app.core;

/** A service the platform itself provides to its components. */
public interface BaseService {
}
