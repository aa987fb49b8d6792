package app.transport;


/**
 * Carries the byte that broke header parsing so a caller can inspect it.
 */
public class HeaderException extends pe.j_2 {
    public byte offendingByte;

    public HeaderException(byte off, int type, String message) {
        super(type, message);
        offendingByte = off;
    }
}
