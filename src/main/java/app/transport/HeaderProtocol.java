/*
 * Reads and writes HTTP header text over a Thrift transport through the TProtocol interface, where
 * only strings carry data. readString has the subclass consume the start line through
 * readStartLine, then scans single bytes until the blank line that ends the headers. It returns
 * everything read, start line included, as UTF-8 text. writeString sends a string's UTF-8 bytes
 * unchanged. Every numeric, boolean, byte and binary method throws NOT_IMPLEMENTED, while struct,
 * field, list, map, set and message markers do nothing, return null or return an empty TStruct, so
 * Thrift code can only pass strings through it.
 */
package app.transport;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TTransport;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public abstract class HeaderProtocol extends TProtocol {
    /**
     * Subclasses read exactly this many bytes in one call, right after the request URI or after
     * the leading 'H' of a response.
     */
    protected static final int BUFFER_SIZE = 8;

    public HeaderProtocol(TTransport transport) {
        super(transport);
    }

    /**
     * Scratch space shared by every read on this instance; it holds one byte at a time except for
     * the fixed-length subclass reads, so reads on one instance must not overlap.
     */
    protected final byte[] buffer = new byte[BUFFER_SIZE];

    /**
     * Consumes the start line into baos and returns the state readHeaderBlock starts in: 0 if none
     * of the line ending has been read, 2 if the start line's \r\n is already consumed.
     */
    protected abstract int readStartLine(ByteArrayOutputStream baos) throws TException; // Returns current line state

    // Reads header lines until the blank line ending the header block (\r\n\r\n).
    private void readHeaderBlock(ByteArrayOutputStream baos, int state) throws TException {
        int i, ls;

        ls = state;

        // Caps the header block at 8192 bytes after the start line, and reaching the cap throws
        // INVALID_DATA below. The states count how much of \r\n\r\n was just seen: 0 none, 1 \r, 2
        // \r\n, 3 \r\n\r. For example, a response start line returns 2, so the bytes \r and then
        // \n move 2 to 3 and return at once, as a response with no headers ends.
        for (i = 0; i < 8192; i++) {
            trans_.readAll(buffer, 0, 1);
            // Every byte, the final terminator included, is kept so the returned string reproduces
            // the raw header.
            baos.write(buffer, 0, 1);

            switch (ls) {
                case 0: // default state just after first line is read

                    if (buffer[0] == '\r') {
                        ls = 1;
                    }

                    break;

                case 1: // after first \r, expecting \n or else reset

                    if (buffer[0] == '\n') {
                        ls = 2;
                    } else {
                        ls = 0;
                    }

                    break;

                case 2: // after \r\n, expecting \r or else reset

                    if (buffer[0] == '\r') {
                        ls = 3;
                    } else {
                        ls = 0;
                    }

                    break;

                case 3: // after \r\n\r, expecting \n or else reset

                    if (buffer[0] == '\n') {
                        return;
                    } else {
                        ls = 0;
                    }

                    break;

                // Reached only when the caller passes a starting state outside 0 to 3.
                default:
                    throw new TException("Unknown state reading header");
            }
        }

        throw new TProtocolException(TProtocolException.INVALID_DATA, "Header data too long.");
    }

    @Override
    public void writeI16(short i16) throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot write i16 to headers");
    }

    @Override
    public void writeI32(int i32) throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot write i32 to headers");
    }

    @Override
    public void writeI64(long i64) throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot write i64 to headers");
    }

    @Override
    public void writeListBegin(TList list) throws TException {

    }

    @Override
    public void writeListEnd() {

    }

    @Override
    public void writeMapBegin(TMap map) throws TException {

    }

    @Override
    public void writeMapEnd() {

    }

    @Override
    public void writeMessageBegin(TMessage message) throws TException {

    }

    @Override
    public void writeMessageEnd() {

    }

    @Override
    public void writeString(String buff) throws TException {
        try {
            // The limit counts UTF-16 chars, not encoded bytes, so multi-byte characters can send
            // more than 8192 bytes.
            if (buff.length() > 8192) {
                throw new TException("String write contains more than max chars. Size:" + buff.length() + ". Max:8192");
            }

            byte[] buf = buff.getBytes("UTF-8");
            // No length prefix or terminator is added; the caller supplies its own line endings.
            trans_.write(buf, 0, buf.length);
        } catch (UnsupportedEncodingException e) {
            throw new TException("JVM does not support UTF-8");
        }
    }

    @Override
    public void writeStructBegin(TStruct struct) {

    }

    @Override
    public void writeStructEnd() {

    }

    @Override
    public java.nio.ByteBuffer readBinary() throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot read binary data from headers");
    }

    @Override
    public boolean readBool() throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot read boolean from headers");
    }

    @Override
    public byte readByte() throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot read byte from headers");
    }

    @Override
    public double readDouble() throws TException {
        // Delegates to readI64, which always throws, so doubles cannot be read either.
        return Double.longBitsToDouble(readI64());
    }

    @Override
    public TField readFieldBegin() throws TException {
        // Header text has no field markers, so null is returned rather than a TField.
        return null;
    }

    @Override
    public void readFieldEnd() {

    }

    @Override
    public short readI16() throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot read i16 from headers");
    }

    @Override
    public int readI32() throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot read i32 from headers");
    }

    @Override
    public long readI64() throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot read i64 from headers");
    }

    @Override
    public TList readListBegin() throws TException {
        return null;
    }

    @Override
    public void readListEnd() {

    }

    @Override
    public TMap readMapBegin() throws TException {
        return null;
    }

    @Override
    public void readMapEnd() {

    }

    @Override
    public TMessage readMessageBegin() throws TException {
        return null;
    }

    @Override
    public void readMessageEnd() {

    }

    @Override
    public TSet readSetBegin() throws TException {
        return null;
    }

    @Override
    public void readSetEnd() {

    }

    @Override
    public String readString() throws TException {
        int i = 0;
        // Start-line and header bytes accumulate here; 200 is only the initial capacity, and the
        // stream grows as needed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(200);

        // The state returned for the start line tells readHeaderBlock whether the line's \r\n has
        // already been read.
        i = readStartLine(baos);
        readHeaderBlock(baos, i);

        try {
            return baos.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new TException("JVM does not support UTF-8");
        }
    }

    @Override
    public TStruct readStructBegin() {
        // Returns a fresh empty struct so struct-reading code can proceed; no bytes are consumed.
        return new TStruct();
    }

    @Override
    public void readStructEnd() {

    }

    @Override
    public void writeBool(boolean b) throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot write boolean to headers");
    }

    @Override
    public void writeDouble(double d) throws TException {
        // Delegates to writeI64, so this always throws NOT_IMPLEMENTED.
        writeI64(Double.doubleToLongBits(d));
    }

    @Override
    public void writeFieldBegin(TField field) throws TException {

    }

    @Override
    public void writeFieldEnd() {

    }

    @Override
    public void writeFieldStop() throws TException {

    }

    @Override
    public void writeByte(byte b) throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot write byte to headers");
    }

    @Override
    public void writeBinary(java.nio.ByteBuffer bin) throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot write binary data to headers");
    }

    @Override
    public void writeSetBegin(TSet set) {

    }

    @Override
    public void writeSetEnd() {

    }
}
