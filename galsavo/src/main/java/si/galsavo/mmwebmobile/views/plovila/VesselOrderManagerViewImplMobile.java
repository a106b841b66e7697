/*
 * Mobile manager screen for vessel orders. addVesselOrderTable builds a table view and its
 * presenter around a new local event bus and adds the table component to the layout, while
 * addButtons puts insert and edit buttons in the right slot. Both buttons are built with the
 * presenter event bus and a new InsertVesselOrderEvent or EditVesselOrderEvent. The enable setters
 * dereference the button fields, so addButtons must run before them.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.PlovilaOrder;
import si.galsavo.mm.entities.VPlovilaOrder;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.VesselOrderEvents;
import si.galsavo.mmweb.views.plovila.VesselOrderManagerView;
import si.galsavo.mmweb.views.plovila.VesselOrderTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VesselOrderManagerViewImplMobile extends BaseViewNavigationImplMobile implements VesselOrderManagerView {

	private InsertButton insertVesselOrderButton;
	private EditButton editVesselOrderButton;
	
	/**
	 * Assigned on each call to addVesselOrderTable; a second call replaces the reference but
	 * leaves the earlier table in the layout.
	 */
	private VesselOrderTableViewImplMobile vesselOrderTableViewImpl;
	
	public VesselOrderManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public VesselOrderTablePresenter addVesselOrderTable(ProxyData proxyData, VPlovilaOrder plovilaOrderFilterData) {
		// A fresh bus per call separates traffic between the table view and its presenter from the
		// screen's presenter bus, which the presenter also receives.
		EventBus localEventBus = new EventBus();
		
		vesselOrderTableViewImpl = new VesselOrderTableViewImplMobile(localEventBus, getProxy());
		VesselOrderTablePresenter vesselOrderTablePresenter = new VesselOrderTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				vesselOrderTableViewImpl, plovilaOrderFilterData);
		
		// Only the lazy table component is added to this screen's layout, not the view object
		// itself.
		getLayout().addComponent(vesselOrderTableViewImpl.getLazyCustomTable());
		return vesselOrderTablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Both buttons get an empty caption string.
		insertVesselOrderButton = new InsertButton(getPresenterEventBus(), "", new VesselOrderEvents.InsertVesselOrderEvent());
		editVesselOrderButton = new EditButton(getPresenterEventBus(), "", new VesselOrderEvents.EditVesselOrderEvent());
		
		buttonsLayout.addComponents(new Component[] { insertVesselOrderButton, editVesselOrderButton });
		
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setInsertVesselOrderButtonEnabled(boolean enabled) {
		// Throws NullPointerException if called before addButtons has created the button.
		insertVesselOrderButton.setEnabled(enabled);
	}

	@Override
	public void setEditVesselOrderButtonEnabled(boolean enabled) {
		editVesselOrderButton.setEnabled(enabled);
	}

	@Override
	public void showVesselOrderFormView(PlovilaOrder plovilaOrderData) {
		getProxy().getViewShowerMobile().showVesselOrderFormView(getPresenterEventBus(), plovilaOrderData);
	}
}
