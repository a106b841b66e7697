/*
 * Window listing vessel types in a lazy table, with insert and edit buttons placed beside its page
 * navigation. The table gets its own view and presenter joined by a new local event bus, while the
 * buttons and the edit form use this window's presenter bus. addVesselTypeTable has to run before
 * addButtons, which reads the table view it stores.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nntip;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselTypeEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VesselTypeManagerViewImpl extends BaseViewWindowImpl implements VesselTypeManagerView {
	
	private InsertButton insertVesselTypeButton;
	private EditButton editVesselTypeButton;
	/**
	 * Set by addVesselTypeTable and read by addButtons.
	 */
	private VesselTypeTableViewImpl vesselTypeTableViewImpl;
	
	public VesselTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public VesselTypeTablePresenter addVesselTypeTable(ProxyData proxy, Nntip nntipFilterData) {
		// A fresh bus joins just this table view and its presenter.
		EventBus localEventBus = new EventBus();
		vesselTypeTableViewImpl = new VesselTypeTableViewImpl(localEventBus, getProxy());
		// This window's presenter bus fills the table presenter's global bus slot, tying the table
		// to this window's presenter.
		VesselTypeTablePresenter vesselTypeTablePresenter =	new VesselTypeTablePresenter(getPresenterEventBus(), localEventBus, proxy, vesselTypeTableViewImpl, nntipFilterData);
		getLayout().addComponent(vesselTypeTableViewImpl.getLazyCustomTable());
		return vesselTypeTablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button gets the event instance that VesselTypeManagerPresenter subscribes to for
		// insert and edit.
		insertVesselTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new VesselTypeEvents.InsertVesselTypeEvent());
		editVesselTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new VesselTypeEvents.EditVesselTypeEvent());
		buttonsLayout.addComponents(new Component[]{ insertVesselTypeButton, editVesselTypeButton });
		
		// The buttons go into the table's page navigation bar, ahead of the navigation controls.
		vesselTypeTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertVesselTypeButtonEnabled(boolean enabled) {
		insertVesselTypeButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditVesselTypeButtonEnabled(boolean enabled) {
		editVesselTypeButton.setEnabled(enabled);
	}
	
	@Override
	public void showVesselTypeFormView(Nntip selectedNntip) {
		getProxy().getViewShower().showVesselTypeFormView(getPresenterEventBus(), selectedNntip);
	}	
}
