/*
 * Window that adds insert and edit buttons to the material category search window and places them
 * in the table's page navigation bar. Each button is built with the presenter bus and an event
 * type that the manager presenter subscribes to. The show methods pass the category and that bus
 * to the proxy's view shower, which opens the quick options or form window.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.SCategory;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WarehouseMaterialCategoryManagerViewImpl extends WarehouseMaterialCategorySearchViewImpl implements WarehouseMaterialCategoryManagerView {
	
	private InsertButton insertWarehouseMaterialCategoryButton;
	/**
	 * Both buttons stay null until initView runs, so the enable setters must not be called before
	 * it.
	 */
	private EditButton editWarehouseMaterialCategoryButton;

	public WarehouseMaterialCategoryManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertWarehouseMaterialCategoryButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), 
				new WarehouseEvents.InsertWarehouseMaterialCategoryEvent());
		editWarehouseMaterialCategoryButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), 
				new WarehouseEvents.EditWarehouseMaterialCategoryEvent());
		buttonsLayout.addComponents(insertWarehouseMaterialCategoryButton, editWarehouseMaterialCategoryButton);
		
		// Depends on addWarehouseMaterialCategoryTable having run already, because the table view
		// is null before that; the manager presenter calls initView only after the search
		// presenter has built the table.
		getWarehouseMaterialCategoryTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertWarehouseMaterialCategoryButtonEnabled(boolean enabled) {
		insertWarehouseMaterialCategoryButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditWarehouseMaterialCategoryButtonEnabled(boolean enabled) {
		editWarehouseMaterialCategoryButton.setEnabled(enabled);
	}
	
	@Override
	public void showWarehouseMaterialCategoryQuickOptionsView(SCategory sCategory) {
		getProxy().getViewShower().showWarehouseMaterialCategoryQuickOptionsView(getPresenterEventBus(), sCategory);
	}
	
	@Override
	public void showWarehouseMaterialCategoryFormView(SCategory sCategory) {
		getProxy().getViewShower().showWarehouseMaterialCategoryFormView(getPresenterEventBus(), sCategory);
	}

}
