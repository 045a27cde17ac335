// Stand-in for Minecraft's CompoundTag: only what the lanraria mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public Tag put(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public void putString(String key, String value) {
        put(key, StringTag.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        put(key, new NumericTag(TAG_BYTE, (byte) (value ? 1 : 0)));
    }

    public void putInt(String key, int value) {
        put(key, new NumericTag(TAG_INT, value));
    }

    public void putLong(String key, long value) {
        put(key, new NumericTag(TAG_LONG, value));
    }

    public void putFloat(String key, float value) {
        put(key, new NumericTag(TAG_FLOAT, value));
    }

    public void putDouble(String key, double value) {
        put(key, new NumericTag(TAG_DOUBLE, value));
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag tag ? tag.getAsString() : "";
    }

    public UUID getUUID(String key) {
        // This reads a string tag, whereas Minecraft stores and reads a UUID as an array of four
        // ints.
        return UUID.fromString(getString(key));
    }

    public boolean getBoolean(String key) {
        return number(key).byteValue() != 0;
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public long getLong(String key) {
        return number(key).longValue();
    }

    public float getFloat(String key) {
        return number(key).floatValue();
    }

    public double getDouble(String key) {
        return number(key).doubleValue();
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag getList(String key, int type) {
        // The type is ignored here; Minecraft returns an empty list unless the stored list is
        // empty or holds that element type.
        return tags.get(key) instanceof ListTag list ? list : new ListTag();
    }

    private Number number(String key) {
        return tags.get(key) instanceof NumericTag tag ? tag.value() : 0;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        // A count is written first and each entry puts its name before its type byte; Minecraft
        // writes type, then name, then payload, and ends with an end tag.
        out.writeInt(tags.size());
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            out.writeUTF(entry.getKey());
            out.writeByte(entry.getValue().getId());
            entry.getValue().write(out);
        }
    }

    static CompoundTag readCompound(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (int i = in.readInt(); i > 0; i--) {
            String key = in.readUTF();
            tag.put(key, Tag.read(in.readByte(), in));
        }
        return tag;
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
