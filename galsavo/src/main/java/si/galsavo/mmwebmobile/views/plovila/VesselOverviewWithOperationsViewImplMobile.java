/*
 * Vessel overview with operations on mobile. It reuses the plain overview's table and adds an
 * insert button in the right slot and a route to the vessel insert form through the proxy's mobile
 * view shower. Context-click options and user shortcut forms are left empty here.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselOverviewWithOperationsView;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VesselOverviewWithOperationsViewImplMobile extends VesselOverviewViewImplMobile implements VesselOverviewWithOperationsView {

	public VesselOverviewWithOperationsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addInsertButton() {
		// Unlike the order manager's insert button, no event object is passed to this constructor,
		// only the presenter bus and an empty caption.
		InsertButton addNewOwnerButton = new InsertButton(getPresenterEventBus(), "");
		setRightComponent(addNewOwnerButton);
	}

	@Override
	public void showContextClickOptionsView() {
		//not defined in mobile view
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		//not defined in mobile view
	}

	@Override
	public void showVesselInsertFormView(Plovila plovila) {
		// Opens the insert form for the given vessel, passing it on with the presenter event bus.
		getProxy().getViewShowerMobile().showVesselInsertFormView(getPresenterEventBus(), plovila);
	}
}
