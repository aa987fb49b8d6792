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

    public re.e_2 a() { return re.e_2.of(getTransport()); }
    public boolean c() throws TException { return readBool(); }
    public double e() throws TException { return readDouble(); }
    public d_2 f() throws TException {
        TField f = readFieldBegin();
        return new d_2(f.name, f.type, f.id);
    }
    public void g() throws TException { readFieldEnd(); }
    public short h() throws TException { return readI16(); }
    public int i() throws TException { return readI32(); }
    public long j() throws TException { return readI64(); }
    public f_2 k() throws TException {
        TList l = readListBegin();
        return new f_2(l.elemType, l.size);
    }
    public void l() throws TException { readListEnd(); }
    public g_2 m() throws TException {
        TMap m = readMapBegin();
        return new g_2(m.keyType, m.valueType, m.size);
    }
    public void n() throws TException { readMapEnd(); }
    public h_2 o() throws TException {
        TMessage m = readMessageBegin();
        return new h_2(m.name, m.type, m.seqid);
    }
    public void p() throws TException { readMessageEnd(); }
    public String s() throws TException { return readString(); }
    public n_2 t() throws TException { return new n_2(readStructBegin().name); }
    public void u() throws TException { readStructEnd(); }
    public void v(boolean b) throws TException { writeBool(b); }
    public void w(double d) throws TException { writeDouble(d); }
    public void x(d_2 f) throws TException { writeFieldBegin(f); }
    public void y() throws TException { writeFieldEnd(); }
    public void z() throws TException { writeFieldStop(); }
    public void A(short s) throws TException { writeI16(s); }
    public void B(int i) throws TException { writeI32(i); }
    public void C(long l) throws TException { writeI64(l); }
    public void D(f_2 l) throws TException { writeListBegin(new TList(l.a, l.b)); }
    public void E() throws TException { writeListEnd(); }
    public void F(g_2 m) throws TException { writeMapBegin(new TMap(m.a, m.b, m.c)); }
    public void G() throws TException { writeMapEnd(); }
    public void H(h_2 m) throws TException { writeMessageBegin(new TMessage(m.a, m.b, m.c)); }
    public void I() throws TException { writeMessageEnd(); }
    public void J(String s) throws TException { writeString(s); }
    public void K(n_2 s) throws TException { writeStructBegin(new TStruct(s.a)); }
    public void L() throws TException { writeStructEnd(); }

    @Override public void writeMessageBegin(TMessage m) throws TException { p.writeMessageBegin(m); }
    @Override public void writeMessageEnd() throws TException { p.writeMessageEnd(); }
    @Override public void writeStructBegin(TStruct s) throws TException { p.writeStructBegin(s); }
    @Override public void writeStructEnd() throws TException { p.writeStructEnd(); }
    @Override public void writeFieldBegin(TField f) throws TException { p.writeFieldBegin(f); }
    @Override public void writeFieldEnd() throws TException { p.writeFieldEnd(); }
    @Override public void writeFieldStop() throws TException { p.writeFieldStop(); }
    @Override public void writeMapBegin(TMap m) throws TException { p.writeMapBegin(m); }
    @Override public void writeMapEnd() throws TException { p.writeMapEnd(); }
    @Override public void writeListBegin(TList l) throws TException { p.writeListBegin(l); }
    @Override public void writeListEnd() throws TException { p.writeListEnd(); }
    @Override public void writeSetBegin(TSet s) throws TException { p.writeSetBegin(s); }
    @Override public void writeSetEnd() throws TException { p.writeSetEnd(); }
    @Override public void writeBool(boolean b) throws TException { p.writeBool(b); }
    @Override public void writeByte(byte b) throws TException { p.writeByte(b); }
    @Override public void writeI16(short s) throws TException { p.writeI16(s); }
    @Override public void writeI32(int i) throws TException { p.writeI32(i); }
    @Override public void writeI64(long l) throws TException { p.writeI64(l); }
    @Override public void writeDouble(double d) throws TException { p.writeDouble(d); }
    @Override public void writeString(String s) throws TException { p.writeString(s); }
    @Override public void writeBinary(ByteBuffer b) throws TException { p.writeBinary(b); }
    @Override public TMessage readMessageBegin() throws TException { return p.readMessageBegin(); }
    @Override public void readMessageEnd() throws TException { p.readMessageEnd(); }
    @Override public TStruct readStructBegin() throws TException { return p.readStructBegin(); }
    @Override public void readStructEnd() throws TException { p.readStructEnd(); }
    @Override public TField readFieldBegin() throws TException { return p.readFieldBegin(); }
    @Override public void readFieldEnd() throws TException { p.readFieldEnd(); }
    @Override public TMap readMapBegin() throws TException { return p.readMapBegin(); }
    @Override public void readMapEnd() throws TException { p.readMapEnd(); }
    @Override public TList readListBegin() throws TException { return p.readListBegin(); }
    @Override public void readListEnd() throws TException { p.readListEnd(); }
    @Override public TSet readSetBegin() throws TException { return p.readSetBegin(); }
    @Override public void readSetEnd() throws TException { p.readSetEnd(); }
    @Override public boolean readBool() throws TException { return p.readBool(); }
    @Override public byte readByte() throws TException { return p.readByte(); }
    @Override public short readI16() throws TException { return p.readI16(); }
    @Override public int readI32() throws TException { return p.readI32(); }
    @Override public long readI64() throws TException { return p.readI64(); }
    @Override public double readDouble() throws TException { return p.readDouble(); }
    @Override public String readString() throws TException { return p.readString(); }
    @Override public ByteBuffer readBinary() throws TException { return p.readBinary(); }
}
