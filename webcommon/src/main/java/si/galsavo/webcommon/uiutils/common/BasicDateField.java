package si.galsavo.webcommon.uiutils.common;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.vaadin.data.util.converter.Converter;
import com.vaadin.ui.DateField;

import si.galsavo.webcommon.interfaces.ValueModifiable;

public class BasicDateField extends DateField implements ValueModifiable {

	@Override
	public void eraseValue() {
		setValue(null);
	}

	/**
	 * Takes the bean's value, which the field's converter turns into what it shows.
	 */
	@Override
	public void setComponentValue(Object value) {
		setConvertedValue(value);
	}

	@Override
	public Object getComponentValue() {
		return getConvertedValue();
	}

	/**
	 * The browser takes only the whole format the field shows (its own, else the locale's short date with the time of
	 * its resolution): a date typed in it without the seconds, or without the time, is that minute or day.
	 */
	@Override
	protected Date handleUnparsableDateString(String dateString) throws Converter.ConversionException {
		Locale locale = getLocale() != null ? getLocale() : Locale.getDefault();
		String format = getDateFormat() != null ? getDateFormat()
				: ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, locale)).toPattern() + " HH:mm:ss";
		String text = dateString.trim();
		// Tries the shown format without seconds, then without the time. For "dd.MM.yyyy HH:mm:ss"
		// the tries are "dd.MM.yyyy HH:mm", then "dd.MM.yyyy".
		for (String pattern : new String[] { format.replaceFirst(":ss", ""), format.replaceFirst("\\s*[Hh].*$", "") }) {
			SimpleDateFormat parser = new SimpleDateFormat(pattern, locale);
			parser.setLenient(false);
			ParsePosition position = new ParsePosition(0);
			Date date = parser.parse(text, position);
			// Parsing is not lenient, and it must consume the whole trimmed text. A date followed
			// by an hour alone fails both tries.
			if (date != null && position.getIndex() > 0 && position.getIndex() == text.length()) {
				return date;
			}
		}
		// Neither shorter form matched, so the field's own handling decides.
		return super.handleUnparsableDateString(dateString);
	}
}
