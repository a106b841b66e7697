/*
 * Lazy-loading presenter for the Npriklj table. The LazyPresenter base asks it for a total row
 * count and for pages of rows. Both queries go to the attachments backend with the same filter
 * object, which is fixed at construction.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class AttachmentCodeTablePresenter extends LazyPresenter<Npriklj> {
	
	private Npriklj nprikljFilterData;

	public AttachmentCodeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, AttachmentCodeTableView view, Npriklj nprikljFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Npriklj.class);
		this.nprikljFilterData = nprikljFilterData;
		// The filter field is set before initView so any query it triggers sees the filter. The
		// view receives the property name "sifra", the default row count from Config and the
		// "default" property-set id.
		view.initView(Npriklj.class, "sifra", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getAttachments().getNprikljFilterResultsCount(getMarinaProxy(), nprikljFilterData);
	}
	
	@Override
	public List<Npriklj> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getAttachments().getNprikljFilterResultList(getMarinaProxy(), startIndex, count, 
				nprikljFilterData, userPropSortStates);
	}
}
