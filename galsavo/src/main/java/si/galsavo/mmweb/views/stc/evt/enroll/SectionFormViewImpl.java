/*
 * Builds the edit window for one application form section. init binds a field group to the section
 * and shows its number and name fields in a bordered grid, followed by the command buttons. Which
 * buttons appear depends on whether the section is new. Clicks, dialogs and errors go over the
 * presenter event bus.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.ScAppFormSection;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SectionFormViewImpl extends BaseViewWindowImpl implements SectionFormView {

	private BeanFieldGroup<ScAppFormSection> form;
	private FieldCreator<ScAppFormSection> fieldCreator;
	
	public SectionFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(ScAppFormSection section) {
		form = getProxy().getWebUtilityManager().createFormForBean(ScAppFormSection.class, section);
		fieldCreator = new FieldCreator<>(ScAppFormSection.class, form, null, getPresenterEventBus(), 
				section, getProxy().getFieldCreatorProxyData());
		initLayout(section.isNew());
	}
	
	private void initLayout(boolean isNew) {
		GridLayout basicDataGL = 
				getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 2, getProxy().getStyleGenerator());
		
		// Placed at column 0, rows 0 and 1, so the number sits above the name.
		Component numField = fieldCreator.createComponentByPropertyID("num", true);
		basicDataGL.addComponent(numField, 0, 0);
		Component nameField = fieldCreator.createComponentByPropertyID("name", true);
		basicDataGL.addComponent(nameField, 0, 1);
		
		// A stored section gets Cancel, Delete and Confirm, with Delete enabled. A new one gets
		// the button layout built without any button types, so no Delete is requested for it.
		if(!isNew) {
			CommonButtonsLayout commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
					CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
			getLayout().addComponents(basicDataGL, commonButtons);
			commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		} else {
			getLayout().addComponents(basicDataGL, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
		}
	}

	@Override
	public void closeView() {
		this.close();
	}
	
	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	/**
	 * The sender ID travels with the dialog, so the presenter can tell which question was
	 * answered.
	 */
	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}
}
