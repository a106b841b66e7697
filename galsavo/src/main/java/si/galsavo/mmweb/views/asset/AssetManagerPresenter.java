/*
 * Turns the asset search presenter into a manager: it adds insert and edit buttons and opens the
 * asset form from several triggers. It keeps the last table selection in selectedAsset. A
 * selection, the edit button, or a search with exactly one result loads the full Asset by id and
 * opens the form, while insert opens it with a new Asset. A successful write restarts the search
 * at page one and reposts the event on the global bus.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AssetManagerPresenter extends AssetSearchPresenter {

	private AssetManagerView view;
	private VAsset selectedAsset;

	public AssetManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AssetManagerView view, VAsset assetFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, assetFilterData);
		this.view = view;
		// Runs after the super constructor and after view is stored, because init calls methods of
		// this subclass's view.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertAssetButtonEnabled(true);
		// Edit is enabled only when something is selected, which keeps the selectedAsset lookup
		// below from running with nothing selected.
		view.setEditAssetButtonEnabled(Objects.nonNull(selectedAsset));
	}
	
	private void setFieldsVisibility() {
		view.setInsertAssetButtonVisible(getProxy().doesUserHaveRight(RightsPravica.ASSET_EDIT));
	}

	@Override
	public void handleEvent(ButtonSearchClickedEvent event) {
		super.handleEvent(event);
		//ce je ravno 1 rezultat, takoj pokazi ekran za urejanje
		if (Utils.isNotNullOrEmpty(getAssetTablePresenter().getLastResultList()) && getAssetTablePresenter().getLastResultList().size() == 1) {
			// Table rows are VAsset objects, so the editable Asset entity is loaded by the row's
			// idAsset.
			Asset asset = getEjbProxy().getUtils().findEntity(Asset.class, getAssetTablePresenter().getLastResultList().get(0).getIdAsset());
			view.showAssetFormView(asset);
		}
	}
	
	@Subscribe
	public void handleEvent(AssetEvents.InsertAssetEvent event) {
		view.showAssetFormView(new Asset());
	}

	@Subscribe
	public void handleEvent(AssetEvents.EditAssetEvent event) {
		showAssetFormViewFromSelectedObject();
	}
	
	/**
	 * Needs a non-null selectedAsset.
	 */
	private void showAssetFormViewFromSelectedObject() {
		Asset asset = getEjbProxy().getUtils().findEntity(Asset.class, selectedAsset.getIdAsset());
		view.showAssetFormView(asset);
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		view.showAssetClickOptionsView((VAsset) event.getSelectedBean());
	}
	
	@Subscribe
	public void handleEvent(AssetEvents.AssetWriteToDBSuccessEvent event) {
		getAssetTablePresenter().goToFirstPageAndSearch();
		// Reposting lets listeners on the global bus learn about the write as well.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The selection is cleared when no bean is selected or the target class is not assignable
		// from VAsset. Every change then reapplies the button states.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VAsset.class)) {
			selectedAsset = (VAsset) event.getSelectedBean(); 
		} else {
			selectedAsset = null;
		}
		doActionOnAssetSelection();
	}
	
	private void doActionOnAssetSelection() {
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedAsset)) {
			showAssetFormViewFromSelectedObject();
		}
	}
	
}
