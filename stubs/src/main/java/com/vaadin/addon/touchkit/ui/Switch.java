// Stand-in for TouchKit's com.vaadin.addon.touchkit.ui.Switch (no registry serves it): an on/off check box.
package com.vaadin.addon.touchkit.ui;

import com.vaadin.ui.CheckBox;

public class Switch extends CheckBox {

	public Switch() {
		addStyleName("v-touchkit-switch");
	}

	public Switch(String caption) {
		this();
		setCaption(caption);
	}

	public Switch(String caption, boolean initialState) {
		this(caption);
		setValue(initialState);
	}
}
