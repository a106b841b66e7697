/*
 * Builds a mobile report-parameter form that a presenter fills one field at a time and then reads
 * back by id. init creates the vertical field group and a button bar in which an email button,
 * posting SendReportByEmailEvent on the presenter bus, sits right after the cancel button. Each
 * add method creates its field through FieldCreatorMobile, puts it in the row last opened by
 * addEmptyRow or straight in the group, and records it in componentMap so the get methods can find
 * it again. Messages, closing and follow-up views are passed to the proxy's window manager,
 * navigation manager and view shower.
 */
package si.galsavo.mmwebmobile.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.NativeSelect;
import com.vaadin.ui.TextField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.views.report.ReportGenerateFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.common.BasicDateField;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.utils.base.FormPropertyParams;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class ReportGenerateFormViewImplMobile extends BaseViewNavigationImplMobile implements ReportGenerateFormView {

	private VerticalComponentGroup mainContent;
	/**
	 * Maps each field id to its component for the get methods; adding a field under an id already
	 * used replaces the entry, while the earlier field stays on screen.
	 */
	private Map<String, Component> componentMap = new HashMap<String, Component>();
	/**
	 * Row opened by the most recent addEmptyRow; it stays null until then, so an add call with
	 * addToLastRow true before any addEmptyRow throws NullPointerException.
	 */
	private HorizontalLayout lastRow;
	
	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	public ReportGenerateFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Porocila porocila, Map<String, ListDataSource<?>> dataSourceMap) {
		initLayout();
	}
	
	/**
	 * Called from init, which must come before any add call, because every add method places
	 * fields into the mainContent created here.
	 */
	private void initLayout() {
		mainContent = new VerticalComponentGroup();
		getLayout().addComponent(mainContent);
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		EmailButton sendReportEmailButton = new EmailButton(getPresenterEventBus(), "", new ReportEvents.SendReportByEmailEvent());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, sendReportEmailButton);
		setRightComponent(commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showContextClickOptionsView() {
		//not implemented
	}

	@Override
	public void addEmptyRow() {
		// Each call starts a fresh row and points lastRow at it, so later row-bound fields land
		// there while earlier rows keep what they already hold.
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
		// The creator gets no bean group and no data sources, so the field is bound to nothing and
		// gets its value directly below.
		FieldCreatorMobile<String> fieldCreator = new FieldCreatorMobile<>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		AbstractTextField textField = fieldCreator.createTextField(formPropertyParams, true, false);
		// Strings become the shown text as they are; any other value, null included, goes through
		// setConvertedValue and is turned into text by the field's converter.
		if(value instanceof String){
			textField.setValue((String) value);
		}else{
			textField.setConvertedValue(value);
		}
		addComponentToLastRowOrMainContent(textField, addToLastRow);
		componentMap.put(id, textField);
	}
	
	private void addComponentToLastRowOrMainContent(Component component, boolean addToLastRow) {
		if(addToLastRow){
			lastRow.addComponent(component);
		}else{
			mainContent.addComponent(component);
		}
	}

	@Override
	public void addDateField(String id, FormPropertyParams formPropertyParams, Object value, boolean addToLastRow) {
		FieldCreatorMobile<String> fieldCreator = new FieldCreatorMobile<>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		BasicDateField dateField = fieldCreator.createDateField(formPropertyParams, true, false);
		// Every value, null included, goes through setConvertedValue, so a value of another type
		// than the field's own is handled by its converter.
		dateField.setConvertedValue(value);
		addComponentToLastRowOrMainContent(dateField, addToLastRow);
		componentMap.put(id, dateField);
	}

	@Override
	public <T> void addComboBox(String id, FormPropertyParams formPropertyParams, 
			Map<String, ListDataSource<?>> dataSourceMap, Class<?> targetClass, T value, boolean nullSelectionAllowed, boolean addToLastRow) {
		
		// Raw casts let the wildcard target class reach the creator; there is again no bean group,
		// and the initial value is passed both here and to createComboBox.
		FieldCreatorMobile<?> fieldCreator = new FieldCreatorMobile((Class) targetClass, (BeanFieldGroup) null, dataSourceMap, getPresenterEventBus(), value, getProxy().getFieldCreatorProxyData());
		BasicNativeSelect comboBox = fieldCreator.createComboBox(formPropertyParams, value, true, false);
		// Set after creation, so it overrides whatever null-selection setting the creator chose.
		comboBox.setNullSelectionAllowed(nullSelectionAllowed);
		addComponentToLastRowOrMainContent(comboBox, addToLastRow);
		componentMap.put(id, comboBox);
	}

	@Override
	public Object getTextFieldValueById(String id, boolean converted) {
		// An id never added gives null here and the value call then throws NullPointerException,
		// and an id of another field kind fails the cast; converted true returns the converter's
		// model value, otherwise the raw field value.
		TextField textField = (TextField) componentMap.get(id);
		return converted ? textField.getConvertedValue() : textField.getValue();
	}

	@Override
	public Object getDateFieldValueById(String id, boolean converted) {
		DateField dateField = (DateField) componentMap.get(id);
		return converted ? dateField.getConvertedValue() : dateField.getValue();
	}
	
	@Override
	public Object getComboBoxValueById(String id, boolean converted) {
		// Same lookup rules as the text field getter; the raw value is the selected item id.
		NativeSelect comboBox = (NativeSelect) componentMap.get(id);
		return converted ? comboBox.getConvertedValue() : comboBox.getValue();
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		//not implemented
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
		//not implemented
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, List<Long> idKupciList) {
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), email, emailAttachments, false, true, idKupciList);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShowerMobile().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}
}
