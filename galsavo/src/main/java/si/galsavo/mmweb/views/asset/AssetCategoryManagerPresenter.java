/*
 * Adds insert and edit of categories to the category search presenter. It tracks the row picked in
 * the table and keeps the edit button enabled only while a category is selected. It opens the form
 * view either for a new category or for the selected one reloaded by id. After a successful save
 * it reruns the search from the first page and passes the event on to the global bus.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AssetCategoryManagerPresenter extends AssetCategorySearchPresenter {
	
	private AssetCategoryManagerView view;
	
	private AssetCategory selectedAssetCategory;
	
	public AssetCategoryManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, AssetCategoryManagerView view, AssetCategory assetCategoryFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, assetCategoryFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		// Needs initView first, since the buttons are created there, and with nothing selected yet
		// edit starts disabled.
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertAssetCategoryButtonEnabled(true);
		view.setEditAssetCategoryButtonEnabled(Objects.nonNull(selectedAssetCategory));
	}

	@Subscribe
	public void handleEvent(AssetEvents.InsertAssetCategoryEvent event) {
		view.showAssetCategoryFormView(new AssetCategory());
	}
	
	@Subscribe
	public void handleEvent(AssetEvents.EditAssetCategoryEvent event) {
		showAssetCategoryFormViewFromSelectedObject();
	}
	
	private void showAssetCategoryFormViewFromSelectedObject() {
		// Assumes a selection, since the edit button is disabled otherwise, and the form gets the
		// entity loaded by id rather than the table's bean.
		AssetCategory assetCategory = getEjbProxy().getUtils().findEntity(
				AssetCategory.class, selectedAssetCategory.getIdAssetCategory());
		view.showAssetCategoryFormView(assetCategory);
	}
	
	@Subscribe
	public void handleEvent(AssetEvents.AssetCategoryWriteToDBSuccessEvent event) {
		getAssetCategoryTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom accepts a target class of AssetCategory or any supertype of it, and any
		// other selection, or none, clears the choice.
		if(event.getSelectedBean() != null 
				&& event.getTargetClass().isAssignableFrom(AssetCategory.class)) {
			selectedAssetCategory = (AssetCategory) event.getSelectedBean();
		} else {
			selectedAssetCategory = null;
		}
		doActionOnAssetCategorySelection();
	}
	
	private void doActionOnAssetCategorySelection() {
		setFieldsEnabledOrDisabled();
		// A new selection opens the form right away, without pressing edit.
		if(Objects.nonNull(selectedAssetCategory)) {
			showAssetCategoryFormViewFromSelectedObject();
		}
	}

	
}
