/*
 * Supplies pages of VSArtikli rows to a lazy table from the shared filter object.
 * getNumberOfResults counts matches and getResultList fetches one page; both are clipped to the
 * filter's MaxNumOfRecords when it is set. The constructor sets up the table with idArtikel as its
 * id column and default row count and property set, and hides cenaMp for store filters. After each
 * page load the stock column is hidden when every row on that page is a recipe.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WarehouseArticleTablePresenter extends LazyPresenter<VSArtikli> {

	private WarehouseArticleTableView view;
	
	private VSArtikli artikliFilterData;
	
	public WarehouseArticleTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WarehouseArticleTableView view, VSArtikli artikliFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VSArtikli.class);
		this.view = view;
		this.artikliFilterData = artikliFilterData;
		view.initView(VSArtikli.class, "idArtikel", getNumberOrRows(), getTablePropertySetId());
		setColumnsVisibility();
		view.addTableCellStyleGenerator();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	private void setColumnsVisibility() {
		view.setColumnVisible("cenaMp", !artikliFilterData.isStore());
	}

	@Override
	public Long getNumberOfResults() {
		Long total = getEjbProxy().getWarehouseArticle().getSArtikliFilterResultsCount(getMarinaProxy(), artikliFilterData);
		// Example: 250 matches with MaxNumOfRecords 100 reports 100; with no maximum it reports
		// 250.
		if (Objects.nonNull(total) && Objects.nonNull(artikliFilterData.getMaxNumOfRecords())) {
			total = Math.min(total, artikliFilterData.getMaxNumOfRecords().longValue());
		}
		return total;
	}

	@Override
	public List<VSArtikli> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// When the filter sets MaxNumOfRecords, the page size is cut so that no row past that maximum is fetched;
		// a count of -1 (all rows) fetches that maximum.
		Integer numOfResults = Objects.nonNull(artikliFilterData.getMaxNumOfRecords()) ? (count < 0 ? artikliFilterData.getMaxNumOfRecords().intValue() : Math.max(0, Math.min(count, artikliFilterData.getMaxNumOfRecords().intValue() - startIndex))) : count;
		// Example with MaxNumOfRecords 100: startIndex 90, count 25 asks for min(25, 10) = 10
		// rows; startIndex 120 gives max(0, -20) = 0.
		List<VSArtikli> resultList = getEjbProxy().getWarehouseArticle().getSArtikliFilterResultList(getMarinaProxy(), 
				startIndex, numOfResults, artikliFilterData, userPropSortStates);
		setColumnsVisibilityAfterKnownResults(resultList);
		return resultList;
	}	
	
	private void setColumnsVisibilityAfterKnownResults(List<VSArtikli> resultList) {
		// allMatch is true on an empty list, so an empty page also hides the stock column.
		boolean allReceipts = resultList.stream().allMatch(a -> StringUtils.getBoolFromEngStr(a.getRecipe()));
		view.setColumnVisible("stock", !allReceipts);
	}
	
	public List<VSArtikli> getAllResultList() {
		// Passes -1 for start and count and no sort states; unlike getResultList, it ignores
		// MaxNumOfRecords.
		return getEjbProxy().getWarehouseArticle().getSArtikliFilterResultList(getMarinaProxy(), -1 , -1, artikliFilterData, null);
	}
}
