/*
 * Overrides LazyPresenter's count and page queries for the table, and both follow the shared
 * filter bean. When its active value equals YesNoKey.YES.engVal(), only entries whose active
 * column holds that value are counted and loaded. Any other value, including null, lists every
 * entry. Count and page queries test the same condition, so the row total matches the rows paged
 * through.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nngrusto2;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.payment.utils.StringUtils;

public class Nngrusto2TablePresenter extends LazyPresenter<Nngrusto2> {
	
	private Nngrusto2 nngrusto2FilterData;
	
	public Nngrusto2TablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, Nngrusto2TableView view, Nngrusto2 nngrusto2FilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Nngrusto2.class);
		this.nngrusto2FilterData = nngrusto2FilterData;
		view.initView(Nngrusto2.class, "ngroup2", getNumberOrRows(),
				getTablePropertySetId());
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
		// emptyIfNull turns a null active value into an empty string so equals cannot throw; for
		// example, null becomes "" and fails the test, so all entries are counted.
		if(StringUtils.emptyIfNull(nngrusto2FilterData.getActive()).equals(YesNoKey.YES.engVal())) {
			return getEjbProxy().getSifranti().countAllActiveEntries(Nngrusto2.class, "active", YesNoKey.YES.engVal());
		}
		return getEjbProxy().getSifranti().countAllEntries(Nngrusto2.class);
	}

	@Override
	public List<Nngrusto2> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		if(StringUtils.emptyIfNull(nngrusto2FilterData.getActive()).equals(YesNoKey.YES.engVal())) {
			// Only the requested page is loaded, in the user's sort.
			return getEjbProxy().getSifranti().getAllActiveEntries(Nngrusto2.class, "active", YesNoKey.YES.engVal(), startIndex, count,
					userPropSortStates);
		}
		return getEjbProxy().getSifranti().getAllEntries(Nngrusto2.class, startIndex, count, userPropSortStates);
	}
}
