/*
 * Drives the asset search window: it fills default filter values, gives the view the option lists
 * for its select fields, shows or locks the location field, and attaches a paged asset table that
 * it searches at once. The filter bean passed in is the same object that the view's form binds to
 * and the table presenter queries. Search and clear clicks arrive as bus events, handled at the
 * end of the class.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mm.entities.AssetType;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class AssetSearchPresenter extends BasePresenter{

	private AssetSearchView view;
	/**
	 * Filter bean shared by reference with the view form and AssetTablePresenter, so changes made
	 * through any of them show up in the next query.
	 */
	private VAsset assetFilterData;
	private AssetTablePresenter assetTablePresenter;
	
	public AssetSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AssetSearchView view, VAsset assetFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.assetFilterData = assetFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("ASSET_NP"));
		// Defaults go in before view.init so the form shows them when it binds to the bean.
		setDefaultFilterValues();
		view.init(assetFilterData, getDataSourceMap());
		// The field setters reach into the form that view.init builds, so they must run after it.
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		// Runs the first query right away, so the window opens with results for the default
		// filter.
		addAssetTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// The location is preset to the user's current location id only when none was passed in
		// and isMarinaLocationsModule(false) is true; a location supplied by the caller is kept.
		if(Objects.isNull(assetFilterData.getNnlocationId()) 
				&& getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			assetFilterData.setNnlocationId(getProxy().getLocationId());
		}
		// A blank active flag becomes YES, so the active field starts as YES unless the caller set
		// it.
		if(StringUtils.isBlank(assetFilterData.getActive())) {
			assetFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// Keys are the bean property ids of the select fields the view builds, and each list
		// source carries its entries plus their entity class. Type and category lists hold only
		// entries with active YES, ordered by description.
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation()
				.getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("idType", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(AssetType.class,
				"active", YesNoKey.YES.engVal(), "description"), AssetType.class));
		dataSourceMap.put("idCategory", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(AssetCategory.class,
				"active", YesNoKey.YES.engVal(), "description"), AssetCategory.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The location field stays disabled in every case; setFieldsVisibility only shows or hides
		// it.
		view.setNnlocationIdFieldEnabled(false);	
	}
	
	private void setFieldsVisibility(){
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	private void addAssetTableAndPerformSearch() {
		assetTablePresenter = view.addAssetTable(getProxy(), assetFilterData);
		assetTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event){
		// Restarts at the first page so the results of a changed filter are shown from page one.
		assetTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
		// When the search returns exactly one row, that row is posted on the global bus as a left
		// click, as if the user had picked it. A null or empty result list, or two or more rows,
		// posts nothing.
		if(Utils.isNotNullOrEmpty(assetTablePresenter.getLastResultList()) && assetTablePresenter.getLastResultList().size() == 1) {
			getGlobalEventBus().post(new TableLeftClickEvent(VAsset.class, assetTablePresenter.getLastResultList().get(0)));
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event){
		// Only type, category and name are reset; location, barcode and active keep their values,
		// and no search runs until search is clicked.
		view.clearFieldValueById("idType");
		view.clearFieldValueById("idCategory");
		view.clearFieldValueById("name");
	}
	
	public AssetTablePresenter getAssetTablePresenter() {
		return assetTablePresenter;
	}
	
	public AssetSearchView getAssetSearchView() {
		return view;
	}

}
