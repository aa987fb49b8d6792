package app.connection;

/** An explorer could not be initialized. */
public class InitializationException extends Exception {
}
