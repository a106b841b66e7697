package si.galsavo.webcommon.uiutils.search;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.TextField;

import si.galsavo.webcommon.enums.PageNavigationType;
import si.galsavo.webcommon.events.base.PageNavigationEvent;

/**
 * Page number box of the pager: Enter in it asks for the typed page (USER_DEFINED_PAGE); text that
 * is not a whole number asks for nothing.
 */
public class PageNavigationTextField extends TextField {

	public PageNavigationTextField(EventBus eventBus) {
		// The box starts on page one.
		setValue("1");
		setWidth(40, Unit.POINTS);
		addShortcutListener(new ShortcutListener(null, KeyCode.ENTER, null) {
			@Override
			public void handleAction(Object sender, Object target) {
				// Only an Enter aimed at this box asks for a page.
				if (target == PageNavigationTextField.this) {
					postPageNumber(eventBus);
				}
			}
		});
	}

	void postPageNumber(EventBus eventBus) {
		try {
			// Spaces around the number are allowed, so " 3 " gives 3. Any int, 0 and negatives
			// included, is posted as it is.
			int pageNumber = Integer.parseInt(getValue().trim());
			eventBus.post(new PageNavigationEvent(PageNavigationType.USER_DEFINED_PAGE, pageNumber));
		} catch (NumberFormatException e) {
			return;
		}
	}
}
