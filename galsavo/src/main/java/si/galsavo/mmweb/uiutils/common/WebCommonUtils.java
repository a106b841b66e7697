/*
 * Static helpers for Vaadin components described by settings. One method applies a
 * FormFieldProperty's caption, size, enabled, required and visible values to a component. The
 * others replace a component that is looked up by id in a grid, horizontal layout or vertical
 * group with a dual measure component. They read the measurement unit code and second length
 * factor from SettingsEJB static fields on each call and pass them to WebUtilityManager or
 * WebMobileUtilityManager. The shorter overloads pass squared as false.
 */
package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Locale;

import si.galsavo.common.enums.MeasurementUnit;
import si.galsavo.common.messages.Translations;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.ejb.SettingsEJB;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.webcommon.components.base.DualMeasureComponent;
import si.galsavo.webcommon.utils.base.WebUtilityManager;
import si.galsavo.webmobilecommon.utils.base.WebMobileUtilityManager;

public class WebCommonUtils {

	/**
	 * Each property is applied only when set; a null width or height leaves that size unchanged.
	 */
	public static void setComponentPropertiesFromFormFieldProperty(Locale locale, WebUtilityManager webUtilityManager,
			Component component, FormFieldProperty formFieldProperty) {
		if (!StringUtils.isBlank(formFieldProperty.getCaptionKey())) {
			// The caption key is translated for the given locale.
			component.setCaption(Translations.get(locale, formFieldProperty.getCaptionKey()));
		}
		if (formFieldProperty.getWidth() != null) {
			// An empty or zero size means full size; for example, width 0 gives 100 percent, while
			// width 120 gives 120 points.
			if (NumberUtils.isEmptyOrZero(formFieldProperty.getWidth())) {
				component.setWidth(100, Sizeable.Unit.PERCENTAGE);
			} else {
				component.setWidth(formFieldProperty.getWidth().floatValue(), Sizeable.Unit.POINTS);
			}
		}
		if (formFieldProperty.getHeight() != null) {
			if (NumberUtils.isEmptyOrZero(formFieldProperty.getHeight())) {
				component.setHeight(100, Sizeable.Unit.PERCENTAGE);
			} else {
				component.setHeight(formFieldProperty.getHeight().floatValue(), Sizeable.Unit.POINTS);
			}
		}
		// The enabled, required and visible strings are read by StringUtils.getBoolFromStr with
		// true passed as its second argument.
		if (StringUtils.getBoolFromStr(formFieldProperty.getEnabled(), true)) {
			component.setEnabled(true);
		} else {
			component.setEnabled(false);
		}
		if (StringUtils.getBoolFromStr(formFieldProperty.getRequired(), true)) {
			// Required is only ever marked here, never cleared, so an earlier mark on the
			// component stays.
			webUtilityManager.markInputRequiredForComponent(component);
		}
		if (StringUtils.getBoolFromStr(formFieldProperty.getVisible(), true)) {
			component.setVisible(true);
		} else {
			component.setVisible(false);
		}
	}

	public static Component getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(WebUtilityManager webUtilityManager,
			String id, BeanFieldGroup<?> form, GridLayout gridLayout, EventBus eventBus,
			Locale locale, boolean secondaryMeasureComponentEnabled) {
		return getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(webUtilityManager, id, form, gridLayout,
				eventBus, locale, secondaryMeasureComponentEnabled, false);
	}

	public static Component getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(WebUtilityManager webUtilityManager,
			String id, BeanFieldGroup<?> form, GridLayout gridLayout, EventBus eventBus,
			Locale locale, boolean secondaryMeasureComponentEnabled, boolean squared) {
		// The measurement unit comes from the stored code through MeasurementUnit.fromCode, and
		// the second length factor is passed as stored.
		return webUtilityManager.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(id, form, gridLayout, eventBus, locale,
				MeasurementUnit.fromCode(SettingsEJB.measurementUnitStatic), SettingsEJB.secondLengthMeasureFactorStatic,
				secondaryMeasureComponentEnabled, squared);
	}

	public static Component getComponentByIdAndReplaceItWithDualMeasureComponentInHorizontalLayout(WebUtilityManager webUtilityManager,
			String id, BeanFieldGroup<?> form,
			HorizontalLayout horizontalLayout, EventBus eventBus, Locale locale,
			int primaryMeasureComponentWidth, int secondaryMeasureComponentWidth,
			boolean secondaryMeasureComponentEnabled) {
		// Passes the primary and secondary widths through unchanged, along with the unit and
		// factor read from settings.
		return webUtilityManager.getComponentByIdAndReplaceItWithDualMeasureComponentInHorizontalLayout(id, form,
				horizontalLayout, eventBus, locale,
				MeasurementUnit.fromCode(SettingsEJB.measurementUnitStatic), SettingsEJB.secondLengthMeasureFactorStatic,
				primaryMeasureComponentWidth, secondaryMeasureComponentWidth, secondaryMeasureComponentEnabled);
	}

	public static DualMeasureComponent getComponentByIdAndReplaceItWithDualMeasureComponentInGroup(String id,
			BeanFieldGroup<?> form, VerticalComponentGroup verticalGroup, EventBus eventBus, Locale locale,
			WebUtilityManager webUtilityManager, boolean secondaryMeasureComponentEnabled) {
		return getComponentByIdAndReplaceItWithDualMeasureComponentInGroup(id, form, verticalGroup, eventBus, locale,
				webUtilityManager, secondaryMeasureComponentEnabled, false);
	}

	public static DualMeasureComponent getComponentByIdAndReplaceItWithDualMeasureComponentInGroup(String id,
			BeanFieldGroup<?> form, VerticalComponentGroup verticalGroup, EventBus eventBus, Locale locale,
			WebUtilityManager webUtilityManager, boolean secondaryMeasureComponentEnabled, boolean squared) {
		// Goes through the static WebMobileUtilityManager method for the touch vertical group and
		// passes webUtilityManager as an argument. Unlike the grid and layout variants, it returns
		// a DualMeasureComponent.
		return WebMobileUtilityManager.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup(id, form,
				verticalGroup, eventBus, locale, webUtilityManager,
				MeasurementUnit.fromCode(SettingsEJB.measurementUnitStatic), SettingsEJB.secondLengthMeasureFactorStatic,
				secondaryMeasureComponentEnabled, squared);
	}

}
