/*
 * Declares a Curios renderer type with an empty body.
 */
package net.lanraria.psfrx.lafsu;

import top.theillusivec4.curios.api.client.ICurioRenderer;

public class BookCurioRenderer implements ICurioRenderer {
}
