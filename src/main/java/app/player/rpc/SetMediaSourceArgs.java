/*
 * Writes the arguments of setMediaSource: three strings (source, metadataJson, info) and two
 * booleans (autoPlay, playInBg) as fields 1 to 5 in id order. The strings are written only when
 * non-null. Both booleans are always written, so a false flag still goes out explicitly rather
 * than being left out.
 */
package app.player.rpc;

import java.io.Serializable;
import org.apache.thrift.TException;

public final class SetMediaSourceArgs implements Serializable {
  private static final pe.d_2 sourceField =
    new pe.d_2("source", (byte) 11, (short) 1);

  private static final pe.d_2 metadataJsonField =
    new pe.d_2("metadataJson", (byte) 11, (short) 2);

  private static final pe.d_2 autoPlayField =
    new pe.d_2("autoPlay", (byte) 2, (short) 3);

  private static final pe.d_2 playInBgField =
    new pe.d_2("playInBg", (byte) 2, (short) 4);

  private static final pe.d_2 infoField =
    new pe.d_2("info", (byte) 11, (short) 5);

  /**
   * presence[0] and presence[1] track autoPlay and playInBg; the constructor sets both, as a
   * boolean cannot be null to mark absence.
   */
  private boolean[] presence = new boolean[2];

  public String source;

  public String metadataJson;

  public boolean autoPlay;

  public boolean playInBg;

  public String info;

  public SetMediaSourceArgs(
      String source
      , String metadataJson
      , boolean autoPlay
      , boolean playInBg
      , String info
      ) {
    this.source = source;
    this.metadataJson = metadataJson;
    this.autoPlay = autoPlay;
    this.presence[0] = true;
    this.playInBg = playInBg;
    this.presence[1] = true;
    this.info = info;
  }

  // FIELD 1: source
  // FIELD 2: metadataJson
  // FIELD 3: autoPlay
  // FIELD 4: playInBg
  // FIELD 5: info
  public void write(pe.i_2 prot) throws TException {
    pe.n_2 struct = new pe.n_2("setMediaSource_args");
    prot.K(struct);
    // Each null string drops its field entirely: with source null and the other two strings set,
    // write emits field 2, then 3 and 4, then 5.
    if (source != null) {
      prot.x(sourceField);
      prot.J(source);
      prot.y();
    }
    if (metadataJson != null) {
      prot.x(metadataJsonField);
      prot.J(metadataJson);
      prot.y();
    }
    prot.x(autoPlayField);
    prot.v(autoPlay);
    prot.y();
    prot.x(playInBgField);
    prot.v(playInBg);
    prot.y();
    if (info != null) {
      prot.x(infoField);
      prot.J(info);
      prot.y();
    }
    prot.z();
                                                                                    
    prot.L();
  }
}
