// Stand-in for Minecraft 1.20.1 (the host): a compound tag, a map from key to value; booleans are stored as bytes.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public boolean m_128471_(String key) {
        return m_128451_(key) != 0;
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String string ? string : "";
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public float m_128457_(String key) {
        return values.get(key) instanceof Number number ? number.floatValue() : 0f;
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public void m_128365_(String key, Tag tag) {
        values.put(key, tag);
    }

    /** The list under the key when its elements have the given type, else an empty list. */
    public ListTag m_128437_(String key, int type) {
        if (values.get(key) instanceof ListTag list && (list.size() == 0 || list.getElementType() == type)) {
            return list;
        }
        return new ListTag();
    }

    @Override
    public String toString() {
        // Prints a Java map such as {key=1}; the host prints SNBT such as {key:1b}.
        return values.toString();
    }
}
