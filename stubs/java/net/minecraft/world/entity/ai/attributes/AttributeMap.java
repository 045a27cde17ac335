// Stand-in for Minecraft's AttributeMap: only what the lanraria mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        Attribute key = attribute.value();
        if (!supplier.baseValues.containsKey(key)) {
            return null;
        }
        return instances.computeIfAbsent(key, k -> new AttributeInstance(supplier.holders.get(k), supplier.baseValues.get(k)));
    }
}
