// Stand-in for the obfuscated Thrift runtime's TTransportException; a(), getType() and getCode()
// are the error type.
package re;

public class f_2 extends oe.h_2 {
    public f_2(int type) {
        this(type, null, null);
    }

    public f_2(String message) {
        this(0, message, null);
    }

    public f_2(Throwable cause) {
        this(0, cause == null ? null : cause.toString(), cause);
    }

    public f_2(String message, Throwable cause) {
        this(0, message, cause);
    }

    public f_2(int type, String message, Throwable cause) {
        super(type, message, cause);
    }

    public int a() {
        return getType();
    }

    public int getCode() {
        return getType();
    }
}
