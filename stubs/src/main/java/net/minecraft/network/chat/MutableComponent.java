// Stand-in for Minecraft 1.20.1 (the host): a text component whose colour can be set.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private ChatFormatting color;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        this.color = format;
        return this;
    }

    public ChatFormatting getColor() {
        return color;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return color == null ? text : text + " [" + color + "]";
    }
}
