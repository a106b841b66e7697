/*
 * Extends the asset type search so that a selected row, or the Insert and Edit buttons, open the
 * asset type form window. The superclass constructor builds the filter form and the table and runs
 * the first search. This constructor then adds the buttons. Selection changes arrive as
 * `TableSelectionChangedEvent` and set `selectedAssetType`, which drives the Edit button state and
 * the form opening. A successful save refreshes the table and is forwarded to the global bus.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.AssetType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AssetTypeManagerPresenter extends AssetTypeSearchPresenter {
	
	private AssetTypeManagerView view;
	private AssetType selectedAssetType;
	
	public AssetTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			AssetTypeManagerView view, AssetType assetTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, assetTypeFilterData);
		this.view = view;
		// Runs after the superclass constructor, so the table already exists when `initView`
		// attaches buttons to its navigation bar.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertAssetTypeButtonEnabled(true);
		// Edit is enabled only while a row is selected.
		view.setEditAssetTypeButtonEnabled(Objects.nonNull(selectedAssetType));
	}
	
	@Subscribe
	public void handleEvent(AssetEvents.InsertAssetTypeEvent event) {
		AssetType newAssetType = new AssetType();
		view.showAssetTypeFormView(newAssetType);
	}
	
	@Subscribe
	public void handleEvent(AssetEvents.EditAssetTypeEvent event) {
		showAssetTypeFormViewFromSelectedObject();
	}
	
	private void showAssetTypeFormViewFromSelectedObject() {
		// Reloads the entity by id rather than reusing the table's row bean.
		AssetType assetType = getEjbProxy().getUtils().findEntity(AssetType.class, selectedAssetType.getIdAssetType());
		view.showAssetTypeFormView(assetType);
	}
	
	@Subscribe
	public void handleEvent(AssetEvents.AssetTypeWriteToDBSuccessEvent event) {
		getAssetTypeTablePresenter().goToFirstPageAndSearch();
		// The event is re-posted globally after the table has reloaded from page one.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Any non-AssetType selection, or a cleared one, resets the selection to null.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(AssetType.class)) {
			selectedAssetType = (AssetType) event.getSelectedBean();
		} else {
			selectedAssetType = null;
		}
		doActionOnAssetTypeSelection();
	}
	
	private void doActionOnAssetTypeSelection() {
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedAssetType)) {
			// Selecting a row opens the form at once, not only the Edit button.
			showAssetTypeFormViewFromSelectedObject();
		}
	}
	
}
