/*
 * Builds a Java Map view over a COS dictionary through fromDocument, converting each stored value
 * to a plain Java value. Later writes go through put and remove, which keep the dictionary and the
 * HashMap in step. put expects String keys and DocumentHolder values, so the map can end up
 * holding converted values and holders side by side.
 */
package app.document;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSBoolean;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSFloat;
import com.tom_roush.pdfbox.cos.COSInteger;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSString;

/**
 * Keeps a COSDictionary document and a converted HashMap side by side. Writes go to both. size reads the
 * document while other reads use the HashMap, so both must hold the same keys.
 */
public final class DocumentMap<K, V> implements Map<K, V> {
    public final COSDictionary document;
    public final Map<K, V> map;

    public DocumentMap(HashMap hashMap, COSDictionary document) {
        this.map = hashMap;
        this.document = document;
    }

    public static DocumentMap<String, Object> fromDocument(COSDictionary document) throws IOException {
        Object value;
        // A null dictionary gives a null map rather than an empty one.
        if (document == null) {
            return null;
        }
        HashMap hashMap = new HashMap();
        Iterator<COSName> it = document.keySet().iterator();
        while (it.hasNext()) {
            COSName next = it.next();
            // getDictionaryObject resolves indirect references, so conversion sees the referenced
            // object itself.
            COSBase item = document.getDictionaryObject(next);
            if (item instanceof COSString) {
                value = ((COSString) item).getString();
            } else if (item instanceof COSInteger) {
                // COSInteger is narrowed from long to int, so a value outside the int range wraps:
                // 4294967297 becomes 1.
                value = Integer.valueOf((int) ((COSInteger) item).longValue());
            } else if (item instanceof COSName) {
                // Names become their plain name string, the same form that is used for the keys.
                value = ((COSName) item).getName();
            } else if (item instanceof COSFloat) {
                value = ((COSFloat) item).floatValue();
            } else if (item instanceof COSBoolean) {
                value = Boolean.valueOf(((COSBoolean) item).getValue());
            } else {
                // Arrays, dictionaries, streams and other types abort the whole conversion, and no
                // partial map is returned.
                throw new IOException("Error:unknown type of object to convert:" + item);
            }
            // Keys are the COSName strings, which put and remove turn back into names with
            // getPDFName.
            hashMap.put(next.getName(), value);
        }
        return new DocumentMap<>(hashMap, document);
    }

    @Override // java.util.Map
    public final void clear() {
        // Both stores are cleared so that size, which reads the dictionary, and the other reads,
        // which use the HashMap, stay in agreement.
        this.document.clear();
        this.map.clear();
    }

    @Override // java.util.Map
    public final boolean containsKey(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override // java.util.Map
    public final boolean containsValue(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override // java.util.Map
    public final Set<Map.Entry<K, V>> entrySet() {
        // Entries are read-only here, while keySet and values return the HashMap's own live views,
        // so changes made through those views do not reach the dictionary.
        return Collections.unmodifiableSet(this.map.entrySet());
    }

    @Override // java.util.Map
    public final boolean equals(Object obj) {
        if (obj instanceof DocumentMap) {
            // Equality and hashCode depend only on the dictionaries, not on the converted values.
            return ((DocumentMap) obj).document.equals(this.document);
        }
        return false;
    }

    @Override // java.util.Map
    public final V get(Object obj) {
        return this.map.get(obj);
    }

    @Override // java.util.Map
    public final int hashCode() {
        return this.document.hashCode();
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        // Emptiness follows size, so it reflects the dictionary.
        if (size() == 0) {
            return true;
        }
        return false;
    }

    @Override // java.util.Map
    public final Set<K> keySet() {
        return this.map.keySet();
    }

    @Override // java.util.Map
    public final V put(K key, V value) {
        // A value that is not a DocumentHolder, or a key that is not a String, throws
        // ClassCastException before either store changes.
        DocumentHolder documentHolder = (DocumentHolder) value;
        COSName name = COSName.getPDFName((String) key);
        COSBase document = documentHolder.getDocument();
        // The dictionary gets the holder's COS object while the HashMap keeps the holder itself.
        this.document.setItem(name, document);
        return this.map.put(key, value);
    }

    @Override // java.util.Map
    public final void putAll(Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override // java.util.Map
    public final V remove(Object obj) {
        // Removal hits the dictionary first and then returns the HashMap's previous value, which
        // is null for an absent key.
        this.document.removeItem(COSName.getPDFName((String) obj));
        return this.map.remove(obj);
    }

    @Override // java.util.Map
    public final int size() {
        return this.document.size();
    }

    @Override // java.util.Map
    public final String toString() {
        return this.map.toString();
    }

    @Override // java.util.Map
    public final Collection<V> values() {
        return this.map.values();
    }
}
