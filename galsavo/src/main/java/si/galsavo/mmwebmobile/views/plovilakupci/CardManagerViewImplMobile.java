/*
 * Adds insert and edit card actions to the card search view it extends. initView puts the two
 * buttons on the right of the navigation bar, and the other methods toggle them or open the card
 * form and owner info views through the mobile view shower. initView must run before the button
 * setters, which would otherwise meet null fields.
 */
package si.galsavo.mmwebmobile.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Ncard;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.views.plovilakupci.CardManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class CardManagerViewImplMobile extends CardSearchViewImplMobile implements CardManagerView {
	
	private InsertButton insertCardButton;
	private EditButton editCardButton;

	public CardManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyData) {
		super(presenterEventBus, proxyData);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Both buttons have empty captions; each is built with the presenter bus and the card
		// event it stands for, insert or edit.
		insertCardButton = new InsertButton(getPresenterEventBus(), "", new CardEvents.InsertCardEvent());
		editCardButton = new EditButton(getPresenterEventBus(), "", new CardEvents.EditCardEvent());
		
		buttonsLayout.addComponents(new Component[]{insertCardButton, editCardButton});
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setInsertCardButtonEnabled(boolean enabled) {
		insertCardButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditCardButtonEnabled(boolean enabled) {
		editCardButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertCardButtonVisible(boolean visible) {
		insertCardButton.setVisible(visible);
	}
	
	@Override
	public void setEditCardButtonVisible(boolean visible) {
		editCardButton.setVisible(visible);
	}
	
	@Override
	public void showCardFormView(Ncard ncard) {
		// The ncard is handed on unchanged on the presenter bus; the caller decides whether it is
		// a new or an existing card.
		getProxy().getViewShowerMobile().showCardFormView(getPresenterEventBus(), ncard);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

}
