/*
 * Vaadin window that shows one SmsTemplate as a bound form. init binds the template to a
 * BeanFieldGroup and builds fields through a FieldCreator fed with the presenter's lookup lists.
 * It lays them out in a two-column grid, with an add-tag button beside value and receiver and one
 * under content. The active and user-selectable fields sit in the footer next to the common
 * confirm and cancel buttons. Field setters reach fields through the bound group, so they work
 * only after init.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.SmsTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.SmsTemplateEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SmsTemplateFormViewImpl extends BaseViewWindowImpl implements SmsTemplateFormView{

	private BeanFieldGroup<SmsTemplate> smsTemplateForm;
	private FieldCreator<SmsTemplate> smsTemplateFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	private InsertButton addValueTagButton;
	private InsertButton addReceiverTagButton;
	private InsertButton addContentTagButton;
	
	public SmsTemplateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SmsTemplate smsTemplate, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(smsTemplate, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SmsTemplate smsTemplate, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to this template, so setItemDataSource later swaps what all fields
		// show.
		smsTemplateForm = getProxy().getWebUtilityManager().createFormForBean(SmsTemplate.class, smsTemplate);
		smsTemplateFieldCreator = new FieldCreator<>(SmsTemplate.class, smsTemplateForm, dataSourceMap,
				getPresenterEventBus(), smsTemplate, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by six rows, filled as rows 0 to 5 below.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 6, getProxy().getStyleGenerator());
		Component nnlocationIdField = smsTemplateFieldCreator.createComponentByPropertyID("nnlocationId");
		Component idTimerDataField = smsTemplateFieldCreator.createComponentByPropertyID("idTimerData");
		Component nameField = smsTemplateFieldCreator.createComponentByPropertyID("name");
		nameField.setWidth(270, Unit.POINTS);
		Component typeField = smsTemplateFieldCreator.createComponentByPropertyID("type");
		Component valueField = smsTemplateFieldCreator.createComponentByPropertyID("value");
		valueField.setWidth(270, Unit.POINTS);
		// Each tag button is given the presenter bus and its own event type, which the presenter's
		// handlers tell apart by class.
		addValueTagButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_TAG"), new SmsTemplateEvents.AddValueTagEvent());
		addValueTagButton.setWidth(130, Unit.POINTS);
		Component receiverField = smsTemplateFieldCreator.createComponentByPropertyID("receiver");
		receiverField.setWidth(270, Unit.POINTS);
		addReceiverTagButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_TAG"), new SmsTemplateEvents.AddReceiverTagEvent());
		addReceiverTagButton.setWidth(130, Unit.POINTS);
		Component contentField = smsTemplateFieldCreator.createComponentByPropertyID("content");
		contentField.setWidth(100, Unit.PERCENTAGE);
		contentField.setHeight(150, Unit.POINTS);
		addContentTagButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_TAG"), new SmsTemplateEvents.AddContentTagEvent());
		addContentTagButton.setWidth(130, Unit.POINTS);
		
		Component actField = smsTemplateFieldCreator.createComponentByPropertyID("act");
		actField.setWidth(80, Unit.POINTS);
		Component userSelectableField = smsTemplateFieldCreator.createComponentByPropertyID("userSelectable");
		
		// Layout trace: row 0 holds location and timer, and row 1 holds name and type. Rows 2 and
		// 3 hold value and receiver, each with its tag button. Row 4 holds content across both
		// columns, and row 5 holds the content tag button.
		int row = 0;
		mainContentGrid.addComponent(nnlocationIdField, 0, row);
		mainContentGrid.addComponent(idTimerDataField, 1, row);
		row++;
		mainContentGrid.addComponent(nameField, 0, row);
		mainContentGrid.addComponent(typeField, 1, row);
		row++;
		mainContentGrid.addComponent(valueField, 0, row);
		mainContentGrid.addComponent(addValueTagButton, 1, row);
		row++;
		mainContentGrid.addComponent(receiverField, 0, row);
		mainContentGrid.addComponent(addReceiverTagButton, 1, row);
		row++;
		// Spanning columns 0 to 1 on one row gives content the full grid width, matching its 100%
		// width.
		mainContentGrid.addComponent(contentField, 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(addContentTagButton, 0, row);
		
		// Bottom-left alignment lines each button up with the bottom edge of the field beside it.
		mainContentGrid.setComponentAlignment(addValueTagButton, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(addReceiverTagButton, Alignment.BOTTOM_LEFT);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		commonButtonsLayout.getConfirmButton().removeEnterShortcutListener();
		HorizontalLayout footerLayout = new HorizontalLayout();
		footerLayout.setSpacing(true);
		footerLayout.addComponents(actField, userSelectableField);
		// Index 0 places the active and user-selectable fields ahead of anything already in the
		// wrapper layout.
		commonButtonsLayout.getWrapperLayout().addComponent(footerLayout, 0);
		
		getLayout().addComponents(mainContentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String message) {
		// Shown as a Vaadin tray notification, which does not block the window, unlike the warning
		// and error shown through the window manager.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		this.close();
	}
	
	@Override
	public void setSmsTemplateDatasource(SmsTemplate smsTemplate) {
		// Replaces the bound bean so the fields reread its current values, for example after the
		// presenter appends a tag.
		smsTemplateForm.setItemDataSource(smsTemplate);
	}
	
	@Override
	public void setNameFieldInputRequired() {
		// Only the name field is marked required, and the field must already exist in the group,
		// so this runs after init.
		smsTemplateFieldCreator.setInputRequiredForField(smsTemplateForm.getField("name"));
	}
	
	@Override
	public void setFieldEnabledById(String fieldId, boolean enabled) {
		// Vaadin's FieldGroup returns null for an unbound id, so the ids passed here must be bound
		// SmsTemplate properties such as nnlocationId.
		smsTemplateForm.getField(fieldId).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String fieldId, boolean visible) {
		smsTemplateForm.getField(fieldId).setVisible(visible);
	}
	
	@Override
	public void setAddValueTagButtonVisible(boolean visible) {
		addValueTagButton.setVisible(visible);
	}
	
	@Override
	public void setAddReceiverTagButtonVisible(boolean visible) {
		addReceiverTagButton.setVisible(visible);
	}
	
	@Override
	public void setAddContentTagButtonVisible(boolean visible) {
		addContentTagButton.setVisible(visible);
	}
	
	@Override
	public void showQueryManagerView(boolean showConfirmSelectionOption, QueryDB queryFilterData) {
		getProxy().getViewShower().showQueryManagerView(getPresenterEventBus(), showConfirmSelectionOption, queryFilterData);
	}
	
}
