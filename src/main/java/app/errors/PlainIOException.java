/*
 * IOException subtype adding no fields, constructors or behaviour of its own.
 */
package app.errors;

import java.io.IOException;

public class PlainIOException extends IOException {
}
