// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.Labels (no registry serves it).
package com.vaadin.addon.charts.model;

import java.io.Serializable;

public class Labels implements Serializable {

	private Boolean enabled;
	private String formatter;

	public Labels() {
	}

	public Labels(Boolean enabled) {
		this.enabled = enabled;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public String getFormatter() {
		return formatter;
	}

	public void setFormatter(String formatter) {
		this.formatter = formatter;
	}
}
