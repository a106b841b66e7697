/*
 * Horizontal bar of standard buttons built from a list of button types. Each created button is
 * added in the order the types are passed and is also stored in a map keyed by type, so callers
 * can fetch it later or insert their own button right after it. With no types given, the short
 * constructor shows Cancel and then Confirm.
 */
package si.galsavo.webmobilecommon.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.AppFormButton;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.CloseButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;

public class CommonButtonsLayoutMobile extends HorizontalLayout {

	/**
	 * Holds one button per type; if a type is passed twice, both buttons are added to the layout
	 * but the later one replaces the first in the map, so lookups return the later one.
	 */
	private Map<CommonButtonType, Button> buttonsMap = new HashMap<>();

	public CommonButtonsLayoutMobile(EventBus eventBus, Locale locale) {
		this(eventBus, locale, CommonButtonType.CANCEL, CommonButtonType.CONFIRM);
	}

	/**
	 * Buttons appear left to right in argument order; an empty array gives an empty layout.
	 */
	public CommonButtonsLayoutMobile(EventBus eventBus, Locale locale, CommonButtonType... commonButtons) {
		setSpacing(true);
		addButtonsBasedOnType(eventBus, locale, commonButtons);
	}

	private void addButtonsBasedOnType(EventBus eventBus, Locale locale, CommonButtonType... commonButtonTypes) {
		CommonButtonType[] buttonTypes = commonButtonTypes;
		for (CommonButtonType buttonType : buttonTypes) {
			// Each button is built with the shared event bus and an empty caption string.
			switch (buttonType) {
			case INSERT:
				InsertButton insertButton = new InsertButton(eventBus, "");
				addComponent(insertButton);
				buttonsMap.put(buttonType, insertButton);
				break;
			case EDIT:
				EditButton editButton = new EditButton(eventBus, "");
				addComponent(editButton);
				buttonsMap.put(buttonType, editButton);
				break;
			case DELETE:
				DeleteButton deleteButton = new DeleteButton(eventBus, "");
				addComponent(deleteButton);
				buttonsMap.put(buttonType, deleteButton);
				break;
			case CLOSE:
				CloseButton closeButton = new CloseButton(eventBus, "");
				addComponent(closeButton);
				buttonsMap.put(buttonType, closeButton);
				break;
			case CONFIRM:
				ConfirmButton confirmButton = new ConfirmButton(eventBus, "");
				addComponent(confirmButton);
				buttonsMap.put(buttonType, confirmButton);
				break;
			case CANCEL:
				CancelButton cancelButton = new CancelButton(eventBus, "");
				addComponent(cancelButton);
				buttonsMap.put(buttonType, cancelButton);
				break;
			case SEARCH:
				SearchButton searchButton = new SearchButton(eventBus, "", false);
				addComponent(searchButton);
				buttonsMap.put(buttonType, searchButton);
				break;
			case CLEAR:
				ClearButton clearButton = new ClearButton(eventBus, "");
				addComponent(clearButton);
				buttonsMap.put(buttonType, clearButton);
				break;
			case APPFORM:
				AppFormButton appFormButton = new AppFormButton(eventBus, "");
				addComponent(appFormButton);
				buttonsMap.put(buttonType, appFormButton);
				break;
			// A type with no case here is skipped, so it gets neither a layout slot nor a map
			// entry.
			default:
				break;
			}
		}
	}

	/**
	 * Returns null for a type that was not passed to the constructor.
	 */
	public Button getButtonBasedOnType(CommonButtonType commonButtonType) {
		return buttonsMap.get(commonButtonType);
	}

	public void addButtonAfterCommonButton(CommonButtonType commonButtonType, Button button) {
		Button currentButton = buttonsMap.get(commonButtonType);
		// If the reference type is missing, the new button is not added and nothing signals it.
		// Example: with Cancel at index 0 and Confirm at 1, adding after Cancel inserts at index 1
		// and moves Confirm to 2.
		if (currentButton != null) {
			int currentPos = getComponentIndex(currentButton);
			addComponent(button, currentPos + 1);
		}
	}
}
