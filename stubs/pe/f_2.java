// Stand-in for the obfuscated Thrift runtime's list header (libthrift's TList, which is final):
// element type a, size b; pe.i_2 turns it into a TList.
package pe;

public class f_2 {
    public final byte a;
    public final int b;

    public f_2(byte elemType, int size) {
        a = elemType;
        b = size;
    }
}
