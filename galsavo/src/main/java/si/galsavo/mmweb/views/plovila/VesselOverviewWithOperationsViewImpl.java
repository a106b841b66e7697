/*
 * Vaadin window for the vessel overview with operations, built on VesselOverviewViewImpl. Closing
 * the window and clicking the insert button both report back over the presenter event bus. The
 * three show methods hand that same bus to the shared view shower, so each opened form is tied to
 * it.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Window;

import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.webcommon.events.base.WindowClosedEvent;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VesselOverviewWithOperationsViewImpl extends VesselOverviewViewImpl implements VesselOverviewWithOperationsView {

	
	public VesselOverviewWithOperationsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// Field initializers run after super() returns and before this line, so closeListener is
		// already assigned here.
		addCloseListener(closeListener);
		addContextClickListener();
	}
	
	/**
	 * Turns the Vaadin close into a WindowClosedEvent on the presenter bus, which the presenter
	 * sends on globally.
	 */
	private Window.CloseListener closeListener = new Window.CloseListener() {
		@Override
		public void windowClose(Window.CloseEvent e) {
			getPresenterEventBus().post(new WindowClosedEvent());
		}
	};
	
	@Override
	public void addInsertButton() {
		InsertButton addNewVesselButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_NEW_VESSEL"));
		// Places the button in the table's page navigation bar, in front of the navigation
		// controls, rather than in the window body.
		getVesselTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addNewVesselButton);
	}

	@Override
	public void showContextClickOptionsView() {
		// Each show method passes the presenter bus and not the global one, so the opened view is
		// tied to this window's presenter.
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}
	
	@Override
	public void showVesselInsertFormView(Plovila plovila) {
		getProxy().getViewShower().showVesselInsertFormView(getPresenterEventBus(), plovila);
	}

}
