// Stand-in for Minecraft's PackRepository: only what the lanraria mod calls.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PackRepository {
    private final List<Pack> selected = new ArrayList<>();

    public Collection<Pack> getSelectedPacks() {
        return selected;
    }

    public void select(Pack pack) {
        selected.add(pack);
    }
}
