// Stand-in for the obfuscated Thrift runtime's protocol base (Apache Thrift's TProtocol): a
// TProtocol that hands every call on to a libthrift protocol, and also answers to the letter
// names the generated code calls (the TProtocol methods in alphabetical order).
package pe;

import java.nio.ByteBuffer;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;

public class i_2 extends TProtocol {
    protected final TProtocol p;

    public i_2(TProtocol p) {
        super(p.getTransport());
        this.p = p;
    }

    /** The protocol itself when it is already an i_2, else an i_2 over it. */
    public static i_2 of(TProtocol p) {
        return p instanceof i_2 ? (i_2) p : new i_2(p);
    }

    public interface Call<T> { T run() throws TException; }
    public interface Op { void run() throws TException; }

    public static <T> T call(Call<T> c) throws TException {
        return c.run();
    }

    public static void run(Op o) throws TException {
        call(() -> { o.run(); return null; });
    }

    public re.e_2 a() { return re.e_2.of(getTransport()); }
    public boolean c() throws TException { return call(this::readBool); }
    public double e() throws TException { return call(this::readDouble); }
    public d_2 f() throws TException {
        TField f = call(this::readFieldBegin);
        return new d_2(f.name, f.type, f.id);
    }
    public void g() throws TException { run(this::readFieldEnd); }
    public short h() throws TException { return call(this::readI16); }
    public int i() throws TException { return call(this::readI32); }
    public long j() throws TException { return call(this::readI64); }
    public f_2 k() throws TException {
        TList l = call(this::readListBegin);
        return new f_2(l.elemType, l.size);
    }
    public void l() throws TException { run(this::readListEnd); }
    public g_2 m() throws TException {
        TMap m = call(this::readMapBegin);
        return new g_2(m.keyType, m.valueType, m.size);
    }
    public void n() throws TException { run(this::readMapEnd); }
    public h_2 o() throws TException {
        TMessage m = call(this::readMessageBegin);
        return new h_2(m.name, m.type, m.seqid);
    }
    public void p() throws TException { run(this::readMessageEnd); }
    public String s() throws TException { return call(this::readString); }
    public n_2 t() throws TException { return new n_2(call(this::readStructBegin).name); }
    public void u() throws TException { run(this::readStructEnd); }
    public void v(boolean b) throws TException { run(() -> writeBool(b)); }
    public void w(double d) throws TException { run(() -> writeDouble(d)); }
    public void x(d_2 f) throws TException { run(() -> writeFieldBegin(f)); }
    public void y() throws TException { run(this::writeFieldEnd); }
    public void z() throws TException { run(this::writeFieldStop); }
    public void A(short s) throws TException { run(() -> writeI16(s)); }
    public void B(int i) throws TException { run(() -> writeI32(i)); }
    public void C(long l) throws TException { run(() -> writeI64(l)); }
    public void D(f_2 l) throws TException { run(() -> writeListBegin(new TList(l.a, l.b))); }
    public void E() throws TException { run(this::writeListEnd); }
    public void F(g_2 m) throws TException { run(() -> writeMapBegin(new TMap(m.a, m.b, m.c))); }
    public void G() throws TException { run(this::writeMapEnd); }
    public void H(h_2 m) throws TException { run(() -> writeMessageBegin(new TMessage(m.a, m.b, m.c))); }
    public void I() throws TException { run(this::writeMessageEnd); }
    public void J(String s) throws TException { run(() -> writeString(s)); }
    public void K(n_2 s) throws TException { run(() -> writeStructBegin(new TStruct(s.a))); }
    public void L() throws TException { run(this::writeStructEnd); }

    @Override public void writeMessageBegin(TMessage m) throws TException { run(() -> p.writeMessageBegin(m)); }
    @Override public void writeMessageEnd() throws TException { run(() -> p.writeMessageEnd()); }
    @Override public void writeStructBegin(TStruct s) throws TException { run(() -> p.writeStructBegin(s)); }
    @Override public void writeStructEnd() throws TException { run(() -> p.writeStructEnd()); }
    @Override public void writeFieldBegin(TField f) throws TException { run(() -> p.writeFieldBegin(f)); }
    @Override public void writeFieldEnd() throws TException { run(() -> p.writeFieldEnd()); }
    @Override public void writeFieldStop() throws TException { run(() -> p.writeFieldStop()); }
    @Override public void writeMapBegin(TMap m) throws TException { run(() -> p.writeMapBegin(m)); }
    @Override public void writeMapEnd() throws TException { run(() -> p.writeMapEnd()); }
    @Override public void writeListBegin(TList l) throws TException { run(() -> p.writeListBegin(l)); }
    @Override public void writeListEnd() throws TException { run(() -> p.writeListEnd()); }
    @Override public void writeSetBegin(TSet s) throws TException { run(() -> p.writeSetBegin(s)); }
    @Override public void writeSetEnd() throws TException { run(() -> p.writeSetEnd()); }
    @Override public void writeBool(boolean b) throws TException { run(() -> p.writeBool(b)); }
    @Override public void writeByte(byte b) throws TException { run(() -> p.writeByte(b)); }
    @Override public void writeI16(short s) throws TException { run(() -> p.writeI16(s)); }
    @Override public void writeI32(int i) throws TException { run(() -> p.writeI32(i)); }
    @Override public void writeI64(long l) throws TException { run(() -> p.writeI64(l)); }
    @Override public void writeDouble(double d) throws TException { run(() -> p.writeDouble(d)); }
    @Override public void writeString(String s) throws TException { run(() -> p.writeString(s)); }
    @Override public void writeBinary(ByteBuffer b) throws TException { run(() -> p.writeBinary(b)); }
    @Override public TMessage readMessageBegin() throws TException { return call(() -> p.readMessageBegin()); }
    @Override public void readMessageEnd() throws TException { run(() -> p.readMessageEnd()); }
    @Override public TStruct readStructBegin() throws TException { return call(() -> p.readStructBegin()); }
    @Override public void readStructEnd() throws TException { run(() -> p.readStructEnd()); }
    @Override public TField readFieldBegin() throws TException { return call(() -> p.readFieldBegin()); }
    @Override public void readFieldEnd() throws TException { run(() -> p.readFieldEnd()); }
    @Override public TMap readMapBegin() throws TException { return call(() -> p.readMapBegin()); }
    @Override public void readMapEnd() throws TException { run(() -> p.readMapEnd()); }
    @Override public TList readListBegin() throws TException { return call(() -> p.readListBegin()); }
    @Override public void readListEnd() throws TException { run(() -> p.readListEnd()); }
    @Override public TSet readSetBegin() throws TException { return call(() -> p.readSetBegin()); }
    @Override public void readSetEnd() throws TException { run(() -> p.readSetEnd()); }
    @Override public boolean readBool() throws TException { return call(() -> p.readBool()); }
    @Override public byte readByte() throws TException { return call(() -> p.readByte()); }
    @Override public short readI16() throws TException { return call(() -> p.readI16()); }
    @Override public int readI32() throws TException { return call(() -> p.readI32()); }
    @Override public long readI64() throws TException { return call(() -> p.readI64()); }
    @Override public double readDouble() throws TException { return call(() -> p.readDouble()); }
    @Override public String readString() throws TException { return call(() -> p.readString()); }
    @Override public ByteBuffer readBinary() throws TException { return call(() -> p.readBinary()); }
}
