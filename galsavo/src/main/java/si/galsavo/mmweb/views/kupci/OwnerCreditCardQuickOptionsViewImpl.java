/*
 * Window holding a single button that opens the log for a credit card. The button posts
 * ActEvents.ShowActManagerViewEvent for table KUPCI_CREDIT_CARDS on the presenter event bus; the
 * quick-options presenter handles it by calling closeView and then showActManagerView. Messages
 * and the act manager view are passed to the proxy's window manager and view shower with that same
 * bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mm.entities.VAct;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class OwnerCreditCardQuickOptionsViewImpl extends BaseViewWindowImpl implements OwnerCreditCardQuickOptionsView {
	
	private TableButton showOwnerCreditCardLogButton;
	

	public OwnerCreditCardQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// The button is built during construction, so the presenter's visibility setter always
		// finds it.
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	private void initLayout() {
		showOwnerCreditCardLogButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LOG"),
				new ActEvents.ShowActManagerViewEvent("KUPCI_CREDIT_CARDS"));
		// Fixed width of 200 points, with the icon and caption then aligned left by the web
		// utility manager.
		showOwnerCreditCardLogButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOwnerCreditCardLogButton, getProxy().getStyleGenerator());
		getLayout().addComponents(new Component[] { showOwnerCreditCardLogButton });
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void setShowOwnerCreditCardLogButtonVisible(boolean visible) {
		showOwnerCreditCardLogButton.setVisible(visible);
	}

	@Override
	public void showActManagerView(VAct actFilterData) {
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), actFilterData);
	}
}
