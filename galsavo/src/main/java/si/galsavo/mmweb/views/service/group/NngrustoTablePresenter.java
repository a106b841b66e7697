/*
 * Supplies a lazy table with the total count and each page of VNngrusto rows. The filter bean
 * shared with the search form decides the query. When its active value equals the yes value, both
 * the count and the page use the active-entries queries on the "active" column; any other value,
 * null included, uses the all-entries queries. Both methods apply the same test, so the count and
 * the pages describe the same set of rows.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.VNngrusto;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.payment.utils.StringUtils;

public class NngrustoTablePresenter extends LazyPresenter<VNngrusto> {

	private VNngrusto nngrustoFilterData;

	public NngrustoTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, NngrustoTableView view, VNngrusto nngrustoFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VNngrusto.class);
		this.nngrustoFilterData = nngrustoFilterData;

		// Sets the view up once, before any search, with property "ngrupa", the configured default
		// row count and property set "default".
		view.initView(VNngrusto.class, "ngrupa", getNumberOrRows(), getTablePropertySetId());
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
		// emptyIfNull turns a null filter into an empty string, so equals cannot throw. For
		// example, active null becomes "", which is not yes, so all entries are counted. The test
		// must match the one in getResultList.
		if(StringUtils.emptyIfNull(nngrustoFilterData.getActive()).equals(YesNoKey.YES.engVal())) {
			return getEjbProxy().getSifranti().countAllActiveEntries(VNngrusto.class, "active", YesNoKey.YES.engVal());
		}
		return getEjbProxy().getSifranti().countAllEntries(VNngrusto.class);
	}

	@Override
	public List<VNngrusto> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		if(StringUtils.emptyIfNull(nngrustoFilterData.getActive()).equals(YesNoKey.YES.engVal())) {
			// Only the requested page of the matching rows is loaded, in the user's sort.
			return getEjbProxy().getSifranti().getAllActiveEntries(VNngrusto.class, "active", YesNoKey.YES.engVal(), startIndex, count,
					userPropSortStates);
		}
		// Any value other than yes loads all entries, whatever their active value.
		return getEjbProxy().getSifranti().getAllEntries(VNngrusto.class, startIndex, count, userPropSortStates);
	}
}
