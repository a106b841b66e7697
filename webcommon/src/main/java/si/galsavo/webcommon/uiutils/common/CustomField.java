/*
 * Lays out a given text field in one row with a search button and a remove button. Neither button
 * is given a handler here. Each one gets the shared event bus and a prebuilt event that carries
 * this field's property id, so code elsewhere that listens on the bus does the searching or
 * clearing. The remove button is created in every case and only its visibility follows the
 * removable flag.
 */
package si.galsavo.webcommon.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.webcommon.events.base.RemoveObjectSelectionEvent;
import si.galsavo.webcommon.events.search.SearchInOtherTableEvent;
import si.galsavo.webcommon.interfaces.PropertyIDRetrievable;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;

/**
 * Read-only text of an object chosen elsewhere: the search button asks for a search in the target
 * class's table (SearchInOtherTableEvent), the optional remove button clears the choice
 * (RemoveObjectSelectionEvent); both carry the property id.
 */
public class CustomField extends HorizontalLayout implements PropertyIDRetrievable {

	private final String propertyID;
	private final BasicTextField<?> textField;
	private final SearchButton searchButton;
	private final DeleteButton removeButton;

	public CustomField(EventBus eventBus, String propertyID, Class<?> targetSearchClass, BasicTextField<?> textField) {
		// Passes removable as false, so the remove button starts hidden.
		this(eventBus, propertyID, targetSearchClass, textField, false);
	}

	public CustomField(EventBus eventBus, String propertyID, Class<?> targetSearchClass, BasicTextField<?> textField,
			boolean removable) {
		this.propertyID = propertyID;
		this.textField = textField;
		searchButton = new SearchButton(eventBus, (String) null, new SearchInOtherTableEvent(propertyID, targetSearchClass), false);
		removeButton = new DeleteButton(eventBus, (String) null, new RemoveObjectSelectionEvent(propertyID));
		// Built even when not removable, so getRemoveButton never returns null; callers can show
		// it later.
		removeButton.setVisible(removable);
		searchButton.addStyleName("link");
		removeButton.addStyleName("link");
		setSpacing(true);
		addComponents(textField, searchButton, removeButton);
		// Bottom alignment keeps the buttons level with the input box rather than with the caption
		// above it.
		setComponentAlignment(searchButton, Alignment.BOTTOM_LEFT);
		setComponentAlignment(removeButton, Alignment.BOTTOM_LEFT);
	}

	public BasicTextField<?> getTextField() {
		return textField;
	}

	public SearchButton getSearchButton() {
		return searchButton;
	}

	public DeleteButton getRemoveButton() {
		return removeButton;
	}

	@Override
	public String getPropertyID() {
		return propertyID;
	}
}
