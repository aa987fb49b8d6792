// Stand-in for the obfuscated Thrift runtime's TProtocolException: what pe.i_2 throws when
// libthrift's protocol reports a TProtocolException.
package pe;

public class j_2 extends oe.h_2 {
    public j_2(int type, String message) {
        this(type, message, null);
    }

    public j_2(int type, String message, Throwable cause) {
        super(type, message, cause);
    }
}
