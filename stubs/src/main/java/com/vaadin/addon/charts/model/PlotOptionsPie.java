// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.PlotOptionsPie (no registry serves it).
package com.vaadin.addon.charts.model;

public class PlotOptionsPie extends AbstractPlotOptions {

	@Override
	public ChartType getChartType() {
		return ChartType.PIE;
	}
}
