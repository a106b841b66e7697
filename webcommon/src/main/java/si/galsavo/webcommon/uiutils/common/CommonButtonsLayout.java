/*
 * Builds a full-width row from nested layouts: the outer layout holds buttonsLayout, which aligns
 * wrapperLayout, which holds the buttons side by side with spacing. createButton turns each type
 * in the array into a button. The same button is recorded in buttonsMap, the map callers use to
 * fetch a button or insert components after one.
 */
package si.galsavo.webcommon.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.AppFormButton;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.CloseButton;
import si.galsavo.webcommon.uiutils.button.CommonButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;

/**
 * Footer row of a form: the buttons of the given types in that order (Cancel and Confirm by
 * default), each posting its own click event on the bus; Enter clicks Confirm.
 */
public class CommonButtonsLayout extends HorizontalLayout {

	/**
	 * Keyed by type: a type listed twice keeps only its last button here, although both buttons
	 * are added to the row.
	 */
	private final Map<CommonButtonType, CommonButton> buttonsMap = new EnumMap<>(CommonButtonType.class);
	private final HorizontalLayout buttonsLayout = new HorizontalLayout();
	private final HorizontalLayout wrapperLayout = new HorizontalLayout();

	public CommonButtonsLayout(EventBus eventBus, Locale locale) {
		// Cancel first and Confirm second, right-aligned by the next constructor.
		this(eventBus, locale, CommonButtonType.CANCEL, CommonButtonType.CONFIRM);
	}

	public CommonButtonsLayout(EventBus eventBus, Locale locale, CommonButtonType... commonButtonTypes) {
		// The varargs overload defaults the alignment to MIDDLE_RIGHT.
		this(eventBus, locale, Alignment.MIDDLE_RIGHT, commonButtonTypes);
	}

	public CommonButtonsLayout(EventBus eventBus, Locale locale, Alignment alignment, CommonButtonType[] commonButtonTypes) {
		// Both outer layouts take full width, so aligning wrapperLayout inside buttonsLayout moves
		// the whole group; MIDDLE_RIGHT, for example, pushes it to the right edge.
		setWidth(100, Unit.PERCENTAGE);
		buttonsLayout.setWidth(100, Unit.PERCENTAGE);
		wrapperLayout.setSpacing(true);
		for (CommonButtonType buttonType : commonButtonTypes) {
			CommonButton button = createButton(eventBus, locale, buttonType);
			wrapperLayout.addComponent(button);
			buttonsMap.put(buttonType, button);
		}
		buttonsLayout.addComponent(wrapperLayout);
		buttonsLayout.setComponentAlignment(wrapperLayout, alignment);
		addComponent(buttonsLayout);
	}

	private CommonButton createButton(EventBus eventBus, Locale locale, CommonButtonType buttonType) {
		switch (buttonType) {
		case INSERT:
			return new InsertButton(eventBus, locale);
		case EDIT:
			return new EditButton(eventBus, locale);
		case DELETE:
			return new DeleteButton(eventBus, locale);
		case CLOSE:
			return new CloseButton(eventBus, locale);
		case CONFIRM:
			ConfirmButton confirmButton = new ConfirmButton(eventBus, locale);
			// Confirm gets its Enter shortcut here; SEARCH passes true so its own constructor adds
			// one.
			confirmButton.addEnterShortcutListener();
			return confirmButton;
		case SEARCH:
			return new SearchButton(eventBus, locale, true);
		case CLEAR:
			return new ClearButton(eventBus, locale);
		case APPFORM:
			return new AppFormButton(eventBus, locale);
		// Any type without its own case, CANCEL included, becomes a CancelButton.
		default:
			return new CancelButton(eventBus, locale);
		}
	}

	/**
	 * Null for a type the layout was not built with.
	 */
	public CommonButton getButtonBasedOnType(CommonButtonType commonButtonType) {
		return buttonsMap.get(commonButtonType);
	}

	public CommonButton getConfirmButton() {
		// Null when CONFIRM was not among the constructor's types.
		return buttonsMap.get(CommonButtonType.CONFIRM);
	}

	/**
	 * Puts the button right after the button of the given type; nothing happens when that type is
	 * not in the layout.
	 */
	public void addButtonAfterCommonButton(CommonButtonType commonButtonType, Button button) {
		addComponentAfterCommonButton(commonButtonType, button);
	}

	public void addComponentAfterCommonButton(CommonButtonType commonButtonType, Component component) {
		Button currentButton = buttonsMap.get(commonButtonType);
		if (currentButton != null) {
			// Inserts right after that button; for example, with [Cancel, Confirm], adding after
			// CANCEL puts the component at index 1, between them.
			wrapperLayout.addComponent(component, wrapperLayout.getComponentIndex(currentButton) + 1);
		}
	}

	public HorizontalLayout getButtonsLayout() {
		return buttonsLayout;
	}

	/**
	 * Components added directly here are not recorded in buttonsMap.
	 */
	public HorizontalLayout getWrapperLayout() {
		return wrapperLayout;
	}
}
