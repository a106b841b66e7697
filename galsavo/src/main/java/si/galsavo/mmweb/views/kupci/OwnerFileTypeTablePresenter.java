/*
 * Lazy-loading presenter for the owner file type table. The row count and each page come from the
 * owner file type service, and both calls use the same filter object, so paging agrees with the
 * total. The constructor sets up the view with "sifra" as a property id, the default row count and
 * the "default" property set.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OwnerFileTypeTablePresenter extends LazyPresenter<NndatotekeKupcevVrsta> {
	
	private NndatotekeKupcevVrsta nndatotekeKupcevVrstaFilterData;
	
	public OwnerFileTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, OwnerFileTypeTableView view, NndatotekeKupcevVrsta nndatotekeKupcevVrstaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, NndatotekeKupcevVrsta.class);
		this.nndatotekeKupcevVrstaFilterData = nndatotekeKupcevVrstaFilterData;
		view.initView(NndatotekeKupcevVrsta.class, "sifra", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getOwnerFileType().getNndatotekeKupcevVrstaFilterResultsCount(getMarinaProxy(), nndatotekeKupcevVrstaFilterData);
	}

	@Override
	public List<NndatotekeKupcevVrsta> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getOwnerFileType().getNndatotekeKupcevVrstaFilterResultList(getMarinaProxy(),
				startIndex, count, nndatotekeKupcevVrstaFilterData, userPropSortStates);
	}

}
