/*
 * Adds insert and edit buttons to the asset search view and opens the form and options windows
 * through the proxy's view shower. initView must run before the button setters, because the
 * buttons are created there.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AssetManagerViewImpl extends AssetSearchViewImpl implements AssetManagerView {
	
	private InsertButton insertAssetButton;
	private EditButton editAssetButton;
	
	public AssetManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button is built with the presenter event bus, the locale and the asset event the
		// presenter subscribes to.
		insertAssetButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new AssetEvents.InsertAssetEvent());
		editAssetButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new AssetEvents.EditAssetEvent());

		buttonsLayout.addComponents(insertAssetButton, editAssetButton);
		
		// The buttons are placed in the table's page navigation component, ahead of its navigation
		// controls.
		getAssetTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertAssetButtonEnabled(boolean enabled) {
		insertAssetButton.setEnabled(enabled);
	}

	@Override
	public void setEditAssetButtonEnabled(boolean enabled) {
		editAssetButton.setEnabled(enabled);
	}

	@Override
	public void setInsertAssetButtonVisible(boolean visible) {
		insertAssetButton.setVisible(visible);
	}
	
	@Override
	public void showAssetFormView(Asset asset) {
		// The form window shares this view's presenter event bus.
		getProxy().getViewShower().showAssetFormView(getPresenterEventBus(), asset);
	}
	
	@Override
	public void showAssetClickOptionsView(VAsset assetSelected) {
		getProxy().getViewShower().showAssetClickOptionsView(getPresenterEventBus(), assetSelected);
	}
	
}
