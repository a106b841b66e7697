/*
 * Search window for SMS records, extended with a send button and the pop-up views its presenter
 * asks for. initView places the insert button in the table's page navigation bar, so the table
 * from addSmsTable must already exist. Every show method passes the presenter event bus to the
 * proxy's view shower, so events from the opened view reach the same presenter.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VSms;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class SmsManagerViewImpl extends SmsSearchViewImpl implements SmsManagerView {

	private InsertButton insertSmsButton;

	public SmsManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		addContextClickListener();
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// The button is built with the presenter bus and an InsertSmsEvent, which is the event it
		// carries to the presenter.
		insertSmsButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("SEND_SMS"),
				new SmsEvents.InsertSmsEvent());
		buttonsLayout.addComponents(insertSmsButton);
		getSmsTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertSmsButtonEnabled(boolean enabled) {
		// Needs initView to have created the button first.
		insertSmsButton.setEnabled(enabled);
	}

	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}

	@Override
	public void showSmsQuickOptionsView(VSms sms) {
		getProxy().getViewShower().showSmsQuickOptionsView(getPresenterEventBus(), sms);
	}
}
