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

/**
 * Lazy table of VNngrusto, keyed by "ngrupa"; only the active filter flag changes which rows are
 * queried.
 */
public class NngrustoTablePresenter extends LazyPresenter<VNngrusto> {

	private VNngrusto nngrustoFilterData;

	public NngrustoTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, NngrustoTableView view, VNngrusto nngrustoFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VNngrusto.class);
		this.nngrustoFilterData = nngrustoFilterData;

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
		// A null active value counts as empty, so anything but "yes" lists every entry, inactive
		// ones included.
		if(StringUtils.emptyIfNull(nngrustoFilterData.getActive()).equals(YesNoKey.YES.engVal())) {
			return getEjbProxy().getSifranti().countAllActiveEntries(VNngrusto.class, "active", YesNoKey.YES.engVal());
		}
		return getEjbProxy().getSifranti().countAllEntries(VNngrusto.class);
	}

	@Override
	public List<VNngrusto> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		if(StringUtils.emptyIfNull(nngrustoFilterData.getActive()).equals(YesNoKey.YES.engVal())) {
			// Sort states are not passed on; every matching row is fetched and the requested
			// page is cut from it.
			return page(getEjbProxy().getSifranti().getAllActiveEntries(VNngrusto.class, "active", YesNoKey.YES.engVal()), startIndex, count);
		}
		return page(getEjbProxy().getSifranti().getAllEntries(VNngrusto.class), startIndex, count);
	}

	private static List<VNngrusto> page(List<VNngrusto> all, int startIndex, int count) {
		int from = Math.min(Math.max(startIndex, 0), all.size());
		int to = count < 0 ? all.size() : (int) Math.min((long) from + count, all.size());
		return all.subList(from, to);
	}
}
