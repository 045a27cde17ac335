// Stand-in for Minecraft's ListTag: only what the lanraria mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte getId() {
        return TAG_LIST;
    }

    public CompoundTag getCompound(int index) {
        return get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    @Override
    public void write(DataOutput out) throws IOException {
        // This writes one type byte per element, whereas Minecraft's format writes a single
        // element type before the count.
        out.writeInt(size());
        for (Tag tag : this) {
            out.writeByte(tag.getId());
            tag.write(out);
        }
    }

    static ListTag readList(DataInput in) throws IOException {
        ListTag list = new ListTag();
        for (int i = in.readInt(); i > 0; i--) {
            list.add(Tag.read(in.readByte(), in));
        }
        return list;
    }
}
