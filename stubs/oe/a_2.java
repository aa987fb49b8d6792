// Stand-in for the obfuscated HashCodeBuilder: commons-lang3's HashCodeBuilder, with its
// append overloads and toHashCode under the letters the generated code calls.
package oe;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class a_2 extends HashCodeBuilder {
    public a_2 e(int value) { append(value); return this; }
    public a_2 g(Object value) { append(value); return this; }
    public a_2 h(short value) { append(value); return this; }
    public a_2 i(boolean value) { append(value); return this; }
    public int s() { return toHashCode(); }
}
