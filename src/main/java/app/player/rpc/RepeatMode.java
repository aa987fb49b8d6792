/*
 * Defines three shared RepeatMode instances with values 0, 1 and 2; fromValue maps an int back to
 * the matching constant.
 */
package app.player.rpc;

import java.io.Serializable;
import org.apache.thrift.TEnum;

/** Repeat mode enumeration. */
public class RepeatMode implements TEnum, Serializable {
  public static final RepeatMode offField = new RepeatMode(0);
  public static final RepeatMode oneField = new RepeatMode(1);
  public static final RepeatMode allField = new RepeatMode(2);

  private final int value;

  private RepeatMode(int value) {
    this.value = value;
  }

  public static RepeatMode fromValue(int value) {
    switch(value) {
      case 0:
        return offField;
      case 1:
        return oneField;
      case 2:
        return allField;
      default:
        // Values outside 0 to 2, such as 3, give null.
        return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
