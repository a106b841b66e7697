/*
 * Window for managing vessel contact persons. addVesselContactPersonTable must run before
 * addButtons: it builds the table view on its own new event bus and returns the table's presenter,
 * and addButtons then puts insert and edit buttons next to that table's page navigation. The
 * buttons post their events to the window's presenter bus. The show methods hand that same
 * presenter bus to the proxy's view shower along with the id or entity to display.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.KontOsbPlovila;
import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselContactPersonEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VesselContactPersonManagerViewImpl extends BaseViewWindowImpl implements VesselContactPersonManagerView {

	/**
	 * Both buttons are created only in addButtons, so the two enable setters fail with a null
	 * button if they are called before it.
	 */
	private InsertButton insertVesselContactPersonButton;
	private EditButton editVesselContactPersonButton;
	/**
	 * Set by addVesselContactPersonTable and read by addButtons, which would hit a null table if
	 * it ran first.
	 */
	private VesselContactPersonTableViewImpl vesselContactPersonTableViewImpl;
	
	public VesselContactPersonManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String captionProperty) {
		setCaption(captionProperty);
	}
	
	@Override
	public VesselContactPersonTablePresenter addVesselContactPersonTable(ProxyData proxyData, VKontOsbPlovila kontOsbPlovilaFilterData) {
		// The table gets its own bus so its internal events stay apart from the window's presenter
		// bus; the table presenter receives both buses.
		EventBus localEventBus = new EventBus();
		vesselContactPersonTableViewImpl = new VesselContactPersonTableViewImpl(localEventBus, getProxy());
		VesselContactPersonTablePresenter vesselContactPersonTablePresenter = new VesselContactPersonTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				vesselContactPersonTableViewImpl, kontOsbPlovilaFilterData);
		
		// What goes into the window layout is the table view's lazy table component, not the view
		// object itself.
		getLayout().addComponent(vesselContactPersonTableViewImpl.getLazyCustomTable());
		
		return vesselContactPersonTablePresenter;
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertVesselContactPersonButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(),
				new VesselContactPersonEvents.InsertVesselContactPersonEvent());
		editVesselContactPersonButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(),
				new VesselContactPersonEvents.EditVesselContactPersonEvent());
		
		buttonsLayout.addComponents(insertVesselContactPersonButton, editVesselContactPersonButton);
		
		// The buttons sit in the table's page-navigation bar, ahead of the navigation controls,
		// rather than directly in the window layout.
		vesselContactPersonTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertVesselContactPersonButtonEnabled(boolean isEnabled) {
		insertVesselContactPersonButton.setEnabled(isEnabled);
	}
	
	@Override
	public void setEditVesselContactPersonButtonEnabled(boolean isEnabled) {
		editVesselContactPersonButton.setEnabled(isEnabled);
	}
	
	@Override
	public void showVesselContactPersonOptionsView() {
		getProxy().getViewShower().showVesselContactPersonOptionsView(getPresenterEventBus());
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idKupca) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idKupca);
	}
	
	@Override
	public void showVesselContactPersonFormView(KontOsbPlovila kontOsbPlovila) {
		getProxy().getViewShower().showVesselContactPersonFormView(getPresenterEventBus(), kontOsbPlovila);
	}
}
