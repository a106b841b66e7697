/*
 * Extends the location-files search window into a manager variant that keeps the parent's filter
 * form and lazy table. It places an empty, spaced horizontal layout before the table's page
 * navigation, and its button-state setters do nothing. A clicked row is handed to a separate
 * click-options view on the same presenter event bus.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NnlocationFiles;
import si.galsavo.mmweb.data.ProxyViewData;

public class LocationFilesManagerViewImpl extends LocationFilesSearchViewImpl implements LocationFilesManagerView {


	public LocationFilesManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// getLocationFilesTableView stays null until addLocationFilesTable has run, so this must
		// be called after the table is added.
		getLocationFilesTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void setConfirmSelectionButtonVisible(boolean visible) {
	}

	@Override
	public void setConfirmSelectionButtonEnabled(boolean enabled) {
	}

	@Override
	public void setInsertLocationButtonEnabled(boolean enabled) {
	}

	@Override
	public void setEditLocationButtonEnabled(boolean enabled) {
	}

	@Override
	public void showLocationFilesClickOptionsView(NnlocationFiles locationFilesFilterData, NnlocationFiles locationFilesSelected) {
		// Only the selected row is passed on; the filter data argument is not used here.
		getProxy().getViewShower().showLocationFilesClickOptionsView(getPresenterEventBus(), locationFilesSelected);
	}
}
