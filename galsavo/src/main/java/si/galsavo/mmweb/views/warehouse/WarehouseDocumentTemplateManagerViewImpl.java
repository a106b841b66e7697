package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.IssueDocumentTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

/**
 * Places the insert and edit buttons before the search table's page navigation. Clicking them
 * posts the insert or edit template event on the presenter bus.
 */
public class WarehouseDocumentTemplateManagerViewImpl extends WarehouseDocumentTemplateSearchViewImpl implements WarehouseDocumentTemplateManagerView {

	private InsertButton insertWarehouseDocumentTemplateButton;
	private EditButton editWarehouseDocumentTemplateButton;
	
	public WarehouseDocumentTemplateManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertWarehouseDocumentTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), 
				new WarehouseEvents.InsertWarehouseDocumentTemplateEvent());
		editWarehouseDocumentTemplateButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), 
				new WarehouseEvents.EditWarehouseDocumentTemplateEvent());
		
		buttonsLayout.addComponents(new Component[]{insertWarehouseDocumentTemplateButton, editWarehouseDocumentTemplateButton});
		
		// The buttons share the footer row with the page navigation, placed ahead of it.
		getWarehouseDocumentTemplateTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertWarehouseDocumentTemplateButtonEnabled(boolean enabled) {
		insertWarehouseDocumentTemplateButton.setEnabled(enabled);
	}

	@Override
	public void setEditWarehouseDocumentTemplateButtonEnabled(boolean enabled) {
		editWarehouseDocumentTemplateButton.setEnabled(enabled);
	}
	
	@Override
	public void showWarehouseDocumentTemplateFormView(IssueDocumentTemplate warehouseDocumentTemplate) {
		// Opens the form with this view's presenter bus, so events from the form reach the same
		// subscribers.
		getProxy().getViewShower().showWarehouseDocumentTemplateFormView(getPresenterEventBus(), warehouseDocumentTemplate);
	}

}
