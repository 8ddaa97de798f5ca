/*
 * An options page that shows the chart settings in a property grid, with descriptions visible.
 * getProperties builds the option list once into the inherited properties list and returns that
 * same list on later calls. createComponent wraps the list in a PropertyPanelModel, stores it in
 * propertyModel and calls init before building the panel on that model. Every option except the
 * chart-enabled switch is flagged as needing a restart.
 */
package fuck;

import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;

final class ChartPropertiesPage extends DatabaseOptionsPage
{
    ChartPropertiesPage() {
        super("general.chart", Db2iPropertyKeys.PAGE_TITLE, 6);
    }

    @Override
    @Nullable
    public final JComponent createComponent() {
        // propertyModel is assigned before init() runs, and the panel is built on that same model.
        this.propertyModel = new PropertyPanelModel(this.getProperties());
        this.init();
        PropertyGridPanel panel = new PropertyGridPanel(this.propertyModel);
        panel.setShowDescription(true);
        return panel;
    }

    @Override
    public final List<OptionProperty> getProperties() {
        // The list is filled only while it is empty, so repeated calls return the same option
        // objects instead of adding duplicates.
        if (this.properties.isEmpty()) {
            BooleanOption dbProperty = DbPropertyFactory.createBoolean(Db2iPropertyKeys.ANTIALIAS, "ads.chart.jogl.antialias", true, Db2iPropertyKeys.ANTIALIAS_DESC, null);
            dbProperty.setRestartRequired(true);
            BooleanOption dbProperty1 = DbPropertyFactory.createBoolean(Db2iPropertyKeys.BACKGROUND, "ads.chart.jogl.background", true, Db2iPropertyKeys.BACKGROUND_DESC, null);
            dbProperty1.setRestartRequired(true);
            BooleanOption dbProperty2 = DbPropertyFactory.createBoolean(Db2iPropertyKeys.DEBUG_PERFORMANCE, "ads.chart.jogl.debug.performance", false, Db2iPropertyKeys.DEBUG_PERFORMANCE_DESC, null);
            dbProperty2.setRestartRequired(true);
            ChoiceOption dbProperty3 = DbPropertyFactory.createChoice(Db2iPropertyKeys.NUM_SAMPLES, "ads.chart.jogl.numsamples", DbPropertyFactory.getDefaultNumSamples(), ChartChoices.NUM_SAMPLES, Db2iPropertyKeys.NUM_SAMPLES_DESC, null);
            dbProperty3.setRestartRequired(true);
            ChoiceOption dbProperty4 = DbPropertyFactory.createChoice(Db2iPropertyKeys.BUFFER_SIZE, "ads.chart.jogl.buffer_size", DbPropertyFactory.getDefaultBufferSize(), ChartChoices.BUFFER_SIZES, Db2iPropertyKeys.BUFFER_SIZE_DESC, null);
            dbProperty4.setRestartRequired(true);
            ChoiceOption dbProperty5 = DbPropertyFactory.createChoice(Db2iPropertyKeys.OFFSCREEN, "ads.chart.jogl.offscreen", DbPropertyFactory.getDefaultOffscreen(), ChartChoices.OFFSCREEN_MODES, Db2iPropertyKeys.OFFSCREEN_DESC, null);
            dbProperty5.setRestartRequired(true);
            ChoiceOption dbProperty6 = DbPropertyFactory.createChoice(Db2iPropertyKeys.TEXT_RENDERER, "ads.chart.jogl.text_renderer", DbPropertyFactory.getDefaultTextRenderer(), ChartChoices.TEXT_RENDERERS, Db2iPropertyKeys.TEXT_RENDERER_DESC, null);
            dbProperty6.setRestartRequired(true);
            ChoiceOption dbProperty7 = DbPropertyFactory.createChoice(Db2iPropertyKeys.ANALYTICS_OFFSCREEN, "ads.chart.jogl.visualanalytics.offscreen", DbPropertyFactory.getDefaultAnalyticsOffscreen(), ChartChoices.ANALYTICS_OFFSCREEN_MODES, Db2iPropertyKeys.ANALYTICS_OFFSCREEN_DESC, null);
            dbProperty7.setRestartRequired(true);
            
            // The chart-enabled switch goes first in the list and is the only entry not flagged as
            // restart-required.
            this.properties.add(DbPropertyFactory.createBoolean(Db2iPropertyKeys.CHART_ENABLED, "chart.enabled", true, Db2iPropertyKeys.CHART_ENABLED_DESC, null));
            
            this.properties.add(dbProperty);
            this.properties.add(dbProperty1);
            this.properties.add(dbProperty2);
            this.properties.add(dbProperty3);
            this.properties.add(dbProperty4);
            this.properties.add(dbProperty5);
            // The list order differs from the order the options were created: the analytics
            // offscreen choice is added before the text renderer choice.
            this.properties.add(dbProperty7);
            this.properties.add(dbProperty6);
        }

        return this.properties;
    }
}
