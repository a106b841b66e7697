/*
 * Extends the review search presenter into a manager for one vessel's reviews. It adds an insert
 * button for the marina master when the filter names a vessel. It opens a new review form
 * prefilled from the filter, or an existing review when a table row is clicked. After a successful
 * write it refreshes the table and passes the event on, and on close it completes any linked web
 * call.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselReviewEvents;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class VesselReviewManagerPresenter extends VesselReviewSearchPresenter {

	private VesselReviewManagerView view;
	
	private VPregledi preglediFilterData;
	
	public VesselReviewManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			VesselReviewManagerView view, Class<?> callerClass, VPregledi preglediFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, preglediFilterData);
		this.view = view;
		this.preglediFilterData = preglediFilterData;
		checkInsertButtonVisibility();
	}
	
	private void checkInsertButtonVisibility() {
		// A null or zero vessel id means there is no single vessel to attach a new review to, so
		// no insert button is added.
		if(getProxy().isMarinaMaster() && !NumberUtils.isEmptyOrZero(preglediFilterData.getIdPlovila())) {
			view.addInsertButton();
		}
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselReviewFormViewEvent event) {
		Pregledi pregledi = new Pregledi();
		// The new review takes its vessel and owner from the filter, and with no id the form
		// treats it as an insert.
		pregledi.setIdPlovila(preglediFilterData.getIdPlovila());
		pregledi.setIdLastnika(preglediFilterData.getIdLastnika());
		view.showVesselReviewFormView(pregledi);
	}

	@Subscribe
	public void handleEvent(VesselReviewEvents.VesselReviewWriteToDBSuccessEvent event) {
		// Re-runs the table search so a saved or archived review shows its new state, then passes
		// the event on through the global bus.
		getReviewTablePresenter().search();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if (event.getSelectedBean() != null) {
			if (event.getTargetClass().isAssignableFrom(VPregledi.class)) {
				VPregledi preglediDataSelected = (VPregledi) event.getSelectedBean();
				// The clicked row is a VPregledi view row, so the full Pregledi entity is loaded
				// by its id before opening the form.
				Pregledi pregledi = getEjbProxy().getUtils().findEntity(Pregledi.class, preglediDataSelected.getIdPregledi());
				view.showVesselReviewFormView(pregledi);
			}
		}
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselReviewManagerViewCloseEvent event) {
		if(preglediFilterData.getIdWebCall() != null) {
			getEjbProxy().getWebcall().completeWebcall(preglediFilterData.getIdWebCall());
		}
	}
	
}
