/*
 * Adds insert and edit buttons to the inherited card search view. `initView` places them before
 * the card table's page navigation. The buttons post insert and edit events on the presenter bus.
 * The button setters need `initView` to have run, since both buttons are null before it.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Ncard;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class CardManagerViewImpl extends CardSearchViewImpl implements CardManagerView {
	
	private InsertButton insertCardButton;
	private EditButton editCardButton;
	
	public CardManagerViewImpl(EventBus eventBus, ProxyViewData proxyData) {
		super(eventBus, proxyData);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertCardButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new CardEvents.InsertCardEvent());
		editCardButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new CardEvents.EditCardEvent());
		buttonsLayout.addComponents(new Component[]{insertCardButton, editCardButton});
		
		// The card table must already exist here. Its presenter side adds it in the base
		// constructor before `initView` is called.
		getCardTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		this.close();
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
		// Hands this view's presenter event bus to the form together with the card.
		getProxy().getViewShower().showCardFormView(getPresenterEventBus(), ncard);
	}
	
	@Override
	public void showOwnerInfoView(Long ownerId) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), ownerId);
	}
}
