/*
 * Supplies the lazy holiday table with its row count and pages of rows from the code-list service.
 * Both depend on the active value of the filter entity shared with the search form. When it equals
 * the yes key, only active holidays are counted and loaded; otherwise all holidays are. The
 * constructor sets up the table view and its cell styling before any search runs.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nholiday;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.payment.utils.StringUtils;

public class NholidayTablePresenter extends LazyPresenter<Nholiday> {

	private Nholiday nholidayFilterData;
	
	public NholidayTablePresenter(EventBus globalEventbus, EventBus presenterEventBus, ProxyData proxy, NholidayTableView view,
			Nholiday nholidayFilterData) {
		super(globalEventbus, presenterEventBus, proxy, view, Nholiday.class);
		// Kept by reference, so a value set on the shared filter object later is seen on the next
		// count or load.
		this.nholidayFilterData = nholidayFilterData;
		view.initView(Nholiday.class, "idHoliday", getNumberOrRows(), getTablePropertySetId());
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
		// emptyIfNull makes a null active value count as not yes. For example, a null active value
		// becomes an empty string, which does not match, so countAllEntries is used instead of
		// failing.
		if(StringUtils.emptyIfNull(nholidayFilterData.getActive()).equals(YesNoKey.YES.engVal())) {
			return getEjbProxy().getSifranti().countAllActiveEntries(Nholiday.class, "active", YesNoKey.YES.engVal());
		} else {
			return getEjbProxy().getSifranti().countAllEntries(Nholiday.class);
		}
	}

	@Override
	public List<Nholiday> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Uses the same rule as getNumberOfResults, so the row count and the loaded rows describe
		// the same set; only the requested page is loaded, in the user's sort (a count of -1: all).
		if(StringUtils.emptyIfNull(nholidayFilterData.getActive()).equals(YesNoKey.YES.engVal())) {
			return getEjbProxy().getSifranti().getAllActiveEntries(Nholiday.class, "active", YesNoKey.YES.engVal(), startIndex, count,
					userPropSortStates);
		} else {
			return getEjbProxy().getSifranti().getAllEntries(Nholiday.class, startIndex, count, userPropSortStates);
		}
	}
}
