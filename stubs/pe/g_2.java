// Stand-in for the obfuscated Thrift runtime's map header (libthrift's TMap, which is final):
// key type a, value type b, size c; pe.i_2 turns it into a TMap.
package pe;

public class g_2 {
    public final byte a;
    public final byte b;
    public final int c;

    public g_2(byte keyType, byte valueType, int size) {
        a = keyType;
        b = valueType;
        c = size;
    }
}
