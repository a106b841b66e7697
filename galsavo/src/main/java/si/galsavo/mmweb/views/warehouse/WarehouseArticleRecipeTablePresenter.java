/*
 * Lazy table presenter for VSArtikliWarehouse rows. The base LazyPresenter asks for the total
 * count and for each page. Both queries go to the backend with the same filter bean. The
 * constructor sets up the view with the id property, the default row count and the property set.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VSArtikliWarehouse;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WarehouseArticleRecipeTablePresenter extends LazyPresenter<VSArtikliWarehouse>{
	
	private VSArtikliWarehouse artikliWarehouseFilterData;

    public WarehouseArticleRecipeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WarehouseArticleRecipeTableView view, VSArtikliWarehouse artikliWarehouseFilterData) {
    	super(globalEventBus, presenterEventBus, proxy, view, VSArtikliWarehouse.class);
    	this.artikliWarehouseFilterData = artikliWarehouseFilterData;
    	// idArtikelWarehouse is the row id property, and the manager presenter also reloads the
    	// edited entity by it.
    	view.initView(VSArtikliWarehouse.class, "idArtikelWarehouse", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getWarehouseArticle().getSArtikliWarehouseFilterResultsCount(getMarinaProxy(), artikliWarehouseFilterData);
	}

	@Override
	public List<VSArtikliWarehouse> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getWarehouseArticle().getSArtikliWarehouseFilterResultList(getMarinaProxy(), startIndex, count, artikliWarehouseFilterData, userPropSortStates);
	}
}
