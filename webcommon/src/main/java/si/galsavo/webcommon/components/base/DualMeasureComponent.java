/*
 * The constructor takes over a caller's text field, moves its caption to this component, lays both
 * fields out with their unit symbols, wires a listener on each, and fills the secondary field
 * once. Conversions go through toSecondary and toPrimary, which round to two decimals half-up. The
 * updating flag is shared by both sync paths: whichever side is writing sets it, so the other
 * side's listener neither writes back nor posts an event.
 */
package si.galsavo.webcommon.components.base;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import si.galsavo.common.enums.MeasurementUnit;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.utils.base.WebUtilityManager;
import si.galsavo.webcommon.utils.converter.StringToBigDecimalConverter;

/**
 * A length (or, squared, an area) in two units side by side: the bound field in the primary unit
 * and a second field in the other unit, metres times the factor giving feet. Editing either one
 * updates the other; a change of the secondary one posts a FormFieldValueChangedEvent for the id.
 */
public class DualMeasureComponent extends CustomComponent {

	/**
	 * The caller's own field, placed inside this layout; its bindings and converter stay in the
	 * caller's hands.
	 */
	private final AbstractTextField primaryMeasureComponent;
	private final BasicTextField<BigDecimal> secondaryMeasureComponent = new BasicTextField<>();
	private final MeasurementUnit primaryMeasurementUnit;
	/**
	 * The length factor, or its square for areas: a factor of 2 becomes 4 when squared is true.
	 */
	private final BigDecimal factor;
	/**
	 * True while one field is being written by code, so that field's listener does not convert
	 * back into the other field.
	 */
	private boolean updating = false;

	public DualMeasureComponent(EventBus eventBus, Locale locale, WebUtilityManager webUtilityManager, String id,
			AbstractTextField primaryMeasureComponent, MeasurementUnit primaryMeasurementUnit, BigDecimal secondLengthMeasureFactor,
			boolean secondaryMeasureComponentEnabled) {
		this(eventBus, locale, webUtilityManager, id, primaryMeasureComponent, primaryMeasurementUnit, secondLengthMeasureFactor,
				secondaryMeasureComponentEnabled, false);
	}

	public DualMeasureComponent(EventBus eventBus, Locale locale, WebUtilityManager webUtilityManager, String id,
			AbstractTextField primaryMeasureComponent, MeasurementUnit primaryMeasurementUnit, BigDecimal secondLengthMeasureFactor,
			boolean secondaryMeasureComponentEnabled, boolean squared) {
		this.primaryMeasureComponent = primaryMeasureComponent;
		this.primaryMeasurementUnit = primaryMeasurementUnit;
		// A null factor counts as 1, so both fields then show the same number.
		BigDecimal baseFactor = secondLengthMeasureFactor == null ? BigDecimal.ONE : secondLengthMeasureFactor;
		this.factor = squared ? baseFactor.multiply(baseFactor) : baseFactor;
		// The caption moves from the field to this component, so it shows once, above both fields.
		setCaption(primaryMeasureComponent.getCaption());
		primaryMeasureComponent.setCaption(null);
		secondaryMeasureComponent.setConverter(new StringToBigDecimalConverter(null, locale, false));
		// Empty text in the secondary field stands for null, which clears the primary too.
		secondaryMeasureComponent.setNullRepresentation("");
		secondaryMeasureComponent.setImmediate(true);
		secondaryMeasureComponent.setEnabled(secondaryMeasureComponentEnabled);
		// Given the primary's width so the two fields line up.
		secondaryMeasureComponent.setWidth(primaryMeasureComponent.getWidth(), primaryMeasureComponent.getWidthUnits());

		// For areas, a superscript two is appended to both unit symbols.
		String suffix = squared ? "\u00b2" : "";
		Label primaryUnitLabel = new Label(primaryMeasurementUnit.getSymbol() + suffix);
		Label secondaryUnitLabel = new Label(getSecondaryUnit().getSymbol() + suffix);
		HorizontalLayout content = new HorizontalLayout(primaryMeasureComponent, primaryUnitLabel, secondaryMeasureComponent, secondaryUnitLabel);
		content.setSpacing(true);
		content.setComponentAlignment(primaryUnitLabel, Alignment.MIDDLE_LEFT);
		content.setComponentAlignment(secondaryUnitLabel, Alignment.MIDDLE_LEFT);
		setCompositionRoot(content);

		// Primary edits post no event from here; the guard for this path sits inside
		// updateSecondaryFromPrimary.
		primaryMeasureComponent.addValueChangeListener(event -> updateSecondaryFromPrimary());
		secondaryMeasureComponent.addValueChangeListener(event -> {
			// Skips values that updateSecondaryFromPrimary writes, so a conversion never echoes
			// back or posts an event.
			if (!updating) {
				updatePrimaryFromSecondary();
				eventBus.post(new FormFieldValueChangedEvent(id));
			}
		});
		// Fills the secondary field from whatever value the primary field already holds.
		updateSecondaryFromPrimary();
	}

	private MeasurementUnit getSecondaryUnit() {
		// Only two units are handled: FOOT as primary gives METER, and any other primary unit
		// gives FOOT.
		return primaryMeasurementUnit == MeasurementUnit.FOOT ? MeasurementUnit.METER : MeasurementUnit.FOOT;
	}

	/**
	 * Primary value in the secondary unit: metres times the factor give feet, feet divided by it
	 * give metres.
	 */
	BigDecimal toSecondary(BigDecimal primaryValue) {
		if (primaryValue == null) {
			return null;
		}
		// The division has a scale, so BigDecimal does not throw on endless quotients such as a
		// division by 3. Example with factor 3.2808: METER 10 gives 32.808, rounded to 32.81, and
		// FOOT 32.81 gives 10.0006…, rounded to 10.00.
		return primaryMeasurementUnit == MeasurementUnit.FOOT ? primaryValue.divide(factor, 2, RoundingMode.HALF_UP)
				: primaryValue.multiply(factor).setScale(2, RoundingMode.HALF_UP);
	}

	BigDecimal toPrimary(BigDecimal secondaryValue) {
		if (secondaryValue == null) {
			return null;
		}
		// The mirror of toSecondary, so a round trip can drift: METER 1.234 becomes FOOT 4.05, and
		// 4.05 converts back to 1.23.
		return primaryMeasurementUnit == MeasurementUnit.FOOT ? secondaryValue.multiply(factor).setScale(2, RoundingMode.HALF_UP)
				: secondaryValue.divide(factor, 2, RoundingMode.HALF_UP);
	}

	private void updateSecondaryFromPrimary() {
		// Returns when updatePrimaryFromSecondary is writing the primary, so the number the user
		// typed is not replaced by a re-rounded one.
		if (updating) {
			return;
		}
		updating = true;
		try {
			Object value = primaryMeasureComponent.getConvertedValue();
			secondaryMeasureComponent.setConvertedValue(toSecondary(toBigDecimal(value)));
		} catch (RuntimeException e) {
			secondaryMeasureComponent.setConvertedValue(null);
		} finally {
			// Reset in finally so a failure cannot leave the guard set, which would stop all later
			// syncing.
			updating = false;
		}
	}

	private void updatePrimaryFromSecondary() {
		// No early-return check here, because the secondary listener already made it before
		// calling.
		updating = true;
		try {
			primaryMeasureComponent.setConvertedValue(toPrimary((BigDecimal) secondaryMeasureComponent.getConvertedValue()));
		} catch (RuntimeException e) {
			// On failure the primary keeps its old value, yet the caller's listener still posts
			// the change event afterwards.
			return;
		} finally {
			updating = false;
		}
	}

	/**
	 * The primary's converted value can be of any type; values that are not BigDecimal go through
	 * toString, so Double 1.5 becomes 1.5, and text that is not a number throws
	 * NumberFormatException, which the caller catches.
	 */
	private BigDecimal toBigDecimal(Object value) {
		if (value == null || value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		return new BigDecimal(value.toString());
	}

	public AbstractTextField getPrimaryMeasureComponent() {
		return primaryMeasureComponent;
	}

	public BasicTextField<BigDecimal> getSecondaryMeasureComponent() {
		return secondaryMeasureComponent;
	}
}
