/*
 * Builds a window that lists vessel motors and offers insert and edit buttons for them.
 * addVesselMotorTable creates the table view with its own new EventBus, wires a
 * VesselMotorTablePresenter to that bus and to the window's presenter bus, and places the table in
 * the layout. addButtons then puts both buttons into the table's page navigation bar; the buttons
 * post insert and edit events on the presenter bus. The presenter drives the window back through
 * the caption, enable, close and form methods.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.PlovilaMotor;
import si.galsavo.mm.entities.VPlovilaMotor;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselMotorEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VesselMotorManagerViewImpl extends BaseViewWindowImpl implements VesselMotorManagerView {

	private InsertButton insertVesselMotorButton;
	private EditButton editVesselMotorButton;
	private VesselMotorTableViewImpl vesselMotorTableViewImpl;
	
	public VesselMotorManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy){
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public VesselMotorTablePresenter addVesselMotorTable(ProxyData proxyData, Class<?> callerClass, VPlovilaMotor plovilaMotorFilterData) {
		// The new bus is shared only by this table view and its presenter, while the window's
		// presenter bus is handed to the presenter as its first bus.
		EventBus localEventBus = new EventBus();
		vesselMotorTableViewImpl = new VesselMotorTableViewImpl(localEventBus, getProxy());
		VesselMotorTablePresenter vesselMotorTablePresenter = 
				new VesselMotorTablePresenter(getPresenterEventBus(), localEventBus, proxyData, vesselMotorTableViewImpl, callerClass, plovilaMotorFilterData);
		getLayout().addComponent(vesselMotorTableViewImpl.getLazyCustomTable());
		return vesselMotorTablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertVesselMotorButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new VesselMotorEvents.InsertVesselMotorEvent());
		editVesselMotorButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new VesselMotorEvents.EditVesselMotorEvent());
		buttonsLayout.addComponents(insertVesselMotorButton, editVesselMotorButton);
		// Relies on addVesselMotorTable having run first; otherwise vesselMotorTableViewImpl is
		// null and this line throws NullPointerException.
		vesselMotorTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertVesselMotorButtonEnabled(boolean enabled) {
		insertVesselMotorButton.setEnabled(enabled);
	}

	@Override
	public void setEditVesselMotorButtonEnabled(boolean enabled) {
		editVesselMotorButton.setEnabled(enabled);
	}

	@Override
	public void showVesselMotorFormView(PlovilaMotor plovilaMotor) {
		getProxy().getViewShower().showVesselMotorFormView(getPresenterEventBus(), plovilaMotor);
	}
}
