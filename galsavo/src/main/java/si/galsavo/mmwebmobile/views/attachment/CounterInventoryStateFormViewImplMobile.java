/*
 * Popover form for entering a counter reading on one Nnpriklj. init binds a BeanFieldGroup to the
 * given bean, creates four fields through FieldCreatorMobile and stacks them above a confirm
 * button. Confirming only posts ButtonConfirmClickedEvent on the presenter bus. The enable and
 * visibility setters find fields on the form by property ID, so they need init to have run.
 * Warnings, errors and yes/no dialogs go through the window manager, while notifications use
 * Vaadin's Notification directly.
 */
package si.galsavo.mmwebmobile.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.attachment.CounterInventoryStateFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.enums.Const;

public class CounterInventoryStateFormViewImplMobile extends BaseViewPopoverImplMobile implements CounterInventoryStateFormView {

	private BeanFieldGroup<Nnpriklj> nnprikljForm;
	private FieldCreatorMobile<Nnpriklj> nnprikljFieldCreator;

	public CounterInventoryStateFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		// The caption goes on the popover's navigation view, not on the popover itself.
		getNavigationView().setCaption(viewCaption);
	}

	@Override
	public void init(Nnpriklj nnpriklj) {
		initFormsAndFieldCreators(nnpriklj);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnpriklj nnpriklj) {
		nnprikljForm = getProxy().getWebUtilityManager().createFormForBean(Nnpriklj.class, nnpriklj);
		// No data-source map is passed, so none of the fields created here draws on the list
		// sources the search view uses.
		nnprikljFieldCreator = new FieldCreatorMobile<>(Nnpriklj.class, nnprikljForm, null, getPresenterEventBus(), nnpriklj, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// The cast relies on the field creator producing a TextField for koncnoStanje. Any other
		// component type throws ClassCastException here.
		TextField koncnoStanjeTF = (TextField) nnprikljFieldCreator.createComponentByPropertyID("koncnoStanje");
		int endIndexForSelection;
		// The selection end is 0 for a blank value, otherwise the text length. For example, "1234"
		// gives the range 0 to 4, so the whole existing reading is selected and typing replaces
		// it.
		endIndexForSelection = StringUtils.isBlank(koncnoStanjeTF.getValue()) ? 0 : koncnoStanjeTF.getValue().length();
		koncnoStanjeTF.setSelectionRange(0, endIndexForSelection);
		Component meterHwValueField = nnprikljFieldCreator.createComponentByPropertyID("meterHwValue");
		Component extDateField = nnprikljFieldCreator.createComponentByPropertyID("extDate");
		Component occupyNewAttachmentField = nnprikljFieldCreator.createComponentByPropertyID("occupyNewAttachment");
		Button confirmButton = new Button(getProxy().getTranslation("CONFIRM_V"));
		confirmButton.addClickListener(confirmButtonClickListener);
		getProxy().getWebUtilityManager().setFullWidthToComponents(confirmButton);
		
		contentGroup.addComponents(koncnoStanjeTF, meterHwValueField, extDateField, occupyNewAttachmentField, confirmButton);
		getLayout().addComponent(contentGroup);
	}

	/**
	 * Created with the instance, before init, so it is ready when initLayout attaches it to the
	 * button. It only posts an event; acting on the confirmation is left to listeners on the
	 * presenter bus.
	 */
	Button.ClickListener confirmButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new ButtonConfirmClickedEvent(null));
		}
	};

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String notification) {
		// Shows a tray notification directly, without going through the window manager used for
		// warnings and errors.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showYesNoQuestionDialog(String msgCode, String senderID) {
		// The dialog is a yes/no question at QUESTION severity. msgCode and senderID are passed
		// through unchanged with the presenter bus.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, msgCode, true, senderID);
	}

	@Override
	public void setKoncnoStanjeFieldEnabled(boolean enabled) {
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
