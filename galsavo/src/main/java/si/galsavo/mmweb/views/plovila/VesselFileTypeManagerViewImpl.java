/*
 * Vaadin window for the vessel file type manager that hosts a lazy table, with insert and edit
 * buttons placed in the table's page navigation bar. addVesselFileTypeTable must run before
 * addButtons, since the buttons are attached to the table view it stores. Opening a form goes
 * through the proxy's view shower with this window's presenter event bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VesselFileTypeManagerViewImpl extends BaseViewWindowImpl implements VesselFileTypeManagerView {

	private InsertButton insertVesselFileTypeButton;
	private EditButton editVesselFileTypeButton;
	private VesselFileTypeTableViewImpl vesselFileTypeTableViewImpl;

	public VesselFileTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public VesselFileTypeTablePresenter addVesselFileTypeTable(ProxyData proxy, Nntippriloge nntipprilogeFilterData) {
		// The table view and its presenter share this new private bus. This window's presenter bus
		// is passed as the table presenter's global bus.
		EventBus localEventBus = new EventBus();
		vesselFileTypeTableViewImpl = new VesselFileTypeTableViewImpl(localEventBus, getProxy());
		VesselFileTypeTablePresenter presenter = new VesselFileTypeTablePresenter(getPresenterEventBus(), localEventBus, proxy, vesselFileTypeTableViewImpl, nntipprilogeFilterData);
		getLayout().addComponent(vesselFileTypeTableViewImpl.getLazyCustomTable());
		return presenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button is given the presenter bus and the event it carries;
		// VesselFileTypeManagerPresenter has handlers for both event types.
		insertVesselFileTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new VesselFileEvents.InsertVesselFileTypeEvent());
		editVesselFileTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new VesselFileEvents.EditVesselFileTypeEvent());
		
		buttonsLayout.addComponents(new Component[]{insertVesselFileTypeButton, editVesselFileTypeButton});
		
		// Uses vesselFileTypeTableViewImpl as set by addVesselFileTypeTable; before that call it
		// is null here.
		vesselFileTypeTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setInsertVesselFileTypeButtonEnabled(boolean enabled) {
		// Both button setters need addButtons to have run, because the buttons are created there.
		insertVesselFileTypeButton.setEnabled(enabled);
	}

	@Override
	public void setEditVesselFileTypeButtonEnabled(boolean enabled) {
		editVesselFileTypeButton.setEnabled(enabled);
	}

	@Override
	public void showVesselFileTypeFormView(Nntippriloge nntippriloge) {
		getProxy().getViewShower().showVesselFileTypeFormView(getPresenterEventBus(), nntippriloge);
	}
}
