/*
 * Builds Vaadin form components for a touch layout from the annotations on the properties of a
 * bean class. createComponentByPropertyID looks up the property's FormPropertyParams through
 * FormPropertyHelper, or hands the whole job to a wrapped FieldCreator when the getter carries a
 * FormPropertiesSet with the "mobile" id. Otherwise createComponentByPropertyParams switches on
 * the field type to one create method. Each create method applies the shared caption, visibility
 * and width through setCommon, attaches converters or options, binds the field to the shared
 * BeanFieldGroup when asked, and sets it enabled last. Option groups and selects are also
 * preselected from a comparison bean, whose getter is read by reflection.
 */
package si.galsavo.webmobilecommon.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.data.util.converter.Converter;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.datefield.Resolution;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import si.galsavo.common.annotations.FormPropertiesSet;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.enums.OrientationType;
import si.galsavo.common.messages.Translations;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.webcommon.data.FieldCreatorProxyData;
import si.galsavo.webcommon.uiutils.common.BasicDateField;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.uiutils.common.BasicOptionGroup;
import si.galsavo.webcommon.uiutils.common.BasicPasswordField;
import si.galsavo.webcommon.uiutils.common.BasicRichTextArea;
import si.galsavo.webcommon.uiutils.common.BasicTextArea;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.form.FormDateField;
import si.galsavo.webcommon.uiutils.form.FormNativeSelect;
import si.galsavo.webcommon.uiutils.form.FormOptionGroup;
import si.galsavo.webcommon.uiutils.form.FormPasswordField;
import si.galsavo.webcommon.uiutils.form.FormRichTextArea;
import si.galsavo.webcommon.uiutils.form.FormTextArea;
import si.galsavo.webcommon.uiutils.form.FormTextField;
import si.galsavo.webcommon.utils.base.FormPropertyHelper;
import si.galsavo.webcommon.utils.base.FormPropertyInfo;
import si.galsavo.webcommon.utils.base.FormPropertyParams;
import si.galsavo.webcommon.utils.converter.BooleanToIntegerConverter;
import si.galsavo.webcommon.utils.converter.BooleanToStringConverter;
import si.galsavo.webcommon.utils.converter.DateToLocalDateConverter;
import si.galsavo.webcommon.utils.converter.DateToLocalDateTimeConverter;
import si.galsavo.webcommon.utils.converter.StringToBigDecimalConverter;
import si.galsavo.webcommon.utils.converter.StringToIntegerConverter;
import si.galsavo.webcommon.utils.converter.StringToLongConverter;
import si.galsavo.webmobilecommon.uiutils.common.BasicNumberField;
import si.galsavo.webmobilecommon.uiutils.common.BasicSwitch;
import si.galsavo.webmobilecommon.uiutils.form.FormNumberField;
import si.galsavo.webmobilecommon.uiutils.form.FormSwitch;

/**
 * T is the bean type of the BeanFieldGroup, and every field built here or by the delegate binds
 * into that one group.
 */
public class FieldCreatorMobile<T> {

	// A getter with a FormPropertiesSet of this id gets the field the PC creator builds from that set (the class
	// the touch view casts it to).
	private static final String PC_FIELD_SET_ID = "mobile";

	/**
	 * Delegate used for properties whose getter is annotated with the PC_FIELD_SET_ID set; it
	 * shares every collaborator passed to this class.
	 */
	private FieldCreator<T> pcFieldCreator;
	private Class<?> targetClass;
	private BeanFieldGroup<T> form;
	/**
	 * Source of initial selections for option groups and selects; when it is null, nothing is
	 * preselected.
	 */
	private T beanToCompare;
	private FormPropertyHelper formPropertyHelper;
	/**
	 * Keyed by property ID. Every COMBO_BOX and OPTION_GROUP property needs an entry, because the
	 * looked-up value is dereferenced at once with getDataList().
	 */
	private Map<String, ListDataSource<?>> dataSourceMap;
	private EventBus eventBus;
	private FieldCreatorProxyData fieldCreatorProxyData;

	/**
	 * Passes null as the property set id for FormPropertyHelper.
	 */
	public FieldCreatorMobile(Class<?> targetClass, BeanFieldGroup<T> form, Map<String, ListDataSource<?>> dataSourceMap, EventBus eventBus,
			T beanToCompare, FieldCreatorProxyData fieldCreatorProxyData) {
		this(targetClass, form, dataSourceMap, eventBus, beanToCompare, fieldCreatorProxyData, null);
	}

	/**
	 * targetClass serves three purposes: the annotation lookup in FormPropertyHelper, the getter
	 * lookup in hasPcFieldSet, and the argument given to each Form* field constructor.
	 */
	public FieldCreatorMobile(Class<?> targetClass, BeanFieldGroup<T> form, Map<String, ListDataSource<?>> propertyDataSourceHashMap,
			EventBus eventBus, T beanToCompare, FieldCreatorProxyData fieldCreatorProxyData, String propertySetId) {
		this.targetClass = targetClass;
		this.formPropertyHelper = new FormPropertyHelper(targetClass, propertySetId);
		this.form = form;
		this.dataSourceMap = propertyDataSourceHashMap;
		this.eventBus = eventBus;
		this.beanToCompare = beanToCompare;
		this.fieldCreatorProxyData = fieldCreatorProxyData;
		// The delegate gets the same form, data sources, bus and comparison bean, so its fields
		// join the same bound form as the ones built here.
		this.pcFieldCreator = new FieldCreator<>(targetClass, form, propertyDataSourceHashMap, eventBus, beanToCompare, fieldCreatorProxyData, PC_FIELD_SET_ID);
		pcFieldCreator.setUseNormalCheckboxInsteadOfCustom(true);
	}

	/**
	 * Only the enabled state differs; the field is still bound to the form.
	 */
	public Component createDisabledComponentByPropertyID(String propertyID) {
		return createComponentByPropertyID(propertyID, false);
	}

	public Component createComponentByPropertyID(String propertyID) {
		return createComponentByPropertyID(propertyID, true);
	}

	public Component createComponentByPropertyID(String propertyID, boolean enabled) {
		return createComponentByPropertyID(propertyID, enabled, true);
	}

	/**
	 * The set check runs before the null check, so a property whose getter carries the "mobile"
	 * set is delegated even when this helper has no info for it. A missing annotation only throws
	 * when the property is not delegated.
	 */
	public Component createComponentByPropertyID(String propertyID, boolean enabled, boolean bindToForm) {
		FormPropertyInfo formPropertyInfo = formPropertyHelper.getFormPropertyInfoByID(propertyID);
		if (hasPcFieldSet(propertyID)) {
			return pcFieldCreator.createComponentByPropertyID(propertyID, enabled, bindToForm);
		} else if (formPropertyInfo == null) {
			throw new IllegalArgumentException("No @FormProperties annotation for property " + propertyID + ".");
		} else {
			// The cast requires the helper to return FormPropertyParams; any other
			// FormPropertyInfo subtype throws ClassCastException here.
			return createComponentByPropertyParams((FormPropertyParams) formPropertyInfo, beanToCompare, enabled, bindToForm);
		}
	}

	/**
	 * CHECK_BOX yields a switch, not a checkbox, and CUSTOM_FIELD falls back to a text field. Any
	 * other field type returns null, so callers such as getAllFilterFields can receive null
	 * components.
	 */
	public Component createComponentByPropertyParams(FormPropertyParams formPropertyParams, T beanToCompare, boolean enabled, boolean bindToForm) {
		switch (formPropertyParams.getFieldType()) {
		case DATE_FIELD:
			return createDateField(formPropertyParams, enabled, bindToForm);
		case COMBO_BOX:
			return createComboBox(formPropertyParams, beanToCompare, enabled, bindToForm);
		case TEXT_FIELD:
			return createTextField(formPropertyParams, enabled, bindToForm);
		case PASSWORD_FIELD:
			return createPasswordField(formPropertyParams, enabled, bindToForm);
		case TEXT_AREA:
			return createTextArea(formPropertyParams, enabled, bindToForm);
		case RICH_TEXT_AREA:
			return createRichTextArea(formPropertyParams, enabled, bindToForm);
		case CHECK_BOX:
			return createSwitch(formPropertyParams, enabled, bindToForm);
		case OPTION_GROUP:
			return createOptionGroup(formPropertyParams, beanToCompare, enabled, bindToForm);
		case CUSTOM_FIELD:
			return createTextField(formPropertyParams, enabled, bindToForm);
		default:
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public <U, V> BasicOptionGroup createOptionGroup(FormPropertyParams formPropertyParams, U beanToCompare, boolean enabled, boolean bindToForm) {
		FormOptionGroup optionGroup = new FormOptionGroup(eventBus, fieldCreatorProxyData.getLocale(), formPropertyParams.getPropertyID());
		setCommon(optionGroup, formPropertyParams);

		if (formPropertyParams.isMultiselectable()) {
			optionGroup.setMultiSelect(true);
		}

		optionGroup.setContainerFromDataSourceList(dataSourceMap.get(formPropertyParams.getPropertyID()).getDataList(),
				(Class<U>) formPropertyParams.getBeanClass(),
				(Class<V>) formPropertyParams.getBeanIdClass(), formPropertyParams.getBeanPropertyId());

		if (bindToForm) {
			form.bind(optionGroup, formPropertyParams.getPropertyID());
		}

		Object sifObj = null;

		if (beanToCompare != null) {
			sifObj = getObject(formPropertyParams.getPropertyID(), beanToCompare);

			// A null getter result, or a reflective failure in getObject, leaves the group with no
			// selection.
			if (sifObj != null) {
				if (!formPropertyParams.isMultiselectable()) {
					optionGroup.selectValueById(sifObj);
				} else {
					// Only a Set is walked. Any other collection from the getter is ignored, so
					// no initial selection is made for it.
					if (sifObj instanceof Set) {
						@SuppressWarnings("rawtypes")
						Set set = (Set) sifObj;
						Iterator<?> setIterator = set.iterator();
						while (setIterator.hasNext()) {
							Object value = setIterator.next();
							optionGroup.selectValueById(value);
						}
					}
				}
			}
		}

		optionGroup.setEnabled(enabled);

		// Only HORIZONTAL adds the style; a null or any other orientation keeps the default
		// layout.
		if (formPropertyParams.getOrientationType() != null && formPropertyParams.getOrientationType() == OrientationType.HORIZONTAL) {
			optionGroup.setStyleName("horizontal");
		}

		return optionGroup;
	}

	@SuppressWarnings("unchecked")
	public <U, V> BasicNativeSelect createComboBox(FormPropertyParams formPropertyParams, U beanToCompare, boolean enabled, boolean bindToForm) {
		FormNativeSelect comboBox = new FormNativeSelect(eventBus, fieldCreatorProxyData.getLocale(), formPropertyParams.getPropertyID(),
				formPropertyParams.getItemID(), targetClass);
		setCommon(comboBox, formPropertyParams);
		comboBox.setNullSelectionAllowed(formPropertyParams.isNullSelectionAllowed());

		if (formPropertyParams.getUseBeanItemContainer()) {
			comboBox.setContainerFromDataSourceList(dataSourceMap.get(formPropertyParams.getPropertyID()).getDataList(),
					(Class<U>) formPropertyParams.getBeanClass());
		} else {
			comboBox.setContainerFromDataSourceList(dataSourceMap.get(formPropertyParams.getPropertyID()).getDataList(),
					(Class<U>) formPropertyParams.getBeanClass(),
					(Class<V>) formPropertyParams.getBeanIdClass(), formPropertyParams.getBeanPropertyId());
		}

		if (bindToForm) {
			form.bind(comboBox, formPropertyParams.getPropertyID());
		}

		// The cast to V is unchecked, so whatever the getter returns is passed on as is.
		V sifObj = null;

		if (beanToCompare != null) {
			sifObj = (V) getObject(formPropertyParams.getPropertyID(), beanToCompare);
		}

		if (sifObj != null) {
			if (formPropertyParams.getUseBeanItemContainer()) {
				comboBox.setValue(sifObj);
			} else {
				comboBox.selectValueById(sifObj);
			}
		}

		comboBox.setEnabled(enabled);
		return comboBox;
	}

	/**
	 * The converter is chosen by the mapped class, with element 0 of the true/false value array as
	 * the first converter argument and element 1 as the second. For example, an Integer map class
	 * with values {"1","0"} gives BooleanToIntegerConverter(1, 0). Non-numeric values throw
	 * NumberFormatException, and an array shorter than two throws ArrayIndexOutOfBoundsException.
	 */
	public BasicSwitch createSwitch(FormPropertyParams formPropertyParams, boolean enabled, boolean bindToForm) {
		FormSwitch switchB = new FormSwitch(eventBus, formPropertyParams.getPropertyID(), formPropertyParams.getItemID(), targetClass);
		setCommon(switchB, formPropertyParams);
		// isAssignableFrom(String.class) is also true for Object or CharSequence, so such a map
		// class takes the string converter. A Boolean map class matches neither branch and gets no
		// converter.
		if (formPropertyParams.getCheckBoxMapClass().isAssignableFrom(String.class)) {
			BooleanToStringConverter boolToStrConv = new BooleanToStringConverter(formPropertyParams.getCheckBoxTrueAndFalseValue()[0],
					formPropertyParams.getCheckBoxTrueAndFalseValue()[1]);
			switchB.setConverter(boolToStrConv);

		} else if (formPropertyParams.getCheckBoxMapClass().isAssignableFrom(Integer.class)) {
			BooleanToIntegerConverter boolToIntConv = new BooleanToIntegerConverter(
					Integer.parseInt(formPropertyParams.getCheckBoxTrueAndFalseValue()[0]),
					Integer.parseInt(formPropertyParams.getCheckBoxTrueAndFalseValue()[1]));
			switchB.setConverter(boolToIntConv);
		}
		if (bindToForm) {
			form.bind(switchB, formPropertyParams.getPropertyID());
		}

		switchB.setEnabled(enabled);
		return switchB;
	}

	/**
	 * The converter and the display format are set before binding, so the bound property is read
	 * through the converter from the start. The locale from the proxy data is applied last.
	 */
	public BasicDateField createDateField(FormPropertyParams formPropertyParams, boolean enabled, boolean bindToForm) {
		BasicDateField dateField = new FormDateField(eventBus, formPropertyParams.getPropertyID(), formPropertyParams.getItemID(), targetClass);
		setCommon(dateField, formPropertyParams);
		dateField.setConverter(getDateFieldConverter(formPropertyParams));
		setDateFieldPropertiesBasedOnDateShowType(dateField, formPropertyParams);
		if (bindToForm) {
			form.bind(dateField, formPropertyParams.getPropertyID());
		}

		dateField.setEnabled(enabled);
		dateField.setLocale(fieldCreatorProxyData.getLocale());
		return dateField;
	}

	@SuppressWarnings("rawtypes")
	private Converter<Date, ?> getDateFieldConverter(FormPropertyParams formPropertyParams) {
		if (formPropertyParams.getReturnType().isAssignableFrom(LocalDate.class)) {
			return new DateToLocalDateConverter();
		} else if (formPropertyParams.getReturnType().isAssignableFrom(LocalDateTime.class)) {
			return new DateToLocalDateTimeConverter();
		}
		return null;
	}

	private void setDateFieldPropertiesBasedOnDateShowType(BasicDateField dateField, FormPropertyParams formPropertyParams) {
		// Any other show type leaves format and resolution at the field's defaults.
		switch (formPropertyParams.getDateShowType()) {
		case DATE:
			setDateFieldPropertiesForDateShowType(dateField);
			break;
		case TIME:
			setDateFieldPropertiesForTimeShowType(dateField, formPropertyParams);
			break;
		case DATE_AND_TIME:
			setDateFieldPropertiesForDateAndTimeShowType(dateField, formPropertyParams);
			break;
		default:
			break;
		}
	}

	/**
	 * Uses the shared date format only when it is non-blank, and limits selection to whole days.
	 */
	private void setDateFieldPropertiesForDateShowType(BasicDateField dateField) {
		if (!StringUtils.isBlank(fieldCreatorProxyData.getDateFormat())) {
			dateField.setDateFormat(fieldCreatorProxyData.getDateFormat());
		}
		dateField.setResolution(Resolution.DAY);
	}

	/**
	 * The two style names hide the calendar header and body, leaving only time input. Without a
	 * shared time format the pattern falls back to "HH:mm", while the resolution is still SECOND.
	 */
	private void setDateFieldPropertiesForTimeShowType(BasicDateField dateField, FormPropertyParams formPropertyParams) {
		dateField.addStyleName("calendarpanel-header-hidden");
		dateField.addStyleName("calendarpanel-body-hidden");
		if (!StringUtils.isBlank(fieldCreatorProxyData.getTimeFormat())) {
			dateField.setDateFormat(fieldCreatorProxyData.getTimeFormat());
		} else {
			dateField.setDateFormat("HH:mm");
		}
		dateField.setResolution(Resolution.SECOND);
	}

	private void setDateFieldPropertiesForDateAndTimeShowType(BasicDateField dateField, FormPropertyParams formPropertyParams) {
		// Both formats must be non-blank. For example, "dd.MM.yyyy" and "HH:mm" become "dd.MM.yyyy
		// HH:mm"; if either is blank, the field's default format stays.
		if (!StringUtils.isBlank(fieldCreatorProxyData.getDateFormat()) && !StringUtils.isBlank(fieldCreatorProxyData.getTimeFormat())) {
			dateField.setDateFormat(fieldCreatorProxyData.getDateFormat() + " " + fieldCreatorProxyData.getTimeFormat());
		}
		dateField.setResolution(Resolution.SECOND);
	}

	/**
	 * STRING and EMAIL both produce a plain FormTextField, and NUMBER produces FormNumberField.
	 * Any other input type leaves textField null, so setCommon throws NullPointerException.
	 */
	public AbstractTextField createTextField(FormPropertyParams formPropertyParams, boolean enabled, boolean bindToForm) {
		AbstractTextField textField = null;
		if (formPropertyParams.getInputType() == InputType.STRING || formPropertyParams.getInputType() == InputType.EMAIL) {
			textField = new FormTextField(eventBus, formPropertyParams.getPropertyID(), formPropertyParams.getItemID(), targetClass);
		} else if (formPropertyParams.getInputType() == InputType.NUMBER) {
			BasicNumberField numberField = new FormNumberField(eventBus, formPropertyParams.getPropertyID(), formPropertyParams.getItemID(), targetClass);
			textField = numberField;
		}

		setCommon(textField, formPropertyParams);
		// The converter follows the property's return type, e.g. Integer gives
		// StringToIntegerConverter with the format string and locale. A String property gets null
		// and no conversion.
		textField.setConverter(getConverter(formPropertyParams));
		textField.setNullRepresentation(formPropertyParams.getNullStringRepresentation());
		if (!StringUtils.isBlank(formPropertyParams.getInputPromptKey())) {
			textField.setInputPrompt(Translations.get(fieldCreatorProxyData.getLocale(), formPropertyParams.getInputPromptKey()));
		}
		if (bindToForm) {
			form.bind(textField, formPropertyParams.getPropertyID());
		}

		textField.setEnabled(enabled);
		return textField;
	}

	/**
	 * Unlike createTextField, no converter is set, so the bound property is used as text.
	 */
	public BasicTextArea createTextArea(FormPropertyParams formPropertyParams, boolean enabled, boolean bindToForm) {
		BasicTextArea textArea = new FormTextArea(eventBus, formPropertyParams.getPropertyID(), formPropertyParams.getItemID(), targetClass);
		setCommon(textArea, formPropertyParams);
		textArea.setNullRepresentation(formPropertyParams.getNullStringRepresentation());
		if (!StringUtils.isBlank(formPropertyParams.getInputPromptKey())) {
			textArea.setInputPrompt(Translations.get(fieldCreatorProxyData.getLocale(), formPropertyParams.getInputPromptKey()));
		}

		if (bindToForm) {
			form.bind(textArea, formPropertyParams.getPropertyID());
		}

		textArea.setEnabled(enabled);
		return textArea;
	}

	/**
	 * Same pattern as createTextArea, but an input prompt key is ignored.
	 */
	private BasicRichTextArea createRichTextArea(FormPropertyParams formPropertyParams, boolean enabled, boolean bindToForm) {
		BasicRichTextArea textArea = new FormRichTextArea(eventBus, formPropertyParams.getPropertyID(), formPropertyParams.getItemID(), targetClass);
		setCommon(textArea, formPropertyParams);
		textArea.setNullRepresentation(formPropertyParams.getNullStringRepresentation());

		if (bindToForm) {
			form.bind(textArea, formPropertyParams.getPropertyID());
		}

		textArea.setEnabled(enabled);
		return textArea;
	}

	private BasicPasswordField createPasswordField(FormPropertyParams formPropertyParams, boolean enabled, boolean bindToForm) {
		BasicPasswordField passwordField = new FormPasswordField(eventBus, formPropertyParams.getPropertyID(), formPropertyParams.getItemID(),
				targetClass);
		setCommon(passwordField, formPropertyParams);
		// Immediate mode sends each value change to the server without waiting for another event.
		passwordField.setImmediate(true);
		passwordField.setNullRepresentation(formPropertyParams.getNullStringRepresentation());

		if (bindToForm) {
			form.bind(passwordField, formPropertyParams.getPropertyID());
		}

		passwordField.setEnabled(enabled);
		return passwordField;
	}

	/**
	 * Builds the getter name by upper-casing the first character, so "name" checks public
	 * getName(). A missing getter, or one named with "is", counts as not delegated. An empty ID
	 * throws StringIndexOutOfBoundsException from charAt(0).
	 */
	private boolean hasPcFieldSet(String propertyID) {
		try {
			FormPropertiesSet set = targetClass.getMethod("get" + Character.toUpperCase(propertyID.charAt(0)) + propertyID.substring(1))
					.getAnnotation(FormPropertiesSet.class);
			return set != null && PC_FIELD_SET_ID.equals(set.id());
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	/**
	 * Looks up the getter on the runtime class of the given bean, not on targetClass. Every
	 * reflective failure is printed and yields null, which the callers treat the same as a null
	 * property value.
	 */
	private Object getObject(String propertyID, Object beanToCompare) {
		String getMethodName = "get" + Character.toUpperCase(propertyID.charAt(0)) + propertyID.substring(1);
		Method method = null;
		Object object = null;
		try {
			method = beanToCompare.getClass().getMethod(getMethodName);
			object = method.invoke(beanToCompare);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return object;
	}

	@SuppressWarnings("rawtypes")
	private Converter<String, ?> getConverter(FormPropertyParams formPropertyParams) {
		if (formPropertyParams.getReturnType().isAssignableFrom(Integer.class)) {
			return new StringToIntegerConverter(formPropertyParams.getFormatString(), fieldCreatorProxyData.getLocale());
		} else if (formPropertyParams.getReturnType().isAssignableFrom(Long.class)) {
			return new StringToLongConverter(formPropertyParams.getFormatString(), fieldCreatorProxyData.getLocale());
		} else if (formPropertyParams.getReturnType().isAssignableFrom(BigDecimal.class)) {
			return new StringToBigDecimalConverter(formPropertyParams.getFormatString(), fieldCreatorProxyData.getLocale(),
					formPropertyParams.isFormatPrecisely());
		}
		return null;
	}

	/**
	 * Every component built here is stretched to the full width of its container.
	 */
	private void setCommon(Component component, FormPropertyParams formPropertyParams) {
		setCaption(component, formPropertyParams);
		component.setVisible(formPropertyParams.isVisible());
		component.setWidth(100, Sizeable.Unit.PERCENTAGE);
	}

	/**
	 * Precedence runs translated key first, then literal caption, then none. Setting null
	 * explicitly clears any caption the field constructor may have set.
	 */
	private void setCaption(Component component, FormPropertyParams formPropertyParams) {
		if (!StringUtils.isBlank(formPropertyParams.getCaptionKey())) {
			component.setCaption(Translations.get(fieldCreatorProxyData.getLocale(), formPropertyParams.getCaptionKey()));
		} else if (!StringUtils.isBlank(formPropertyParams.getCaption())) {
			component.setCaption(formPropertyParams.getCaption());
		} else {
			component.setCaption(null);
		}
	}

	public void setInputRequiredForField(Field<?> field) {
		// Only a non-blank caption is marked. Each call appends again, so calling it twice turns
		// "Name" into "Name * *".
		if (!StringUtils.isBlank(field.getCaption())) {
			field.setCaption(field.getCaption() + " *");
		}
	}

	/**
	 * Each filter property goes through createComponentByPropertyID with enabled set to true, so
	 * the components are enabled, bound to the form and possibly delegated. Duplicate property IDs
	 * keep the last component. The returned map cannot be modified.
	 */
	public Map<String, Component> getAllFilterFields() {
		Map<String, Component> filterComponentMap = new HashMap<>();
		List<FormPropertyInfo> filterPropertyInfoList = formPropertyHelper.getAllFilterFormPropertyInfos();
		for (FormPropertyInfo filterPropertyInfo : filterPropertyInfoList) {
			Component component = createComponentByPropertyID(filterPropertyInfo.getPropertyID(), true);
			filterComponentMap.put(filterPropertyInfo.getPropertyID(), component);
		}
		return Collections.unmodifiableMap(filterComponentMap);
	}
}
