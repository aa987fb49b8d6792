/*
 * Declares an empty final class with no fields or methods.
 */
package com.quasanor.tclrokutvremote.remotecontrol;

public final class UnusedStubB {
}
