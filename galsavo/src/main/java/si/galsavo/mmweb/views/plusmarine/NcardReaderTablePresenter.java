/*
 * Supplies the lazy NcardReader table. The constructor configures the view with "code", the
 * default row count and the "default" property set, then adds the cell style generator, so the
 * table is ready before any page is requested. LazyPresenter then calls getNumberOfResults and
 * getResultList to fill pages. Both query only entries whose "active" property equals YES's
 * English value.
 */
package si.galsavo.mmweb.views.plusmarine;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.NcardReader;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class NcardReaderTablePresenter extends LazyPresenter<NcardReader> {

	private NcardReader ncardReaderFilterData;
	
	public NcardReaderTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, NcardReaderTableView view,
			NcardReader ncardReaderFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, NcardReader.class);
		this.ncardReaderFilterData = ncardReaderFilterData;
		// Runs after super returns, so the view gets configured with the presenter already
		// registered.
		view.initView(NcardReader.class, "code", getNumberOrRows(), getTablePropertySetId());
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
		// Must use the same "active" condition as getResultList, or the page count and the rows
		// loaded will disagree.
		return getEjbProxy().getSifranti().countAllActiveEntries(NcardReader.class, 
				"active", YesNoKey.YES.engVal());
	}

	@Override
	public List<NcardReader> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Loads only the requested page of the active entries that getNumberOfResults counts, in the
		// user's sort; a count of -1 loads them all.
		return getEjbProxy().getSifranti().getAllActiveEntries(NcardReader.class, "active", YesNoKey.YES.engVal(), startIndex, count,
				userPropSortStates);
	}
}
