/*
 * Drives a quick-options window for one VNcard. On construction it captions the window from two
 * translation keys and shows each info button only when the card holds the matching id. When one
 * of the two button events arrives, it closes the window and asks the view to open the
 * vessel-owner or owner info view for that card's id.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.VNcard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class CardQuickOptionsPresenter extends BasePresenter {

	private CardQuickOptionsView view;
	private VNcard card;
	
	public CardQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CardQuickOptionsView view, VNcard card) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.card = card;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("CARD_NS"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		// Visibility follows plain null checks on the ids, so a card with no id of a kind gets no
		// button for that info view.
		view.setShowBoatInfoButtonVisible(Objects.nonNull(card.getIdPlovila()));
		view.setShowOwnerInfoButtonVisible(Objects.nonNull(card.getIdLastnika()));
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInfoViewEvent event) {
		view.closeView();
		view.showVesselOwnerInfoView(card.getIdPlovila());
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		view.closeView();
		view.showOwnerInfoView(card.getIdLastnika());		
	}
}
