// Stand-in for the obfuscated Thrift runtime's struct header (libthrift's TStruct, which is
// final): name a; pe.i_2 turns it into a TStruct.
package pe;

public class n_2 {
    public final String a;

    public n_2(String name) {
        a = name;
    }
}
