package si.galsavo.webcommon.utils.converter;

import com.vaadin.data.util.converter.Converter;

import java.util.Locale;

/**
 * Check box value to the string stored in the bean, e.g. true to "D" and false to "N"; any other
 * stored string shows as unchecked.
 */
public class BooleanToStringConverter implements Converter<Boolean, String> {

	private final String trueValue;
	private final String falseValue;

	public BooleanToStringConverter(String trueValue, String falseValue) {
		this.trueValue = trueValue;
		this.falseValue = falseValue;
	}

	@Override
	public String convertToModel(Boolean value, Class<? extends String> targetType, Locale locale) {
		// null and false both store falseValue, so this field never gives the bean null.
		return Boolean.TRUE.equals(value) ? trueValue : falseValue;
	}

	@Override
	public Boolean convertToPresentation(String value, Class<? extends Boolean> targetType, Locale locale) {
		// The match is case-sensitive, so with "D" a stored "d" shows unchecked. A null trueValue
		// leaves the box always unchecked.
		return trueValue != null && trueValue.equals(value);
	}

	@Override
	public Class<String> getModelType() {
		return String.class;
	}

	@Override
	public Class<Boolean> getPresentationType() {
		return Boolean.class;
	}
}
