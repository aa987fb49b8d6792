// Stand-in for the obfuscated Thrift runtime's TServiceClient, which the generated clients
// implement as an interface with no members (libthrift's is an abstract class).
package oe;

public interface k_2 {
}
