/*
 * Lets the user pick a locale from a list of IDs in a popover that reuses BasePopover's caption
 * bar and close button. Picking an entry closes the popover and posts a LocaleSelectEvent whose ID
 * has the same language-country form as the input.
 */
package si.galsavo.webmobilecommon.components.base;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.Property;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.OptionGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.webcommon.events.base.LocaleSelectEvent;
import si.galsavo.webmobilecommon.enums.Const;

public class LanguageSelectComponent extends BasePopover {

	private EventBus eventBus;

	public LanguageSelectComponent(EventBus eventBus, Locale locale, String[] availableLocaleIDs) {
		super(Translations.get(locale, "LANGUAGE_NS"));
		this.eventBus = eventBus;
		// Full height replaces the fixed height set by BasePopover, so a long list can fit.
		setHeight(100, Unit.PERCENTAGE);
		setWidth(Const.POPOVER_WIDTH, Unit.POINTS);
		initLayout(locale, availableLocaleIDs);
	}

	private void initLayout(Locale currentLocale, String[] availableLocaleIDs) {
		CssLayout content = new CssLayout();
		VerticalComponentGroup componentGroup = new VerticalComponentGroup();
		
		OptionGroup languageSelect = new OptionGroup();
		languageSelect.setImmediate(true);
		
		List<String> localeIds = new ArrayList<String>(Arrays.asList(availableLocaleIDs));
		// Sorting works on the ID strings, not on the displayed names; the copy leaves the
		// caller's array unsorted.
		Collections.sort(localeIds, String.CASE_INSENSITIVE_ORDER);
		
		for (String localeID : localeIds) {
			// Each ID must contain a hyphen. For example, en-GB splits into en and GB and gives
			// the caption English (GB); any part after a second hyphen is dropped.
			String[] localeSplitted = localeID.split("-");
			Locale locale = new Locale(localeSplitted[0], localeSplitted[1]);
			languageSelect.addItem(locale);
			String itemCaption = StringUtils.upperCaseFirstLetter(locale, locale.getDisplayLanguage(locale)) + " ("
					+ StringUtils.emptyIfNull(locale.getCountry()) + ")";
			languageSelect.setItemCaption(locale, itemCaption);
			if (currentLocale != null && currentLocale.equals(locale)) {
				languageSelect.setValue(locale);
			}
		}
		// The listener is added after the current locale has been preselected, so that
		// preselection posts no event.
		languageSelect.addValueChangeListener(languageSelectValueChangeListener);
		componentGroup.addComponent(languageSelect);
		content.addComponent(componentGroup);
		setPopoverContent(content);
	}

	private Property.ValueChangeListener languageSelectValueChangeListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			if (event.getProperty() != null) {
				close();
				Locale selectedLocale = (Locale) event.getProperty().getValue();
				eventBus.post(new LocaleSelectEvent(selectedLocale.getLanguage() + "-" + selectedLocale.getCountry()));
			}
		}
	};
}
