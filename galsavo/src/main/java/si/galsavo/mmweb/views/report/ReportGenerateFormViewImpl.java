/*
 * Builds the window that generates a report: a form bound to a Porocila bean with language and
 * export type fields, a label with the report's file name, and a button bar whose confirm button
 * is relabelled for preview next to an added email button. After this fixed part is built, the
 * presenter can add text, date and combo box fields at run time and read their values back by
 * property id through componentMap. init must run before any add method, because it creates
 * mainContent, and addEmptyRow must run before any add call with includeInLastRow set, because
 * lastRow starts null. The remaining methods pass display requests to the window manager or view
 * shower along with this view's presenter event bus.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicDateField;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.FormPropertyParams;

public class ReportGenerateFormViewImpl extends BaseViewWindowImpl implements ReportGenerateFormView {

	/**
	 * Bound to the Porocila passed to init; reportFieldCreator builds the language and export type
	 * fields against it.
	 */
	private BeanFieldGroup<Porocila> reportForm;
	private FieldCreator<Porocila> reportFieldCreator;
	
	private VerticalLayout mainContent;
	/**
	 * Maps a property id to the field added at run time; adding again with the same id replaces
	 * the entry, so only the newest field of that id can be read back.
	 */
	private Map<String, Component> componentMap = new HashMap<>();
	/**
	 * Row opened by the most recent addEmptyRow; null until the first call.
	 */
	private HorizontalLayout lastRow;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public ReportGenerateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		addContextClickListener();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}
	
	@Override
	public void init(Porocila currentPorocila, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: addReportForm, reached through initLayout, uses reportFieldCreator, which
		// must exist first.
		initFormsAndFieldCreators(currentPorocila, dataSourceMap);
		initLayout(currentPorocila);
	}

	private void initFormsAndFieldCreators(Porocila currentPorocila, Map<String, ListDataSource<?>> dataSourceMap) {
		// The data source map is passed on to the field creator together with the bound form and
		// the same bean.
		reportForm = getProxy().getWebUtilityManager().createFormForBean(Porocila.class, currentPorocila);
		reportFieldCreator = new FieldCreator<>(Porocila.class, reportForm, dataSourceMap, getPresenterEventBus(),
				currentPorocila, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(Porocila currentPorocila) {
		mainContent = new VerticalLayout();
		mainContent.setSpacing(true);
		mainContent.setSizeFull();
		// mainContent joins the window layout before the form grid and buttons, so fields added at
		// run time come earlier in the layout than those.
		getLayout().addComponent(mainContent);
		addReportForm(currentPorocila);
		addButtons();
	}

	private void addReportForm(Porocila currentPorocila) {
		// Two columns by two rows: row 0 holds language and export type side by side, and row 1
		// holds the report name label across both columns.
		GridLayout formLayout = new GridLayout(2, 2);
		formLayout.setSpacing(true);
		getLayout().addComponent(formLayout);
		
		Component languageField = reportFieldCreator.createComponentByPropertyID("language");
		Component documentExportTypeField = reportFieldCreator.createComponentByPropertyID("documentExportType");
		
		Label reportName = new Label(StringUtils.emptyIfNull(currentPorocila.getDatotekaPor()));
		reportName.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		int row = 0;
		formLayout.addComponent(languageField, 0, row);
		formLayout.addComponent(documentExportTypeField, 1, row);
		row++;
		// Spans columns 0 to 1 of row 1, matching the label's 100 percent width.
		formLayout.addComponent(reportName, 0, row, 1, row);
	}
	
	private void addButtons() {
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Only the caption of the confirm button changes; the event it posts is set by
		// CommonButtonsLayout.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setCaption(getProxy().getTranslation("PREVIEW_NS"));
		
		// Posts a new SendReportByEmailEvent on the presenter event bus when clicked; it sits
		// directly after the cancel button.
		EmailButton sendReportEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_BY_EMAIL"), new ReportEvents.SendReportByEmailEvent());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, sendReportEmailButton);
		
		getLayout().addComponent(commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void addEmptyRow() {
		lastRow = new HorizontalLayout();
		lastRow.setSpacing(true);
		mainContent.addComponent(lastRow);
	}

	@Override
	public void addVerticalSpacing(int heightInPixels) {
		// Spacers always go into mainContent, never into lastRow.
		mainContent.addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(heightInPixels));	
	}

	@Override
	public void addTextField(String propertyId, FormPropertyParams formPropertyParams, Object propertyValue, boolean includeInLastRow) {
		// A separate creator with no form group and no bean, so the field is not bound to
		// reportForm and its value can only be read through componentMap.
		FieldCreator<String> fieldCreator = new FieldCreator<>(String.class, null, null, getPresenterEventBus(), null, 
				getProxy().getFieldCreatorProxyData());
		BasicTextField textField = fieldCreator.createTextField(formPropertyParams, true, false);
		// Strings are set as text directly; any other value goes through setConvertedValue, which
		// needs the field's converter to turn it into text.
		if(propertyValue instanceof String) {
			textField.setValue((String) propertyValue);
		} else {
			textField.setConvertedValue(propertyValue);
		}
		addComponentToLastRowOrMainContent(textField, includeInLastRow);
		componentMap.put(propertyId, textField);
	}
	
	private void addComponentToLastRowOrMainContent(Component component, boolean includeInLastRow) {
		if(includeInLastRow) {
			// Throws NullPointerException if addEmptyRow has not been called yet.
			lastRow.addComponent(component);
		} else {
			mainContent.addComponent(component);
		}
	}

	@Override
	public void addDateField(String propertyId, FormPropertyParams formPropertyParams, Object propertyValue, boolean includeInLastRow) {
		FieldCreator<String> fieldCreator = new FieldCreator<>(String.class, null, null, getPresenterEventBus(), null,
				getProxy().getFieldCreatorProxyData());
		BasicDateField dateField = fieldCreator.createDateField(formPropertyParams, true, false);
		// Unlike the text field, the date value always goes through setConvertedValue, whatever
		// its type.
		dateField.setConvertedValue(propertyValue);
		addComponentToLastRowOrMainContent(dateField, includeInLastRow);
		componentMap.put(propertyId, dateField);
	}

	@Override
	public <T> void addComboBox(String propertyId, FormPropertyParams formPropertyParams, Map<String, ListDataSource<?>> dataSourceMap,
			Class<?> beanClass, T initialValue, boolean isNullSelectionAllowed, boolean includeInLastRow) {
		// Raw types let a bean class of any type be passed; the initial value is also given to the
		// creator as its bean.
		FieldCreator<?> fieldCreator = new FieldCreator((Class) beanClass, (BeanFieldGroup) null, dataSourceMap, getPresenterEventBus(),
				initialValue, getProxy().getFieldCreatorProxyData());
		BasicComboBox comboBox = fieldCreator.createComboBox(formPropertyParams, initialValue, true, false);
		// Applied after creation, so it overrides whatever null selection setting the creator
		// chose.
		comboBox.setNullSelectionAllowed(isNullSelectionAllowed);
		addComponentToLastRowOrMainContent(comboBox, includeInLastRow);
		componentMap.put(propertyId, comboBox);
	}
	
	@Override
	public Object getTextFieldValueById(String propertyId, boolean useConvertedValue) {
		// An unknown id gives a NullPointerException, and an id that belongs to a different kind
		// of field gives a ClassCastException; useConvertedValue picks the converted model value
		// over the raw field value.
		TextField textField = (TextField) componentMap.get(propertyId);
		return useConvertedValue ? textField.getConvertedValue() : textField.getValue();
	}

	@Override
	public Object getDateFieldValueById(String propertyId, boolean useConvertedValue) {
		// Same rules as the text field getter, for fields added by addDateField.
		DateField dateField = (DateField) componentMap.get(propertyId);
		return useConvertedValue ? dateField.getConvertedValue() : dateField.getValue();
	}

	@Override
	public Object getComboBoxValueById(String propertyId, boolean useConvertedValue) {
		// Same rules again, for fields added by addComboBox.
		ComboBox comboBox = (ComboBox) componentMap.get(propertyId);
		return useConvertedValue ? comboBox.getConvertedValue() : comboBox.getValue();
	}
	
	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut currentRecord) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), currentRecord);
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		// Show and download receive the same FileByteData; the caller decides which of the two is
		// opened.
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}
	
	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileDownloadView(getPresenterEventBus(), fileByteData);
	}
	
	@Override
	public void showEmailFormView(Email selectedEmail, List<EmailsAttach> emailAttachmentsToAdd, List<Long> idKupciList) {
		// The two boolean arguments are fixed here, so every email form opened from this view uses
		// the same settings.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), selectedEmail, emailAttachmentsToAdd, false, true, idKupciList);
	}
	
	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData selectedEmailTemplateData) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), selectedEmailTemplateData);
	}

}
