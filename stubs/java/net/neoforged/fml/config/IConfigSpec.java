// Stand-in for FML's IConfigSpec: only what the lanraria mod calls.
package net.neoforged.fml.config;

import java.util.Map;

public interface IConfigSpec {
    void load(Map<String, String> values);
}
