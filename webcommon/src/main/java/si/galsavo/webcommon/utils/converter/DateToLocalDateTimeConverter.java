/*
 * Converts between a Vaadin field's Date and a LocalDateTime bean property using the JVM's default
 * time zone; null maps to null in both directions.
 */
package si.galsavo.webcommon.utils.converter;

import com.vaadin.data.util.converter.Converter;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

public class DateToLocalDateTimeConverter implements Converter<Date, LocalDateTime> {

	@Override
	public LocalDateTime convertToModel(Date value, Class<? extends LocalDateTime> targetType, Locale locale) {
		return value == null ? null : LocalDateTime.ofInstant(value.toInstant(), ZoneId.systemDefault());
	}

	@Override
	public Date convertToPresentation(LocalDateTime value, Class<? extends Date> targetType, Locale locale) {
		// atZone moves a local time that falls in a daylight-saving gap later by the length of the
		// gap, so such a value shows shifted.
		return value == null ? null : Date.from(value.atZone(ZoneId.systemDefault()).toInstant());
	}

	@Override
	public Class<LocalDateTime> getModelType() {
		return LocalDateTime.class;
	}

	@Override
	public Class<Date> getPresentationType() {
		return Date.class;
	}
}
