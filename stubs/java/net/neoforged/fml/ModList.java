// Stand-in for FML's ModList: minecraft, neoforge, the mods on the class path and the stand-in mods a run asks for.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final List<ModInfo> mods = new ArrayList<>();

    public static ModList get() {
        return INSTANCE;
    }

    public void add(String modId, String version) {
        mods.add(new ModInfo(modId, version));
    }

    public boolean isLoaded(String modId) {
        return mods.stream().anyMatch(mod -> mod.getModId().equals(modId));
    }

    public List<ModInfo> getMods() {
        return mods;
    }

    public record ModInfo(String getModId, String getVersion) {
    }
}
