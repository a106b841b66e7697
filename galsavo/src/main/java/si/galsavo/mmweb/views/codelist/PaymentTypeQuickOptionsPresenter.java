/*
 * Presenter for the options window opened by right-clicking a payment type. It shows the account
 * button only when the settings report the locations module. When the account action fires, it
 * closes itself and opens the account form for the bookkeeping rule that ties this card to the
 * current location, creating an unsaved rule when none exists.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.PravilaKnjizenja;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PaymentTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class PaymentTypeQuickOptionsPresenter extends BasePresenter {

	private PaymentTypeQuickOptionsView view;
	private VNncard nncardSelected;

	public PaymentTypeQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			PaymentTypeQuickOptionsView view, VNncard nncardSelected) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nncardSelected = nncardSelected;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("PAYMENT_TYPE"));
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		view.setAccountButtonVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}

	@Subscribe
	public void handleEvent(PaymentTypeEvents.ShowPaymentTypeAccountFormViewEvent event) {
		view.closeView();
		PravilaKnjizenja pravilaKnjizenja = getEjbProxy().getBookkeepingRules().getPravilaKnjizenja(getMarinaProxy(), 
				"NNCARDS", nncardSelected.getIdCards(), getMarinaProxy().getLocationId());
		if (Objects.isNull(pravilaKnjizenja)) {
			pravilaKnjizenja = new PravilaKnjizenja();
			pravilaKnjizenja.setPogoj("NNCARDS");
			pravilaKnjizenja.setPogoj1(nncardSelected.getIdCards());
			pravilaKnjizenja.setNnlocationId(getMarinaProxy().getLocationId());
		}
		view.showAccountFormView(pravilaKnjizenja);
	}
}
