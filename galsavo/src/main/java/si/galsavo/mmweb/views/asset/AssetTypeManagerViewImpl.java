/*
 * Search window that adds Insert and Edit buttons beside the table's page navigation. Each button
 * posts its asset event to the presenter bus, and the form window is opened through the proxy's
 * view shower.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.AssetType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AssetTypeManagerViewImpl extends AssetTypeSearchViewImpl implements AssetTypeManagerView {

	private InsertButton insertAssetTypeButton;
	private EditButton editAssetTypeButton;
	
	public AssetTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertAssetTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new AssetEvents.InsertAssetTypeEvent());
		editAssetTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new AssetEvents.EditAssetTypeEvent());
		
		buttonsLayout.addComponents(insertAssetTypeButton, editAssetTypeButton);
		// Relies on `addAssetTypeTable` having run already, because `getAssetTypeTableView` is
		// null before that.
		getAssetTypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertAssetTypeButtonEnabled(boolean enabled) {
		insertAssetTypeButton.setEnabled(enabled);
	}

	@Override
	public void setEditAssetTypeButtonEnabled(boolean enabled) {
		editAssetTypeButton.setEnabled(enabled);
	}
	
	@Override
	public void showAssetTypeFormView(AssetType selectedAssetType) {
		// The form window gets this view's presenter bus, so its events reach the manager
		// presenter.
		getProxy().getViewShower().showAssetTypeFormView(getPresenterEventBus(), selectedAssetType);
	}

}
