package app.connection;

/** What a channel is told when the local device registers with it; no field is read yet. */
public class RegistrationInfo {
}
