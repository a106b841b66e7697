/*
 * Shows a popover with three full-width buttons stacked in one vertical group: confirm and sign,
 * refuse, and show details. Each click posts a different event type to the presenter event bus,
 * carrying a fixed option string, so the presenter decides what happens next. The view itself only
 * builds the buttons, sets its caption, closes itself and can hide the confirm button on request.
 */
package si.galsavo.mmportalmobile.views.owner;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;

import si.galsavo.mmportal.views.owner.OwnerProformaInvoiceClickOptionsView;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInfoClickedEvent;
import si.galsavo.webcommon.events.base.ButtonReversalClickedEvent;
import si.galsavo.webmobilecommon.enums.Const;

public class OwnerProformaInvoiceClickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements OwnerProformaInvoiceClickOptionsView {

	private Button confirmAndSignOfferButton;
	private Button refuseOfferButton;
	private Button showOfferDetailsButton;
	
	public OwnerProformaInvoiceClickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyData) {
		// The base popover gets true and the shared popover width constant. initLayout runs after
		// super because it uses getProxy and getLayout from the base class.
		super(presenterEventBus, proxyData, true, Const.POPOVER_WIDTH);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		getNavigationView().setCaption(caption);
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Button captions are looked up through the proxy by translation key instead of being
		// fixed text.
		confirmAndSignOfferButton = new Button(getProxy().getTranslation("CONFIRM_AND_SIGN"));
		confirmAndSignOfferButton.addClickListener(confirmOfferButtonClickListener);
		refuseOfferButton = new Button(getProxy().getTranslation("REFUSE_V"));
		refuseOfferButton.addClickListener(refuseOfferButtonClickListener);
		showOfferDetailsButton = new Button(getProxy().getTranslation("SHOW_DETAILS"));
		showOfferDetailsButton.addClickListener(showOfferDetailsButtonButtonClickListener);

		// The same three buttons, in the same order, are widened and then added to the group. The
		// array order is the top-to-bottom display order, and the group itself is 100 percent
		// wide.
		getProxy().getWebUtilityManager().setFullWidthToComponents(new Component[] {confirmAndSignOfferButton, 
				refuseOfferButton, showOfferDetailsButton});
		contentGroup.addComponents(new Component[] {confirmAndSignOfferButton, refuseOfferButton, showOfferDetailsButton});
		
		getLayout().addComponent(contentGroup);
	}
	
	/**
	 * The listener fields are instance initialisers, which Java runs before the constructor body
	 * calls initLayout, so they are already non-null when the buttons attach them.
	 */
	Button.ClickListener confirmOfferButtonClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			// Each listener posts a distinct event class, and the string tells the presenter which
			// popover option was chosen.
			getPresenterEventBus().post(new ButtonConfirmClickedEvent("CONFIRM_AND_SIGN_OFFER_OPTION"));
		}
	};
	
	Button.ClickListener refuseOfferButtonClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new ButtonReversalClickedEvent("REFUSE_OFFER_OPTION"));
		}
	};
	
	Button.ClickListener showOfferDetailsButtonButtonClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new ButtonInfoClickedEvent("OFFER_DETAILS_OPTION"));
		}
	};

	@Override
	public void closeView() {
		// Closing goes through the popover's own close, so the presenter never touches the
		// component directly.
		close();
	}

	@Override
	public void setConfirmAndSignButtonVisible(boolean visible) {
		confirmAndSignOfferButton.setVisible(visible);
	}
	
}
