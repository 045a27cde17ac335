// Stand-in for Minecraft's AttributeSupplier: only what the lanraria mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeSupplier {
    final Map<Attribute, Holder<Attribute>> holders;
    final Map<Attribute, Double> baseValues;

    private AttributeSupplier(Map<Attribute, Holder<Attribute>> holders, Map<Attribute, Double> baseValues) {
        this.holders = holders;
        this.baseValues = baseValues;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Attribute, Holder<Attribute>> holders = new LinkedHashMap<>();
        private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();

        public Builder add(Holder<Attribute> attribute) {
            return add(attribute, attribute.value().getDefaultValue());
        }

        public Builder add(Holder<Attribute> attribute, double value) {
            holders.put(attribute.value(), attribute);
            baseValues.put(attribute.value(), value);
            return this;
        }

        public AttributeSupplier build() {
            // The built supplier shares the builder's maps, so later add calls still change it,
            // while the game builds an immutable map.
            return new AttributeSupplier(holders, baseValues);
        }
    }
}
