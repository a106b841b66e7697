/*
 * Search view variant that puts insert and edit buttons into the location table's paging bar and
 * opens the location form through the view shower. The confirm-selection methods are empty, so
 * this view shows no confirm button whatever the presenter requests.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class LocationManagerViewImpl extends LocationSearchViewImpl implements LocationManagerView {

    private InsertButton insertLocationButton;
    private EditButton editLocationButton;

    public LocationManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
        super(presenterEventBus, proxy);
    }

    /**
     * Must run before the enable setters, which dereference the buttons created here. The buttons
     * post insert and edit events to the presenter bus.
     */
    @Override
    public void initView() {
        HorizontalLayout buttonsLayout = new HorizontalLayout();
        buttonsLayout.setSpacing(true);
        insertLocationButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new LocationEvents.InsertLocationEvent());
        editLocationButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new LocationEvents.EditLocationEvent());
        buttonsLayout.addComponents(insertLocationButton, editLocationButton);
        // The buttons are placed in the table's page navigation component, ahead of its paging
        // controls.
        getLocationTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
    }

    @Override
    public void setConfirmSelectionButtonVisible(boolean visible) {
        //do nothing
    }

    @Override
    public void setConfirmSelectionButtonEnabled(boolean enabled) {
        //do nothing
    }

    @Override
    public void setInsertLocationButtonEnabled(boolean enabled) {
        insertLocationButton.setEnabled(enabled);
    }

    @Override
    public void setEditLocationButtonEnabled(boolean enabled) {
        editLocationButton.setEnabled(enabled);
    }

    @Override
    public void showLocationFormView(Nnlocation nnlocation) {
        getProxy().getViewShower().showLocationFormView(getPresenterEventBus(), nnlocation);
    }
}
