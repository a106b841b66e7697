// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.Configuration (no registry serves it): what a chart shows.
package com.vaadin.addon.charts.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Configuration implements Serializable {

	private final ChartModel chart = new ChartModel();
	private final Legend legend = new Legend();
	private String title;
	private Tooltip tooltip;
	private final List<XAxis> xAxes = new ArrayList<>();
	private final List<YAxis> yAxes = new ArrayList<>();
	private final List<AbstractPlotOptions> plotOptions = new ArrayList<>();
	private final List<Series> series = new ArrayList<>();

	public ChartModel getChart() {
		return chart;
	}

	public Legend getLegend() {
		return legend;
	}

	/**
	 * Returns the title as a plain String in this stub, whereas the library's Configuration
	 * returns a Title object here.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Tooltip getTooltip() {
		return tooltip;
	}

	public void setTooltip(Tooltip tooltip) {
		this.tooltip = tooltip;
	}

	public XAxis getxAxis() {
		if (xAxes.isEmpty()) {
			xAxes.add(new XAxis());
		}
		return xAxes.get(0);
	}

	public void addxAxis(XAxis axis) {
		xAxes.add(axis);
	}

	public void removexAxes() {
		xAxes.clear();
	}

	public YAxis getyAxis() {
		if (yAxes.isEmpty()) {
			yAxes.add(new YAxis());
		}
		return yAxes.get(0);
	}

	public void addyAxis(YAxis axis) {
		yAxes.add(axis);
	}

	public void setPlotOptions(AbstractPlotOptions... options) {
		plotOptions.clear();
		plotOptions.addAll(Arrays.asList(options));
	}

	public AbstractPlotOptions[] getAllPlotOptions() {
		return plotOptions.toArray(new AbstractPlotOptions[0]);
	}

	public void setSeries(List<Series> series) {
		this.series.clear();
		this.series.addAll(series);
	}

	public void setSeries(Series... series) {
		setSeries(Arrays.asList(series));
	}

	public void addSeries(Series series) {
		this.series.add(series);
	}

	public List<Series> getSeries() {
		return series;
	}
}
