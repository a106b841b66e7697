/*
 * Shows one event read-only on mobile, opened from the portal. init builds a bean field group over
 * the given event and a field creator on top of it, then lays out disabled fields for name, start
 * and end dates, portal user price and description under a shared buttons layout. The presenter
 * drives everything else through the interface methods. Dialogs, errors and the application form
 * view go through the proxy's managers and receive the presenter event bus. init must run before
 * anything reads form or fieldCreator.
 */
package si.galsavo.mmwebmobile.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.stc.evt.EventPortalFormView;
import si.galsavo.mmweb.views.stc.evt.enroll.StcApplicationFormPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class EventPortalFormViewImplMobile extends BaseViewNavigationImplMobile implements EventPortalFormView {

	/**
	 * Bound to the event given to init and null before it; fieldCreator builds its fields through
	 * this group.
	 */
	private BeanFieldGroup<ScEvent> form;
	private FieldCreatorMobile<ScEvent> fieldCreator;
	
	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	public EventPortalFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ScEvent event) {
		form = getProxy().getWebUtilityManager().createFormForBean(ScEvent.class, event);
		// The data source map argument is null here, and every field this view builds is disabled.
		fieldCreator = new FieldCreatorMobile<>(ScEvent.class, form, null, getPresenterEventBus(), event,
				getProxy().getFieldCreatorProxyData());
		// Layout comes last because getEventComponentGroup needs fieldCreator already set.
		initLayout();
	}

	private void initLayout() {
		// The APPFORM button type selects the button set, and the layout gets the presenter bus
		// and locale.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.APPFORM);
		setRightComponent(commonButtonsLayout);
		
		getLayout().addComponent(getEventComponentGroup());
	}
	
	private VerticalComponentGroup getEventComponentGroup() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Each ID must be a property of ScEvent known to the form. The order passed to
		// addComponents below is the order shown on screen.
		Component nameField = fieldCreator.createDisabledComponentByPropertyID("name");
		Component dateFromField = fieldCreator.createDisabledComponentByPropertyID("dateStart");
		Component dateToField = fieldCreator.createDisabledComponentByPropertyID("dateEnd");
		Component priceField = fieldCreator.createDisabledComponentByPropertyID("pricePortalUser");
		Component descriptionField = fieldCreator.createDisabledComponentByPropertyID("description");
		
		contentGroup.addComponents(nameField, dateFromField, dateToField, priceField, descriptionField);
		
		return contentGroup;
	}
	
	@Override
	public void closeView() {
		// Closing means stepping back in the navigation stack, not closing a window.
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showInfo(String message) {
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.OK,
				Severity.INFO, message);
	}

	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		// The true flag and senderID are passed on unchanged to the window manager together with
		// the YES_NO dialog.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(),
				DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}
	
	@Override
	public StcApplicationFormPresenter showParticipantAppForm(ScEventParticipant participant,
			ScEvent parentEvent, ScAppForm appForm) {
		
		// Hands back the presenter of the newly shown application form so the caller can drive it.
		return getProxy().getViewShowerMobile().showSTCApplicationFormView(getPresenterEventBus(), appForm
				, parentEvent, participant, false);
	}
}
