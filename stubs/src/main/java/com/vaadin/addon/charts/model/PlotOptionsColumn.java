// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.PlotOptionsColumn (no registry serves it).
package com.vaadin.addon.charts.model;

public class PlotOptionsColumn extends AbstractPlotOptions {

	private Stacking stacking;

	@Override
	public ChartType getChartType() {
		return ChartType.COLUMN;
	}

	public Stacking getStacking() {
		return stacking;
	}

	public void setStacking(Stacking stacking) {
		this.stacking = stacking;
	}
}
