// Stand-in for TouchKit's client-side com.vaadin.addon.touchkit.gwt.client.ThemeLoader (no registry serves it).
package com.vaadin.addon.touchkit.gwt.client;

public class ThemeLoader {

	public void load() {
	}
}
