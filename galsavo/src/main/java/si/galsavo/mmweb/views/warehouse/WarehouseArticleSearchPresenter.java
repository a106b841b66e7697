/*
 * Drives a search window for VSArtikli records. The constructor fills in default filter values and
 * builds the form with the idGrupa and idFbViewGroup drop-down sources. It shows only one of those
 * two fields, chosen by isFoodAndBeverage, then creates the result table presenter and runs a
 * first search. The same VSArtikli object is handed to the view's form and to the table presenter,
 * so the Dobavitelj id set here is part of the next search. A Kupci chosen in the owner view sets
 * that id and the supplierName text.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WarehouseArticleSearchPresenter extends BasePresenter {
	
	private WarehouseArticleSearchView view;
	private WarehouseArticleTablePresenter warehouseArticleTablePresenter;	
	private VSArtikli artikliFilterData;
	/**
	 * Null until a ShowOwnerViewEvent opens the owner view, which is why doActionOnOwnerSelection
	 * checks it before closing.
	 */
	private OwnerManagerPresenter ownerManagerPresenter;
	
	public WarehouseArticleSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			WarehouseArticleSearchView view, VSArtikli artikliFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.artikliFilterData = artikliFilterData;
		
		init();
	}

	/**
	 * Order matters: defaults are set before view.init so the form shows them, visibility is set
	 * after the fields exist, and the supplier is loaded before the table presenter runs its first
	 * search.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		view.init(artikliFilterData, getDataSourceMap());
		setFieldsVisibility();
		loadSupplierIfKnown();
		warehouseArticleTablePresenter = view.addWarehouseArticleTable(getProxy(), artikliFilterData);
		warehouseArticleTablePresenter.goToFirstPageAndSearch();
	}
	
	protected String getViewCaption() {
		return artikliFilterData.isFoodAndBeverage() ? getProxy().getTranslation("PRODUCT_NP") : getProxy().getTranslation("MATERIAL_NP");
	}
	
	/**
	 * Fills only blank or null filter values, so values a caller already put in the filter are
	 * kept. IdLokacija comes from the current F&B location's warehouse when getFb parses as true,
	 * otherwise from the proxy warehouse id.
	 */
	private void setDefaultFilterValues() {
		if (StringUtils.isBlank(artikliFilterData.getVUporabi())) {
			artikliFilterData.setVUporabi(YesNoKey.YES.engVal());
		}
		if (StringUtils.isBlank(artikliFilterData.getIdLokacija())) {
			if (StringUtils.getBoolFromEngStr(artikliFilterData.getFb())) {
				artikliFilterData.setIdLokacija(getEjbProxy().getFbLocation().getWarehouseIdFromCurrentFbLocation(getMarinaProxy()));
			} else {
				artikliFilterData.setIdLokacija(getProxy().getWarehouseId());
			}
		}
		// nnlocationId defaults to the current location only when the warehouse-by-locations
		// setting is on.
		if (Objects.isNull(artikliFilterData.getNnlocationId()) && getEjbProxy().getSettings().isWarehouseByLocations(false)) {
			artikliFilterData.setNnlocationId(getProxy().getLocationId());
			artikliFilterData.setLocationCanBeEmpty(true);
		}
	}
	
	/**
	 * Keys are form property ids; the view's FieldCreator matches each drop-down source to its
	 * field by that id.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idGrupa", new ListDataSource<SGrupe>(getWarehouseMaterialGroups(), SGrupe.class));
		dataSourceMap.put("idFbViewGroup", new ListDataSource<FbViewGroup>(getFbViewGroups(), FbViewGroup.class));
		return dataSourceMap;
	}
	
	private List<SGrupe> getWarehouseMaterialGroups() {
		SGrupe grupeFilterData = new SGrupe();
		grupeFilterData.setNnlocationId(getProxy().getLocationId());
		grupeFilterData.setLocationCanBeEmpty(true);
		return getEjbProxy().getWarehouseMaterialGroup().getAllSGrupeFilterResultList(getMarinaProxy(), grupeFilterData);
	}	
	
	private List<FbViewGroup> getFbViewGroups() {
		// The idFbViewGroup field is hidden for non-F&B filters, so no query is run for it.
		if (!artikliFilterData.isFoodAndBeverage()) {
			return Collections.emptyList();
		}
		FbViewGroup groupFilterData = new FbViewGroup();
		groupFilterData.setIdFbLocation(getProxy().getFbLocationId());
		groupFilterData.setFbLocationCanBeEmpty(true);
		groupFilterData.setActive(YesNoKey.YES.engVal());
		
		return getEjbProxy().getFbViewProduct().getFbViewGroupFilterResultList(getMarinaProxy(), -1, -1, groupFilterData, null);
	}
	
	private void setFieldsVisibility() {
		view.setFieldVisibleById("idGrupa", !artikliFilterData.isFoodAndBeverage());
		view.setFieldVisibleById("idFbViewGroup", artikliFilterData.isFoodAndBeverage());
	}	
	
	/**
	 * When the filter arrives with a Dobavitelj id, the matching Kupci fills the supplierName
	 * field; if no entity is found, the id stays set with an empty name.
	 */
	private void loadSupplierIfKnown() {
		if (Objects.nonNull(artikliFilterData.getDobavitelj())) {
			Kupci kupec = getEjbProxy().getUtils().findEntity(Kupci.class, artikliFilterData.getDobavitelj());
			if (Objects.nonNull(kupec)) {
				doActionOnKnownOwner(kupec);
			}
		}
	}
	
	private void setSupplierNameFromSupplier(Kupci supplier) {
		view.setTextFieldValueById("supplierName", Objects.nonNull(supplier) ? supplier.getName() : null);
	}

	/**
	 * Search goes back to the first page so a narrower filter never leaves the table past its last
	 * row.
	 */
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		warehouseArticleTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	/**
	 * The supplierName field holds only text, so the Dobavitelj id must be cleared here
	 * separately.
	 */
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
		artikliFilterData.setDobavitelj(null);
	}
	
	/**
	 * Any edit of the supplierName text drops the Dobavitelj id, so typed text never searches by a
	 * stale id.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "supplierName")) {
			artikliFilterData.setDobavitelj(null);
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event) {
		// Opens the owner manager with empty Kupci filter and form data; the true flag asks it to
		// close after an owner insert.
		ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), new Kupci(), true);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only a non-null bean whose target class is assignable from Kupci counts as a supplier
		// choice; every event, matched or not, is still reposted on the global bus.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Kupci.class)) {
			doActionOnOwnerSelection((Kupci) event.getSelectedBean());			
		}
		getGlobalEventBus().post(event);
	}
	
	private void doActionOnOwnerSelection(Kupci kupci) {
		if (Objects.nonNull(ownerManagerPresenter)) {
			ownerManagerPresenter.getView().closeView();
		}
		doActionOnKnownOwner(kupci);
	}
	
	/**
	 * Sets the filter id before the displayed name, so the next search uses the chosen Kupci.
	 */
	private void doActionOnKnownOwner(Kupci kupci) {
		artikliFilterData.setDobavitelj(kupci.getId());
		setSupplierNameFromSupplier(kupci);
	}
	
	public WarehouseArticleTablePresenter getWarehouseArticleTablePresenter() {
		return warehouseArticleTablePresenter;
	}
	
	public VSArtikli getArtikliFilterData() {
		return artikliFilterData;
	}

	public WarehouseArticleSearchView getWarehouseArticleSearchView() {
		return view;
	}
}
