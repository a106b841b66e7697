/*
 * Vaadin window that shows the counter state form. The given Nnpriklj is bound to a
 * BeanFieldGroup, and four fields built from it are stacked in a one-column grid above the common
 * buttons. The enable and visibility setters look fields up in that form by property id, so init
 * must run before any of them.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CounterInventoryStateFormViewImpl extends BaseViewWindowImpl implements CounterInventoryStateFormView {

	private BeanFieldGroup<Nnpriklj> nnprikljForm;
	private FieldCreator<Nnpriklj> nnprikljFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	
	public CounterInventoryStateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnpriklj nnpriklj) {
		initFormsAndFieldCreators(nnpriklj);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnpriklj nnpriklj) {
		nnprikljForm = getProxy().getWebUtilityManager().createFormForBean(Nnpriklj.class, nnpriklj);
		// The field creator builds components on the same form and is handed the presenter bus.
		nnprikljFieldCreator = new FieldCreator<>(Nnpriklj.class, nnprikljForm, 
				null, getPresenterEventBus(), nnpriklj, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// One column and four rows, one row per field added below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 4, getProxy().getStyleGenerator());
		
		// These property ids must match the ids the setters below and the presenter's extDate
		// check use.
		Component koncnoStanjeField = nnprikljFieldCreator.createComponentByPropertyID("koncnoStanje");
		Component meterHwValueField = nnprikljFieldCreator.createComponentByPropertyID("meterHwValue");
		Component extDateField = nnprikljFieldCreator.createComponentByPropertyID("extDate");
		Component occupyNewAttachmentField = nnprikljFieldCreator.createComponentByPropertyID("occupyNewAttachment");
		
		int row = 0;
		contentGrid.addComponent(koncnoStanjeField, 0, row);
		row++;
		contentGrid.addComponent(meterHwValueField, 0, row);
		row++;
		contentGrid.addComponent(extDateField, 0, row);
		row++;
		contentGrid.addComponent(occupyNewAttachmentField, 0, row);
		
		// Created with the presenter bus and the current locale.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String notification) {
		// A tray notification that does not block the user, used for success messages.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}
	
	@Override
	public void setKoncnoStanjeFieldEnabled(boolean enabled) {
		// Fails if init has not built the form yet.
		nnprikljForm.getField("koncnoStanje").setEnabled(enabled);
	}
	
	@Override
	public void setMeterHwValueFieldEnabled(boolean enabled) {
		nnprikljForm.getField("meterHwValue").setEnabled(enabled);
	}

	@Override
	public void setKoncnoStanjeFieldVisible(boolean visible) {
		nnprikljForm.getField("koncnoStanje").setVisible(visible);
	}

	@Override
	public void setMeterHwValueFieldVisible(boolean visible) {
		nnprikljForm.getField("meterHwValue").setVisible(visible);
	}
	

}
