package si.galsavo.webcommon.utils.converter;

import com.vaadin.data.util.converter.Converter;

import java.util.Locale;

/**
 * Check box value to the number stored in the bean, e.g. true to 1 and false to 0; any other stored
 * number shows as unchecked.
 */
public class BooleanToIntegerConverter implements Converter<Boolean, Integer> {

	private final int trueValue;
	private final int falseValue;

	public BooleanToIntegerConverter(int trueValue, int falseValue) {
		this.trueValue = trueValue;
		this.falseValue = falseValue;
	}

	@Override
	public Integer convertToModel(Boolean value, Class<? extends Integer> targetType, Locale locale) {
		// null and false both store falseValue, so this field never gives the bean null.
		return Boolean.TRUE.equals(value) ? trueValue : falseValue;
	}

	@Override
	public Boolean convertToPresentation(Integer value, Class<? extends Boolean> targetType, Locale locale) {
		// With trueValue 1 and falseValue 0, a stored 1 shows checked, and 0, 2 or null show
		// unchecked.
		return value != null && value.intValue() == trueValue;
	}

	@Override
	public Class<Integer> getModelType() {
		return Integer.class;
	}

	@Override
	public Class<Boolean> getPresentationType() {
		return Boolean.class;
	}
}
