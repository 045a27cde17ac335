// Stand-in for NeoForge's KeyConflictContext: only what the lanraria mod calls.
package net.neoforged.neoforge.client.settings;

/**
 * Only GUI here. NeoForge also has UNIVERSAL and IN_GAME.
 */
public enum KeyConflictContext implements IKeyConflictContext {
    GUI
}
