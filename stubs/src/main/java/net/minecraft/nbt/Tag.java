// Stand-in for Minecraft 1.20.1 (the host): a tag that nests in compound and list tags.
package net.minecraft.nbt;

public interface Tag {
    /** The tag type: 9 for a list, 10 for a compound. */
    byte getId();

    Tag copy();
}
