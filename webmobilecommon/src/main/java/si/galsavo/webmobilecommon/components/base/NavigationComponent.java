/*
 * Plain mutable holder that pairs a UI component with two event objects: one for before leaving
 * that component and one for while leaving it. It holds no logic and accepts nulls, so the code
 * doing the navigation decides when and how the events are used.
 */
package si.galsavo.webmobilecommon.components.base;

import com.vaadin.ui.Component;

public class NavigationComponent {

	private Component component;
	/**
	 * Typed as Object, so any event class can be stored; nothing here checks its type.
	 */
	private Object eventToThrowBeforeNavigatingFromCurrentComponent;
	private Object eventToThrowOnNavigatingFromCurrentComponent;

	public NavigationComponent(Component component, Object eventToThrowBeforeNavigatingFromCurrentComponent,
			Object eventToThrowOnNavigatingFromCurrentComponent) {
		// References are stored as given, without checks.
		this.component = component;
		this.eventToThrowBeforeNavigatingFromCurrentComponent = eventToThrowBeforeNavigatingFromCurrentComponent;
		this.eventToThrowOnNavigatingFromCurrentComponent = eventToThrowOnNavigatingFromCurrentComponent;
	}

	public Component getComponent() {
		return component;
	}

	public void setComponent(Component component) {
		this.component = component;
	}

	public Object getEventToThrowBeforeNavigatingFromCurrentComponent() {
		return eventToThrowBeforeNavigatingFromCurrentComponent;
	}

	public void setEventToThrowBeforeNavigatingFromCurrentComponent(Object eventToThrowBeforeNavigatingFromCurrentComponent) {
		this.eventToThrowBeforeNavigatingFromCurrentComponent = eventToThrowBeforeNavigatingFromCurrentComponent;
	}

	public Object getEventToThrowOnNavigatingFromCurrentComponent() {
		return eventToThrowOnNavigatingFromCurrentComponent;
	}

	public void setEventToThrowOnNavigatingFromCurrentComponent(Object eventToThrowOnNavigatingFromCurrentComponent) {
		this.eventToThrowOnNavigatingFromCurrentComponent = eventToThrowOnNavigatingFromCurrentComponent;
	}
}
