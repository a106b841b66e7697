/*
 * Builds a navigation button for the car section on top of CommonNavigationButton, which receives
 * the event bus, caption, id and optional event to fire. The convenience constructors fill in
 * defaults, and the locale-based constructor resolves a caption and then delegates to the
 * caption-based one, so superclass wiring and icon setup happen in a single place. A click posts
 * either the supplied event or a car-click event to the event bus given at construction.
 */
package si.galsavo.webmobilecommon.uiutils.button;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.ThemeResource;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonCarClickedEvent;

/**
 * The convenience constructors all chain to the five-argument constructor. Unless given, iconized
 * is true and eventToFire is null.
 */
public class CarNavigationButton extends CommonNavigationButton {
	
	public CarNavigationButton(EventBus eventBus, Locale locale) {
		this(eventBus, locale, null, true, null);
	}
	
	public CarNavigationButton(EventBus eventBus, Locale locale, String id) {
		this(eventBus, locale, id, true, null);
	}
	
	public CarNavigationButton(EventBus eventBus, Locale locale, boolean iconized) {
		this(eventBus, locale, null, iconized, null);
	}
	
	public CarNavigationButton(EventBus eventBus, Locale locale, String id, boolean iconized) {
		this(eventBus, locale, id, iconized, null);
	}
	
	/**
	 * Caption overloads use the text exactly as passed, with no translation lookup, unlike the
	 * Locale overloads above.
	 */
	public CarNavigationButton(EventBus eventBus, String caption) {
		this(eventBus, caption, null, true, null);
	}
	
	public CarNavigationButton(EventBus eventBus, String caption, String id) {
		this(eventBus, caption, id, true, null);
	}
	
	public CarNavigationButton(EventBus eventBus, String caption, boolean iconized) {
		this(eventBus, caption, null, iconized, null);
	}
	
	public CarNavigationButton(EventBus eventBus, String caption, String id, boolean iconized) {
		this(eventBus, caption, id, iconized, null);
	}
	
	/**
	 * Java picks the most specific overload, so a String third argument binds to the id overload
	 * and a boolean to the iconized one; for example, (bus, locale, "x") sets id "x" rather than
	 * firing "x".
	 */
	public CarNavigationButton(EventBus eventBus, Locale locale, Object eventToFire) {
		this(eventBus, locale, null, true, eventToFire);
	}
	
	public CarNavigationButton(EventBus eventBus, Locale locale, String id, Object eventToFire) {
		this(eventBus, locale, id, true, eventToFire);
	}
	
	public CarNavigationButton(EventBus eventBus, String caption, Object eventToFire) {
		this(eventBus, caption, null, true, eventToFire);
	}
	
	public CarNavigationButton(EventBus eventBus, String caption, String id, Object eventToFire) {
		this(eventBus, caption, id, true, eventToFire);
	}
	
	public CarNavigationButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		this(eventBus, caption, null, iconized, eventToFire);
	}
	
	/**
	 * The caption comes from the CAR_NS translation for the locale.
	 */
	public CarNavigationButton(EventBus eventBus, Locale locale, String id, boolean iconized, Object eventToFire) {
		this(eventBus, Translations.get(locale, "CAR_NS"), id, iconized, eventToFire);
	}
	
	/**
	 * The car icon is added only when iconized is true.
	 */
	public CarNavigationButton(EventBus eventBus, String caption, String id, boolean iconized, Object eventToFire) {
		// The superclass call must come first, so the icon is applied only after the base button
		// is built.
		super(eventBus, caption, id, eventToFire);
		if(iconized) {
			setIcon(new ThemeResource(ThemeResourceType.CAR_ICON.getPath()));
		}
	}

	/**
	 * A custom event takes precedence. Without one, this posts ButtonCarClickedEvent with the
	 * button id.
	 */
	@Override
	public void doActionOnClick() {
		if (getEventToFire() != null) {
			getEventBus().post(getEventToFire());
		} else {
			// A fresh event is built on every click, carrying whatever getID() returns at click
			// time.
			getEventBus().post(new ButtonCarClickedEvent(getID()));
		}			
	}

}
