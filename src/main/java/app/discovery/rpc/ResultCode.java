/*
 * Defines nine fixed integer codes, VALUE_0 to VALUE_8 holding 0 to 8, as a Thrift TEnum. The
 * private constructor means these constants are the only instances this class creates, and
 * getValue returns the stored integer.
 */
package app.discovery.rpc;

import org.apache.thrift.TEnum;

public class ResultCode implements TEnum, java.io.Serializable {
  public static final ResultCode VALUE_0 = new ResultCode(0);

  public static final ResultCode VALUE_1 = new ResultCode(1);

  public static final ResultCode VALUE_2 = new ResultCode(2);

  public static final ResultCode VALUE_3 = new ResultCode(3);

  public static final ResultCode VALUE_4 = new ResultCode(4);

  public static final ResultCode VALUE_5 = new ResultCode(5);

  public static final ResultCode VALUE_6 = new ResultCode(6);

  public static final ResultCode VALUE_7 = new ResultCode(7);

  public static final ResultCode VALUE_8 = new ResultCode(8);


  private final int value;

  private ResultCode(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

}
