// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.AbstractSeries (no registry serves it).
package com.vaadin.addon.charts.model;

public abstract class AbstractSeries implements Series {

	private String name;
	private AbstractPlotOptions plotOptions;

	protected AbstractSeries() {
	}

	protected AbstractSeries(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public AbstractPlotOptions getPlotOptions() {
		return plotOptions;
	}

	@Override
	public void setPlotOptions(AbstractPlotOptions plotOptions) {
		this.plotOptions = plotOptions;
	}
}
