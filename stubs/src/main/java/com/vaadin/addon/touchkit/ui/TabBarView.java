// Stand-in for TouchKit's com.vaadin.addon.touchkit.ui.TabBarView (no registry serves it): a tab sheet with its own change events.
package com.vaadin.addon.touchkit.ui;

import com.vaadin.ui.Component;
import com.vaadin.ui.TabSheet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

public class TabBarView extends TabSheet {

	private final List<SelectedTabChangeListener> tabChangeListeners = new ArrayList<>();

	public TabBarView() {
		addStyleName("v-touchkit-tabbar");
		addSelectedTabChangeListener(new TabSheet.SelectedTabChangeListener() {
			@Override
			public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
				SelectedTabChangeEvent tabEvent = new SelectedTabChangeEvent(TabBarView.this);
				for (SelectedTabChangeListener listener : new ArrayList<>(tabChangeListeners)) {
					listener.selectedTabChange(tabEvent);
				}
			}
		});
	}

	public Tab getSelelectedTab() {
		Component selected = getSelectedTab();
		return selected == null ? null : getTab(selected);
	}

	public void removeTab(Component component) {
		removeComponent(component);
	}

	public void addListener(SelectedTabChangeListener listener) {
		tabChangeListeners.add(listener);
	}

	public void removeListener(SelectedTabChangeListener listener) {
		tabChangeListeners.remove(listener);
	}

	public interface SelectedTabChangeListener extends Serializable {
		void selectedTabChange(SelectedTabChangeEvent event);
	}

	public static class SelectedTabChangeEvent extends EventObject {

		public SelectedTabChangeEvent(TabBarView source) {
			super(source);
		}

		public TabBarView getTabSheet() {
			return (TabBarView) getSource();
		}
	}
}
