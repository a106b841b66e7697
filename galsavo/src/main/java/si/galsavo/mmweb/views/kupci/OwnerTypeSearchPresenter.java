/*
 * Runs the owner-type search screen. On construction it sets the caption, fills default filter
 * values, builds the filter form with its vrsta dropdown, asks the view to add the results table,
 * and runs a first search from page one. The same filter object goes to both the form and the
 * table presenter, so the search handler passes nothing new and only restarts paging from the
 * first page. Subclasses reach the table through getOwnerTypeTablePresenter.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Sifrant;
import si.galsavo.mm.entities.VNnvrskup;
import si.galsavo.mm.enums.KupciVrstaType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class OwnerTypeSearchPresenter extends BasePresenter {

	private OwnerTypeSearchView view;
	private OwnerTypeTablePresenter ownerTypeTablePresenter;
	
	public OwnerTypeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerTypeSearchView view,
			VNnvrskup ownerTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init(ownerTypeFilterData);
	}
	
	private void init(VNnvrskup ownerTypeFilterData) {
		view.setViewCaption(getProxy().getTranslation("TYPE_NP"));
		setDefaultFilterValues(ownerTypeFilterData);
		view.init(ownerTypeFilterData, getDataSourceMap());
		// Assigned inside the constructor, so a subclass constructor can use the table presenter
		// once super returns.
		ownerTypeTablePresenter = view.addOwnerTypeTable(getProxy(), ownerTypeFilterData);
		ownerTypeTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues(VNnvrskup ownerTypeFilterData) {
		// When the yacht-club module setting is on, vrsta is set to the yacht-club code,
		// overwriting any value the caller gave.
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.YACHT_CLUB_MODULE, false)) {
			ownerTypeFilterData.setVrsta(KupciVrstaType.YACHT_CLUB.getCode());
		}
		// active is set only when blank, so a value the caller gave survives; a blank value
		// becomes YesNoKey.YES.engVal().
		if (StringUtils.isBlank(ownerTypeFilterData.getActive())) {
			ownerTypeFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		ListDataSource<Sifrant> vrstaDataSource = new ListDataSource<>(getEjbProxy().getSifranti()
				.getAllSifrantByStringtableAndIdString("NNVRSKUP", "VRSTA", "nazivSifrant", true), Sifrant.class);
		dataSourceMap.put("vrsta", vrstaDataSource);
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		ownerTypeTablePresenter.goToFirstPageAndSearch();
		// The search runs first, then the results are shown.
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// No new search runs here; the table keeps whatever it last loaded.
		view.clearAllFormFields();
	}
	
	public OwnerTypeTablePresenter getOwnerTypeTablePresenter() {
		return ownerTypeTablePresenter;
	}
}
