/*
 * Drives the quick-options window for one credit card. On construction it sets the caption and
 * shows the log button only to users with the USERLOG right. When the log button's event arrives,
 * it closes the window and opens the act manager view filtered to that card.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class OwnerCreditCardQuickOptionsPresenter extends BasePresenter {
	
	private OwnerCreditCardQuickOptionsView view;
	private VKupciCreditCard kupciCreditCard;
	
	
	public OwnerCreditCardQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			OwnerCreditCardQuickOptionsView view, VKupciCreditCard kupciCreditCard) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciCreditCard = kupciCreditCard;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - "
				+ getProxy().getTranslation("CREDIT_CARD"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setShowOwnerCreditCardLogButtonVisible(getProxy().doesUserHaveRight(RightsPravica.USERLOG));
	}

	@Subscribe
	public void handleEvent(ActEvents.ShowActManagerViewEvent event) {
		view.closeView();
		// The filter pairs the event's table name with the card id as text, e.g.
		// KUPCI_CREDIT_CARDS and 42; a card with a null id fails here.
		view.showActManagerView(new VAct(event.getTableName(), kupciCreditCard.getIdKupciCc().toString()));
	}
}
