// Stand-in for the obfuscated Thrift runtime's field header: libthrift's TField, with the
// name, type and id also under the letters a, b, c.
package pe;

import org.apache.thrift.protocol.TField;

public class d_2 extends TField {
    public final String a;
    public final byte b;
    public final short c;

    public d_2(String name, byte type, short id) {
        super(name, type, id);
        a = name;
        b = type;
        c = id;
    }
}
