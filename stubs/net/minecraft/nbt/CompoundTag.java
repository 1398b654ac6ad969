// Stand-in for Minecraft's compound tag, holding bytes.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Bytes only; Minecraft stores any tag type.
     */
    private final Map<String, Byte> values = new HashMap<>();

    public byte getByte(String key) {
        return values.getOrDefault(key, (byte) 0);
    }

    public void putByte(String key, byte value) {
        values.put(key, value);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }
}
