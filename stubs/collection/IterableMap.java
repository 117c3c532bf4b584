// Stands in for the support library's iterable map: a map kept in insertion order, walked entry by entry.
package collection;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class IterableMap<K, V> extends LinkedHashMap<K, V> {

    public EntryIterator<K, V> entryIterator() {
        return new EntryIterator<>(entrySet().iterator());
    }

    public static class EntryIterator<K, V> implements Iterator<Map.Entry<K, V>> {
        public final Iterator<Map.Entry<K, V>> entries;

        public EntryIterator(Iterator<Map.Entry<K, V>> entries) {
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
