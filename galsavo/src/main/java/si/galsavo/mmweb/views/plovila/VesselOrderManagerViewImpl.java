/*
 * Vaadin window holding a lazily paged order table, with Insert and Edit buttons placed before the
 * table's page navigation. addVesselOrderTable must come before addButtons, which reaches into the
 * table view. Both button setters need addButtons to have run.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.PlovilaOrder;
import si.galsavo.mm.entities.VPlovilaOrder;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselOrderEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VesselOrderManagerViewImpl extends BaseViewWindowImpl implements VesselOrderManagerView {
	
	private InsertButton insertVesselOrderButton;
	private EditButton editVesselOrderButton;
	
	private VesselOrderTableViewImpl vesselOrderTableViewImpl;

	public VesselOrderManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public VesselOrderTablePresenter addVesselOrderTable(ProxyData proxy, VPlovilaOrder plovilaOrderFilterData) {
		// The table view and its presenter share a new bus of their own, while the presenter gets
		// this window's presenter bus as its outward bus.
		EventBus localEventBus = new EventBus();
		vesselOrderTableViewImpl = new VesselOrderTableViewImpl(localEventBus, getProxy());
		VesselOrderTablePresenter vesselOrderTablePresenter = new VesselOrderTablePresenter(getPresenterEventBus(), localEventBus,
				proxy, vesselOrderTableViewImpl, plovilaOrderFilterData);
		getLayout().addComponent(vesselOrderTableViewImpl.getLazyCustomTable());
		return vesselOrderTablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button posts its event object on the presenter bus, where the manager presenter's
		// insert and edit handlers take it.
		insertVesselOrderButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new VesselOrderEvents.InsertVesselOrderEvent());
		editVesselOrderButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new VesselOrderEvents.EditVesselOrderEvent());
		
		buttonsLayout.addComponents(insertVesselOrderButton, editVesselOrderButton);
		
		vesselOrderTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertVesselOrderButtonEnabled(boolean enabled) {
		this.insertVesselOrderButton.setEnabled(enabled);		
	}
	
	@Override
	public void setEditVesselOrderButtonEnabled(boolean enabled) {
		this.editVesselOrderButton.setEnabled(enabled);		
	}

	@Override
	public void showVesselOrderFormView(PlovilaOrder plovilaOrder) {
		// The view shower is given this window's presenter bus along with the order.
		getProxy().getViewShower().showVesselOrderFormView(getPresenterEventBus(), plovilaOrder);
	}
}
