/*
 * Lays out a full-width search button and a translated clear button side by side, sharing the
 * given event bus. Clicking clear posts a ButtonClearClickedEvent on that bus and then puts focus
 * back on the search button. The two-argument constructor also binds the Enter key to search.
 */
package si.galsavo.webmobilecommon.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.uiutils.button.SearchButton;

public class SearchButtonsLayoutMobile extends HorizontalLayout {
	
	private EventBus eventBus;
	private SearchButton searchButton;
	
	public SearchButtonsLayoutMobile(EventBus eventBus, Locale locale) {
		this(eventBus, locale, true);
	}
	
	public SearchButtonsLayoutMobile(EventBus eventBus, Locale locale, boolean addShortcutOnSearchButton) {
		this.eventBus = eventBus;
		setWidth(100, Unit.PERCENTAGE);
		setSpacing(true);
		
		searchButton = new SearchButton(eventBus, locale, null, false, false);
		searchButton.setWidth(100, Unit.PERCENTAGE);
		addComponent(searchButton);
		if(addShortcutOnSearchButton) {
			searchButton.addEnterShortcutListener();
		}
		
		Button clearButton = new Button(Translations.get(locale, "CLEAR_V"));
		clearButton.setWidth(100, Unit.PERCENTAGE);
		clearButton.addClickListener(closeButtonClickListener);
		addComponent(clearButton);
	}
	
	private Button.ClickListener closeButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			// The event is posted first, so its subscribers can reset the fields before focus
			// moves back to search.
			eventBus.post(new ButtonClearClickedEvent(null));
			searchButton.focus();
		}
	};

	public SearchButton getSearchButton() {
		return searchButton;
	}
}
