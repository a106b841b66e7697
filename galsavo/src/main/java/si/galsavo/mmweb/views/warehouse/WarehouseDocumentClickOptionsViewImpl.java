/*
 * Shows a small window with two actions on a warehouse document: reopen and cancellation. Each
 * button is built with the presenter event bus and its own warehouse event object. The presenter
 * drives the window through the view interface. It hides or shows either button, closes the
 * window, routes messages and questions to the proxy's window manager, and opens the cancellation
 * view for a chosen document.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.SDokument;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.ReversalButton;

public class WarehouseDocumentClickOptionsViewImpl extends BaseViewWindowImpl implements WarehouseDocumentClickOptionsView {
	
	private ReversalButton cancelButton;
	private BackButton reopenButton;
	
	public WarehouseDocumentClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// initLayout uses the proxy, the layout and the presenter event bus that come from the
		// superclass, so it has to run after this super call.
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// Both buttons get the same 200-point width and left-aligned icon and caption, so they
		// line up as a column of options.
		cancelButton = new ReversalButton(getPresenterEventBus(), getProxy().getTranslation("CANCELLATION_NS"), new WarehouseEvents.CancelWarehouseDocumentEvent());
		cancelButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(cancelButton, getProxy().getStyleGenerator());
		
		reopenButton = new BackButton(getPresenterEventBus(), getProxy().getTranslation("REOPEN_V"), new WarehouseEvents.ReopenWarehouseDocumentEvent());
		reopenButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(reopenButton, getProxy().getStyleGenerator());
		
		// Reopen is added before cancel, so it appears first in the layout.
		getLayout().addComponents(reopenButton, cancelButton);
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
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);	
	}
	
	/**
	 * The constructor has already built both buttons, so these setters can be called as soon as
	 * the window exists.
	 */
	@Override
	public void setCancelButtonVisible(boolean visible) {
		cancelButton.setVisible(visible);
	}

	@Override
	public void setReopenButtonVisible(boolean visible) {
		reopenButton.setVisible(visible);
	}

	@Override
	public void showCancelWarehouseDocumentView(SDokument dokument) {
		// The window's own presenter event bus is passed on with the document.
		getProxy().getViewShower().showCancelWarehouseDocumentView(getPresenterEventBus(), dokument);
	}
	
}
