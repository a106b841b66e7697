/*
 * Window offering quick actions for an owner account: a single button built with the presenter
 * event bus and a ShowActManagerViewEvent for "RACUNI_KUPCEV". Display requests pass through to
 * the proxy: notifications, warnings and questions go to the window manager, and opening the act
 * manager goes to the view shower. The presenter drives the window through the
 * OwnerAccountQuickOptionsView methods. initLayout runs in the constructor, so the button exists
 * before any of those methods is called.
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

public class OwnerAccountQuickOptionsViewImpl extends BaseViewWindowImpl implements OwnerAccountQuickOptionsView {
	
	/**
	 * Created in initLayout during construction, so setShowOwnerAccountLogButtonVisible always
	 * finds it non-null.
	 */
	private TableButton showOwnerAccountLogButton;
	
	public OwnerAccountQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// The event is built once here and handed to the button together with the presenter event
		// bus and the translated "SHOW_LOG" caption.
		showOwnerAccountLogButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LOG"), new ActEvents.ShowActManagerViewEvent("RACUNI_KUPCEV"));
		showOwnerAccountLogButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOwnerAccountLogButton, getProxy().getStyleGenerator());
		// Without this call the button would exist but not appear in the base window's layout.
		getLayout().addComponents(new Component[]{showOwnerAccountLogButton});
	}	
	
	@Override
	public void closeView() {
		close();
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
	public void setShowOwnerAccountLogButtonVisible(boolean visible) {
		showOwnerAccountLogButton.setVisible(visible);
	}
	
	@Override
	public void showActManagerView(VAct actFilterData) {
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), actFilterData);
	}


}
