/*
 * Empty generic marker interface; implementers name a type through T.
 */
package ads.core;

public interface TypeHolder<T> {
}
