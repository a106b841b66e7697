/*
 * Drives the yacht club search window. At construction it captions the view, fills in filter
 * defaults and builds the filter form from the filter bean and its combo-box data sources. It then
 * adds the result table and runs the first search. The same VYachtClub instance is given to the
 * form and to the table presenter as its filter, so each search click re-queries with whatever
 * that bean holds. Search and clear button events arrive through Guava @Subscribe handlers.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.VYachtClub;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class YachtClubSearchPresenter extends BasePresenter {

	private YachtClubSearchView view;
	private VYachtClub yachtClubFilterData;
	private YachtClubTablePresenter yachtClubTablePresenter;

	public YachtClubSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
									YachtClubSearchView view, VYachtClub yachtClubFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.yachtClubFilterData = yachtClubFilterData;
		init();
	}

	/**
	 * Order matters here. The default must be set before the form is created from the bean. The
	 * table is added only after view.init has built the filters and button bar, so it is appended
	 * beneath them.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OWNER_DISCOUNT_NP"));
		setDefaultFilterValues();
		view.init(yachtClubFilterData, getDataSourceMap());
		addYachtClubTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		// A null or blank active flag becomes the YES key, so the form and the first search start
		// from YES unless the caller supplied a value.
		if(StringUtils.isBlank(yachtClubFilterData.getAct())) {
			yachtClubFilterData.setAct(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		List<MNnstomar> omarSifList = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(MNnstomar.class, "akt", YesNoKey.YES.engVal(), "opis");
		// The map keys are the same property ids that the view passes to
		// createComponentByPropertyID.
		dataSourceMap.put("storitev", new ListDataSource<MNnstomar>(omarSifList, MNnstomar.class));
		
		List<Nnvrskup> vrsteOdnosovOwner = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis");
		dataSourceMap.put("vrsta", new ListDataSource<Nnvrskup>(vrsteOdnosovOwner, Nnvrskup.class));

		// vrsta and plovilaVrsta draw on one list of active Nnvrskup entries ordered by opis.
		dataSourceMap.put("plovilaVrsta", new ListDataSource<Nnvrskup>(vrsteOdnosovOwner, Nnvrskup.class));
		return dataSourceMap;
	}

	private void addYachtClubTableAndPerformSearch() {
		yachtClubTablePresenter = view.addYachtClubTable(getProxy(), yachtClubFilterData);
		yachtClubTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// The search restarts at page one so that a narrower filter does not leave the table on a
		// page beyond the new results.
		yachtClubTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the fields listed in the view's clearAllFormFields are reset, and act is not among
		// them.
		view.clearAllFormFields();
	}

	public YachtClubTablePresenter getYachtClubTablePresenter() {
		return yachtClubTablePresenter;
	}
}
