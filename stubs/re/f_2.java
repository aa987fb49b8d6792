// Stand-in for the obfuscated Thrift runtime's TTransportException; a(), getType() and getCode()
// are the error type.
package re;

public class f_2 extends oe.h_2 {
  private final int type;

  public f_2(String message) {
    this(0, message, null);
  }

  public f_2(String message, Throwable cause) {
    this(0, message, cause);
  }

  public f_2(int type, String message, Throwable cause) {
    super(message, cause);
    this.type = type;
  }

  public int a() {
    return type;
  }

  public int getType() {
    return type;
  }

  public int getCode() {
    return type;
  }
}
