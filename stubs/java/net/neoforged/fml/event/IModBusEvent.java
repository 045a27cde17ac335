// Stand-in for FML's IModBusEvent: only what the lanraria mod calls.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
