// Stand-in for Olympus's Widgets: only what the lanraria mod calls.
package earth.terrarium.olympus.client.components;

import earth.terrarium.olympus.client.components.buttons.Button;
import java.util.function.Consumer;

public final class Widgets {
    private Widgets() {
    }

    public static Button button(Consumer<Button> factory) {
        Button button = new Button();
        factory.accept(button);
        return button;
    }
}
