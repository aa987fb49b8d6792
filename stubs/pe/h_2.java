// Stand-in for the obfuscated Thrift runtime's message header (libthrift's TMessage, which is
// final): name a, type b, sequence id c; pe.i_2 turns it into a TMessage.
package pe;

public class h_2 {
    public final String a;
    public final byte b;
    public final int c;

    public h_2(String name, byte type, int seqid) {
        a = name;
        b = type;
        c = seqid;
    }
}
