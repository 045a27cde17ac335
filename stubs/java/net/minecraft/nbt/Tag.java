// Stand-in for Minecraft's NBT Tag: only what the lanraria mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_BYTE = 1;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_FLOAT = 5;
    byte TAG_DOUBLE = 6;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    byte getId();

    void write(DataOutput out) throws IOException;

    /**
     * Short, array and end tags have no case here and fail with an IOException.
     */
    static Tag read(byte id, DataInput in) throws IOException {
        return switch (id) {
            case TAG_STRING -> StringTag.valueOf(in.readUTF());
            case TAG_LIST -> ListTag.readList(in);
            case TAG_COMPOUND -> CompoundTag.readCompound(in);
            default -> NumericTag.readNumeric(id, in);
        };
    }
}
