/*
 * Builds the option window as three stacked buttons of equal width with icon and caption aligned
 * left. Each button gets the presenter event bus, a translated caption and one of the presenter's
 * option keys. The constructor calls initLayout, so every button exists before the presenter is
 * built with this view and calls setConfirmAndSignButtonVisible.
 */
package si.galsavo.mmportal.views.owner;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.ReversalButton;

public class OwnerProformaInvoiceClickOptionsViewImpl extends BaseViewWindowImpl implements OwnerProformaInvoiceClickOptionsView {

	/**
	 * Kept as a field because it is the only button whose visibility changes after layout; the
	 * other two stay local.
	 */
	private ConfirmButton confirmAndSignOfferButton;
	
	public OwnerProformaInvoiceClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		confirmAndSignOfferButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_AND_SIGN"),
				OwnerProformaInvoiceClickOptionsPresenter.CONFIRM_AND_SIGN_OFFER_OPTION);
		ReversalButton refuseOfferButton = new ReversalButton(getPresenterEventBus(), getProxy().getTranslation("REFUSE_V"),
				OwnerProformaInvoiceClickOptionsPresenter.REFUSE_OFFER_OPTION);
		InfoButton showOfferDetailsButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_DETAILS"),
				OwnerProformaInvoiceClickOptionsPresenter.OFFER_DETAILS_OPTION);

		// A fixed width of 200 on all three buttons keeps them aligned in one column whatever
		// their caption length.
		getProxy().getWebUtilityManager().setWidthToComponents(200, new Component[]{confirmAndSignOfferButton, refuseOfferButton, showOfferDetailsButton});

		// Each button is aligned separately with the same style generator from the proxy.
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(confirmAndSignOfferButton, getProxy().getStyleGenerator());
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(refuseOfferButton, getProxy().getStyleGenerator());
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOfferDetailsButton, getProxy().getStyleGenerator());

		// Buttons are added in this order, so sign comes first, then refuse, then details.
		getLayout().addComponents(confirmAndSignOfferButton, refuseOfferButton, showOfferDetailsButton);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setConfirmAndSignButtonVisible(boolean visible) {
		// Relies on initLayout having run in the constructor; otherwise the field would still be
		// null.
		confirmAndSignOfferButton.setVisible(visible);
	}
}
