// Stand-in for TouchKit's com.vaadin.addon.touchkit.ui.NumberField (no registry serves it): a text field for numbers.
package com.vaadin.addon.touchkit.ui;

import com.vaadin.ui.TextField;

public class NumberField extends TextField {

	public NumberField() {
		setNullRepresentation("");
		addStyleName("v-touchkit-numberfield");
	}

	public NumberField(String caption) {
		this();
		setCaption(caption);
	}
}
