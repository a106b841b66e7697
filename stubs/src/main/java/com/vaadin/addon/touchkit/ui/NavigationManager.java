// Stand-in for TouchKit's com.vaadin.addon.touchkit.ui.NavigationManager (no registry serves it): shows one view at a time.
package com.vaadin.addon.touchkit.ui;

import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.CustomComponent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class NavigationManager extends CustomComponent {

	private Component currentComponent;
	private Component nextComponent;
	private Component previousComponent;
	private final Stack<Component> viewStack = new Stack<>();
	private final List<NavigationListener> navigationListeners = new ArrayList<>();

	public NavigationManager() {
		setCompositionRoot(new CssLayout());
	}

	public NavigationManager(Component initialComponent) {
		this();
		navigateTo(initialComponent);
	}

	public void navigateTo(Component component) {
		if (component == null || component == currentComponent) {
			return;
		}
		if (currentComponent != null) {
			if (previousComponent != null) {
				viewStack.push(previousComponent);
			}
			previousComponent = currentComponent;
		}
		nextComponent = null;
		show(component);
		fireNavigation(NavigationEvent.Direction.FORWARD);
	}

	public void navigateBack() {
		if (previousComponent == null) {
			return;
		}
		Component target = previousComponent;
		nextComponent = currentComponent;
		previousComponent = viewStack.isEmpty() ? null : viewStack.pop();
		show(target);
		fireNavigation(NavigationEvent.Direction.BACK);
	}

	private void show(Component component) {
		currentComponent = component;
		setCompositionRoot(component);
		if (component instanceof NavigationView) {
			((NavigationView) component).setPreviousComponent(previousComponent);
			((NavigationView) component).onBecomingVisible();
		}
	}

	private void fireNavigation(NavigationEvent.Direction direction) {
		NavigationEvent event = new NavigationEvent(this, direction);
		for (NavigationListener listener : new ArrayList<>(navigationListeners)) {
			listener.navigate(event);
		}
	}

	public Component getCurrentComponent() {
		return currentComponent;
	}

	public void setCurrentComponent(Component component) {
		if (component != null) {
			show(component);
		}
	}

	public Component getNextComponent() {
		return nextComponent;
	}

	public void setNextComponent(Component nextComponent) {
		this.nextComponent = nextComponent;
	}

	public Component getPreviousComponent() {
		return previousComponent;
	}

	public void setPreviousComponent(Component previousComponent) {
		this.previousComponent = previousComponent;
		if (currentComponent instanceof NavigationView) {
			((NavigationView) currentComponent).setPreviousComponent(previousComponent);
		}
	}

	public Stack<Component> getViewStack() {
		return viewStack;
	}

	public Iterator<Component> getComponentIterator() {
		List<Component> components = new ArrayList<>();
		for (Component component : new Component[] { currentComponent, nextComponent, previousComponent }) {
			if (component != null) {
				components.add(component);
			}
		}
		return components.iterator();
	}

	public void addNavigationListener(NavigationListener listener) {
		navigationListeners.add(listener);
	}

	public void removeNavigationListener(NavigationListener listener) {
		navigationListeners.remove(listener);
	}

	public interface NavigationListener extends Serializable {
		void navigate(NavigationEvent event);
	}

	public static class NavigationEvent extends EventObject {

		public enum Direction {
			BACK, FORWARD
		}

		private final Direction direction;

		public NavigationEvent(NavigationManager source, Direction direction) {
			super(source);
			this.direction = direction;
		}

		public Direction getDirection() {
			return direction;
		}

		public NavigationManager getNavigationManager() {
			return (NavigationManager) getSource();
		}
	}
}
