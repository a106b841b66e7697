// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.Tooltip (no registry serves it).
package com.vaadin.addon.charts.model;

import java.io.Serializable;

public class Tooltip implements Serializable {

	private String formatter;
	private String pointFormat;
	private Integer valueDecimals;

	public void setFormatter(String formatter) {
		this.formatter = formatter;
	}

	public String getFormatter() {
		return formatter;
	}

	public void setPointFormat(String pointFormat) {
		this.pointFormat = pointFormat;
	}

	public String getPointFormat() {
		return pointFormat;
	}

	public void setValueDecimals(Integer valueDecimals) {
		this.valueDecimals = valueDecimals;
	}

	public Integer getValueDecimals() {
		return valueDecimals;
	}
}
