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

    public static <T> T call(Call<T> c) throws oe.h_2 {
        try {
            return c.run();
        } catch (TException e) {
            throw oe.h_2.of(e);
        }
    }

    public static void run(Op o) throws oe.h_2 {
        call(() -> { o.run(); return null; });
    }

    public re.e_2 a() { return re.e_2.of(getTransport()); }
    public boolean c() throws oe.h_2 { return call(this::readBool); }
    public double e() throws oe.h_2 { return call(this::readDouble); }
    public d_2 f() throws oe.h_2 {
        TField f = call(this::readFieldBegin);
        return new d_2(f.name, f.type, f.id);
    }
    public void g() throws oe.h_2 { run(this::readFieldEnd); }
    public short h() throws oe.h_2 { return call(this::readI16); }
    public int i() throws oe.h_2 { return call(this::readI32); }
    public long j() throws oe.h_2 { return call(this::readI64); }
    public f_2 k() throws oe.h_2 {
        TList l = call(this::readListBegin);
        return new f_2(l.elemType, l.size);
    }
    public void l() throws oe.h_2 { run(this::readListEnd); }
    public g_2 m() throws oe.h_2 {
        TMap m = call(this::readMapBegin);
        return new g_2(m.keyType, m.valueType, m.size);
    }
    public void n() throws oe.h_2 { run(this::readMapEnd); }
    public h_2 o() throws oe.h_2 {
        TMessage m = call(this::readMessageBegin);
        return new h_2(m.name, m.type, m.seqid);
    }
    public void p() throws oe.h_2 { run(this::readMessageEnd); }
    public String s() throws oe.h_2 { return call(this::readString); }
    public n_2 t() throws oe.h_2 { return new n_2(call(this::readStructBegin).name); }
    public void u() throws oe.h_2 { run(this::readStructEnd); }
    public void v(boolean b) throws oe.h_2 { run(() -> writeBool(b)); }
    public void w(double d) throws oe.h_2 { run(() -> writeDouble(d)); }
    public void x(d_2 f) throws oe.h_2 { run(() -> writeFieldBegin(f)); }
    public void y() throws oe.h_2 { run(this::writeFieldEnd); }
    public void z() throws oe.h_2 { run(this::writeFieldStop); }
    public void A(short s) throws oe.h_2 { run(() -> writeI16(s)); }
    public void B(int i) throws oe.h_2 { run(() -> writeI32(i)); }
    public void C(long l) throws oe.h_2 { run(() -> writeI64(l)); }
    public void D(f_2 l) throws oe.h_2 { run(() -> writeListBegin(new TList(l.a, l.b))); }
    public void E() throws oe.h_2 { run(this::writeListEnd); }
    public void F(g_2 m) throws oe.h_2 { run(() -> writeMapBegin(new TMap(m.a, m.b, m.c))); }
    public void G() throws oe.h_2 { run(this::writeMapEnd); }
    public void H(h_2 m) throws oe.h_2 { run(() -> writeMessageBegin(new TMessage(m.a, m.b, m.c))); }
    public void I() throws oe.h_2 { run(this::writeMessageEnd); }
    public void J(String s) throws oe.h_2 { run(() -> writeString(s)); }
    public void K(n_2 s) throws oe.h_2 { run(() -> writeStructBegin(new TStruct(s.a))); }
    public void L() throws oe.h_2 { run(this::writeStructEnd); }

    @Override public void writeMessageBegin(TMessage m) throws oe.h_2 { run(() -> p.writeMessageBegin(m)); }
    @Override public void writeMessageEnd() throws oe.h_2 { run(() -> p.writeMessageEnd()); }
    @Override public void writeStructBegin(TStruct s) throws oe.h_2 { run(() -> p.writeStructBegin(s)); }
    @Override public void writeStructEnd() throws oe.h_2 { run(() -> p.writeStructEnd()); }
    @Override public void writeFieldBegin(TField f) throws oe.h_2 { run(() -> p.writeFieldBegin(f)); }
    @Override public void writeFieldEnd() throws oe.h_2 { run(() -> p.writeFieldEnd()); }
    @Override public void writeFieldStop() throws oe.h_2 { run(() -> p.writeFieldStop()); }
    @Override public void writeMapBegin(TMap m) throws oe.h_2 { run(() -> p.writeMapBegin(m)); }
    @Override public void writeMapEnd() throws oe.h_2 { run(() -> p.writeMapEnd()); }
    @Override public void writeListBegin(TList l) throws oe.h_2 { run(() -> p.writeListBegin(l)); }
    @Override public void writeListEnd() throws oe.h_2 { run(() -> p.writeListEnd()); }
    @Override public void writeSetBegin(TSet s) throws oe.h_2 { run(() -> p.writeSetBegin(s)); }
    @Override public void writeSetEnd() throws oe.h_2 { run(() -> p.writeSetEnd()); }
    @Override public void writeBool(boolean b) throws oe.h_2 { run(() -> p.writeBool(b)); }
    @Override public void writeByte(byte b) throws oe.h_2 { run(() -> p.writeByte(b)); }
    @Override public void writeI16(short s) throws oe.h_2 { run(() -> p.writeI16(s)); }
    @Override public void writeI32(int i) throws oe.h_2 { run(() -> p.writeI32(i)); }
    @Override public void writeI64(long l) throws oe.h_2 { run(() -> p.writeI64(l)); }
    @Override public void writeDouble(double d) throws oe.h_2 { run(() -> p.writeDouble(d)); }
    @Override public void writeString(String s) throws oe.h_2 { run(() -> p.writeString(s)); }
    @Override public void writeBinary(ByteBuffer b) throws oe.h_2 { run(() -> p.writeBinary(b)); }
    @Override public TMessage readMessageBegin() throws oe.h_2 { return call(() -> p.readMessageBegin()); }
    @Override public void readMessageEnd() throws oe.h_2 { run(() -> p.readMessageEnd()); }
    @Override public TStruct readStructBegin() throws oe.h_2 { return call(() -> p.readStructBegin()); }
    @Override public void readStructEnd() throws oe.h_2 { run(() -> p.readStructEnd()); }
    @Override public TField readFieldBegin() throws oe.h_2 { return call(() -> p.readFieldBegin()); }
    @Override public void readFieldEnd() throws oe.h_2 { run(() -> p.readFieldEnd()); }
    @Override public TMap readMapBegin() throws oe.h_2 { return call(() -> p.readMapBegin()); }
    @Override public void readMapEnd() throws oe.h_2 { run(() -> p.readMapEnd()); }
    @Override public TList readListBegin() throws oe.h_2 { return call(() -> p.readListBegin()); }
    @Override public void readListEnd() throws oe.h_2 { run(() -> p.readListEnd()); }
    @Override public TSet readSetBegin() throws oe.h_2 { return call(() -> p.readSetBegin()); }
    @Override public void readSetEnd() throws oe.h_2 { run(() -> p.readSetEnd()); }
    @Override public boolean readBool() throws oe.h_2 { return call(() -> p.readBool()); }
    @Override public byte readByte() throws oe.h_2 { return call(() -> p.readByte()); }
    @Override public short readI16() throws oe.h_2 { return call(() -> p.readI16()); }
    @Override public int readI32() throws oe.h_2 { return call(() -> p.readI32()); }
    @Override public long readI64() throws oe.h_2 { return call(() -> p.readI64()); }
    @Override public double readDouble() throws oe.h_2 { return call(() -> p.readDouble()); }
    @Override public String readString() throws oe.h_2 { return call(() -> p.readString()); }
    @Override public ByteBuffer readBinary() throws oe.h_2 { return call(() -> p.readBinary()); }
}
