// Stand-in for Minecraft 1.20.1 (the host): a list tag whose elements share one tag type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    private final List<Tag> tags = new ArrayList<>();

    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        tags.forEach(tag -> copy.add(tag.copy()));
        return copy;
    }

    /** Adds the tag when it has the list's element type, as the host's list does. */
    public boolean add(Tag tag) {
        if (!tags.isEmpty() && tag.getId() != getElementType()) {
            // Another tag type gives false here; the host's list throws.
            return false;
        }
        return tags.add(tag);
    }

    public int size() {
        return tags.size();
    }

    public CompoundTag m_128728_(int index) {
        return tags.get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    byte getElementType() {
        return tags.isEmpty() ? 0 : tags.get(0).getId();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
