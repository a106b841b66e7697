/*
 * Presenter for the paged order table, whose rows are VFbOrder records filtered by the bean given
 * at construction. Setup runs in a fixed order. First the view is initialised, then one CSS rule
 * is added to the page for each active order status colour, then the cell style generator is set.
 * Last, three columns are shown only on the PC version. Counts and page slices come from the order
 * service and use the filter bean, which this presenter holds by reference.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FbOrderTablePresenter extends LazyPresenter<VFbOrder> {

	private FbOrderTableView view;
	private VFbOrder fbOrderFilterData;
	
	public FbOrderTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FbOrderTableView view, VFbOrder fbOrderFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VFbOrder.class);
		this.view = view;
		this.fbOrderFilterData = fbOrderFilterData;
		init();
	}
	
	private void init() {
		view.initView(VFbOrder.class, "idFbOrder", getNumberOrRows(), getTablePropertySetId());
		addDynamicCustomColors();
		view.addCellStyleGenerator(getProxy());
		setColumnsVisibility();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}
	
	private void addDynamicCustomColors() {
		List<ColorRGBData> colorDataList = getColorRBGDataListFromFbOrderStatusCodeTables();
		for (ColorRGBData color : colorDataList) {
			view.addCssStyleFromColorRGBData(color);
		}
	}
	
	private List<ColorRGBData> getColorRBGDataListFromFbOrderStatusCodeTables() {
		List<ColorRGBData> colorList = new ArrayList<>();
		// Only statuses whose active property equals the English yes value are read, so inactive
		// statuses get no CSS rule.
		List<FbOrderStatus> orderStatuses = getEjbProxy().getSifranti()
				.getAllActiveEntries(FbOrderStatus.class, "active", YesNoKey.YES.engVal());
		for (FbOrderStatus orderStatus : orderStatuses) {
			// Each entry passes null as its first argument and the status colour as its second.
			// The list follows the order in which the service returns the statuses.
			colorList.add(new ColorRGBData(null, orderStatus.getColor()));
		}
		return colorList;
	}
	
	private void setColumnsVisibility() {
		// All three columns follow isPcVersion: true shows userCreated, dateFrom and dateTo, and
		// false hides all three.
		view.setColumnVisible("userCreated", getProxy().isPcVersion());
		view.setColumnVisible("dateFrom", getProxy().isPcVersion());
		view.setColumnVisible("dateTo", getProxy().isPcVersion());
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getFbOrder().getFbOrderFilterResultsCount(getMarinaProxy(), fbOrderFilterData);
	}

	@Override
	public List<VFbOrder> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getFbOrder().getFbOrderFilterResultList(getMarinaProxy(), startIndex, count, fbOrderFilterData, userPropSortStates);
	}
}
