/*
 * Shows a small option window for one offer loaded by id. Its caption is a translated label plus
 * the offer number, and the confirm-and-sign button is shown only while the offer has no owner
 * signature. Each of the three button click events that reaches the presenter bus closes the
 * window and is then posted unchanged on the global bus, where other listeners act on the chosen
 * option.
 */
package si.galsavo.mmportal.views.owner;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInfoClickedEvent;
import si.galsavo.webcommon.events.base.ButtonReversalClickedEvent;

public class OwnerProformaInvoiceClickOptionsPresenter extends BasePresenter {
	
	/**
	 * Option keys the view hands to its three buttons when it builds them.
	 */
	public static final String CONFIRM_AND_SIGN_OFFER_OPTION = "CONFIRM_AND_SIGN_OFFER_OPTION";
	public static final String REFUSE_OFFER_OPTION = "REFUSE_OFFER_OPTION";
	public static final String OFFER_DETAILS_OPTION = "OFFER_DETAILS_OPTION";

	private OwnerProformaInvoiceClickOptionsView view;
	private MDeNa offer;
	
	public OwnerProformaInvoiceClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, OwnerProformaInvoiceClickOptionsView view, Long idDn) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// EntityManager.find returns null for an unknown id, and init dereferences offer right
		// after, so idDn must name an existing record.
		this.offer = getProxy().getEjbProxy().getEntityManager().find(MDeNa.class, idDn);
		init();
	}

	private void init() {
		// emptyIfNull keeps a missing offer number from becoming the text "null" in the caption.
		view.setViewCaption(getProxy().getTranslation("OFFER_NS") + " " + StringUtils.emptyIfNull(offer.getStevilka()));
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		// Once an owner signature id is stored, the sign option is hidden.
		view.setConfirmAndSignButtonVisible(Objects.isNull(offer.getIdOwnerSignature()));
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// The window is closed before forwarding, so it is gone whatever the global listeners open
		// next.
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ButtonReversalClickedEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ButtonInfoClickedEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
}
