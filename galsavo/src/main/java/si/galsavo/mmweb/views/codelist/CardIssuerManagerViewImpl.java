/*
 * List window for card issuers. It builds the lazy table with its own presenter, places an edit
 * button beside the table's page navigation, and opens the form window through the view shower on
 * the presenter bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NncardIssuer;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;

public class CardIssuerManagerViewImpl extends BaseViewWindowImpl implements CardIssuerManagerView {
	
	private EditButton editCardIssuerButton;
	
	private CardIssuerTableViewImpl cardIssuerTableViewImpl;

	public CardIssuerManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public CardIssuerTablePresenter addCardIssuerTable(ProxyData proxy, NncardIssuer nncardIssuerFilterData) {
		// Each table gets a fresh local bus shared by its view and presenter. The manager's
		// presenter bus is passed as the table presenter's global bus.
		EventBus localEventBus = new EventBus();
		cardIssuerTableViewImpl = new CardIssuerTableViewImpl(localEventBus, getProxy());
		CardIssuerTablePresenter tablePresenter = new CardIssuerTablePresenter(getPresenterEventBus(), localEventBus,
				proxy, cardIssuerTableViewImpl, nncardIssuerFilterData);
		getLayout().addComponent(cardIssuerTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// The button carries an EditCardIssuerEvent on the presenter bus, the event type the
		// manager presenter handles by opening the selected issuer's form.
		editCardIssuerButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new CardEvents.EditCardIssuerEvent());
		buttonsLayout.addComponents(editCardIssuerButton);
		// Reads cardIssuerTableViewImpl, so addCardIssuerTable must have run first.
		cardIssuerTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setEditCardIssuerButtonEnabled(boolean enabled) {
		editCardIssuerButton.setEnabled(enabled);
	}

	@Override
	public void showCardIssuerFormView(NncardIssuer nncardIssuer) {
		getProxy().getViewShower().showCardIssuerFormView(getPresenterEventBus(), nncardIssuer);
	}
	
}
