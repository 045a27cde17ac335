// Stand-in for NeoForge's IKeyConflictContext: only what the lanraria mod calls.
package net.neoforged.neoforge.client.settings;

/**
 * Empty here. NeoForge declares isActive and conflicts.
 */
public interface IKeyConflictContext {
}
