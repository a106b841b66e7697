// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.PlotOptionsSpline (no registry serves it).
package com.vaadin.addon.charts.model;

public class PlotOptionsSpline extends AbstractPlotOptions {

	@Override
	public ChartType getChartType() {
		return ChartType.SPLINE;
	}
}
