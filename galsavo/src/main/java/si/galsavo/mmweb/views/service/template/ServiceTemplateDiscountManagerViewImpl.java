/*
 * A search window with insert and edit buttons added to the results table's page navigation bar.
 * Each button posts its own event on the presenter bus, where the manager presenter handles it.
 * Form windows are opened through the proxy's view shower, which is given the same bus.
 */
package si.galsavo.mmweb.views.service.template;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.ServiceTemplateDiscount;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ServiceTemplateDiscountManagerViewImpl extends ServiceTemplateDiscountSearchViewImpl 
		implements ServiceTemplateDiscountManagerView{

	private InsertButton insertServiceTemplateDiscountButton;
	private EditButton editServiceTemplateDiscountButton;
	
	public ServiceTemplateDiscountManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		// The buttons exist only after initView has run, so the enable setters must not be called
		// before it.
		insertServiceTemplateDiscountButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ServiceEvents.InsertServiceTemplateDiscountEvent());
		editServiceTemplateDiscountButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ServiceEvents.EditServiceTemplateDiscountEvent());
		buttonsLayout.addComponents(new Component[]{insertServiceTemplateDiscountButton, editServiceTemplateDiscountButton});
		// Relies on the table view that the search presenter's constructor has already added
		// through addServiceTemplateDiscountTable.
		getServiceTemplateDiscountTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertServiceTemplateDiscountButtonEnabled(boolean enabled) {
		insertServiceTemplateDiscountButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditServiceTemplateDiscountButtonEnabled(boolean enabled) {
		editServiceTemplateDiscountButton.setEnabled(enabled);
	}

	@Override
	public void showServiceTemplateDiscountFormView(ServiceTemplateDiscount serviceTemplateDiscount) {
		getProxy().getViewShower().showServiceTemplateDiscountFormView(getPresenterEventBus(), serviceTemplateDiscount);
	}
}
