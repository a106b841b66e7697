/*
 * Runs a small options window for one note row chosen in the manager. The window offers editing
 * the note or showing vessel owner information. The owner button is visible only on the portal or
 * for users holding the vessel information right. Each handler opens the next window and then
 * closes this one.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class VesselNoteQuickOptionsPresenter extends BasePresenter {

	private VesselNoteQuickOptionsView view;

	private VPlovilabelezke plovilaBelezke;
	
	public VesselNoteQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselNoteQuickOptionsView view, VPlovilabelezke plovilaBelezke) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.plovilaBelezke = plovilaBelezke;
		// Caption joins two translated labels with a dash.
		view.setViewCaption(proxy.getTranslation("OPTION_NP") + " - " + proxy.getTranslation("NOTE_NP"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setShowVesselNoteFormButtonVisible(true);
		view.setShowVesselOwnerInfoButtonVisible(getProxy().isMarinaMasterPortal() || getProxy().doesUserHaveRight(RightsPravica.VESSEL_INFORMATION));
	}

	
	@Subscribe
	public void handleEvent(VesselNoteEvents.EditVesselNoteEvent event) {
		// The row is a view object, so the editable entity is reloaded by note id before the form
		// opens.
		Plovilabelezke plovilaBelezkeObj = getEjbProxy().getUtils().findEntity(Plovilabelezke.class, plovilaBelezke.getIdPlbelezke());
		view.showVesselNoteFormView(plovilaBelezkeObj);
		// Closing comes after the form is shown, so this window is gone once the user moves on.
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInfoViewEvent event) {
		// Passes the note's vessel id, which the owner view uses.
		view.showVesselOwnerInfoView(plovilaBelezke.getIdplovila());
		view.closeView();
	}
}
