/*
 * Only the NumberFormat is swapped here, and Vaadin's base converter parses and formats with it. A
 * constructor locale, when set, is preferred over the locale the field passes in.
 */
package si.galsavo.webcommon.utils.converter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import si.galsavo.common.utils.StringUtils;

/**
 * Vaadin's text-to-Long conversion in the field's locale, using the property's number pattern when
 * one is given.
 */
public class StringToLongConverter extends com.vaadin.data.util.converter.StringToLongConverter {

	private final String pattern;
	private final Locale locale;

	public StringToLongConverter(String pattern, Locale locale) {
		this.pattern = pattern;
		this.locale = locale;
	}

	@Override
	protected NumberFormat getFormat(Locale fieldLocale) {
		Locale usedLocale = locale != null ? locale : fieldLocale;
		// With a blank pattern, Vaadin's format is used with grouping disabled, so 1234567 shows
		// as "1234567" rather than with separators.
		if (StringUtils.isBlank(pattern)) {
			NumberFormat format = super.getFormat(usedLocale);
			format.setGroupingUsed(false);
			return format;
		}
		DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(usedLocale == null ? Locale.getDefault() : usedLocale));
		// Integer-only parsing keeps the format from reading past a decimal separator.
		format.setParseIntegerOnly(true);
		return format;
	}
}
