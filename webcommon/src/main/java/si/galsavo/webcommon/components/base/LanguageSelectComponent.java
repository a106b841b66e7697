package si.galsavo.webcommon.components.base;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.webcommon.events.base.LocaleSelectEvent;
import si.galsavo.webcommon.uiutils.button.FlagButton;

/**
 * Row of flag buttons, one per shown language id ("language-country", e.g. "sl-SI"); a click posts
 * a LocaleSelectEvent with that id.
 */
public class LanguageSelectComponent extends HorizontalLayout {

	public LanguageSelectComponent(EventBus eventBus, String[] baseLocaleIDs) {
		setSpacing(true);
		for (String baseLocaleID : baseLocaleIDs) {
			FlagButton flagButton = new FlagButton(eventBus, "", new LocaleSelectEvent(baseLocaleID));
			flagButton.setIcon(new ThemeResource("img/flags/" + baseLocaleID + ".png"));
			flagButton.setDescription(baseLocaleID);
			flagButton.addStyleName("link");
			addComponent(flagButton);
		}
	}
}
