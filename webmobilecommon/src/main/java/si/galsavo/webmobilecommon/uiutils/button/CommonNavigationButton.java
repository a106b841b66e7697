/*
 * Base for the touch navigation buttons: it keeps the event bus, id and optional event, sets the
 * caption, and routes every click to the subclass's doActionOnClick.
 */
package si.galsavo.webmobilecommon.uiutils.button;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.NavigationButton;

public abstract class CommonNavigationButton extends NavigationButton {
	
	private EventBus eventBus;
	private String id;
	private Object eventToFire;
	
	public CommonNavigationButton(EventBus eventBus, String caption, String id, Object eventToFire) {
		super();
		this.eventBus = eventBus;
		this.id = id;
		this.eventToFire = eventToFire;
		this.addClickListener(clickListener);
		setCaption(caption);
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor registers it.
	 */
	private NavigationButtonClickListener clickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			doActionOnClick();
		}
	};

	public EventBus getEventBus() {
		return eventBus;
	}

	public String getID() {
		return id;
	}
	
	public Object getEventToFire() {
		return eventToFire;
	}
	
	public abstract void doActionOnClick();
}
