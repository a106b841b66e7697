/*
 * Builds Vaadin form fields for single bean properties, driven by per-property parameters that
 * FormPropertyHelper looks up by property ID. Each request is routed by field type to one factory
 * method. That method applies the shared caption, visibility and size settings, attaches a
 * converter where the property type needs one, and optionally binds the field to the shared
 * BeanFieldGroup. Selection fields are filled from dataSourceMap and can be preselected from a
 * comparison bean read through its getters. The two widget flags are read on every dispatch, so
 * they must be set before the components they should affect are created.
 */
package si.galsavo.webcommon.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.data.util.converter.Converter;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.combobox.FilteringMode;
import com.vaadin.shared.ui.datefield.Resolution;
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

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.OrientationType;
import si.galsavo.common.messages.Translations;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.webcommon.data.FieldCreatorProxyData;
import si.galsavo.webcommon.uiutils.form.FormCheckBox;
import si.galsavo.webcommon.uiutils.form.FormComboBox;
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

/**
 * T is the bean type edited by the BeanFieldGroup; every created field receives the same event
 * bus, target class and locale source held here.
 */
public class FieldCreator<T> {
	
	/**
	 * Passed to FormPropertyHelper and to every field constructor, so field events and property
	 * lookups refer to the same class.
	 */
	private Class<?> targetClass;
	private BeanFieldGroup<T> form;
	/**
	 * Default bean whose current values preselect combo box, native select and option group
	 * entries; when null, those fields keep whatever value binding gives them.
	 */
	private T beanToCompare;
	private FormPropertyHelper formPropertyHelper;
	/**
	 * Keyed by property ID; it must hold an entry for every property rendered as a combo box,
	 * native select or option group, otherwise get returns null and the getDataList call throws a
	 * NullPointerException.
	 */
	private Map<String, ListDataSource<?>> dataSourceMap;
	private EventBus eventBus;
	/**
	 * Supplies the locale used for translations, converters and date fields, plus the optional
	 * date and time format patterns.
	 */
	private FieldCreatorProxyData fieldCreatorProxyData;
	
	/**
	 * Both flags default to false, so combo boxes and wrapped custom check boxes are produced
	 * unless a setter switches them.
	 */
	private boolean useNativeSelectInsteadOfComboBox = false;
	private boolean useNormalCheckboxInsteadOfCustom = false;
	
	/**
	 * Delegates with a null property set ID, leaving FormPropertyHelper to use its default
	 * property set.
	 */
	public FieldCreator(Class<?> targetClass, BeanFieldGroup<T> form, Map<String, ListDataSource<?>> dataSourceMap, 
			EventBus eventBus, T beanToCompare, FieldCreatorProxyData fieldCreatorProxyData) {
		this(targetClass, form, dataSourceMap, eventBus, beanToCompare, fieldCreatorProxyData, null);
	}
	
	/**
	 * propertySetId is handed only to FormPropertyHelper, where it selects which property
	 * definitions of targetClass are visible to the ID lookups.
	 */
	public FieldCreator(Class<?> targetClass, BeanFieldGroup<T> form, Map<String, ListDataSource<?>> dataSourceMap, 
			EventBus eventBus, T beanToCompare, FieldCreatorProxyData fieldCreatorProxyData, String propertySetId) {
		this.targetClass = targetClass;
		this.fieldCreatorProxyData = fieldCreatorProxyData;
		this.formPropertyHelper = new FormPropertyHelper(targetClass, propertySetId);
		this.form = form;
		this.dataSourceMap = dataSourceMap;
		this.eventBus = eventBus;
		this.beanToCompare = beanToCompare;
	}
	
	/**
	 * Creates the field bound to the form but disabled, so it shows the bound value while
	 * rejecting user input.
	 */
	public Component createDisabledComponentByPropertyID(String propertyID) {
		return createComponentByPropertyID(propertyID, false);
	}
	
	public Component createComponentByPropertyID(String propertyID) {
		return createComponentByPropertyID(propertyID, true);
	}
    
    /**
     * Binding defaults to true, so all single-argument and two-argument variants attach the field
     * to the form.
     */
    public Component createComponentByPropertyID(String propertyID, boolean enabled) {
    	return createComponentByPropertyID(propertyID, enabled, true);
    }
	
	/**
	 * A property ID without parameters fails fast with IllegalArgumentException instead of
	 * producing a null component.
	 */
	public Component createComponentByPropertyID(String propertyID, boolean enabled, boolean bindToForm) {
		FormPropertyParams formPropertyParams =  formPropertyHelper.getFormPropertyInfoByID(propertyID);
		if(formPropertyParams == null) { throw new IllegalArgumentException("No @FormProperties annotation for property " + propertyID + ".");	}
		return createComponentByPropertyParams(formPropertyParams, enabled, bindToForm);
	}

	/**
	 * Uses the comparison bean given at construction.
	 */
	public Component createComponentByPropertyParams(FormPropertyParams formPropertyParams, boolean enabled, boolean bindToForm) {
		return createComponentByPropertyParams(formPropertyParams, beanToCompare, enabled, bindToForm);
	}
	
	/**
	 * Only the combo box, native select and option group branches use the passed beanToCompare,
	 * which lets a caller preselect from a bean other than the stored one. A field type not
	 * handled by the switch yields null.
	 */
	public Component createComponentByPropertyParams(FormPropertyParams formPropertyParams, T beanToCompare, boolean enabled, boolean bindToForm) {		
		switch (formPropertyParams.getFieldType()) {
			case DATE_FIELD:
				return createDateField(formPropertyParams, enabled, bindToForm);
			case COMBO_BOX:
				return useNativeSelectInsteadOfComboBox ? createNativeSelect(formPropertyParams, beanToCompare, enabled, bindToForm) : 
					createComboBox(formPropertyParams, beanToCompare, enabled, bindToForm);
			case TEXT_FIELD:
				return createTextField(formPropertyParams, enabled, bindToForm);
			case PASSWORD_FIELD:
				return createPasswordField(formPropertyParams, enabled, bindToForm);
			case TEXT_AREA:
				return createTextArea(formPropertyParams, enabled, bindToForm);
			case RICH_TEXT_AREA:
				return createRichTextArea(formPropertyParams, enabled, bindToForm);
			case CHECK_BOX:
				return useNormalCheckboxInsteadOfCustom ? createNormalCheckBox(formPropertyParams, enabled, bindToForm) : 
					createCheckBox(formPropertyParams, enabled, bindToForm);
			case OPTION_GROUP:
				return createOptionGroup(formPropertyParams, beanToCompare, enabled, bindToForm);
			case CUSTOM_FIELD:
				return createCustomField(formPropertyParams, enabled, bindToForm);
		}
		return null;
	}
	
	/**
	 * The inner FormTextField carries the data: size, caption, null representation and binding are
	 * applied to it. Only visibility and the enabled state go on the wrapping CustomField, which
	 * also receives the target search class.
	 */
	@SuppressWarnings("rawtypes")
	public CustomField createCustomField(FormPropertyParams formPropertyParams, boolean enabled, boolean bindToForm) {
		BasicTextField textField = new FormTextField(eventBus, formPropertyParams.getPropertyID(), formPropertyParams.getItemID(), targetClass);
		CustomField customField = new CustomField(eventBus, formPropertyParams.getPropertyID(), formPropertyParams.getTargetSearchClass(), textField);		
		
		customField.setVisible(formPropertyParams.isVisible());
		
		setHeightAndWidth(customField.getTextField(), formPropertyParams);
		setCaption(customField.getTextField(), formPropertyParams);
		
		customField.getTextField().setImmediate(true);
		customField.getTextField().setNullRepresentation(formPropertyParams.getNullStringRepresentation());
		if(bindToForm) {
			form.bind(customField.getTextField(), formPropertyParams.getPropertyID());
		}
		customField.setEnabled(enabled);
		return customField;
	}
	
	/**
	 * Options come from the data source list, keyed by the bean ID class and property.
	 * Preselection runs after binding, so the value from beanToCompare is the last one set on the
	 * field.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public <U,V> BasicOptionGroup createOptionGroup(FormPropertyParams formPropertyParams, U beanToCompare, boolean enabled, boolean bindToForm) {
		BasicOptionGroup optionGroup = new FormOptionGroup(eventBus, fieldCreatorProxyData.getLocale(), 
				formPropertyParams.getPropertyID(), formPropertyParams.getItemID(), targetClass);
		
		setCommon(optionGroup, formPropertyParams);
		
		// Multi-select is only ever switched on here; a non-multiselectable parameter leaves the
		// group's default mode.
		if(formPropertyParams.isMultiselectable()) {
			optionGroup.setMultiSelect(true);
		}
		optionGroup.setContainerFromDataSourceList(dataSourceMap.get(formPropertyParams.getPropertyID()).getDataList(), 
				formPropertyParams.getBeanClass(), formPropertyParams.getBeanIdClass(), formPropertyParams.getBeanPropertyId());
		
		if(bindToForm) {
			form.bind(optionGroup, formPropertyParams.getPropertyID());
		}
		
		// Typed Object rather than V because in multi-select mode the getter is expected to return
		// a collection of IDs, not one ID.
		Object sifObj = null;
		if(beanToCompare != null) {
			sifObj = getObject(formPropertyParams.getPropertyID(), beanToCompare);
			if(sifObj != null) {
				if(!formPropertyParams.isMultiselectable()) {
					optionGroup.selectValueById(sifObj);
				} else if (sifObj instanceof Set) {
					Set<?> set = (Set<?>) sifObj;
					Iterator<?> setIterator = set.iterator();
					while(setIterator.hasNext()) {
						Object value = setIterator.next();
						optionGroup.selectValueById(value);
					}
				}
			}
		}
		
		optionGroup.setEnabled(enabled);
		// Only HORIZONTAL adds the "horizontal" style; a null or any other orientation keeps the
		// default vertical layout.
		if((formPropertyParams.getOrientationType() != null) && (formPropertyParams.getOrientationType() == OrientationType.HORIZONTAL)) {
			optionGroup.setStyleName("horizontal");
		}
		return optionGroup;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public <U,V> BasicComboBox createComboBox(FormPropertyParams formPropertyParams, U beanToCompare, boolean enabled, boolean bindToForm) {
		BasicComboBox comboBox = new FormComboBox(eventBus, fieldCreatorProxyData.getLocale(), 
				formPropertyParams.getPropertyID(), formPropertyParams.getItemID(), targetClass);
		
		setCommon(comboBox, formPropertyParams);
		
		comboBox.setImmediate(true);
		comboBox.setNullSelectionAllowed(formPropertyParams.isNullSelectionAllowed());
		// Every filter mode other than CONTAINS falls back to STARTSWITH, so an unrecognised value
		// still gives prefix matching.
		switch (formPropertyParams.getComboBoxFilterMode()) {
			case CONTAINS:
				comboBox.setFilteringMode(FilteringMode.CONTAINS);
				break;
			default:
				comboBox.setFilteringMode(FilteringMode.STARTSWITH);
				break;
		}
		
		// With a bean item container the items are the beans themselves. Otherwise each item is
		// keyed by the ID property named in the parameters.
		if(formPropertyParams.getUseBeanItemContainer()) {
			comboBox.setContainerFromDataSourceList(dataSourceMap.get(formPropertyParams.getPropertyID()).getDataList(), 
					formPropertyParams.getBeanClass());
		} else {
			comboBox.setContainerFromDataSourceList(dataSourceMap.get(formPropertyParams.getPropertyID()).getDataList(), 
					formPropertyParams.getBeanClass(), formPropertyParams.getBeanIdClass(), formPropertyParams.getBeanPropertyId());
		}
		
		if(bindToForm) {
			form.bind(comboBox, formPropertyParams.getPropertyID());
		}
		
		V sifObj = null;
		if(beanToCompare != null) {
			// Unchecked cast: the getter result is taken as whatever type the container uses for
			// values or IDs.
			sifObj = (V) getObject(formPropertyParams.getPropertyID(), beanToCompare);
		}
		if(sifObj != null) {
			// The branch must match the container built above: a bean container needs the bean
			// object itself as its value, while an ID-keyed container needs selection by ID.
			if(formPropertyParams.getUseBeanItemContainer()) {
				comboBox.setValue(sifObj);
			} else {
				comboBox.selectValueById(sifObj);
			}
		}
		comboBox.setEnabled(enabled);
		return comboBox;
	}
	
	// Reads the property value through its getter via reflection
	private Object getObject(String propertyID, Object beanToCompare) {
		// The getter name is built by upper-casing only the first character, so "amount" looks up
		// getAmount(). A boolean "is" getter is not found, and an empty property ID throws
		// StringIndexOutOfBoundsException before the try block.
		String getMethodName = "get" + Character.toUpperCase(propertyID.charAt(0)) + propertyID.substring(1);
		Method method = null;
		Object object = null;
		// Every reflective failure is printed and swallowed, returning null, which the callers
		// treat as "nothing to preselect".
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
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public <U,V> BasicNativeSelect createNativeSelect(FormPropertyParams formPropertyParams, U beanToCompare, boolean enabled, boolean bindToForm) {
		BasicNativeSelect comboBox = new FormNativeSelect(eventBus, fieldCreatorProxyData.getLocale(), 
				formPropertyParams.getPropertyID(), formPropertyParams.getItemID(), targetClass);
		
		setCommon(comboBox, formPropertyParams);
		
		comboBox.setNullSelectionAllowed(formPropertyParams.isNullSelectionAllowed());
		
		if(formPropertyParams.getUseBeanItemContainer()) {
			comboBox.setContainerFromDataSourceList(dataSourceMap.get(formPropertyParams.getPropertyID()).getDataList(), 
					formPropertyParams.getBeanClass());
		} else {
			comboBox.setContainerFromDataSourceList(dataSourceMap.get(formPropertyParams.getPropertyID()).getDataList(), 
					formPropertyParams.getBeanClass(), formPropertyParams.getBeanIdClass(), formPropertyParams.getBeanPropertyId());
		}
		
		if(bindToForm) {
			form.bind(comboBox, formPropertyParams.getPropertyID());
		}
		
		V sifObj = null;
		if(beanToCompare != null) {
			sifObj = (V) getObject(formPropertyParams.getPropertyID(), beanToCompare);
		}
		if(sifObj != null) {
			if(formPropertyParams.getUseBeanItemContainer()) {
				comboBox.setValue(sifObj);
			} else {
				comboBox.selectValueById(sifObj);
			}
		}
		comboBox.setEnabled(enabled);
		return comboBox;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public CustomCheckBox createCheckBox(FormPropertyParams formPropertyParams, boolean enabled, boolean bindToForm) {
		BasicCheckBox checkBox = new FormCheckBox(eventBus, formPropertyParams.getPropertyID(), formPropertyParams.getItemID(), targetClass);
		String labelCaption = StringUtils.isBlank(formPropertyParams.getCaptionKey()) ? formPropertyParams.getCaption() : 
			Translations.get(fieldCreatorProxyData.getLocale(), formPropertyParams.getCaptionKey());
		CustomCheckBox customCheckBox = new CustomCheckBox(formPropertyParams.getPropertyID(), checkBox, 
				labelCaption, formPropertyParams.getWidthPoints());
		
		setCommon(customCheckBox, formPropertyParams);
		
		checkBox.setValueOnErase(false);
		// Re-applies the current width number in points. When widthPoints is 0, setCommon had set
		// 100 percent, so this turns it into 100 points.
		customCheckBox.setWidth(customCheckBox.getWidth(), Sizeable.Unit.POINTS);
		// setCommon put the caption on the wrapper; clearing it leaves the text only in the label.
		customCheckBox.setCaption(null);
		checkBox.setConverter(getCheckBoxFieldConverter(formPropertyParams));
		if(bindToForm) {
			form.bind(checkBox, formPropertyParams.getPropertyID());
		}
		checkBox.setEnabled(enabled);
		return customCheckBox;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public BasicCheckBox createNormalCheckBox(FormPropertyParams formPropertyParams, boolean enabled, boolean bindToForm) {
		BasicCheckBox checkBox = new FormCheckBox(eventBus, formPropertyParams.getPropertyID(), formPropertyParams.getItemID(), targetClass);
		
		setCommon(checkBox, formPropertyParams);
		
		checkBox.setValueOnErase(false);
		checkBox.setConverter(getCheckBoxFieldConverter(formPropertyParams));
		if(bindToForm) {
			form.bind(checkBox, formPropertyParams.getPropertyID());
		}
		checkBox.setEnabled(enabled);
		return checkBox;
	}
	
	/**
	 * Index 0 of the configured values is the true value and index 1 the false value; e.g. Integer
	 * with {"1","0"} maps true to 1 and false to 0. A non-numeric entry makes parseInt throw
	 * NumberFormatException. Because isAssignableFrom is checked on the map class, a map class of
	 * Object or CharSequence also selects the String converter. Any other class returns null,
	 * leaving a plain Boolean binding.
	 */
	private Converter<Boolean, ?> getCheckBoxFieldConverter(FormPropertyParams formPropertyParams) {
		if(formPropertyParams.getCheckBoxMapClass().isAssignableFrom(String.class)) {
			BooleanToStringConverter boolToStrConv = 
					new BooleanToStringConverter(formPropertyParams.getCheckBoxTrueAndFalseValue()[0], formPropertyParams.getCheckBoxTrueAndFalseValue()[1]);
			return boolToStrConv;
		} else if(formPropertyParams.getCheckBoxMapClass().isAssignableFrom(Integer.class)) {
			BooleanToIntegerConverter boolToIntConv = 
					new BooleanToIntegerConverter(Integer.parseInt(formPropertyParams.getCheckBoxTrueAndFalseValue()[0]), 
							Integer.parseInt(formPropertyParams.getCheckBoxTrueAndFalseValue()[1]));
			return boolToIntConv;
		}
		return null;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public BasicDateField createDateField(FormPropertyParams formPropertyParams, boolean enabled, boolean bindToForm) {
		BasicDateField dateField = new FormDateField(eventBus, formPropertyParams.getPropertyID(), formPropertyParams.getItemID(), targetClass);
		
		setCommon(dateField, formPropertyParams);
		
		dateField.setConverter(getDateFieldConverter(formPropertyParams));
		setDateFieldPropertiesBasedOnDateShowType(dateField, formPropertyParams);
		
		if(bindToForm) {
			form.bind(dateField, formPropertyParams.getPropertyID());
		}
		dateField.setEnabled(enabled);
		
		dateField.setLocale(fieldCreatorProxyData.getLocale());
		return dateField;
	}
	
	/**
	 * Checks whether the property's return type can hold the java.time type, so a return type of
	 * Object picks the LocalDate converter first. A java.util.Date property gets null and needs no
	 * conversion.
	 */
	private Converter<Date, ?> getDateFieldConverter(FormPropertyParams formPropertyParams) {
		if(formPropertyParams.getReturnType().isAssignableFrom(LocalDate.class)) {
			return new DateToLocalDateConverter();
		} else if(formPropertyParams.getReturnType().isAssignableFrom(LocalDateTime.class)) {
			return new DateToLocalDateTimeConverter();
		}
		return null;
	}
	
	private void setDateFieldPropertiesBasedOnDateShowType(BasicDateField dateField, FormPropertyParams formPropertyParams) {
		// A show type not matched here leaves the field's default format and resolution.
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
		}
	}
	
	private void setDateFieldPropertiesForDateShowType(BasicDateField dateField) {
		// Without a configured date format, the field keeps its locale-based default pattern.
		if(!StringUtils.isBlank(fieldCreatorProxyData.getDateFormat())) {
			dateField.setDateFormat(fieldCreatorProxyData.getDateFormat());
		}			
		dateField.setResolution(Resolution.DAY);
	}
	
	private void setDateFieldPropertiesForTimeShowType(BasicDateField dateField, FormPropertyParams formPropertyParams) {
		// The two style names hide the calendar popup's header and body so the field behaves as a
		// time picker.
		dateField.addStyleName("calendarpanel-header-hidden");
		dateField.addStyleName("calendarpanel-body-hidden");
		
		if(!StringUtils.isBlank(fieldCreatorProxyData.getTimeFormat())) {
			dateField.setDateFormat(fieldCreatorProxyData.getTimeFormat());
		} else {
			dateField.setDateFormat("HH:mm");
		}				
		// Defaults to second resolution; only the format string "MINUTE" lowers it. For example,
		// "MINUTE" gives minute resolution, while "" or "HH" keeps seconds.
		dateField.setResolution(Resolution.SECOND);
		if(!"".equals(formPropertyParams.getFormatString()) && "MINUTE".equals(formPropertyParams.getFormatString())) {
			dateField.setResolution(Resolution.MINUTE);
		}
	}
	
	private void setDateFieldPropertiesForDateAndTimeShowType(BasicDateField dateField, FormPropertyParams formPropertyParams) {
		// A pattern is set only when both parts exist, e.g. "dd.MM.yyyy" and "HH:mm" give
		// "dd.MM.yyyy HH:mm". If either is blank, the field's default pattern stays.
		if(!StringUtils.isBlank(fieldCreatorProxyData.getDateFormat()) && !StringUtils.isBlank(fieldCreatorProxyData.getTimeFormat())) {
			dateField.setDateFormat(fieldCreatorProxyData.getDateFormat() + " " + fieldCreatorProxyData.getTimeFormat());
		}
		dateField.setResolution(Resolution.SECOND);
		if(!"".equals(formPropertyParams.getFormatString()) && "MINUTE".equals(formPropertyParams.getFormatString())) {
			dateField.setResolution(Resolution.MINUTE);
		}
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public BasicTextArea createTextArea(FormPropertyParams formPropertyParams, boolean enabled, boolean bindToForm) {
		BasicTextArea textArea = new FormTextArea(eventBus, formPropertyParams.getPropertyID(), formPropertyParams.getItemID(), targetClass);
		
		setCommon(textArea, formPropertyParams);
		
		textArea.setNullRepresentation(formPropertyParams.getNullStringRepresentation());
		if(!StringUtils.isBlank(formPropertyParams.getInputPromptKey())) {
			textArea.setInputPrompt(Translations.get(fieldCreatorProxyData.getLocale(), formPropertyParams.getInputPromptKey()));
		}
		if(bindToForm) {
			form.bind(textArea, formPropertyParams.getPropertyID());
		}
		textArea.setEnabled(enabled);
		return textArea;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private BasicRichTextArea createRichTextArea(FormPropertyParams formPropertyParams, boolean enabled, boolean bindToForm) {
		BasicRichTextArea textArea = new FormRichTextArea(eventBus, formPropertyParams.getPropertyID(), formPropertyParams.getItemID(), targetClass);
		
		setCommon(textArea, formPropertyParams);
		
		textArea.setNullRepresentation(formPropertyParams.getNullStringRepresentation());
		if(bindToForm) {
			form.bind(textArea, formPropertyParams.getPropertyID());
		}
		textArea.setEnabled(enabled);
		return textArea;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public BasicTextField createTextField(FormPropertyParams formPropertyParams, boolean enabled, boolean bindToForm) {
		BasicTextField textField = new FormTextField(eventBus, formPropertyParams.getPropertyID(), formPropertyParams.getItemID(), targetClass);
		
		setCommon(textField, formPropertyParams);
		
		textField.setImmediate(true);
		// The converter is attached before binding so the form converts between the text and
		// numeric properties from the start. A null converter leaves String properties
		// unconverted.
		textField.setConverter(getTextFieldConverter(formPropertyParams));
		
		textField.setNullRepresentation(formPropertyParams.getNullStringRepresentation());
		if(!StringUtils.isBlank(formPropertyParams.getInputPromptKey())) {
			textField.setInputPrompt(Translations.get(fieldCreatorProxyData.getLocale(), formPropertyParams.getInputPromptKey()));
		}
		if(bindToForm) {
			form.bind(textField, formPropertyParams.getPropertyID());
		}
		textField.setEnabled(enabled);
		return textField;
	}
	
	/**
	 * The format string and locale drive parsing and display. Only BigDecimal also receives the
	 * formatPrecisely flag. The isAssignableFrom order means a return type of Object or Number
	 * selects the Integer converter.
	 */
	private Converter<String, ?> getTextFieldConverter(FormPropertyParams formPropertyParams) {
		if(formPropertyParams.getReturnType().isAssignableFrom(Integer.class)) {
			return new StringToIntegerConverter(formPropertyParams.getFormatString(), fieldCreatorProxyData.getLocale());
		} else if(formPropertyParams.getReturnType().isAssignableFrom(Long.class)) {
			return new StringToLongConverter(formPropertyParams.getFormatString(), fieldCreatorProxyData.getLocale());
		} else if(formPropertyParams.getReturnType().isAssignableFrom(BigDecimal.class)) {
			return new StringToBigDecimalConverter(formPropertyParams.getFormatString(), fieldCreatorProxyData.getLocale(), formPropertyParams.isFormatPrecisely());
		} 
		return null;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private BasicPasswordField createPasswordField(FormPropertyParams formPropertyParams, boolean enabled, boolean bindToForm) {
		BasicPasswordField passwordField = new FormPasswordField(eventBus, formPropertyParams.getPropertyID(), formPropertyParams.getItemID(), targetClass);
		
		setCommon(passwordField, formPropertyParams);
		
		passwordField.setImmediate(true);
		passwordField.setNullRepresentation(formPropertyParams.getNullStringRepresentation());
		if(bindToForm) {
			form.bind(passwordField, formPropertyParams.getPropertyID());
		}
		passwordField.setEnabled(enabled);
		return passwordField;
	}
	
	/**
	 * Shared by every factory except createCustomField, which applies caption and size to its
	 * inner text field instead.
	 */
	private void setCommon(Component component, FormPropertyParams formPropertyParams) {
		setCaption(component, formPropertyParams);
		component.setVisible(formPropertyParams.isVisible());
		setHeightAndWidth(component, formPropertyParams);
	}
	
	/**
	 * Precedence is: translated caption key, then literal caption, then null. Setting null
	 * explicitly clears any caption left by the field's constructor.
	 */
	private void setCaption(Component component, FormPropertyParams formPropertyParams) {
		if(!StringUtils.isBlank(formPropertyParams.getCaptionKey())) {
			component.setCaption(Translations.get(fieldCreatorProxyData.getLocale(), formPropertyParams.getCaptionKey()));
		} else if (!StringUtils.isBlank(formPropertyParams.getCaption())) {
			component.setCaption(formPropertyParams.getCaption());
		} else {
			component.setCaption(null);
		}
	}
	
	
	/**
	 * A points value of 0 means "fill the container": heightPoints 0 and widthPoints 150 give a
	 * 100 percent height and a 150 point width.
	 */
	private void setHeightAndWidth(Component component, FormPropertyParams formPropertyParams) {
		if(formPropertyParams.getHeightPoints() != 0) {
			component.setHeight(formPropertyParams.getHeightPoints(), Sizeable.Unit.POINTS);
		} else {
			component.setHeight(100, Sizeable.Unit.PERCENTAGE);
		}
		
		if(formPropertyParams.getWidthPoints() != 0) {
			component.setWidth(formPropertyParams.getWidthPoints(), Sizeable.Unit.POINTS);
		} else {
			component.setWidth(100, Sizeable.Unit.PERCENTAGE);
		}
	}
	
	/**
	 * Marks a field as required only by appending " *" to a non-blank caption. Calling it twice
	 * gives "Name * *", and a field without a caption is left unmarked.
	 */
	public void setInputRequiredForField(Field<?> field) {
		if(!StringUtils.isBlank(field.getCaption())) {
			field.setCaption(field.getCaption() + " *");
		}
	}
	
	public void setInputRequiredForComponent(Component component) {
		if(!StringUtils.isBlank(component.getCaption())) {
			component.setCaption(component.getCaption() + " *");
		}
	}
	
	/**
	 * Each filter property is created enabled and bound to the form through the default overload.
	 * The result is keyed by property ID and cannot be modified by callers.
	 */
	public Map<String, Component> getAllFilterFields() {
		Map<String, Component> filterComponentMap = new HashMap<>();
		List<FormPropertyInfo> filterPropertyInfoList = formPropertyHelper.getAllFilterFormPropertyInfos();
		for(FormPropertyInfo filterPropertyInfo : filterPropertyInfoList) {
			Component component = createComponentByPropertyID(filterPropertyInfo.getPropertyID(), true);
			filterComponentMap.put(filterPropertyInfo.getPropertyID(), component);
		}
		return Collections.unmodifiableMap(filterComponentMap);
	}
	
	public BeanFieldGroup<T> getForm() {
		return form;
	}
	
	public EventBus getEventBus() {
		return eventBus;
	}
	
	public boolean isUseNativeSelectInsteadOfComboBox() {
		return useNativeSelectInsteadOfComboBox;
	}

	/**
	 * Read during dispatch, so it changes only combo box properties created after the call.
	 */
	public void setUseNativeSelectInsteadOfComboBox(boolean useNativeSelectInsteadOfComboBox) {
		this.useNativeSelectInsteadOfComboBox = useNativeSelectInsteadOfComboBox;
	}

	public boolean isUseNormalCheckboxInsteadOfCustom() {
		return useNormalCheckboxInsteadOfCustom;
	}

	/**
	 * When true, CHECK_BOX properties become a plain check box carrying its own caption instead of
	 * the labelled wrapper.
	 */
	public void setUseNormalCheckboxInsteadOfCustom(boolean useNormalCheckboxInsteadOfCustom) {
		this.useNormalCheckboxInsteadOfCustom = useNormalCheckboxInsteadOfCustom;
	}
	
}
