/*
 * Handles the quick-options window for one price list; its only action copies the list. A copy
 * request closes the window. It then asks whether to copy special pricing only when the list has
 * active special pricing, and otherwise copies without it at once. The yes/no answer returns as a
 * dialog event matched by sender id, and each finished copy is posted on the global bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.FbPriceList;
import si.galsavo.mm.entities.VFbPriceList;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class FbPriceListQuickOptionsPresenter extends BasePresenter {
	
	/**
	 * Tags the question so its dialog reply can be told apart from other dialogs on this bus.
	 */
	private static final String COPY_SPECIAL_PRICING_SENDER_ID = "COPY_SPECIAL_PRICING_SENDER_ID";
	
	private FbPriceListQuickOptionsView view;
	private VFbPriceList fbPriceList;

	public FbPriceListQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FbPriceListQuickOptionsView view, VFbPriceList fbPriceList) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbPriceList = fbPriceList;
		init();
	}

	private void init() {
		view.setViewCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("OPTION_NP"))).append(" - ")
				.append(getProxy().getTranslation("PRICE_LIST")).toString());
	}
	
	@Subscribe
	public void handleEvent(FbEvents.CreatePriceListCopyEvent event) {
		view.closeView();
		// For a null or empty result the question is skipped and the copy runs with
		// copySpecialPricing false.
		if(Utils.isNotNullOrEmpty(getEjbProxy().getFbPriceList().getAllActiveSpecialPricingForPriceList(fbPriceList.getIdFbPriceList()))) {
			view.showQuestion(COPY_SPECIAL_PRICING_SENDER_ID, getProxy().getTranslation("DO_YOU_ALSO_WANT_TO_COPY_SPECIAL_PRICING"));
		} else {
			createPriceListCopy(false);
		}
	}

	private void createPriceListCopy(boolean copySpecialPricing) {
		FbPriceList priceListCopy = getEjbProxy().getFbPriceList().createPriceListCopy(
				getMarinaProxy(), fbPriceList.getIdFbPriceList(), copySpecialPricing);
		// Posted on the global bus, not the presenter bus, so views outside this window can react
		// to the new list.
		getGlobalEventBus().post(new FbEvents.FbPriceListWriteToDBSuccessEvent().setEntity(priceListCopy));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// The trimmed sender id must match the question's tag, and only yes or no start a copy;
		// any other button leaves the list uncopied.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), COPY_SPECIAL_PRICING_SENDER_ID) 
				&& event.getDialogButtonType().isYesOrNo()) {
			createPriceListCopy(event.getDialogButtonType().isYes());
		}
	}
}
