/*
 * Presents a lazily paged table of VDelavci rows filtered by delavciFilterData, getting counts and
 * pages from the worker task service and showing them in WorkerTaskTableView. Construction runs a
 * fixed setup: it initialises the view, registers CSS styles for the colors of each active
 * WorkerTaskStatus, installs a cell style generator, shows the footer and sets price column
 * visibility from the user's rights. Each page fetch also recomputes the footer totals from that
 * page's rows.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WorkerTaskTablePresenter extends LazyPresenter<VDelavci> {

	/**
	 * The same filter object is passed unchanged to the count, page and full-list queries, so all
	 * three use the same criteria.
	 */
	private VDelavci delavciFilterData;
	
	private WorkerTaskTableView view;
	
	public WorkerTaskTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WorkerTaskTableView view, VDelavci delavciFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VDelavci.class);
		
		this.view = view;
		
		this.delavciFilterData = delavciFilterData;
		
		init();
	}
	
	private void init() {
		// This must run before the style, footer and column calls below, because they act on the
		// table it sets up.
		view.initView(VDelavci.class, "idDelavci", getNumberOrRows(), getTablePropertySetId());
		addDynamicCustomColors();
		view.addCellStyleGenerator(getProxy());
		view.setFooterVisible(true);
		setColumnsVisibility();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	private void addDynamicCustomColors() {
		// Each active status adds two styles, one for its plan color and one for its actual color,
		// so three active statuses add six styles.
		List<ColorRGBData> colorDataList = getColorRBGDataListFromWorkerTaskCodeTables();
		for(ColorRGBData color : colorDataList) {
			view.addCssStyleFromColorRGBData(color);
		}
	}
	
	private List<ColorRGBData> getColorRBGDataListFromWorkerTaskCodeTables() {
		List<ColorRGBData> colorList = new ArrayList<>();
		// Only entries whose "active" property equals the YES key value are loaded.
		List<WorkerTaskStatus> workerTaskStatuses = getEjbProxy().getSifranti().getAllActiveEntries(WorkerTaskStatus.class, "active", YesNoKey.YES.engVal());
		for(WorkerTaskStatus workerTaskStatus : workerTaskStatuses) {
			colorList.add(new ColorRGBData(null, workerTaskStatus.getColorPlan()));
			colorList.add(new ColorRGBData(null, workerTaskStatus.getColorActual()));
		}
		return colorList;
	}
	
	private void setColumnsVisibility() {
		// One right check controls all three cost and price columns, and they are hidden without
		// WORKER_PRICE.
		boolean workerPriceRight = getProxy().doesUserHaveRight(RightsPravica.WORKER_PRICE);
		view.setColumnVisible("workerCostPlanned", workerPriceRight);
		view.setColumnVisible("workerCost", workerPriceRight);
		view.setColumnVisible("workerSalesPrice", workerPriceRight);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getWorkerTask().getDelavciFilterResultsCount(getMarinaProxy(), delavciFilterData);
	}

	@Override
	public List<VDelavci> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		List<VDelavci> resultList = getEjbProxy().getWorkerTask().getDelavciFilterResultList(getMarinaProxy(), startIndex, count, delavciFilterData, userPropSortStates);
		// The footer totals come from this page's rows only, so they change as the user pages and
		// do not include matches outside the current window.
		updateServiceWorkerTableFooterValues(resultList);
		return resultList;
	}
	
	private void updateServiceWorkerTableFooterValues(List<VDelavci> resultList) {
		// Nulls count as zero, so hoursPlanned values 2.5, null and 1.5 sum to 4.0.
		BigDecimal hoursPlannedSum = resultList.stream().map(d -> NumberUtils.zeroIfNull(d.getHoursPlanned())).reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal hoursSum = resultList.stream().map(d -> NumberUtils.zeroIfNull(d.getSteviloUr())).reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal workerCostsPlanned = resultList.stream().map(d -> NumberUtils.zeroIfNull(d.getWorkerCostPlanned())).reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal workerCosts = resultList.stream().map(d -> NumberUtils.zeroIfNull(d.getWorkerCost())).reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal workerSalesPrice = resultList.stream().map(d -> NumberUtils.zeroIfNull(d.getWorkerSalesPrice())).reduce(BigDecimal.ZERO, BigDecimal::add);
		
		// The keys match the column property ids, so the view can place each formatted total under
		// its column.
		Map<String, String> footerValues = new HashMap<>();
		footerValues.put("hoursPlanned", FormatUtils.formatNumberByLocale(hoursPlannedSum, getProxy().getLocale()));
		footerValues.put("steviloUr", FormatUtils.formatNumberByLocale(hoursSum, getProxy().getLocale()));
		footerValues.put("workerCostPlanned", FormatUtils.formatNumberByLocale(workerCostsPlanned, getProxy().getLocale()));
		footerValues.put("workerCost", FormatUtils.formatNumberByLocale(workerCosts, getProxy().getLocale()));
		footerValues.put("workerSalesPrice", FormatUtils.formatNumberByLocale(workerSalesPrice, getProxy().getLocale()));
		
		view.setTableFooterValues(footerValues);
	}
	
	public List<VDelavci> getAllResultList() {
		// Unlike getResultList, this passes -1 for both paging arguments and no sort states, and
		// it leaves the footer unchanged.
		return getProxy().getEjbProxy().getWorkerTask().getDelavciFilterResultList(getMarinaProxy(), -1, -1, delavciFilterData, null);
	}
}
