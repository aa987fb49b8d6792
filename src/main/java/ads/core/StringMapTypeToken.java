/*
 * Marker type that fixes TypeHolder's type argument to Map<String, ?>.
 */
package ads.core;

import java.util.Map;

final class StringMapTypeToken implements TypeHolder<Map<String, ?>> {
}
