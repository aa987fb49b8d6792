/*
 * Defines six shared PlaybackState instances with int values 0 to 5 and maps an int back to one of
 * them. fromValue returns these same constants rather than building new objects, and getValue
 * gives back the int each was built with.
 */
package app.player.rpc;

import java.io.Serializable;
import org.apache.thrift.TEnum;

/** Playback state enumeration. */
public class PlaybackState implements TEnum, Serializable {
  public static final PlaybackState stoppedField = new PlaybackState(0);
  public static final PlaybackState playingField = new PlaybackState(1);
  public static final PlaybackState pausedField = new PlaybackState(2);
  public static final PlaybackState bufferingField = new PlaybackState(3);
  public static final PlaybackState endedField = new PlaybackState(4);
  public static final PlaybackState errorField = new PlaybackState(5);

  private final int value;

  private PlaybackState(int value) {
    this.value = value;
  }

  public static PlaybackState fromValue(int value) {
    switch(value) {
      case 0:
        return stoppedField;
      case 1:
        return playingField;
      case 2:
        return pausedField;
      case 3:
        return bufferingField;
      case 4:
        return endedField;
      case 5:
        return errorField;
      default:
        // Any value outside 0 to 5, such as 6 or -1, yields null, so callers must check the result
        // before use.
        return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
