// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.DataSeries (no registry serves it): a named list of points.
package com.vaadin.addon.charts.model;

import java.util.ArrayList;
import java.util.List;

public class DataSeries extends AbstractSeries {

	private final List<DataSeriesItem> data = new ArrayList<>();

	public DataSeries() {
	}

	public DataSeries(String name) {
		super(name);
	}

	public void add(DataSeriesItem item) {
		data.add(item);
	}

	public void setData(List<DataSeriesItem> items) {
		data.clear();
		data.addAll(items);
	}

	public void setData(Number... values) {
		data.clear();
		for (Number value : values) {
			data.add(new DataSeriesItem(null, value));
		}
	}

	public List<DataSeriesItem> getData() {
		return data;
	}
}
