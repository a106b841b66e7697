/*
 * Sets up and drives the credit-card search screen around one filter object. Construction fills
 * filter defaults, hands the filter and the location and card pick lists to the view, has the view
 * create the results table presenter and run the first search, then applies rights and settings to
 * fields and buttons. Search, clear and show-data events arrive through Guava @Subscribe handlers;
 * search and show-data rerun the table query from its first page. The table presenter holds the
 * same filter instance, so any change made here, such as the mask flag, applies to its next query.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.PlatniInstrumenti;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class OwnerCreditCardSearchPresenter extends BasePresenter {
	
	private OwnerCreditCardSearchView view;
	private OwnerCreditCardTablePresenter ownerCreditCardTablePresenter;
	private VKupciCreditCard kupciCreditCardFilterData;
	
	public OwnerCreditCardSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			OwnerCreditCardSearchView view, VKupciCreditCard kupciCreditCardFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciCreditCardFilterData = kupciCreditCardFilterData;
		init();
	}

	/**
	 * Defaults are set before view.init so the view receives them, and the table comes after it
	 * because addOrRemoveComponents searches straight away.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CREDIT_CARDS"));
		setDefaultFilterValues();
		view.init(kupciCreditCardFilterData, getDataSourceMap());
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setDefaultFilterValues() {
		if(StringUtils.isBlank(kupciCreditCardFilterData.getActive())) {
			kupciCreditCardFilterData.setActive(YesNoKey.YES.engVal());
		}
		// Card data starts masked unless PCI DSS compliance is on; with it on, the mask flag is
		// false and setFieldsVisibility hides the reveal button.
		kupciCreditCardFilterData.setMaskData(!getEjbProxy().getSettings().isPciDssCompliance(false));
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Locations are limited to those active for the current user, cards to those whose money
		// type is credit card.
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("idCards", new ListDataSource<Nncard>(
				getEjbProxy().getPaymentType().getNncardListByVrstaDenarja(PlatniInstrumenti.MoneyType.CREDIT_CARD.getCode()), Nncard.class));
		return dataSourceMap;
	}
	
	private void addOrRemoveComponents() {
		ownerCreditCardTablePresenter = view.addOwnerCreditCardTable(getProxy(), kupciCreditCardFilterData);
		ownerCreditCardTablePresenter.goToFirstPageAndSearch();
		view.addShowOwnerCreditCardDataButton();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		view.setShowOwnerCreditCardDataButtonEnabled(true);
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setShowOwnerCreditCardDataButtonVisible(!getEjbProxy().getSettings().isPciDssCompliance(false));
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		ownerCreditCardTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.ShowOwnerCreditCardDataEvent event) {
		// Nothing here enables the button again, so the reveal happens once per screen; the mask
		// flag stays false for all later searches, and the lookup is logged with the filter's
		// customer id.
		view.setShowOwnerCreditCardDataButtonEnabled(false);
		kupciCreditCardFilterData.setMaskData(false);
		ownerCreditCardTablePresenter.goToFirstPageAndSearch();
		getEjbProxy().getOwnerCreditCard().logOwnerCreditCardDataLookup(getMarinaProxy(), kupciCreditCardFilterData.getIdKupca(),
				null);
	}

	public OwnerCreditCardTablePresenter getOwnerCreditCardTablePresenter() {
		return ownerCreditCardTablePresenter;
	}

	public VKupciCreditCard getKupciCreditCardFilterData() {
		return kupciCreditCardFilterData;
	}
}
