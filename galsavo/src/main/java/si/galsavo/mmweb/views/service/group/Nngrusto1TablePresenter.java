/*
 * Pages VNngrusto1 rows for a lazy table, choosing between active-only and all-entries backend
 * queries from the active flag of a filter bean handed in by the caller and read on every count or
 * page request. The two overridden methods apply the same test, so the row total and the pages
 * come from the same query kind.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.VNngrusto1;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.payment.utils.StringUtils;

/**
 * Lazy table over VNngrusto1 that only honours the active flag of the filter; other filter fields
 * are ignored.
 */
public class Nngrusto1TablePresenter extends LazyPresenter<VNngrusto1> {

	/**
	 * Only the reference is stored, so later edits to this bean by its owner change the next query
	 * without a refresh call.
	 */
	private VNngrusto1 nngrusto1FilterData;

	public Nngrusto1TablePresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy, Nngrusto1TableView view, VNngrusto1 nngrusto1FilterData) {
		super(globalEventBus, eventBus, proxy, view, VNngrusto1.class);
		this.nngrusto1FilterData = nngrusto1FilterData;
		view.initView(VNngrusto1.class, "ngroup1", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	
	private Integer getNumberOrRows() {
	      return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
        return "default";
	}

	@Override
	public Long getNumberOfResults() {
		// A null flag becomes an empty string and so takes the all-entries branch; only an exact
		// match with YES's English value limits the count to active rows.
		if(StringUtils.emptyIfNull(nngrusto1FilterData.getActive()).equals(YesNoKey.YES.engVal())){
			return getEjbProxy().getSifranti().countAllActiveEntries(VNngrusto1.class, "active", YesNoKey.YES.engVal());
		}else{
			return getEjbProxy().getSifranti().countAllEntries(VNngrusto1.class);
		}
	}

	@Override
	public List<VNngrusto1> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// This must stay in step with getNumberOfResults, or the pager's total would disagree with
		// the rows returned.
		if(StringUtils.emptyIfNull(nngrusto1FilterData.getActive()).equals(YesNoKey.YES.engVal())){
			return getEjbProxy().getSifranti().getAllActiveEntries(VNngrusto1.class, "active", YesNoKey.YES.engVal(), startIndex, count,
					userPropSortStates);
		}else{
			return getEjbProxy().getSifranti().getAllEntries(VNngrusto1.class, startIndex, count, userPropSortStates);
		}
	}
}
