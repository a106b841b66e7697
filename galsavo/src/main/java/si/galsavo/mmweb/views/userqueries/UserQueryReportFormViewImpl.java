/*
 * Builds a window holding a form for a user SQL report. The form is filled field by field. `init`
 * binds a form and field creator to the given `SqlScripts` and creates the vertical main content
 * and a button bar whose confirm button is relabelled as a preview. After that, callers add the
 * custom SQL field, rows, spacers, text, date and combo box fields. Each ad hoc field is stored in
 * `componentMap` under a caller-chosen id so its value can be read back later. `init` must run
 * before any add method, and `addEmptyRow` before any add with `addToLastRow` true.
 */
package si.galsavo.mmweb.views.userqueries;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mm.utils.data.CustomQuerySelect;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicDateField;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.FormPropertyParams;

public class UserQueryReportFormViewImpl extends BaseViewWindowImpl implements UserQueryReportFormView {

	/**
	 * Form bound to the bean passed to `init`. The only field created from it is the custom SQL
	 * field, made through `reportFieldCreator`.
	 */
	private BeanFieldGroup<SqlScripts> reportForm;
	private FieldCreator<SqlScripts> reportFieldCreator;
	
	private VerticalLayout mainContent;
	/**
	 * Maps a caller-chosen id to its field. Each getter casts the entry to its own field type, so
	 * an id must be read with the getter matching how it was added. Otherwise a
	 * `ClassCastException` follows, and an unknown id yields null and then a
	 * `NullPointerException`.
	 */
	private Map<String, Component> componentMap = new HashMap<>();
	/**
	 * Row created by the most recent `addEmptyRow`. It stays null until then, so adding with
	 * `addToLastRow` true before any `addEmptyRow` fails with a `NullPointerException`.
	 */
	private HorizontalLayout lastRow;
	private CommonButtonsLayout commonButtonsLayout;

	public UserQueryReportFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		
		addContextClickListener();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(SqlScripts porocila, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and creator are built first because `addCustomSqlField` depends on
		// `reportFieldCreator`. The layout must exist before any add method, since they all place
		// components in `mainContent`.
		initFormsAndFieldCreators(porocila, dataSourceMap);
		initLayout(porocila);
	}
	
	private void initFormsAndFieldCreators(SqlScripts porocila, Map<String, ListDataSource<?>> dataSourceMap) {
		reportForm = getProxy().getWebUtilityManager().createFormForBean(SqlScripts.class, porocila);
		reportFieldCreator = new FieldCreator<>(SqlScripts.class, reportForm, dataSourceMap, getPresenterEventBus(), porocila, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout(SqlScripts porocilo) {
		mainContent = new VerticalLayout();
		mainContent.setSpacing(true);
		mainContent.setSizeFull();
		
		getLayout().addComponent(mainContent);
		
		addReportForm(porocilo);
		
		addButtons();
	}
	
	private void addReportForm(SqlScripts porocilo) {
		GridLayout formLayout = new GridLayout(2, 2);
		formLayout.setSpacing(true);
		
		getLayout().addComponent(formLayout);
	}
	
	private void addButtons() {
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The confirm button keeps its type and only gets the translated `PREVIEW_NS` caption. Its
		// click still travels over the presenter event bus.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setCaption(getProxy().getTranslation("PREVIEW_NS"));
		
		getLayout().addComponent(commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void addCustomSqlField() {
		// Built from the "sqlQuery" property of the bean type the report form was created for. It
		// is then fixed at 500 by 200 pixels.
		Component customSqlField = reportFieldCreator.createComponentByPropertyID("sqlQuery");
		customSqlField.setWidth(500, Sizeable.Unit.PIXELS);
		customSqlField.setHeight(200, Sizeable.Unit.PIXELS);
		mainContent.addComponent(customSqlField);
	}

	@Override
	public void addEmptyRow() {
		lastRow = new HorizontalLayout();
		lastRow.setSpacing(true);
		mainContent.addComponent(lastRow);
	}

	@Override
	public void addVerticalSpacing(int spacingPoints) {
		mainContent.addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(spacingPoints));
	}

	@Override
	public void addTextField(String id, FormPropertyParams formPropertyParams, Object value, boolean addToLastRow) {
		// Each ad hoc field gets its own creator with no form, bean or data sources. Its value
		// therefore lives only in the field and is read back through `componentMap`.
		FieldCreator<String> fieldCreator = new FieldCreator<>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		BasicTextField textField = fieldCreator.createTextField(formPropertyParams, true, false);
		// A String is set as shown text. Any other value, including null or a number such as 42,
		// goes through `setConvertedValue`, so the field's converter produces the text.
		if (value instanceof String) {
			textField.setValue((String) value);
		}else {
			textField.setConvertedValue(value);
		}
		addComponentToLastRowOrMainContent(textField, addToLastRow);
		// Reusing an id replaces the map entry. The earlier field stays on screen but can no
		// longer be read by id.
		componentMap.put(id, textField);
	}
	
	private void addComponentToLastRowOrMainContent(Component component, boolean addToLastRow) {
		if(addToLastRow) {
			lastRow.addComponent(component);
		}else {
			mainContent.addComponent(component);
		}
	}

	@Override
	public void addDateField(String id, FormPropertyParams formPropertyParams, Object value, boolean addToLastRow) {
		FieldCreator<String> fieldCreator = new FieldCreator<>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		BasicDateField dateField = fieldCreator.createDateField(formPropertyParams, true, false);
		dateField.setConvertedValue(value);
		addComponentToLastRowOrMainContent(dateField, addToLastRow);
		componentMap.put(id, dateField);
	}

	@Override
	public <T> void addComboBox(String id, FormPropertyParams formPropertyParams,
			Map<String, ListDataSource<?>> dataSourceMap, Class<?> targetClass, T value, boolean nullSelectionAllowed, boolean addToLastRow) {
		// Raw types let a target class chosen at run time be passed. The initial value doubles as
		// the creator's bean.
		FieldCreator<?> fieldCreator = new FieldCreator((Class) targetClass, (BeanFieldGroup) null, dataSourceMap, getPresenterEventBus(), value, getProxy().getFieldCreatorProxyData());
		BasicComboBox comboBox = fieldCreator.createComboBox(formPropertyParams, value, true, false);
		// Set after creation, so it overrides whatever null selection setting the creator gave the
		// box.
		comboBox.setNullSelectionAllowed(nullSelectionAllowed);
		addComponentToLastRowOrMainContent(comboBox, addToLastRow);
		componentMap.put(id, comboBox);
	}

	@Override
	public Object getTextFieldValueById(String id, boolean converted) {
		TextField textField = (TextField) componentMap.get(id);
		// With `converted` true the field's converter output is returned, otherwise the raw
		// presentation value.
		return converted ? textField.getConvertedValue() : textField.getValue();
	}
	
	@Override
	public Object getDateFieldValueById(String id, boolean converted) {
		DateField dateField = (DateField) componentMap.get(id);
		return converted ? dateField.getConvertedValue() : dateField.getValue();
	}

	@Override
	public Object getComboBoxValueById(String id, boolean converted) {
		ComboBox comboBox = (ComboBox) componentMap.get(id);
		return converted ? comboBox.getConvertedValue() : comboBox.getValue();
	}

	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}
	
	@Override
	public void showUserQueryResultView(CustomQuerySelect resultList, SqlScripts sqlScripts) {
		// Hands the rows already fetched, and the script, to a separate result window. That
		// window's presenter builds the table.
		getProxy().getViewShower().showUserQueryResultView(getPresenterEventBus(), resultList, sqlScripts);
	}
	
}
