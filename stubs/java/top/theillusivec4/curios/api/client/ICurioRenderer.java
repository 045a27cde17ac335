// Stand-in for Curios' ICurioRenderer: only what the lanraria mod calls.
package top.theillusivec4.curios.api.client;

/**
 * Lacks Curios' render method.
 */
public interface ICurioRenderer {
}
