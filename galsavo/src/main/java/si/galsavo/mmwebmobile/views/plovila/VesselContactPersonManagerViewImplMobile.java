/*
 * Mobile navigation view that hosts a table of vessel contact persons together with insert and
 * edit buttons. The constructor builds neither: the presenter calls addVesselContactPersonTable
 * and addButtons, and the two enable setters need addButtons to have run first. The table view
 * gets its own private event bus, while the presenter built for it receives both that bus and this
 * view's presenter bus. The remaining methods open related views through the view shower, passing
 * this view's presenter bus.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.KontOsbPlovila;
import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.VesselContactPersonEvents;
import si.galsavo.mmweb.views.plovila.VesselContactPersonManagerView;
import si.galsavo.mmweb.views.plovila.VesselContactPersonTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VesselContactPersonManagerViewImplMobile extends BaseViewNavigationImplMobile implements VesselContactPersonManagerView {

	private InsertButton insertVesselContactPersonButton;
	private EditButton editVesselContactPersonButton;
	
	private VesselContactPersonTableViewImplMobile vesselContactPersonTableViewImpl;
	
	public VesselContactPersonManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);				
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public VesselContactPersonTablePresenter addVesselContactPersonTable(ProxyData proxyData, VKontOsbPlovila kontOsbPlovilaFilterData) {
		// A new bus per call keeps the table view's events apart from the presenter bus that this
		// view shares with its own presenter.
		EventBus localEventBus = new EventBus();
		vesselContactPersonTableViewImpl = new VesselContactPersonTableViewImplMobile(localEventBus, getProxy());
		VesselContactPersonTablePresenter vesselContactPersonTablePresenter = new VesselContactPersonTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				vesselContactPersonTableViewImpl, kontOsbPlovilaFilterData);		
		// Only the table component is added to the layout; each call adds another table and
		// overwrites the stored table view reference.
		getLayout().addComponent(vesselContactPersonTableViewImpl.getLazyCustomTable());		
		return vesselContactPersonTablePresenter;
	}	
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button carries its own event instance to post on the presenter bus; the options
		// popover's edit button uses the same EditVesselContactPersonEvent type.
		insertVesselContactPersonButton = new InsertButton(getPresenterEventBus(), "", new VesselContactPersonEvents.InsertVesselContactPersonEvent());
		editVesselContactPersonButton = new EditButton(getPresenterEventBus(), "", new VesselContactPersonEvents.EditVesselContactPersonEvent());
		buttonsLayout.addComponents(new Component[] { insertVesselContactPersonButton, editVesselContactPersonButton });
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setInsertVesselContactPersonButtonEnabled(boolean enabled) {
		insertVesselContactPersonButton.setEnabled(enabled);
	}

	@Override
	public void setEditVesselContactPersonButtonEnabled(boolean enabled) {
		editVesselContactPersonButton.setEnabled(enabled);
	}

	@Override
	public void showVesselContactPersonOptionsView() {
		getProxy().getViewShowerMobile().showVesselContactPersonOptionsView(getPresenterEventBus());		
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);		
	}
	
	@Override
	public void showOwnerInfoView(Long idKupca) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idKupca);
	}

	@Override
	public void showVesselContactPersonFormView(KontOsbPlovila kontOsbPlovila) {
		getProxy().getViewShowerMobile().showVesselContactPersonFormView(getPresenterEventBus(), kontOsbPlovila);
	}	
}
