/*
 * Supplies the lazily loaded attachment table. The LazyPresenter base asks getNumberOfResults and
 * getResultList for data, and both query the attachments service with the filter bean shared with
 * the search form, so each search uses the current filter. init sets up the view: 10 rows, page
 * navigation hidden, cell styling and the meter column chosen by service settings, and a default
 * sort.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WorkAttachmentTablePresenter extends LazyPresenter<VNnpriklj> {

	private WorkAttachmentTableView view;

	private VNnpriklj nnprikljFilterData;

	/**
	 * Fallback sort, used whenever the user has not sorted any column.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;

	public WorkAttachmentTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WorkAttachmentTableView view,
			VNnpriklj nnprikljFilterData, String tablePropertySetId) {
		super(globalEventBus, presenterEventBus, proxy, view, VNnpriklj.class, true);
		this.view = view;
		this.nnprikljFilterData = nnprikljFilterData;
		init(tablePropertySetId);
	}

	private void init(String tablePropertySetId) {
		view.initView(VNnpriklj.class, "nnprikljId", getNumberOrRows(), tablePropertySetId);
		view.setPageNavigationVisible(false);
		view.addCellStyleGenerator(getEjbProxy().getAttachments().isOnlineMeteringSystem());
		// The defaults are built after the view is set up, and before any page request could ask
		// for results.
		propSortStates = getDefaultPropSortStates();
		setColumnsVisibility();
	}

	private Integer getNumberOrRows() {
		return 10;
	}

	private LinkedHashMap<String, Boolean> getDefaultPropSortStates() {
		LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<>();
		// A LinkedHashMap keeps insertion order, so the sort goes by nnpomolSort, then
		// nnprivezKategorija, then nnprivezSortPrikaz.
		propSortStates.put("nnpomolSort", true);
		propSortStates.put("nnprivezKategorija", true);
		propSortStates.put("nnprivezSortPrikaz", true);
		return propSortStates;
	}

	private void setColumnsVisibility() {
		// The meterHwValue column shows only when the service reports that online meters are
		// available.
		view.setColumnVisible("meterHwValue", getEjbProxy().getAttachments().isPlusMarineOnlineMeters());
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getAttachments().getVNnprikljFilterResultsCount(getMarinaProxy(), nnprikljFilterData);
	}

	@Override
	public List<VNnpriklj> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user map means the defaults apply. After a column click, the user's map is used
		// alone and the defaults are dropped entirely.
		return getEjbProxy().getAttachments().getVNnprikljFilterResultList(getMarinaProxy(), startIndex, count,
				nnprikljFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
}
