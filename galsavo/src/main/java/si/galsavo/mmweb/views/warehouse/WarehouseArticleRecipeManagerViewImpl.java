/*
 * Recipe search window that puts insert and edit buttons into the table's page-navigation bar.
 * Each button posts its own event on the presenter bus. initView reaches the table view, which
 * exists only after addWarehouseArticleRecipeTable has run. The manager presenter therefore calls
 * initView after its super constructor has built the table.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.SArtikliWarehouse;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WarehouseArticleRecipeManagerViewImpl extends WarehouseArticleRecipeSearchViewImpl implements
		WarehouseArticleRecipeManagerView {

	private InsertButton insertWarehouseArticleRecipeButton;
	private EditButton editWarehouseArticleRecipeButton;
	
	public WarehouseArticleRecipeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		// Insert and edit each post a fixed event instance to the presenter bus, where the manager
		// presenter subscribes to both.
		insertWarehouseArticleRecipeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WarehouseEvents.InsertWarehouseArticleRecipeEvent());
		editWarehouseArticleRecipeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WarehouseEvents.EditWarehouseArticleRecipeEvent());
		buttonsLayout.addComponents(new Component[]{insertWarehouseArticleRecipeButton, editWarehouseArticleRecipeButton});
		// getWarehouseArticleRecipeTableView is null until addWarehouseArticleRecipeTable has run,
		// so this line depends on that order.
		getWarehouseArticleRecipeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertWarehouseArticleRecipeButtonEnabled(boolean enabled) {
		insertWarehouseArticleRecipeButton.setEnabled(enabled);
	}

	@Override
	public void setEditWarehouseArticleRecipeButtonEnabled(boolean enabled) {
		editWarehouseArticleRecipeButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertWarehouseArticleRecipeButtonVisible(boolean visible) {
		insertWarehouseArticleRecipeButton.setVisible(visible);
	}

	@Override
	public void setEditWarehouseArticleRecipeButtonVisible(boolean visible) {
		editWarehouseArticleRecipeButton.setVisible(visible);
	}

	@Override
	public void showWarehouseArticleRecipeFormView(SArtikliWarehouse sArtikliWarehouse) {
		// The form window opens on this window's presenter bus.
		getProxy().getViewShower().showWarehouseArticleRecipeFormView(getPresenterEventBus(), sArtikliWarehouse);
	}
}
