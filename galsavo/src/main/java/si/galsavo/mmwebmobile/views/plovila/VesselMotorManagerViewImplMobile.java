/*
 * Shows the list of vessel motors with insert and edit buttons on a mobile screen. The presenter
 * calls addVesselMotorTable to create a nested table view and table presenter, linked by a fresh
 * event bus of their own, and adds the table to this layout. addButtons places the insert and edit
 * buttons in the right slot of the navigation bar; each posts its own event type on the presenter
 * bus. The two enable setters read button fields that only addButtons fills, so it has to run
 * before them.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.PlovilaMotor;
import si.galsavo.mm.entities.VPlovilaMotor;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.VesselMotorEvents;
import si.galsavo.mmweb.views.plovila.VesselMotorManagerView;
import si.galsavo.mmweb.views.plovila.VesselMotorTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VesselMotorManagerViewImplMobile extends BaseViewNavigationImplMobile implements VesselMotorManagerView {

	/**
	 * Null until addButtons runs.
	 */
	private InsertButton insertVesselMotorButton;
	private EditButton editVesselMotorButton;
	private VesselMotorTableViewImplMobile vesselMotorTableViewImpl;
	
	public VesselMotorManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public VesselMotorTablePresenter addVesselMotorTable(ProxyData proxyData, Class<?> callerPresenterClass, VPlovilaMotor vPlovilaMotorFilterData) {
		// The fresh bus carries the table's internal events only between the table view and its
		// presenter. The presenter also receives this view's bus, so it can talk to the outer
		// presenter as well.
		EventBus tablePresenterEventBus = new EventBus();
		vesselMotorTableViewImpl = new VesselMotorTableViewImplMobile(tablePresenterEventBus, getProxy());
		VesselMotorTablePresenter vesselMotorTablePresenter = 
				new VesselMotorTablePresenter(getPresenterEventBus(), tablePresenterEventBus, proxyData, vesselMotorTableViewImpl, callerPresenterClass, vPlovilaMotorFilterData);
		// Only the table view's lazy table component is added to the layout, not the table view
		// object itself.
		getLayout().addComponent(vesselMotorTableViewImpl.getLazyCustomTable());
		// The caller keeps the returned presenter to control the table.
		return vesselMotorTablePresenter;
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Both buttons have empty captions. Each carries a distinct event class, so the presenter
		// can tell insert from edit on the shared bus.
		insertVesselMotorButton = new InsertButton(getPresenterEventBus(), "", new VesselMotorEvents.InsertVesselMotorEvent());
		editVesselMotorButton = new EditButton(getPresenterEventBus(), "", new VesselMotorEvents.EditVesselMotorEvent());
		buttonsLayout.addComponents(new Component[] { insertVesselMotorButton, editVesselMotorButton });
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setInsertVesselMotorButtonEnabled(boolean enabled) {
		// Throws a NullPointerException if called before addButtons.
		insertVesselMotorButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditVesselMotorButtonEnabled(boolean enabled) {
		editVesselMotorButton.setEnabled(enabled);
	}
	
	@Override
	public void showVesselMotorFormView(PlovilaMotor plovilaMotor) {
		getProxy().getViewShowerMobile().showVesselMotorFormView(getPresenterEventBus(), plovilaMotor);
	}

}
