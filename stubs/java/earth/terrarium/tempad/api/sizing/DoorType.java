// Stand-in for Tempad's DoorType: only what the lanraria mod calls.
package earth.terrarium.tempad.api.sizing;

public enum DoorType {
    ENTRY
}
