/*
 * Window that shows one event's name, start and end date, portal price and description as disabled
 * fields, with an apply button and a close button below. init must be called before anything else:
 * it binds the event to a BeanFieldGroup, builds a FieldCreator on that group and only then lays
 * out the window. The message, dialog and application-form methods delegate to the proxy's window
 * manager and view shower, passing the presenter bus so replies return to this window's presenter.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.StcApplicationFormPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class EventPortalFormViewImpl extends BaseViewWindowImpl implements EventPortalFormView {
	
	private BeanFieldGroup<ScEvent> form;
	private FieldCreator<ScEvent> fieldCreator;
	private CommonButtonsLayout commonButtons;
	
	public EventPortalFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(ScEvent event) {
		// The form binds this event instance; fieldCreator builds its fields from this form, so
		// this assignment must come first.
		form = getProxy().getWebUtilityManager().createFormForBean(ScEvent.class, event);
		fieldCreator = new FieldCreator<>(ScEvent.class, form, null, getPresenterEventBus(),
				event, getProxy().getFieldCreatorProxyData());
		
		initLayout();
	}
	
	private void initLayout() {
		// A 1x1 bordered grid frames the single column of event fields.
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		basicDataGL.addComponents(getEventLayout());
		
		// The button layout receives the presenter bus, where the presenter listens for the apply
		// and close clicks.
		commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
				CommonButtonType.APPFORM, CommonButtonType.CLOSE);
		// Only the apply button's caption is replaced with a translated attend text; the close
		// button keeps its default caption.
		commonButtons.getButtonBasedOnType(CommonButtonType.APPFORM).setCaption(getProxy().getTranslation("STC_ATTEND_EVENT"));
		
		// The event grid is placed above the buttons in the base window's layout.
		getLayout().addComponents(basicDataGL, commonButtons);
	}

	private Component getEventLayout() {
		// Property ids must name properties of ScEvent as bound in form. The fields are disabled
		// so the member can read but not edit them, and they appear in the order they are added
		// below.
		Component nameField = fieldCreator.createDisabledComponentByPropertyID("name");
		Component dateFromField = fieldCreator.createDisabledComponentByPropertyID("dateStart");
		Component dateToField = fieldCreator.createDisabledComponentByPropertyID("dateEnd");
		Component priceField = fieldCreator.createDisabledComponentByPropertyID("pricePortalUser");
		Component descriptionField = fieldCreator.createDisabledComponentByPropertyID("description");
		
		VerticalLayout vLayout = new VerticalLayout();
		vLayout.setSpacing(true);
		vLayout.addComponent(nameField);
		vLayout.addComponent(dateFromField);
		vLayout.addComponent(dateToField);
		vLayout.addComponent(priceField);
		vLayout.addComponent(descriptionField);
		
		return vLayout;
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String message) {
		// Tray notification, unlike showError and showInfo, which open dialogs through the window
		// manager.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.OK, Severity.INFO, message);
	}
	
	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		// senderID travels with the dialog so whoever handles the answer can tell which question
		// it belongs to.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION,
				message, true, senderID);
	}

	@Override
	public StcApplicationFormPresenter showParticipantAppForm(ScEventParticipant eventParticipant, ScEvent event, ScAppForm appForm) {
		// The application form shares this window's presenter bus; its presenter is returned so
		// the caller can close it.
		return getProxy().getViewShower().showSTCApplicationFormView(getPresenterEventBus(), appForm, event, eventParticipant, false);
	}
}
