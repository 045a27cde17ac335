/*
 * Per-holder skin settings: a URL, a model type and a transparency flag. They are written to and
 * read from a compound NBT tag under the keys url, model and transparent. Defaults are an empty
 * URL, the model "default" and no transparency.
 */
package net.lanraria.rouby.wsfqj;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public class SkinData implements SkinState {
    private static final String URL_TAG = "url";
    private static final String MODEL_TAG = "model";
    private static final String TRANSPARENT_TAG = "transparent";
    private String skinUrl = "";
    private String modelType = "default";
    private boolean transparent = false;

    @Override
    public String getSkinUrl() {
        return skinUrl;
    }

    @Override
    public void setSkin(String url) {
        skinUrl = url;
    }

    @Override
    public String getModelType() {
        return modelType;
    }

    @Override
    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    @Override
    public boolean isTransparent() {
        return transparent;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    @Override
    public Tag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        // A null string is left out of the tag, so a later read restores an empty URL or the
        // "default" model.
        if (skinUrl != null) tag.putString(URL_TAG, skinUrl);
        if (modelType != null) tag.putString(MODEL_TAG, modelType);
        tag.putBoolean(TRANSPARENT_TAG, transparent);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, Tag nbt) {
        if (nbt instanceof CompoundTag tag) {
            skinUrl = tag.getString(URL_TAG);
            // A missing url key reads back as empty text, and a missing transparent key as false.
            // Only the model key is checked explicitly, so it falls back to "default". A tag that
            // is not a compound leaves every field unchanged.
            modelType = tag.contains(MODEL_TAG) ? tag.getString(MODEL_TAG) : "default";
            transparent = tag.getBoolean(TRANSPARENT_TAG);
        }
    }
}
