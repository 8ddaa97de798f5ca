/*
 * Supplies the options page for DB2 iSeries connections. createComponent builds a property panel
 * model from getProperties, runs init, and shows that model in a grid panel with descriptions
 * turned on. getProperties fills the inherited properties list on its first use with four boolean
 * settings and one text setting, each flagged with setOpenFrameMessage(true), and later calls
 * return that same list.
 */
package fuck;

import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;

final class Db2iSeriesProvider extends DatabaseOptionsPage
{
    Db2iSeriesProvider()
    {
        super("queryanalyzer.db2iSeries", "DB2 - iSeries", 26);
    }

    @Override
    @Nullable
    public final JComponent createComponent()
    {
        // The inherited propertyModel field is set before init() is called, and the same model
        // instance is then handed to the grid.
        this.propertyModel = new PropertyPanelModel(this.getProperties());
        this.init();
        final PropertyGridPanel propertyGridPanel = new PropertyGridPanel(this.propertyModel);
        propertyGridPanel.setShowDescription(true);
        return propertyGridPanel;
    }

    @Override
    public final List<OptionProperty> getProperties()
    {
        // The list is filled only while it is empty, so repeated calls add no duplicates; if
        // anything else already put an entry in the list, none of these five are added.
        if (this.properties.isEmpty()) {
            final DbProperty autocomplete = DbPropertyFactory.createBooleanProperty(Db2iPropertyKeys.autocompleteLabel, "db2i.autocomplete", true, Db2iPropertyKeys.autocompleteDescription, null);
            this.properties.add(autocomplete);
            autocomplete.setOpenFrameMessage(true);
            final DbProperty autocommit = DbPropertyFactory.createBooleanProperty(Db2iPropertyKeys.autocommitLabel, "db2i.autocommit", true, Db2iPropertyKeys.autocommitDescription, null);
            this.properties.add(autocommit);
            autocommit.setOpenFrameMessage(true);
            // Max results is free text with an empty default. The other four are booleans,
            // defaulting in order to true, true, false and false.
            final DbProperty maxResults = DbPropertyFactory.createTextProperty(Db2iPropertyKeys.maxResultsLabel, "db2i.maxresults", "", Db2iPropertyKeys.maxResultsDescription, null);
            this.properties.add(maxResults);
            maxResults.setOpenFrameMessage(true);
            final DbProperty autoOnAllSchemas = DbPropertyFactory.createBooleanProperty(Db2iPropertyKeys.autoOnAllSchemasLabel, "db2i.autoonallschemas2", false, Db2iPropertyKeys.autoOnAllSchemasDescription, null);
            this.properties.add(autoOnAllSchemas);
            autoOnAllSchemas.setOpenFrameMessage(true);
            final DbProperty paramQuery = DbPropertyFactory.createBooleanProperty(Db2iPropertyKeys.paramQueryLabel, "db2i.paramquery", false, Db2iPropertyKeys.paramQueryDescription, null);
            this.properties.add(paramQuery);
            paramQuery.setOpenFrameMessage(true);
        }
        return this.properties;
    }
}
