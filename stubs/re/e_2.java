// Stand-in for the obfuscated Thrift runtime's transport base (libthrift's TTransport, its
// methods in alphabetical order under letters). A subclass defines either the letters or the
// TTransport methods; each hands on to the other. of() puts a libthrift transport under this type.
package re;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public abstract class e_2 extends TTransport {
    public static e_2 of(TTransport t) {
        if (t instanceof e_2)
            return (e_2) t;
        return new e_2() {
            @Override public boolean isOpen() { return t.isOpen(); }
            @Override public void open() throws TTransportException {
                t.open();
            }
            @Override public void close() { t.close(); }
            @Override public int read(byte[] b, int off, int len) throws TTransportException {
                return t.read(b, off, len);
            }
            @Override public int readAll(byte[] b, int off, int len) throws TTransportException {
                return t.readAll(b, off, len);
            }
            @Override public void write(byte[] b, int off, int len) throws TTransportException {
                t.write(b, off, len);
            }
            @Override public void flush() throws TTransportException {
                t.flush();
            }
            @Override public byte[] getBuffer() { return t.getBuffer(); }
            @Override public int getBufferPosition() { return t.getBufferPosition(); }
            @Override public int getBytesRemainingInBuffer() { return t.getBytesRemainingInBuffer(); }
            @Override public void consumeBuffer(int len) { t.consumeBuffer(len); }
        };
    }

    public void a() { close(); }
    /** Closes the transport (the runtime's name for close). */
    public void shutdown() { a(); }
    /** Reads what is there, up to len bytes. */
    public int readSome(byte[] b, int off, int len) throws TTransportException { return k(b, off, len); }
    /** Where the other end is; null when the transport does not know. */
    public String getEndpoint() { return null; }
    /** The calling application's id; null when the transport does not carry one. */
    public String g() { return null; }
    public void b(int len) { super.consumeBuffer(len); }
    public void c() throws TTransportException {
        flush();
    }
    public byte[] d() { return super.getBuffer(); }
    public int e() { return super.getBufferPosition(); }
    public int f() { return super.getBytesRemainingInBuffer(); }
    public boolean i() { return isOpen(); }
    public void j() throws TTransportException {
        open();
    }
    public int k(byte[] b, int off, int len) throws TTransportException {
        return read(b, off, len);
    }
    public int l(byte[] b, int off, int len) throws TTransportException {
        return super.readAll(b, off, len);
    }
    public void n(byte[] b, int off, int len) throws TTransportException {
        write(b, off, len);
    }

    @Override public boolean isOpen() { return i(); }
    @Override public void open() throws TTransportException { j(); }
    @Override public void close() { shutdown(); }
    @Override public int read(byte[] b, int off, int len) throws TTransportException { return k(b, off, len); }
    @Override public int readAll(byte[] b, int off, int len) throws TTransportException { return l(b, off, len); }
    @Override public void write(byte[] b, int off, int len) throws TTransportException { n(b, off, len); }
    @Override public void flush() throws TTransportException { c(); }
    @Override public byte[] getBuffer() { return d(); }
    @Override public int getBufferPosition() { return e(); }
    @Override public int getBytesRemainingInBuffer() { return f(); }
    @Override public void consumeBuffer(int len) { b(len); }
}
