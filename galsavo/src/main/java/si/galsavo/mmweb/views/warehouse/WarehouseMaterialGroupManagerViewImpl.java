/*
 * Search view for material groups with an insert button and an edit button placed before the page
 * navigation of the group table. Each button posts its event on the presenter bus, where the
 * manager presenter handles it. The show methods hand the presenter bus and the group to the
 * proxy's view shower, which opens the form or quick options window.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WarehouseMaterialGroupManagerViewImpl extends WarehouseMaterialGroupSearchViewImpl 
	implements WarehouseMaterialGroupManagerView {

	private InsertButton insertWarehouseMaterialGroupButton;
	private EditButton editWarehouseMaterialGroupButton;
	
	public WarehouseMaterialGroupManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		// initView must run before the enable setters, which otherwise find the button fields
		// null.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertWarehouseMaterialGroupButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WarehouseEvents.InsertWarehouseMaterialGroupEvent());
		editWarehouseMaterialGroupButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WarehouseEvents.EditWarehouseMaterialGroupEvent());
		
		buttonsLayout.addComponents(new Component[] { insertWarehouseMaterialGroupButton, editWarehouseMaterialGroupButton });
		
		// Relies on the table view from the search base class already being built, since the
		// buttons are attached to its navigation component.
		getWarehouseMaterialGroupTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertWarehouseMaterialGroupButtonEnabled(boolean enabled) {
		insertWarehouseMaterialGroupButton.setEnabled(enabled);
	}

	@Override
	public void setEditWarehouseMaterialGroupButtonEnabled(boolean enabled) {
		editWarehouseMaterialGroupButton.setEnabled(enabled);
	}

	@Override
	public void showWarehouseMaterialGroupQuickOptionsView(SGrupe sGrupe) {
		getProxy().getViewShower().showWarehouseMaterialGroupQuickOptionsView(getPresenterEventBus(), sGrupe);
	}
	
	@Override
	public void showWarehouseMaterialGroupFormView(SGrupe sGrupe) {
		getProxy().getViewShower().showWarehouseMaterialGroupFormView(getPresenterEventBus(), sGrupe);
	}
}
