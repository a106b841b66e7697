/*
 * Backs the right-click options window for a selected record type. The account button is shown
 * depending on a settings flag. Choosing it closes this window and opens the account form for the
 * bookkeeping rule matching this record type's saldkont and the current location.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.PravilaKnjizenja;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PaymentTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class RecordTypeQuickOptionsPresenter extends BasePresenter {
	
	private RecordTypeQuickOptionsView view;
	private Nknjizba nknjizbaSelected;

	public RecordTypeQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			RecordTypeQuickOptionsView view, Nknjizba nknjizbaSelected) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nknjizbaSelected = nknjizbaSelected;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("RECORD_TYPE"));
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		view.setAccountButtonVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	@Subscribe
	public void handleEvent(PaymentTypeEvents.ShowPaymentTypeAccountFormViewEvent event) {
		// This window is closed before the rule lookup, so it is already gone when the account
		// form opens.
		view.closeView();
		PravilaKnjizenja pravilaKnjizenja = getEjbProxy().getBookkeepingRules().getPravilaKnjizenja(getMarinaProxy(), "NKNJIZBA", 
				nknjizbaSelected.getSaldkont(), "DOMACA", getMarinaProxy().getLocationId());
		if(Objects.isNull(pravilaKnjizenja)) {
			// If no rule is stored, an unsaved rule is built with the same four keys used in the
			// lookup, so the account form opens prefilled.
			pravilaKnjizenja = new PravilaKnjizenja();
			pravilaKnjizenja.setPogoj("NKNJIZBA");
			pravilaKnjizenja.setPogoj1(nknjizbaSelected.getSaldkont());
			pravilaKnjizenja.setPogoj2("DOMACA");
			pravilaKnjizenja.setNnlocationId(getMarinaProxy().getLocationId());
		}
		view.showAccountFormView(pravilaKnjizenja);
	}
}
