/*
 * Extends the category search window with insert and edit buttons, placed in a spaced row before
 * the table's page navigation. It opens the category form through the proxy's view shower. The
 * buttons carry the insert and edit events for the presenter bus.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AssetCategoryManagerViewImpl extends AssetCategorySearchViewImpl implements AssetCategoryManagerView {
	
	private InsertButton insertAssetCategoryButton;
	private EditButton editAssetCategoryButton;

	public AssetCategoryManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		insertAssetCategoryButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(),
				new AssetEvents.InsertAssetCategoryEvent());
		editAssetCategoryButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(),
				new AssetEvents.EditAssetCategoryEvent());
		buttonsLayout.addComponents(new Component[]{insertAssetCategoryButton, editAssetCategoryButton});
		// The table view comes from the search view base class, and the button row goes in front
		// of its paging controls.
		getAssetCategoryTableView().getLazyCustomTable().getPageNavigationComponent()
				.addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertAssetCategoryButtonEnabled(boolean enabled) {
		insertAssetCategoryButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditAssetCategoryButtonEnabled(boolean enabled) {
		editAssetCategoryButton.setEnabled(enabled);
	}
	
	@Override
	public void showAssetCategoryFormView(AssetCategory assetCategoryCallbackData) {
		// Passes the presenter bus along with the category, new or reloaded, that the presenter
		// chose.
		getProxy().getViewShower().showAssetCategoryFormView(getPresenterEventBus(), assetCategoryCallbackData);
	}

}
