/*
 * Supplies paged VPriklj rows for the attachment detail table. It sets up the table with idPriklj
 * as the row id, the configured page size and the default property set. It then counts and fetches
 * rows through the attachment detail service, using the shared filter bean as it stands at each
 * call. The last fetched page is kept for getLastResultList.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class AttachmentDetailTablePresenter extends LazyPresenter<VPriklj>{
	
	private AttachmentDetailTableView view;
	private VPriklj prikljFilterData;
	
	/**
	 * Null until the first getResultList call; each call replaces it with that page only.
	 */
	private List<VPriklj> lastResultList;
	
	public AttachmentDetailTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, AttachmentDetailTableView view, VPriklj prikljFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VPriklj.class);
		this.view = view;
		this.prikljFilterData = prikljFilterData;
		
		view.initView(VPriklj.class, "idPriklj", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
		setColumnCaptions();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	private void setColumnCaptions() {
		// The header is the CONSUMPTION_NS translation followed by the home currency in brackets;
		// for example, translation T and currency C give "T (C)".
		view.setColumnHeader("priceUsedAmount", getProxy().getTranslation("CONSUMPTION_NS") + " (" +
				getEjbProxy().getSettings().getHomeCurrency(false) + ")");
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getAttachmentDetail().getVPrikljFilterResultsCount(getMarinaProxy(), prikljFilterData);
	}

	@Override
	public List<VPriklj> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		lastResultList = getEjbProxy().getAttachmentDetail().getVPrikljFilterResultList(getMarinaProxy(), startIndex, count, prikljFilterData, userPropSortStates);
		return lastResultList;
	}

	@Override
	public List<VPriklj> getLastResultList() {
		return lastResultList;
	}

}
