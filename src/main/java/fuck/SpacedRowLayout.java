/*
 * Lays out a container's children in one left-to-right row with 5-pixel gaps. When the children's
 * preferred widths do not fit the visible width, each child is narrowed by an equal share, but
 * never below its minimum width. preferredLayoutSize and layoutContainer share this narrowing
 * through extraWidthPerComponent, so the reported size matches the placement. Children are centred
 * vertically, except HeaderMarker components, which sit 1 pixel below the top inset.
 */
package fuck;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JComponent;

public final class SpacedRowLayout implements LayoutManager
{

    private final int hgap = 5;
    private final int vgap = 1;
    /**
     * Lower bound applied to the preferred height only; the minimum size ignores it.
     */
    private final int minHeight;

    public SpacedRowLayout()
    {
        this(0);
    }

    public SpacedRowLayout(int minHeight)
    {
        this.minHeight = minHeight;
    }

    @Override
    public final void addLayoutComponent(String s, Component component)
    {
    }

    @Override
    public final void removeLayoutComponent(Component component)
    {
    }

    private int totalPreferredWidth(Container container)
    {
        int total = 5;
        for(int index = 0; index < container.getComponentCount(); index++)
            total += container.getComponent(index).getPreferredSize().width + 5;

        // Yields the 5-pixel lead gap plus every width and the gaps between them, e.g. widths 100
        // and 50 give 5 + 105 + 55 - 5 = 160.
        return total - 5;
    }

    @Override
    public final Dimension preferredLayoutSize(Container container)
    {
        int total = 5;
        int maxHeight = 0;
        int extra = extraWidthPerComponent(container);
        for(int index = 0; index < container.getComponentCount(); index++)
        {
            Component component;
            Dimension preferredSize;
            int width;
            // Narrowing stops at the minimum width, e.g. a preferred width of 100 with 20 to
            // remove gives 80 unless the minimum is larger.
            if((preferredSize = (component = container.getComponent(index)).getPreferredSize()).width - extra < component.getMinimumSize().width)
                width = component.getMinimumSize().width;
            else
                width = preferredSize.width - extra;
            // Each child adds a trailing gap, so the preferred width includes 5 pixels after the
            // last child.
            total += width + 5;
            // The extra pixel of height matches the 1-pixel offset given to header components.
            maxHeight = Math.max(maxHeight, 1 + preferredSize.height);
        }

        if(maxHeight < minHeight)
            maxHeight = minHeight;
        return new Dimension(total, maxHeight);
    }

    @Override
    public final Dimension minimumLayoutSize(Container container)
    {
        int total = 5;
        int maxHeight = 0;
        for(int index = 0; index < container.getComponentCount(); index++)
        {
            Component component;
            Dimension minimumSize = (component = container.getComponent(index)).getMinimumSize();
            total += minimumSize.width + 5;
            maxHeight = Math.max(maxHeight, 1 + minimumSize.height);
        }

        return new Dimension(total, maxHeight);
    }

    public final int extraWidthPerComponent(Container container)
    {
        int width;
        if(container instanceof JComponent)
            width = ((JComponent) container).getVisibleRect().width;
        else
            width = container.getWidth();
        int available;
        int extra;
        // The overflow is shared evenly by integer division, e.g. a 160-pixel row in 120 visible
        // pixels over 2 children removes 20 from each.
        if((available = totalPreferredWidth(container) - width) > 0)
            extra = available / container.getComponentCount();
        else
            extra = 0;
        return extra;
    }

    @Override
    public final void layoutContainer(Container container)
    {
        // An empty container is left untouched.
        if(container.getComponentCount() <= 0)
            return;
        Insets insets = container.getInsets();
        int availableHeight = container.getHeight() - insets.top - insets.bottom;
        // The first child starts one gap in from the left inset, matching the lead gap counted in
        // the size methods.
        int x = insets.left + 5;
        int top = insets.top;
        int headerY = insets.top + 1;
        int extra = extraWidthPerComponent(container);
        for(int index = 0; index < container.getComponentCount(); index++)
        {
            Component component;
            Dimension preferredSize;
            int width;
            if((preferredSize = (component = container.getComponent(index)).getPreferredSize()).width - extra < component.getMinimumSize().width)
                width = component.getMinimumSize().width;
            else
                width = preferredSize.width - extra;
            int y;
            // A header is pinned near the top; other children are centred, e.g. a 20-pixel child
            // in 30 pixels of inner height gets y = top + 5.
            if(component instanceof HeaderMarker)
                y = headerY;
            else
                y = top + (availableHeight - preferredSize.height) / 2;
            // Height is always the preferred height, so a child taller than the container
            // overflows it rather than being squeezed.
            component.setBounds(x, y, width, preferredSize.height);
            x += width + 5;
        }

    }
}
