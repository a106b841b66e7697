/*
 * Lays out the Nntipp manager window as a lazily loaded table with insert and edit buttons placed
 * in its page navigation bar. addVesselModelTypeTable builds the table view and its presenter on a
 * new local event bus and passes in this window's presenter bus as well. addButtons must run after
 * it, because it attaches to the table it created. The buttons post insert and edit events on the
 * presenter bus, and the form window is opened on that same bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nntipp;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselModelTypeEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VesselModelTypeManagerViewImpl extends BaseViewWindowImpl implements VesselModelTypeManagerView {

	private InsertButton insertVesselModelTypeButton;
	private EditButton editVesselModelTypeButton;
	
	private VesselModelTypeTableViewImpl vesselModelTypeTableViewImpl;

	public VesselModelTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// Unlike the form windows, no fourth argument is passed to the base window constructor.
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public VesselModelTypeTablePresenter addVesselModelTypeTable(ProxyData proxyData, Nntipp nntippFilterData) {
		// The table view and its presenter talk over this new local bus, kept apart from the
		// manager's bus.
		EventBus localEventBus = new EventBus();
		this.vesselModelTypeTableViewImpl = new VesselModelTypeTableViewImpl(localEventBus, getProxy());
		// The manager's presenter bus is passed as the table presenter's first bus, the same
		// position the manager presenter itself takes its global bus in.
		VesselModelTypeTablePresenter vesselModelTypeTablePresenter = new VesselModelTypeTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, vesselModelTypeTableViewImpl, nntippFilterData);
		// The table is added here, so it appears in the layout above anything added later.
		getLayout().addComponent(vesselModelTypeTableViewImpl.getLazyCustomTable());
		return vesselModelTypeTablePresenter;
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		this.insertVesselModelTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(),
				new VesselModelTypeEvents.InsertVesselModelTypeEvent());
		this.editVesselModelTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(),
				new VesselModelTypeEvents.EditVesselModelTypeEvent());
		buttonsLayout.addComponents(insertVesselModelTypeButton, editVesselModelTypeButton);
		// The buttons are placed in the table's page navigation component, ahead of its paging
		// controls.
		vesselModelTypeTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertVesselModelTypeButtonEnabled(boolean enabled) {
		insertVesselModelTypeButton.setEnabled(enabled);
	}

	@Override
	public void setEditVesselModelTypeButtonEnabled(boolean enabled) {
		editVesselModelTypeButton.setEnabled(enabled);
	}

	@Override
	public void showVesselModelTypeFormView(Nntipp nntipp) {
		// The form gets this window's presenter bus, the bus the manager presenter handles its
		// events on.
		getProxy().getViewShower().showVesselModelTypeFormView(getPresenterEventBus(), nntipp);
	}
	
}
