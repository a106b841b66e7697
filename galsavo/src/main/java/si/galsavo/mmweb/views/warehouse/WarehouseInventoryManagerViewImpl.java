/*
 * Adds an insert button to the inherited inventory search window and opens the inventory form and
 * traffic manager windows through the view shower, passing the presenter event bus.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.SInventura;
import si.galsavo.mm.entities.VSInvPromet;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WarehouseInventoryManagerViewImpl extends WarehouseInventorySearchViewImpl implements WarehouseInventoryManagerView {
	
	private InsertButton insertWarehouseInventoryButton;
	
	public WarehouseInventoryManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// The button carries an InsertWarehouseInventoryEvent and the presenter bus, matching the
		// manager presenter's subscriber that opens the empty form.
		insertWarehouseInventoryButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WarehouseEvents.InsertWarehouseInventoryEvent());
		
		buttonsLayout.addComponents(insertWarehouseInventoryButton);
		// The button row goes into the table's page navigation bar, so the table must already
		// exist; the search presenter adds it before the manager presenter calls initView.
		getWarehouseInventoryTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setInsertWarehouseInventoryButtonEnabled(boolean enabled) {
		// insertWarehouseInventoryButton is null until initView runs, so this setter and the next
		// one throw if called earlier.
		insertWarehouseInventoryButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertWarehouseInventoryButtonVisible(boolean visible) {
		insertWarehouseInventoryButton.setVisible(visible);
	}

	@Override
	public void showWarehouseInventoryFormView(SInventura sInventura) {
		getProxy().getViewShower().showWarehouseInventoryFormView(getPresenterEventBus(), sInventura);
	}

	@Override
	public void showWarehouseInventoryTrafficManagerView(VSInvPromet invPrometFilterData) {
		getProxy().getViewShower().showWarehouseInventoryTrafficManagerView(getPresenterEventBus(), invPrometFilterData);
	}
	
}
