/*
 * Adds a confirm-selection button to a lazy, paged table of owner contact persons. The button is
 * placed in front of the table's page navigation and carries a ConfirmContactPersonSelectionEvent
 * on the presenter event bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.views.search.LazyViewImpl;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;

public class OwnerContactPersonTableWithOperationsViewImpl extends LazyViewImpl<VKontOsbLastnik> implements OwnerContactPersonTableWithOperationsView {

	/**
	 * Stays null until addConfirmSelectionButton runs, so setConfirmSelectionButtonEnabled must
	 * only be called after it.
	 */
	private ConfirmButton confirmSelectionButton;
	
	public OwnerContactPersonTableWithOperationsViewImpl(EventBus presenterEventBus, ProxyViewData viewProxy) {
		super(presenterEventBus, viewProxy);
	}
	
	@Override
	public void addConfirmSelectionButton() {
		// Built with the presenter event bus, the proxy's locale and a new
		// ConfirmContactPersonSelectionEvent instance.
		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), 
				new OwnerContactPersonEvents.ConfirmContactPersonSelectionEvent());
		getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(confirmSelectionButton);
	}
	
	@Override
	public void setConfirmSelectionButtonEnabled(boolean enabled) {
		confirmSelectionButton.setEnabled(enabled);
	}

}
