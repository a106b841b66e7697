/*
 * Navigation button captioned with the ASSISTANCE_NS translation or a given caption, optionally
 * with the assistance theme icon, that posts an event on a Guava EventBus when tapped. Every
 * overload ends in the five-argument String constructor, which passes bus, caption, id and event
 * to CommonNavigationButton. That base class's click listener calls doActionOnClick, which posts
 * the supplied eventToFire if there is one, else a ButtonContactUsClickedEvent carrying the id.
 */
package si.galsavo.webmobilecommon.uiutils.button;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.ThemeResource;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonContactUsClickedEvent;

public class AssistanceNavigationButton extends CommonNavigationButton {
	
	/**
	 * Shorter overloads default iconized to true and id and eventToFire to null. A Locale or a
	 * String in the second slot picks the overload, so a bare null there does not compile without
	 * a cast.
	 */
	public AssistanceNavigationButton(EventBus eventBus, Locale locale) {
		this(eventBus, locale, null, true, null);
	}
	
	public AssistanceNavigationButton(EventBus eventBus, Locale locale, String id) {
		this(eventBus, locale, id, true, null);
	}
	
	public AssistanceNavigationButton(EventBus eventBus, Locale locale, boolean iconized) {
		this(eventBus, locale, null, iconized, null);
	}
	
	public AssistanceNavigationButton(EventBus eventBus, Locale locale, String id, boolean iconized) {
		this(eventBus, locale, id, iconized, null);
	}
	
	public AssistanceNavigationButton(EventBus eventBus, String caption) {
		this(eventBus, caption, null, true, null);
	}
	
	public AssistanceNavigationButton(EventBus eventBus, String caption, String id) {
		this(eventBus, caption, id, true, null);
	}
	
	public AssistanceNavigationButton(EventBus eventBus, String caption, boolean iconized) {
		this(eventBus, caption, null, iconized, null);
	}
	
	public AssistanceNavigationButton(EventBus eventBus, String caption, String id, boolean iconized) {
		this(eventBus, caption, id, iconized, null);
	}
	
	public AssistanceNavigationButton(EventBus eventBus, Locale locale, Object eventToFire) {
		this(eventBus, locale, null, true, eventToFire);
	}
	
	public AssistanceNavigationButton(EventBus eventBus, Locale locale, String id, Object eventToFire) {
		this(eventBus, locale, id, true, eventToFire);
	}
	
	public AssistanceNavigationButton(EventBus eventBus, String caption, Object eventToFire) {
		this(eventBus, caption, null, true, eventToFire);
	}
	
	/**
	 * With two String arguments, ("Help", "x") picks the String id overload over Object
	 * eventToFire, so a String meant as the event must be cast to Object.
	 */
	public AssistanceNavigationButton(EventBus eventBus, String caption, String id, Object eventToFire) {
		this(eventBus, caption, id, true, eventToFire);
	}
	
	public AssistanceNavigationButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		this(eventBus, caption, null, iconized, eventToFire);
	}
	
	/**
	 * Turns the locale into the ASSISTANCE_NS translation and goes on as if that text were the
	 * caption.
	 */
	public AssistanceNavigationButton(EventBus eventBus, Locale locale, String id, boolean iconized, Object eventToFire) {
		this(eventBus, Translations.get(locale, "ASSISTANCE_NS"), id, iconized, eventToFire);
	}
	
	public AssistanceNavigationButton(EventBus eventBus, String caption, String id, boolean iconized, Object eventToFire) {
		super(eventBus, caption, id, eventToFire);
		// With iconized false the button shows the caption text only.
		if(iconized) {
			setIcon(new ThemeResource(ThemeResourceType.ASSISTANCE_ICON.getPath()));
		}
	}

	@Override
	public void doActionOnClick() {
		// A supplied event takes precedence; otherwise the fallback posts
		// ButtonContactUsClickedEvent, the same type ContactUsNavigationButton posts, with the id,
		// which is null unless one was given.
		if (getEventToFire() != null) {
			getEventBus().post(getEventToFire());
		} else {
			getEventBus().post(new ButtonContactUsClickedEvent(getID()));
		}
	}
}
