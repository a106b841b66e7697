/*
 * Turns the card type search window into a manager. It puts insert and edit buttons in front of
 * the table's page navigation and opens the form window through the shared view shower. The insert
 * button posts InsertCardTypeEvent and the edit button posts EditCardTypeEvent on the presenter
 * bus, where CardTypeManagerPresenter handles both.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NcardType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class CardTypeManagerViewImpl extends CardTypeSearchViewImpl implements CardTypeManagerView {

	private InsertButton insertCardTypeButton;
	private EditButton editCardTypeButton;
	
	public CardTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertCardTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new CardEvents.InsertCardTypeEvent());
		editCardTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new CardEvents.EditCardTypeEvent());
		
		buttonsLayout.addComponents(new Component[]{insertCardTypeButton, editCardTypeButton});
		
		// Relies on the table view set by addCardTypeTable, which the search presenter's
		// constructor calls before the manager's init.
		getCardTypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertCardTypeButtonEnabled(boolean enabled) {
		// Valid only after initView, which creates the button.
		insertCardTypeButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditCardTypeButtonEnabled(boolean enabled) {
		editCardTypeButton.setEnabled(enabled);		
	}
	
	@Override
	public void showCardTypeFormView(NcardType ncardType) {
		// The form is opened with this window's presenter bus.
		getProxy().getViewShower().showCardTypeFormView(
				getPresenterEventBus(), ncardType);
	}
}
