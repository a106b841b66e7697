/*
 * Supplies the lazy table of article tax-rate rows. The LazyPresenter base pages through the
 * results by asking for a total count and then for slices of rows. Both queries here go to the tax
 * service with the same filter bean. The bean is held by reference, so changes other code makes to
 * it apply to the next search.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.SArtikliDavek;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class TaxRateMaterialTablePresenter extends LazyPresenter<SArtikliDavek> {

	private SArtikliDavek sDavekFilterData;
	
	public TaxRateMaterialTablePresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			TaxRateMaterialTableView view, SArtikliDavek sDavekFilterData) {
		super(eventBus, viewEventBus, proxy, view, SArtikliDavek.class);
		this.sDavekFilterData = sDavekFilterData;
		// idArtikelDavek is the row id property; the table also gets the configured default row
		// count and the "default" property set.
		view.initView(SArtikliDavek.class, "idArtikelDavek", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getTax().getSArtikliDavekFilterResultsCount(getMarinaProxy(), sDavekFilterData);
	}

	@Override
	public List<SArtikliDavek> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex, count and the sort states come from the base class's paging, and are passed
		// through unchanged together with the filter.
		return getEjbProxy().getTax().getSArtikliDavekFilterResultList(getMarinaProxy(), startIndex, count, sDavekFilterData, userPropSortStates);
	}
}
