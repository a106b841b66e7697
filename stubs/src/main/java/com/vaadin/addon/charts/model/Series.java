// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.Series (no registry serves it).
package com.vaadin.addon.charts.model;

import java.io.Serializable;

public interface Series extends Serializable {

	String getName();

	void setName(String name);

	AbstractPlotOptions getPlotOptions();

	void setPlotOptions(AbstractPlotOptions plotOptions);
}
