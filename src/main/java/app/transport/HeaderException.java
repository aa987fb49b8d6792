/*
 * A Thrift protocol exception that also carries the single byte that failed header validation.
 */
package app.transport;

import org.apache.thrift.protocol.TProtocolException;


public class HeaderException extends TProtocolException {
    public byte offendingByte;

    public HeaderException(byte off, int type, String message) {
        super(type, message);
        offendingByte = off;
    }
}
