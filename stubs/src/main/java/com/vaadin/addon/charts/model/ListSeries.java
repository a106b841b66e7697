// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.ListSeries (no registry serves it): a named list of values.
package com.vaadin.addon.charts.model;

import java.util.ArrayList;
import java.util.List;

public class ListSeries extends AbstractSeries {

	private final List<Number> data = new ArrayList<>();

	public ListSeries() {
	}

	public ListSeries(String name, Number... values) {
		super(name);
		setData(values);
	}

	public void addData(Number value) {
		data.add(value);
	}

	public void setData(Number... values) {
		data.clear();
		for (Number value : values) {
			data.add(value);
		}
	}

	public Number[] getData() {
		return data.toArray(new Number[0]);
	}
}
