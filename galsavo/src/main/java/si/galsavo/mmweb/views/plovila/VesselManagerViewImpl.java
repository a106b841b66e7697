/*
 * Vaadin side of the vessel manager. It places an edit button next to the search table's page
 * navigation, and it opens the form and owner info windows through the view shower.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Plovila;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.webcommon.uiutils.button.EditButton;

public class VesselManagerViewImpl extends VesselSearchViewImpl implements VesselManagerView {

	private EditButton editButton;
	
	public VesselManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	/**
	 * Must run before setEditButtonEnabled, because editButton stays null until this creates it;
	 * the presenter's init calls it first.
	 */
	@Override
	public void initView() {
		editButton = new EditButton(getPresenterEventBus(), getProxy().getLocale());
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponents(new Component[] { editButton });
		// Puts the button row in the table's paging bar, before the navigation controls, instead
		// of in a separate toolbar.
		getVesselTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);		
	}	
	
	@Override
	public void closeView() {
		close();		
	}
	
	@Override
	public void setEditButtonEnabled(boolean enabled) {
		editButton.setEnabled(enabled);
	}
	
	@Override
	public void showVesselFormView(Plovila plovila) {
		getProxy().getViewShower().showVesselFormView(getPresenterEventBus(), plovila);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long vesselId) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), vesselId);
	}
}
