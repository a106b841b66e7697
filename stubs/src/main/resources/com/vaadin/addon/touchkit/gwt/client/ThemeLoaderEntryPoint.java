// Stand-in for TouchKit's client-side entry point that runs the ThemeLoader (no registry serves it).
package com.vaadin.addon.touchkit.gwt.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;

public class ThemeLoaderEntryPoint implements EntryPoint {

	@Override
	public void onModuleLoad() {
		ThemeLoader loader = GWT.create(ThemeLoader.class);
		loader.load();
	}
}
