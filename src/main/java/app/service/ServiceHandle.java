package app.service;

/** A feature the platform registry hands out by its class (getService/hasService). */
public interface ServiceHandle {
}
