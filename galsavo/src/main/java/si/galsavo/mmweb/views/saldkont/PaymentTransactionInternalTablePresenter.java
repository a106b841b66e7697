/*
 * Supplies a lazily paged table of VSaldkont rows. LazyPresenter calls getNumberOfResults and
 * getResultList with a start index, count and sort states, and both query the saldkont service
 * with the filter object given at construction. Changes the owning presenter makes to that object
 * therefore apply on the next fetch. The constructor sets up the view keyed on
 * "saldkontIdSaldkont" and installs the cell styling.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class PaymentTransactionInternalTablePresenter extends LazyPresenter<VSaldkont>{

	private VSaldkont saldkontFilterData;
	
	public PaymentTransactionInternalTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, PaymentTransactionInternalTableView view,  
			VSaldkont saldkontFilterData, boolean showAllResults) {
		super(globalEventBus, presenterEventBus, proxy, view, VSaldkont.class, showAllResults);
		this.saldkontFilterData = saldkontFilterData;
		view.initView(VSaldkont.class, "saldkontIdSaldkont", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator(getProxy());
	}

	private Integer getNumberOrRows(){
		// Falls back to Config.DEFAULT_NUM_OF_TABLE_ROWS when the filter sets no row count; the
		// owning presenter sets 18.
		return saldkontFilterData.getNumberOfRows() == null ? Config.DEFAULT_NUM_OF_TABLE_ROWS : saldkontFilterData.getNumberOfRows();
	}
	
	private String getTablePropertySetId() {
		// "default" is used when the filter names no table property set.
		return saldkontFilterData.getTablePropertySetId() == null ? "default" : saldkontFilterData.getTablePropertySetId();
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getSaldkont().getSaldkontFilterResultsCount(getMarinaProxy(), saldkontFilterData); 
	}

	@Override
	public List<VSaldkont> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getSaldkont().getSaldkontFilterResultList(getMarinaProxy(), startIndex, count, 
				saldkontFilterData, userPropSortStates);
	}
}
