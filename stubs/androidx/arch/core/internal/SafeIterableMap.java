// Stands in for the arch core library's SafeIterableMap: a map kept in insertion order, walked entry by entry.
package androidx.arch.core.internal;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SafeIterableMap<K, V> extends LinkedHashMap<K, V> {

    public IteratorWithAdditions<K, V> iteratorWithAdditions() {
        return new IteratorWithAdditions<>(entrySet().iterator());
    }

    public static class IteratorWithAdditions<K, V> implements Iterator<Map.Entry<K, V>> {
        public final Iterator<Map.Entry<K, V>> entries;

        public IteratorWithAdditions(Iterator<Map.Entry<K, V>> entries) {
            this.entries = entries;
        }

        @Override
        public boolean hasNext() {
            return entries.hasNext();
        }

        @Override
        public Map.Entry<K, V> next() {
            return entries.next();
        }
    }
}
