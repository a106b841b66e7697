/*
 * Supplies print translation rows to a lazy table one page at a time, counting and fetching
 * through the print service. The filter bean given at construction is held by reference and passed
 * to the service on every count and fetch.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.VPrintPrevod;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class PrintTranslationTablePresenter extends LazyPresenter<VPrintPrevod> {

	private VPrintPrevod printPrevodFilterData;
	
	public PrintTranslationTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PrintTranslationTableView view,
			VPrintPrevod printPrevodFilterData) {
		// showAllResults is read once: it goes to the base presenter and, below, hides page
		// navigation when true.
		super(globalEventBus, presenterEventBus, proxy, view, VPrintPrevod.class, printPrevodFilterData.isShowAllResults());
		this.printPrevodFilterData = printPrevodFilterData;
		
		// The filter bean is dereferenced here, so it must not be null; a null row count falls
		// back to Config.DEFAULT_NUM_OF_TABLE_ROWS and a null property set id to "default".
		view.initView(VPrintPrevod.class, "idPrintprevod", getNumberOrRows(), getTablePropertySetId());
		view.setPageNavigationVisible(!printPrevodFilterData.isShowAllResults());
	}
	
	private Integer getNumberOrRows() {
		return Objects.nonNull(printPrevodFilterData.getNumberOfRows()) ? printPrevodFilterData.getNumberOfRows() : Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return Objects.nonNull(printPrevodFilterData.getTablePropertySetId()) ? printPrevodFilterData.getTablePropertySetId() : "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getPrint().getPrintPrevodFilterResultsCount(getMarinaProxy(), printPrevodFilterData);
	}

	@Override
	public List<VPrintPrevod> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getPrint().getPrintPrevodFilterResultList(getMarinaProxy(), startIndex, count, printPrevodFilterData, userPropSortStates);
	}

}
