// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.Axis (no registry serves it): an axis title and its categories.
package com.vaadin.addon.charts.model;

import java.io.Serializable;

public abstract class Axis implements Serializable {

	private String title;
	private String[] categories;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String[] getCategories() {
		return categories;
	}

	public void setCategories(String... categories) {
		this.categories = categories;
	}
}
