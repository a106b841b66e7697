/*
 * Lazily loads the VNnpriklj table rows matching the filter bean given at construction.
 * LazyPresenter calls getNumberOfResults and getResultList with page bounds and the user's sort
 * states. The meterHwValue column is shown only when the attachments service reports that type of
 * online meter.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class AttachmentTablePresenter extends LazyPresenter<VNnpriklj> {
	
	private AttachmentTableView view;
	private VNnpriklj nnprikljFilterData;
	/**
	 * Default sort, applied in insertion order, which LinkedHashMap preserves: pier, then berth
	 * category, then berth display order.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;

	public AttachmentTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AttachmentTableView view, VNnpriklj nnprikljFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VNnpriklj.class);
		this.view = view;
		this.nnprikljFilterData = nnprikljFilterData;
		initPropertySortStates();
		view.initView(VNnpriklj.class, "nnprikljId", getNumberOrRows(), getTablePropertySetId());
		setColumnsVisibility();
	}
	
	private void initPropertySortStates() {
		propSortStates = new LinkedHashMap<>();
		propSortStates.put("nnpomolSort", true);
		propSortStates.put("nnprivezKategorija", true);
		propSortStates.put("nnprivezSortPrikaz", true);
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	private void setColumnsVisibility() {
		view.setColumnVisible("meterHwValue", getEjbProxy().getAttachments().isPlusMarineOnlineMeters());
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getAttachments().getVNnprikljFilterResultsCount(getMarinaProxy(), nnprikljFilterData);
	}

	@Override
	public List<VNnpriklj> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// A non-empty user sort replaces the defaults entirely rather than merging with them; an
		// empty map falls back to propSortStates.
		return getEjbProxy().getAttachments().getVNnprikljFilterResultList(getMarinaProxy(), startIndex, count, nnprikljFilterData,
				(userPropSortStates.isEmpty() ? propSortStates : userPropSortStates));
	}

}
