// Stand-in for Minecraft 1.20.1 (the host): the text colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GOLD, LIGHT_PURPLE, DARK_PURPLE, GREEN, YELLOW
}
