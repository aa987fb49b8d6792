// Stand-in for the obfuscated Thrift runtime's TEnum: libthrift's TEnum.
package oe;

public interface g_2 extends org.apache.thrift.TEnum {
}
