/*
 * Sets up the owner type attribute search: a filter bean edited in the view, drop-down data
 * sources, and a table presenter that the view creates over that filter bean. The constructor runs
 * the whole setup and ends with a first search, so subclasses find the table ready. Search clicks
 * reload the table from the first page, and clear clicks empty the filter fields.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Sifrant;
import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class OwnerTypeAttributeSearchPresenter extends BasePresenter {
	
	private OwnerTypeAttributeSearchView view;
	private OwnerTypeAttributeTablePresenter ownerTypeAttributeTablePresenter;
	
	private VNnvrskupAtributi nnvrskupAtributiFilterData;
	
	public OwnerTypeAttributeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			OwnerTypeAttributeSearchView view, VNnvrskupAtributi nnvrskupAtributiFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnvrskupAtributiFilterData = nnvrskupAtributiFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OWNER_TYPE_ATTRIBUTES"));
		// Runs before the view binds the filter bean and before the first search, so both see
		// active set to yes when it was blank.
		setDefaultFilterValues();
		view.init(nnvrskupAtributiFilterData, getDataSourceMap());
		
		addOwnerTypeAttributeTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		if(StringUtils.isBlank(nnvrskupAtributiFilterData.getActive())) {
			nnvrskupAtributiFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		// Keys are the property IDs the views ask the field creator for. sifraVrskup lists
		// Nnvrskup entries fetched with active equal to yes and opis as the ordering property, and
		// typeCompare lists the Sifrant entries under NNVRSKUP_ATRIBUTI and TYPE_COMPARE.
		dataSourceMap.put("sifraVrskup", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis"), Nnvrskup.class));
		dataSourceMap.put("typeCompare", new ListDataSource<>(getEjbProxy().getSifranti()
				.getAllSifrantByStringtableAndIdString("NNVRSKUP_ATRIBUTI", "TYPE_COMPARE"), Sifrant.class));
		
		return dataSourceMap;
	}
	
	private void addOwnerTypeAttributeTableAndPerformSearch() {
		// The table presenter gets the same filter bean object the filter form was built on, and
		// the first page is loaded at once.
		ownerTypeAttributeTablePresenter = view.addOwnerTypeAttributeTable(getProxy(), nnvrskupAtributiFilterData);
		ownerTypeAttributeTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		ownerTypeAttributeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public OwnerTypeAttributeTablePresenter getOwnerTypeAttributeTablePresenter() {
		return ownerTypeAttributeTablePresenter;
	}

	public VNnvrskupAtributi getNnvrskupAtributiFilterData() {
		return nnvrskupAtributiFilterData;
	}
}
