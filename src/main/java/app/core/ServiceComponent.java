package app.core;

/** A part the platform is built from (a provider of services, a platform component). */
public interface ServiceComponent {
}
