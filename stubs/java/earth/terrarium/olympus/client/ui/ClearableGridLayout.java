// Stand-in for Olympus's ClearableGridLayout: only what the lanraria mod calls.
package earth.terrarium.olympus.client.ui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.components.AbstractWidget;

public class ClearableGridLayout {
    private final List<AbstractWidget> children = new ArrayList<>();
    private int x;
    private int y;
    private int fillWidth;
    private int height;
    private int spacing;
    private int columns = 1;

    public void clear() {
        children.clear();
        height = 0;
    }

    public Rows rows(int spacing, int columns) {
        this.spacing = spacing;
        this.columns = Math.max(1, columns);
        return new Rows();
    }

    public void arrangeElements() {
        int rowY = y;
        int rowHeight = 0;
        for (int i = 0; i < children.size(); i++) {
            AbstractWidget child = children.get(i);
            int column = i % columns;
            if (column == 0 && i > 0) {
                rowY += rowHeight + spacing;
                rowHeight = 0;
            }
            if (fillWidth > 0) {
                child.setWidth((fillWidth - (columns - 1) * spacing) / columns);
            }
            child.setX(x + column * (child.getWidth() + spacing));
            child.setY(rowY);
            rowHeight = Math.max(rowHeight, child.getHeight());
        }
        height = children.isEmpty() ? 0 : rowY + rowHeight - y;
    }

    public List<AbstractWidget> children() {
        return children;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setFillWidth(int fillWidth) {
        this.fillWidth = fillWidth;
    }

    public int getHeight() {
        return height;
    }

    public class Rows {
        public <T extends AbstractWidget> T addChild(T child) {
            children.add(child);
            return child;
        }
    }
}
