/*
 * Defines the key binding group "ER". The constructor registers each binding id with a display
 * label, and bindActions later links some of those ids to actions from a supplied list. Labels
 * come from Resources.get, which is given both a resource key and English text in a "Menu:
 * Command" form. The ids registered in the constructor are the ones bindActions refers to, so an
 * id must be spelled the same way in both places for them to meet.
 */
package fuck;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ERKeyBindings
 */
public final class ErKeyBindings extends KeyBindingGroup
{
   /**
    * Default Constructor.
    */
   public ErKeyBindings()
   {
      // The group name is passed to the superclass, and every binding added below belongs to this
      // group.
      super("ER");

      // These File commands are registered with labels only, and bindActions gives none of them an
      // action.
      addBinding("ER_NEW", Resources.get("ERKeyBindings.File.New", "File: New"));
      addBinding("ER_OPEN", Resources.get("ERKeyBindings.File.Open", "File: Open"));
      addBinding("ER_SAVE", Resources.get("ERKeyBindings.File.Save", "File: Save"));
      addBinding("ER_SAVE_AS", Resources.get("ERKeyBindings.File.Save.As", "File: Save As"));
      addBinding("ER_PRINT", Resources.get("ERKeyBindings.File.Print", "File: Print"));
      addBinding("ER_CLOSE", Resources.get("ERKeyBindings.File.Close", "File: Close"));

      // These are the Edit commands. Most ids carry an ER_ prefix, but FIND_TABLE here and
      // GENERATE_REPORT_HTML under Tools do not, so anything that refers to them must use the bare
      // names.
      addBinding("ER_COPY", Resources.get("ERKeyBindings.Edit.Copy", "Edit: Copy"));
      addBinding("ER_PASTE", Resources.get("ERKeyBindings.Edit.Paste", "Edit: Paste"));
      addBinding("ER_DELETE", Resources.get("ERKeyBindings.Edit.Delete", "Edit: Delete"));
      addBinding("ER_RENAME", Resources.get("ERKeyBindings.Edit.Rename", "Edit: Rename"));
      addBinding("ER_SELECT_ALL", Resources.get("ERKeyBindings.Edit.Select.All", "Edit: Select All"));
      addBinding("ER_AUTO_FIT", Resources.get("ERKeyBindings.Edit.auto-fit", "Edit: Auto-Fit"));
      addBinding("ER_SHOW_HIDE", Resources.get("ERKeyBindings.Edit.Show.Hide", "Edit: Show/Hide"));
      addBinding("ER_PROPERTIES", Resources.get("ERKeyBindings.Edit.Properties", "Edit: Properties"));
      addBinding("FIND_TABLE", Resources.get("ERKeyBindings.Edit.Find.Table", "Edit: Find Table"));
      // This id and the nine after it are the creation commands that bindActions ties to actions.
      addBinding("ER_NEW_TABLE", Resources.get("ERKeyBindings.Edit.New.Table", "Edit: New Table"));
      addBinding("ER_NEW_VIEW", Resources.get("ERKeyBindings.Edit.New.View", "Edit: New View"));
      addBinding("ER_NEW_NOTE", Resources.get("ERKeyBindings.Edit.New.Note", "Edit: New Note"));
      addBinding("ER_NEW_RELATION", Resources.get("ERKeyBindings.Edit.New.Relationship", "Edit: New Relationship"));
      addBinding("ER_NEW_SUBCATEGORY", Resources.get("ERKeyBindings.Edit.New.Subcategory", "Edit: New Subcategory"));
      addBinding("ER_NEW_REGION", Resources.get("ERKeyBindings.Edit.New.Region", "Edit: New Region"));
      addBinding("ER_NEW_INDEX", Resources.get("ERKeyBindings.Edit.New.Index", "Edit: New Index"));
      // The constraint suffixes PK, UN and CH match the primary key, unique and check labels given
      // beside them.
      addBinding("ER_NEW_CONSTRAINT_PK", Resources.get("ERKeyBindings.Edit.New.Primary.Key.Constraint", "Edit: New Primary Key Constraint"));
      addBinding("ER_NEW_CONSTRAINT_UN", Resources.get("ERKeyBindings.Edit.New.Unique.Constraint", "Edit: New Unique Constraint"));
      addBinding("ER_NEW_CONSTRAINT_CH", Resources.get("ERKeyBindings.Edit.New.Check.Constraint", "Edit: New Check Constraint"));

      // The View, Sheet, Tools and Display commands from here on get labels only, and bindActions
      // binds none of them.
      addBinding("ER_ZOOM_ONE_TO_ONE", Resources.get("ERKeyBindings.View.Zoom.OneToOne", "View: 1:1 Scale"));
      addBinding("ER_ZOOM_IN", Resources.get("ERKeyBindings.View.Zoom.In", "View: Zoom In"));
      addBinding("ER_ZOOM_OUT", Resources.get("ERKeyBindings.View.Zoom.Out", "View: Zoom Out"));
      addBinding("ER_ZOOM_ALL", Resources.get("ERKeyBindings.View.Zoom.All", "View: Fit to Width"));

      addBinding("ER_ADD_SHEET", Resources.get("ERKeyBindings.Sheet.Add", "Sheet: Add"));
      addBinding("ER_RENAME_SHEET", Resources.get("ERKeyBindings.Sheet.Rename", "Sheet: Rename"));
      addBinding("ER_DELETE_SHEET", Resources.get("ERKeyBindings.Sheet.Delete", "Sheet: Delete"));

      addBinding("ER_SAVE_AS_IMAGE", Resources.get("ERKeyBindings.Tools.Save.Image.As", "Tools: Save As Image"));
      addBinding("ER_GENERATE_SCRIPT", Resources.get("ERKeyBindings.Tools.Generate.Script", "Tools: Generate DDL Script"));
      addBinding("GENERATE_REPORT_HTML", Resources.get("ERKeyBindings.Tools.Generate.HTML.Report", "Tools: Generate HTML Report"));
      addBinding("ER_CONVERT", Resources.get("ERKeyBindings.Tools.Convert model", "Tools: Convert Model"));

      // The display levels come first (attribute, primary key, entity, physical schema), followed
      // by other display toggles.
      addBinding("ER_ATTRIBUTE_LEVEL", Resources.get("ERKeyBindings.Display.AttributeLevel", "Display: Attribute Level"));
      addBinding("ER_PK_LEVEL", Resources.get("ERKeyBindings.Display.PrimaryKeyLevel", "Display: Primary Key Level"));
      addBinding("ER_ENTITY_LEVEL", Resources.get("ERKeyBindings.Display.EntityLevel", "Display: Entity Level"));
      addBinding("ER_PHYSICAL_LEVEL", Resources.get("ERKeyBindings.Display.PhysicalSchemaLevel", "Display: Physical Schema Level"));
      addBinding("ER_COMMENTS", Resources.get("ERKeyBindings.Display.Comments", "Display: Comments"));
      addBinding("ER_RELATION_NAMES", Resources.get("ERKeyBindings.Display.RelationshipNames", "Display: Relationship Names"));
      addBinding("ER_GROUP_SCHEMA", Resources.get("ERKeyBindings.Display.group by schema", "Display: Schema Folder Grouping"));
      addBinding("ER_HIDE_INVISIBLE", Resources.get("ERKeyBindings.Display.hide invisible", "Display: Hide Invisible Entities in Schema Tree"));
      addBinding("ER_PRINT_GRID", Resources.get("ERKeyBindings.Display.printing(adj) grid", "Display: Printing Grid"));

      addBinding("ER_NULLABLE_COLUMNS", Resources.get("ERKeyBindings.Display.nullable columns", "Display: Nullable Columns"));
      
      // The four Window toggles are bound in bindActions to the tool-window activation actions for
      // the model, object properties, overview and palette.
      addBinding("ER_TOGGLE_MODEL", Resources.get("ERKeyBindings.Window.Toggle.Model", "Window: Show/Hide Model"));
      addBinding("ER_TOGGLE_OBJECT_PROPERTIES", Resources.get("ERKeyBindings.Window.Toggle.ObjectProperties", "Window: Show/Hide Object Properties"));
      addBinding("ER_TOGGLE_OVERVIEW", Resources.get("ERKeyBindings.Window.Toggle.Overview", "Window: Show/Hide Overview"));
      addBinding("ER_TOGGLE_PALETTE", Resources.get("ERKeyBindings.Window.Toggle.Palette", "Window: Show/Hide Palette"));
   }

   /**
    * Only the creation and Window toggle ids are bound here, and bindAction receives both the name
    * map and the original list for each pair.
    */
   @Override
   public final void bindActions(List<KeyAction> actions)
   {
      // Indexes the supplied actions by actionName; when two actions share a name, HashMap.put
      // keeps the later one.
      Map<String, KeyAction> map = new HashMap<String, KeyAction>();
      for (KeyAction action : actions)
      {
         map.put(action.actionName, action);
      }
      // Each call pairs a binding id registered in the constructor with the actionName of the
      // action to attach. The creation ids are bound in a different order from the one they were
      // registered in.
      bindAction(map, actions, "ER_NEW_TABLE", "NewERTable");
      bindAction(map, actions, "ER_NEW_VIEW", "NewERView");
      bindAction(map, actions, "ER_NEW_NOTE", "NewERNote");
      bindAction(map, actions, "ER_NEW_RELATION", "NewERRelation");
      bindAction(map, actions, "ER_NEW_INDEX", "NewERIndex");
      bindAction(map, actions, "ER_NEW_SUBCATEGORY", "NewERSubcategory");
      bindAction(map, actions, "ER_NEW_CONSTRAINT_CH", "newERConstraintCN");
      bindAction(map, actions, "ER_NEW_CONSTRAINT_UN", "NewERConstraintUN");
      bindAction(map, actions, "ER_NEW_CONSTRAINT_PK", "NewERConstraintPK");
      bindAction(map, actions, "ER_NEW_REGION", "NewERRegion");
      // Each Window toggle is tied to an action named after the tool window it activates.
      bindAction(map, actions, "ER_TOGGLE_MODEL", "ActivateModelToolWindow");
      bindAction(map, actions, "ER_TOGGLE_OBJECT_PROPERTIES", "ActivateObjectPropertiesToolWindow");
      bindAction(map, actions, "ER_TOGGLE_OVERVIEW", "ActivateOverviewToolWindow");
      bindAction(map, actions, "ER_TOGGLE_PALETTE", "ActivatePaletteToolWindow");
   }
}
