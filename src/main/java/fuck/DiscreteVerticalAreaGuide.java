package fuck;

import com.torsalor.bistudio.guideme.ChartGuide;
import com.torsalor.bistudio.model.BIDataModel;

/** Discrete vertical area chart guide. */
public final class DiscreteVerticalAreaGuide extends ChartGuide {
	/** Creates the guide for the discrete vertical area chart. */
	public DiscreteVerticalAreaGuide(GuideMePanel parent) {
		// Registers the colour and grey icons for the discrete vertical area chart under the
		// DISCRETE group.
		super(parent, GuideMePanel.DISCRETE, IconLoader.loadIcon("/app_bistudio/guideme_discrete_vertical_area.png"), IconLoader.loadIcon("/app_bistudio/guideme_discrete_vertical_area_grey.png"));
	}

	/** {@inheritDoc} */
	@Override
	public final boolean prepare() {
		// Preparation uses the shared discrete setup from the base class.
		return prepareDiscrete();
	}

	/** {@inheritDoc} */
	@Override
	public final BIDataModel.ChartType getChartType() {
		return BIDataModel.ChartType.Area;
	}
}
