/*
 * Supplies paged Nnamenpopust rows to a lazily loaded table. Both overrides forward the same held
 * filter object to the discount service, so the count and each page use the same criteria. The
 * constructor sets up the view with "sifra", the default row count and the "default" property set.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class DiscountPurposeTablePresenter extends LazyPresenter<Nnamenpopust> {
		
	/**
	 * The reference is held, not copied, so values later written into the shared filter take
	 * effect on the next count or page query.
	 */
	private Nnamenpopust namenPopustFilterData;
	
	public DiscountPurposeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			DiscountPurposeTableView view, Nnamenpopust namenPopustFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Nnamenpopust.class);
		this.namenPopustFilterData = namenPopustFilterData;
		view.initView(Nnamenpopust.class, "sifra", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getServiceDiscount().getNnamenPopustFilterResultsCount(getMarinaProxy(), namenPopustFilterData);
	}

	@Override
	public List<Nnamenpopust> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getServiceDiscount().getNnamenPopustFilterResultList(getMarinaProxy(), startIndex, count, namenPopustFilterData, userPropSortStates);
	}

}
