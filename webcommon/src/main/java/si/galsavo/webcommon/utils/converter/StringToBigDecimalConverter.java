/*
 * Parsing goes through Vaadin's base converter using the format built in getFormat, while
 * formatting is done by FormatUtils, either rounded to the pattern or precise. A locale given to
 * the constructor takes precedence over the field's locale in both directions.
 */
package si.galsavo.webcommon.utils.converter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.StringUtils;

/**
 * Text to BigDecimal in the field's locale with the property's pattern (two decimals by default);
 * formatted precisely, a value keeps all its decimals instead of being rounded to the pattern.
 */
public class StringToBigDecimalConverter extends com.vaadin.data.util.converter.StringToBigDecimalConverter {

	private final String pattern;
	private final Locale locale;
	private final boolean formatPrecisely;

	public StringToBigDecimalConverter(String pattern, Locale locale, boolean formatPrecisely) {
		this.pattern = StringUtils.isBlank(pattern) ? FormatUtils.DEFAULT_NUMBER_PATTERN : pattern;
		this.locale = locale;
		this.formatPrecisely = formatPrecisely;
	}

	@Override
	protected NumberFormat getFormat(Locale fieldLocale) {
		// The constructor locale comes first, then the field locale, then the JVM default, so
		// DecimalFormatSymbols always receives a non-null locale.
		Locale usedLocale = locale != null ? locale : (fieldLocale != null ? fieldLocale : Locale.getDefault());
		DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(usedLocale));
		// Parses into BigDecimal rather than double, so text such as 0.1 keeps its exact decimal
		// value.
		format.setParseBigDecimal(true);
		return format;
	}

	@Override
	public String convertToPresentation(BigDecimal value, Class<? extends String> targetType, Locale fieldLocale) {
		if (value == null) {
			return null;
		}
		// Unlike getFormat, there is no JVM-default fallback here, so usedLocale is null when
		// neither the constructor nor the field gives a locale.
		Locale usedLocale = locale != null ? locale : fieldLocale;
		if (formatPrecisely) {
			return FormatUtils.formatNumberByPatternAndLocalePrecisely(value, pattern, usedLocale);
		}
		return FormatUtils.formatNumberByPatternAndLocale(value, pattern, usedLocale);
	}
}
