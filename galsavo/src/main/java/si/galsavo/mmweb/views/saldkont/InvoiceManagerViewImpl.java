/*
 * Invoice search view that also posts ShowSaldkontCloseViewEvent on the presenter bus when F10 is
 * pressed, and opens its two extra views through the proxy's view shower.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.ShortcutAction;
import com.vaadin.event.ShortcutListener;

import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;

public class InvoiceManagerViewImpl extends InvoiceSearchViewImpl implements InvoiceManagerView {

	public InvoiceManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// Field initializers run right after the super constructor returns, so f10shortcutListener
		// is already set when this line adds it.
		addShortcutListeners();
	}
	
	private void addShortcutListeners(){
		addShortcutListener(f10shortcutListener);
	}
	
	/**
	 * A null modifier list means F10 alone fires the listener, with no Shift, Ctrl or Alt needed.
	 */
	private ShortcutListener f10shortcutListener = new ShortcutListener("F10", ShortcutAction.KeyCode.F10, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontCloseViewEvent());
		}
	};

	@Override
	public void showSaldkontClickOptionsView(VSaldkont saldkontFilterData, VSaldkont saldkontSelected) {
		getProxy().getViewShower().showSaldkontClickOptionsView(getPresenterEventBus(), saldkontFilterData, saldkontSelected);
	}

	@Override
	public void showSaldkontCloseView(VSaldkont saldkontParamData) {
		getProxy().getViewShower().showSaldkontCloseView(getPresenterEventBus(), saldkontParamData);
	}
}
