/*
 * Lazily paged table of credit-card rows whose count and page queries both read the filter object
 * shared with the search presenter, so they reflect its values at the time of each call.
 * Construction configures the view with idKupciCc as the row key, the default row count and a
 * property set chosen by PCI DSS mode. It then shows the location and boat columns only when their
 * settings are on.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OwnerCreditCardTablePresenter extends LazyPresenter<VKupciCreditCard> {
	
	private OwnerCreditCardTableView view;
	private VKupciCreditCard kupciCreditCardFilterData;
	
	public OwnerCreditCardTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			OwnerCreditCardTableView view, VKupciCreditCard kupciCreditCardFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VKupciCreditCard.class);
		this.view = view;
		this.kupciCreditCardFilterData = kupciCreditCardFilterData;
		init();
	}

	private void init() {
		view.initView(VKupciCreditCard.class, "idKupciCc", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
		setColumnsVisibility();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		if(getEjbProxy().getSettings().isPciDssCompliance(false)) {
			return "pciDssPropertySetId";
		}
		return "default";
	}
	
	private void setColumnsVisibility() {
		view.setColumnVisible("nnlocationOpis",
				getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setColumnVisible("plovilaIme",
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.MANAGE_CREDIT_CARDS_BY_BOAT, false));
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getOwnerCreditCard().getKupciCreditCardFilterResultsCount(getMarinaProxy(), kupciCreditCardFilterData);
	}

	@Override
	public List<VKupciCreditCard> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex, count and the sort map are passed unchanged to the owner credit-card service
		// along with the marina proxy and the shared filter.
		return getEjbProxy().getOwnerCreditCard().getKupciCreditCardFilterResultList(getMarinaProxy(), startIndex, count, 
				kupciCreditCardFilterData, userPropSortStates);
	}
}
