/*
 * Holds a short version plus an optional map of string entries, serializes them in a, restores
 * them in b and compares them by value. version is always written, while entries is written only
 * when non-null. b replaces entries with a fresh HashMap each time it meets a descriptor with c 2
 * and b 13. issetBitfield[0] becomes true through b or setVersion, but a, equals and hashCode
 * never consult it. validate runs before writing and after reading, and checks nothing.
 */
package app.discovery.rpc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TException;

/**
 * Versioned dictionary of string entries.
 */
public class Dictionary implements oe.d_2, Serializable {
	/**
	 * Copies version, the bitfield, and a new HashMap with the same keys and values as
	 * src.entries, so later puts on either map do not reach the other. A null src.entries stays
	 * null here.
	 */
	public Dictionary(Dictionary src) {
		System.arraycopy(src.issetBitfield, 0, issetBitfield, 0, src.issetBitfield.length);
		this.version = src.version;
		if (src.entries != null) {
			Map<String,String> map = new HashMap<String,String>();
			for (Map.Entry<String,String> entry : src.entries.entrySet()) {
					map.put(entry.getKey(), entry.getValue());
			}
			this.entries = map;
		}
	}
  private static final pe.d_2 versionField = new pe.d_2("version", (byte) 6, (short) 1);
  private static final pe.d_2 entriesField = new pe.d_2("entries", (byte) 13, (short) 2);

  /**
   * b sets slot 0 to true when it reads version, and so does setVersion; nothing in this class
   * sets it back to false.
   */
  private boolean[] issetBitfield = new boolean[1];

  public Dictionary() {}

  public short version;
  public Map<String,String> entries;

  // Writes this struct to the protocol.
  @Override
  public void a(pe.i_2 oprot) throws TException {
    validate();
    oprot.K(new pe.n_2("Dictionary"));
    oprot.x(versionField);
    oprot.A(this.version);
    oprot.y();
    if (this.entries != null) {
      oprot.x(entriesField);
      oprot.F(new pe.g_2((byte) 11, (byte) 11, this.entries.size()));
      for (Map.Entry<String, String> _iter0 : entries.entrySet())
      {
        oprot.J(_iter0.getKey());
        oprot.J(_iter0.getValue());
      }
      oprot.G();
      oprot.y();
    }
    oprot.z();
    oprot.L();
  }

  // Reads this struct from the protocol.
  @Override
  public void b(pe.i_2 iprot) throws TException {
    iprot.t();
    while (true) {
      pe.d_2 ifield = iprot.f();
      if (ifield.b == 0) {
        break;
      }
      switch (ifield.c) {
        case 1:
          if (ifield.b == 6) {
            this.version = iprot.h();
            issetBitfield[0] = true;
          } else {
            pe.l_2.a(iprot, ifield.b);
          }
          break;
        case 2:
          if (ifield.b == 13) {
            pe.g_2 _map1 = iprot.m();
            // The capacity is twice the pair count, so 5 pairs give 10. A duplicate key keeps the
            // last value read.
            this.entries = new HashMap<String,String>(2*_map1.c);
            for (int _i2 = 0; _i2 < _map1.c; ++_i2)
            {
              String _key3;
              String _val4;
              _key3 = iprot.s();
              _val4 = iprot.s();
              this.entries.put(_key3, _val4);
            }
            iprot.n();
          } else {
            pe.l_2.a(iprot, ifield.b);
          }
          break;
        default:
          pe.l_2.a(iprot, ifield.b);
          break;
      }
      iprot.g();
    }
    iprot.u();
    // validate runs only after the whole struct has been consumed, so it sees every field that b
    // read.
    validate();
  }

  /**
   * Two Dictionaries match when their versions are equal and their entries are both null or equal
   * as maps. An empty map and null do not match.
   */
  public boolean isEqualTo(Dictionary other) {
    if (other == null)
      return false;
    if (this.version != other.version)
      return false;
    boolean this_present_entries = false;
    boolean entries_present_entries = false;
    this_present_entries = this.entries != null;
    entries_present_entries = other.entries != null;
    if (this_present_entries || entries_present_entries) {
      if (!(this_present_entries && entries_present_entries))
        return false;
      if (!this.entries.equals(other.entries))
        return false;
    }
    return true;
  }

  @Override
  public boolean equals(Object other) {
      if (other == null)
          return false;
      // Any Dictionary, subclasses included, goes to isEqualTo; null and other types give false.
      if (other instanceof Dictionary)
          return this.isEqualTo((Dictionary)other);
      return false;
  }

  @Override
  public int hashCode() {
    // Hashes the same facts isEqualTo compares: version, then a presence flag for entries and the
    // map itself, so equal Dictionaries hash alike. present_version is always true.
    HashCodeBuilder hcb = new HashCodeBuilder();
    boolean present_version = true;
    hcb.append(present_version);
    hcb.append(this.version);

    boolean present_entries = true && (this.entries != null);
    hcb.append(present_entries);
    if (present_entries)
      hcb.append(this.entries);

    return hcb.toHashCode();
  }

  public void validate() throws TException {
    // no required fields to check
  }

  @Override
  public String toString() {
    // Produces text such as Dictionary(version:3, entries:{a=b}), with null in place of the map
    // when entries is absent.
    StringBuffer sb = new StringBuffer("Dictionary(");
    sb.append("version:");
    sb.append(this.version);
    sb.append(", ");
    sb.append("entries:");
    if (this.entries == null) {
      sb.append("null");
    } else {
      sb.append(this.entries);
    }
    sb.append(")");
    return sb.toString();
  }

	public Map<String,String> getEntries() {
		return entries;
	}
	/**
	 * Creates the map on first use, so putEntry works after the no-arg constructor or after
	 * setEntriesSet(false).
	 */
	public void putEntry(String key, String value) {
		if (entries == null) {
			entries = new HashMap<String,String>();
		}
		entries.put(key, value);
	}
	public void setEntries(Map<String, String> entries) {
		this.entries = entries;
	}
    /**
     * Only false has an effect, dropping entries to null; true leaves the current map as it is.
     */
    public void setEntriesSet(boolean entries_isset) {
        if (!entries_isset)
			this.entries = null;
    }
	/**
	 * Also marks slot 0 of issetBitfield, which assigning the public version field directly does
	 * not do.
	 */
	public void setVersion(short version) {
		this.version = version;
        this.issetBitfield[0] = true;
	}
}
