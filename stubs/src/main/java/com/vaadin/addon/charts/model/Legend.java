// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.Legend (no registry serves it).
package com.vaadin.addon.charts.model;

import java.io.Serializable;

public class Legend implements Serializable {

	private Boolean enabled = true;

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}
}
