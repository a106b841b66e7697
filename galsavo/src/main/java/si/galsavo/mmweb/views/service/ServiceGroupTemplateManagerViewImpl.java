/*
 * Adds insert and edit buttons to the service group template search window. Each button posts its
 * own ServiceEvents event on the presenter bus. initView puts both buttons into the results
 * table's page navigation bar, so it needs the table view to exist already: the table view is only
 * set by addServiceGroupTemplateTable, and before that call initView fails. The enable setters
 * need initView to have run first, because they use the button fields it assigns.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.ServiceGroupTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ServiceGroupTemplateManagerViewImpl extends ServiceGroupTemplateSearchViewImpl implements ServiceGroupTemplateManagerView {

	private InsertButton insertServiceGroupTemplateButton;
	private EditButton editServiceGroupTemplateButton;
	
	public ServiceGroupTemplateManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertServiceGroupTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ServiceEvents.InsertServiceGroupTemplateEvent());
		editServiceGroupTemplateButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ServiceEvents.EditServiceGroupTemplateEvent());
		
		buttonsLayout.addComponents(insertServiceGroupTemplateButton, editServiceGroupTemplateButton);
		
		// The buttons go before the table's page navigation controls, not into the window layout,
		// so they sit on the same row as the paging controls.
		getServiceGroupTemplateTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertServiceGroupTemplateButtonEnabled(boolean enabled) {
		insertServiceGroupTemplateButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditServiceGroupTemplateButtonEnabled(boolean enabled) {
		editServiceGroupTemplateButton.setEnabled(enabled);
	}
	
	@Override
	public void showServiceGroupTemplateFormView(ServiceGroupTemplate serviceGroupTemplate) {
		// The current presenter bus is passed with the entity to the view shower, which opens the
		// form.
		getProxy().getViewShower().showServiceGroupTemplateFormView(getPresenterEventBus(), serviceGroupTemplate);		
	}

}
