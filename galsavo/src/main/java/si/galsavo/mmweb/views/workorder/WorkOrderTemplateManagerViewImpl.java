/*
 * Vaadin implementation of the manager view, built on the template search view. initView creates
 * four buttons, each constructed with the presenter bus and an event class the manager presenter
 * subscribes to. It places them in a row ahead of the table's page navigation. The remaining
 * methods switch those buttons on, off or out of sight, close the window, or open the form and
 * service-group views. Opening goes through the proxy's view shower, which is handed this view's
 * presenter bus.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

@SuppressWarnings("serial")
public class WorkOrderTemplateManagerViewImpl extends WorkOrderTemplateSearchViewImpl implements WorkOrderTemplateManagerView {
	
	/**
	 * These button fields stay null until initView runs, so every setter below depends on initView
	 * having been called first.
	 */
	private ConfirmButton confirmWorkOrderTemplateSelectionButton;
	private InsertButton insertWorkOrderTemplateButton;
	private EditButton editWorkOrderTemplateButton;
	private TableButton serviceGroupTemplatesButton;
	
	public WorkOrderTemplateManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Confirm and the service-group button take translated captions, while Insert and Edit
		// take the locale. Each also receives the event instance it is tied to.
		confirmWorkOrderTemplateSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_SELECTION"),
				new WorkOrderEvents.ConfirmWorkOrderTemplateEvent());
		insertWorkOrderTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WorkOrderEvents.InsertWorkOrderTemplateEvent());
		editWorkOrderTemplateButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WorkOrderEvents.EditWorkOrderTemplateEvent());
		serviceGroupTemplatesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SERVICE_GROUP_TEMPLATES"),
				new ServiceEvents.ShowServiceGroupTemplateManagerViewEvent());
		
		buttonsLayout.addComponents(new Component[] {
				confirmWorkOrderTemplateSelectionButton,
				insertWorkOrderTemplateButton,
				editWorkOrderTemplateButton,
				serviceGroupTemplatesButton});
		
		// Requires the table view to exist already; the search presenter's constructor creates it
		// before the manager presenter calls initView.
		getWorkOrderTemplateTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		// Called by the confirm handler before it posts the selection on the global bus.
		close();
	}
	
	@Override
	public void setConfirmWorkOrderTemplateSelectionButtonEnabled(boolean enabled) {
		confirmWorkOrderTemplateSelectionButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertWorkOrderTemplateButtonEnabled(boolean enabled) {
		insertWorkOrderTemplateButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditWorkOrderTemplateButtonEnabled(boolean enabled) {
		editWorkOrderTemplateButton.setEnabled(enabled);
	}
	
	@Override
	public void setConfirmWorkOrderTemplateSelectionButtonVisible(boolean visible) {
		confirmWorkOrderTemplateSelectionButton.setVisible(visible);
	}
	
	@Override
	public void setServiceGroupTemplatesButtonVisible(boolean visible) {
		serviceGroupTemplatesButton.setVisible(visible);
	}
	
	@Override
	public void showWorkOrderTemplateFormView(WorkOrderTemplate workOrderTemplate) {
		// The form receives this view's presenter bus, not the global one.
		getProxy().getViewShower().showWorkOrderTemplateFormView(getPresenterEventBus(), workOrderTemplate);
	}
	
	@Override
	public void showServiceGroupTemplateManagerView(VServiceGroupTemplate serviceGroupTemplateFilterData) {
		getProxy().getViewShower().showServiceGroupTemplateManagerView(getPresenterEventBus(), serviceGroupTemplateFilterData);
	}
	
}
