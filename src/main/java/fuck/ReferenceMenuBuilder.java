/*
 * Builds the add, edit and remove menu items for reference lines, bands and boxes, and handles
 * their commands. The constructor reads the controller's four reference maps once and builds the
 * items right away. Each edit or remove item carries its ReferenceDefinition as a client property;
 * the remove item for grouped boxes carries the whole box list instead. actionPerformed reads that
 * property back, sets the controller's context and calls the matching controller method. The
 * per-kind lists filled during building are what remove-all later sends to the controller.
 */
package fuck;

import com.torsalor.bistudio.model.ReferenceDefinition;
import com.torsalor.bistudio.model.ReferenceInfo;
import com.torsalor.bistudio.refline.model.ReferenceType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.JMenuItem;

/**
 创建引用线菜单
 *
 */
public final class ReferenceMenuBuilder implements ActionListener {

    private static final String addReferenceLabel = Localizer.get("BIMenuAxisReferenceOptions.MENU_ADD_REFERENCE",
            "&Add Reference Line, Band, or Box");
    private static final String editReferenceLabel = Localizer.get("BIMenuAxisReferenceOptions.MENU_EDIT_REFERENCE",
            "&Edit Reference Line, Band, or Box");
    private static final String removeReferenceLabel = Localizer.get("BIMenuAxisReferenceOptions.MENU_REMOVE_REFERENCE",
            "&Remove Reference Line, Band, or Box");
    private static final String removeAllReferenceLabel = Localizer.get("BIMenuAxisReferenceOptions.MENU_REMOVE_REFERENCE_ALL",
            "&Remove All Reference Lines");

    private ReferenceController controller;
    private final Object context;

    private AxisAction addMenuItem;
    private JMenuItem  editMenuItem;
    private JMenuItem removeMenuItem;

    /**
     * The maps start empty and are replaced by the controller's maps in buildMenu; they stay empty
     * when the controller reports no references.
     */
    private LinkedHashMap<ReferenceDefinition, ReferenceInfo> lineRefs = new LinkedHashMap<>();
    private LinkedHashMap<ReferenceDefinition, ReferenceInfo> boxRefs  = new LinkedHashMap<>();
    private LinkedHashMap<ReferenceDefinition, ReferenceInfo> bandRefs = new LinkedHashMap<>();
    private LinkedHashMap<ReferenceDefinition, ReferenceInfo> otherRefs = new LinkedHashMap<>();
    /**
     * These lists record each definition as its menu item is built; remove-all and the grouped-box
     * remove item read them later.
     */
    private List<ReferenceDefinition> boxList = new ArrayList<>();
    private List<ReferenceDefinition> lineList = new ArrayList<>();
    private List<ReferenceDefinition> bandList = new ArrayList<>();
    private List<ReferenceDefinition> otherList = new ArrayList<>();

    public ReferenceMenuBuilder(ReferenceController controller, Object context) {
        this.controller = controller;
        this.context = context;
        buildMenu();
    }

    /**
     创建菜单项
     */
    private void buildMenu() {
        // The add item is created before the early return, so it exists even with no references;
        // in that case the edit and remove items stay null.
        addMenuItem = new AxisAction(addReferenceLabel, this, "ACTION_ADD_REFERENCE");
        if(!controller.hasReferences()){
            return;
        }
        boxRefs = controller.getBoxReferences();
        lineRefs = controller.getLineReferences();
        bandRefs = controller.getBandReferences();
        otherRefs = controller.getOtherReferences();

        // For example, two boxes and one line give 3, which is not all boxes, so the submenu
        // branch is taken.
        int totalRefLines = boxRefs.size() + lineRefs.size() + bandRefs.size() + otherRefs.size();
        boolean isMultipleBoxes = isMultipleBoxes();
        // Exactly one reference, or only grouped boxes, gives single edit/remove items (else branch);
        // any other mix gives submenus listing each reference.
        if (totalRefLines != 1 && (totalRefLines != boxRefs.size() || !isMultipleBoxes)) {
            // 显示下列 n 个引用线
            if (totalRefLines == 0) {
                // The controller reported references but every map is empty, so only the add item
                // is offered.
                return;
            }else {
                editMenuItem = new JideActionMenu(editReferenceLabel);
                removeMenuItem = new JideActionMenu(removeReferenceLabel);
                // In a mixed set with grouped boxes, each box gets its own edit entry, but a
                // single remove entry removes all of them.
                if(isMultipleBoxes){
                    buildBoxMenu(false);
                }else{
                    if (!boxRefs.isEmpty()) {
                        appendMenuItems(boxRefs, boxList);
                    }
                }

                if (!lineRefs.isEmpty()) {
                    appendMenuItems(lineRefs, lineList);

                }
                if (!bandRefs.isEmpty()) {
                    appendMenuItems(bandRefs, bandList);
                }
                if(!otherRefs.isEmpty()){
                    appendMenuItems(otherRefs, otherList);
                }

                ((JideActionMenu)removeMenuItem).addSeparator();
                // Remove-all goes at the bottom of the remove submenu, below a separator.
                removeMenuItem.add(new AxisAction(removeAllReferenceLabel, this, "ACTION_REMOVE_REFERENCE_ALL"));
            }
        } else {
            // Every reference is a grouped box: edit becomes a submenu of boxes, and remove
            // becomes one plain item that removes them all.
            if(isMultipleBoxes) {
                editMenuItem = new JideActionMenu(editReferenceLabel);
                buildBoxMenu(true);
            }else{
                // Only one reference exists here, so the first non-empty map, checked in the order
                // box, line, band, other, is the one holding it.
                if (!boxRefs.isEmpty()) {
                    setMenuItems(boxRefs, boxList);
                    return;
                }
                if (!lineRefs.isEmpty()) {
                    setMenuItems(lineRefs, lineList);
                    return;
                }
                if (!bandRefs.isEmpty()) {
                    setMenuItems(bandRefs, bandList);
                    return;
                }
                if(!otherRefs.isEmpty()){
                    setMenuItems(otherRefs, otherList);
                    return;
                }
            }
        }
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Commands are ignored when there is no controller or it is disabled.
        if(controller == null || !controller.isEnabled()) {
            return;
        }
        // The context is set before each command so that the controller acts on the context this
        // builder was made for.
        controller.setContext(context);
        String cmdName = e.getActionCommand();
        AxisAction menuItem;
        List actionData;
        if ("ACTION_ADD_REFERENCE".equals(cmdName)) {
            controller.addReference();
            return;
        } else if ("ACTION_EDIT_REFERENCE".equals(cmdName)) {
            menuItem = (AxisAction) e.getSource();
            ReferenceDefinition refLine = (ReferenceDefinition) menuItem.getClientProperty(ReferenceDefinition.class);
            if (refLine == null) {
                refLine = lineList.get(0);
            }
            controller.editReference(refLine);
            return;
        } else if ("ACTION_REMOVE_REFERENCE".equals(cmdName)) {
            menuItem = (AxisAction) e.getSource();
            // 如果不是 Box, 则移除单个引用线
            ReferenceDefinition refLine = (ReferenceDefinition) menuItem.getClientProperty(ReferenceDefinition.class);
            // With no single definition attached and boxes grouped, the source is the grouped-box
            // remove item; its list is sent to removeReferences below.
            if (refLine == null && isMultipleBoxes()) {
                actionData = (ArrayList) menuItem.getClientProperty(ArrayList.class);
            } else {
                if (refLine == null) {
                    refLine = lineList.get(0);
                }
                controller.removeReference(refLine);
                return;
            }
        } else {
            if (!"ACTION_REMOVE_REFERENCE_ALL".equals(cmdName)) {
                return;
            }
            // Remove-all gathers lines, bands, boxes and others, in that order, into one
            // removeReferences call.
            actionData = new ArrayList();
            if (!lineList.isEmpty()) {
                actionData.addAll(lineList);
                lineList.clear();
            }
            if (!bandList.isEmpty()) {
                actionData.addAll(bandList);
                bandList.clear();
            }
            if (!boxList.isEmpty()) {
                actionData.addAll(boxList);
            }
            if (!otherList.isEmpty()) {
                actionData.addAll(otherList);
                otherList.clear();
            }
        }
        controller.removeReferences(actionData);
    }

    private void setMenuItems(LinkedHashMap<ReferenceDefinition, ReferenceInfo> refLines, List<ReferenceDefinition> list)
    {
        buildMenuItems(refLines, list, true);
    }

    private void appendMenuItems(LinkedHashMap<ReferenceDefinition, ReferenceInfo> refLines, List<ReferenceDefinition> list)
    {
        buildMenuItems(refLines, list, false);
    }

    private void buildMenuItems(LinkedHashMap<ReferenceDefinition, ReferenceInfo> refLines, List<ReferenceDefinition> list, boolean isSet)
    {
        // LinkedHashMap key order is insertion order, so the menu follows the order of the
        // controller's map.
        Iterator iterator = refLines.keySet().iterator();

        while(iterator.hasNext()) {
            ReferenceDefinition refLine = (ReferenceDefinition)iterator.next();
            list.add(refLine);
            // If the type's display name is Line and the reference's display name is Average, the
            // label is Line : Average.
            String refName = this.typeLabel(refLine.getType()) + controller.getReferenceDisplayName(refLine, refLine.getType());
            // A single item takes the generic edit or remove label. Appended items take the
            // reference label, and edit entries add an ellipsis.
            AxisAction menuItem = new AxisAction(isSet?editReferenceLabel:refName + "...", this, "ACTION_EDIT_REFERENCE");
            menuItem.putClientProperty(ReferenceDefinition.class, refLine);
            AxisAction removeItem = new AxisAction(isSet?removeReferenceLabel:refName, this, "ACTION_REMOVE_REFERENCE");
            removeItem.putClientProperty(ReferenceDefinition.class, refLine);
            // With isSet, each pass overwrites both fields. buildMenu only calls this for a map
            // holding the one reference, so that reference's items are kept.
            if(isSet) {
                this.editMenuItem = menuItem;
                this.removeMenuItem = removeItem;
            } else {
                // Appending needs the edit and remove items to already be menus; buildMenu creates
                // them as JideActionMenu before calling this.
                this.editMenuItem.add(menuItem);
                this.removeMenuItem.add(removeItem);
            }
        }
    }

    private void buildBoxMenu(boolean isSet)
    {
        String boxName = "";
        Iterator iterator = this.boxRefs.keySet().iterator();

        while(iterator.hasNext()) {
            ReferenceDefinition refLine = (ReferenceDefinition) iterator.next();
            boxList.add(refLine);
            String refName = controller.getReferenceDisplayName(refLine, ReferenceType.Box);
            AxisAction menuItem = new AxisAction(this.typeLabel(ReferenceType.Box) + refName + "...", this, "ACTION_EDIT_REFERENCE");
            menuItem.putClientProperty(ReferenceDefinition.class, refLine);
            this.editMenuItem.add(menuItem);
            // Display names are joined with commas, so boxes named A and B give A, B.
            boxName = boxName + (boxName.equals("")?refName:", " + refName);
        }

        // Whatever its label, the remove item carries the full box list, so one click removes
        // every grouped box.
        AxisAction removeItem = new AxisAction(isSet?removeReferenceLabel:this.typeLabel(ReferenceType.Box) + boxName, this, "ACTION_REMOVE_REFERENCE");
        removeItem.putClientProperty(ArrayList.class, this.boxList);
        if(isSet) {
            this.removeMenuItem = removeItem;
        } else {
            this.removeMenuItem.add(removeItem);
        }
    }

    private String typeLabel(ReferenceType type) {
        return type.getDisplayName() + " : ";
    }

    private boolean isMultipleBoxes() {
        // A lone box is never grouped; it is handled like any other single reference.
        return controller.groupsBoxes() && boxRefs.size() > 1;
    }

    // getters//////////////////////////////////////////////////////////////////////

    public final AxisAction getAddMenuItem() {
        return addMenuItem;
    }

    public final JMenuItem getEditMenuItem() {
        return editMenuItem;
    }

    public final JMenuItem getRemoveMenuItem() {
        return removeMenuItem;
    }

    public final List<JMenuItem> getMenuItems(){
        List<JMenuItem> items = new ArrayList<>(Arrays.asList(new JMenuItem[]{addMenuItem, editMenuItem, removeMenuItem}));
        // Null entries are dropped, so with no references the list holds only the add item.
        items.removeAll( Collections.singleton(null));
        return items;
    }
}
