/*
 * Adds manager behaviour to the mobile SMS search view. initView places an insert button, set up
 * with an InsertSmsEvent and the presenter bus, in the right slot of the navigation bar.
 * showSmsFormView opens the SMS form through the mobile view shower, and closeView navigates back.
 */
package si.galsavo.mmwebmobile.views.sms;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VSms;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.views.sms.SmsManagerView;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class SmsManagerViewImplMobile extends SmsSearchViewImplMobile implements SmsManagerView {

	private InsertButton insertSmsButton;
	
	public SmsManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		
		HorizontalLayout rightLayout = new HorizontalLayout();
		rightLayout.setSpacing(true);

		// The caption is an empty string, so the button is shown without text.
		insertSmsButton = new InsertButton(getPresenterEventBus(), "", new SmsEvents.InsertSmsEvent());
		
		rightLayout.addComponents(new Component[]{insertSmsButton});
		setRightComponent(rightLayout);
		
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setInsertSmsButtonEnabled(boolean isEnabled) {
		// insertSmsButton is assigned only in initView, so initView must run before this call.
		insertSmsButton.setEnabled(isEnabled);		
	}

	@Override
	public void showContextClickOptionsView() {
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
	}
	
	@Override
	public void showSmsFormView(Sms sms, List<Long> recipientIdList) {
		// The sms and the recipient id list are passed on as given, together with this view's
		// presenter bus.
		getProxy().getViewShowerMobile().showSmsFormView(getPresenterEventBus(), sms, recipientIdList);
	}

	@Override
	public void showSmsQuickOptionsView(VSms smsSearchBean) {
	}

}
