/*
 * Converts between the java.util.Date that a Vaadin date field shows and a LocalDate bean
 * property, in both directions using the JVM's default time zone; null maps to null.
 */
package si.galsavo.webcommon.utils.converter;

import com.vaadin.data.util.converter.Converter;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

public class DateToLocalDateConverter implements Converter<Date, LocalDate> {

	@Override
	public LocalDate convertToModel(Date value, Class<? extends LocalDate> targetType, Locale locale) {
		return value == null ? null : value.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

	@Override
	public Date convertToPresentation(LocalDate value, Class<? extends Date> targetType, Locale locale) {
		// Going back to the field, the date becomes midnight at the start of that day in the
		// default zone.
		return value == null ? null : Date.from(value.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	@Override
	public Class<LocalDate> getModelType() {
		return LocalDate.class;
	}

	@Override
	public Class<Date> getPresentationType() {
		return Date.class;
	}
}
