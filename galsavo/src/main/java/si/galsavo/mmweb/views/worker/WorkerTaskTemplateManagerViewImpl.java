/*
 * Window that hosts a lazily loaded table of worker task templates with insert and edit buttons,
 * and asks the view shower to open the template form. addServiceWorkerTemplateTable builds the
 * table view on a new local event bus and wires a presenter that gets both that bus and this
 * window's presenter bus. addButtons must run after it, because it places the buttons inside the
 * table's page navigation component. The enable setters in turn need addButtons to have run, since
 * they use the button fields it assigns.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NndelavcTemplate;
import si.galsavo.mm.entities.VNndelavcTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WorkerTaskTemplateManagerViewImpl extends BaseViewWindowImpl implements WorkerTaskTemplateManagerView {
	
	/**
	 * Assigned only in addButtons, so the enable setters below need that call first.
	 */
	private InsertButton insertServiceWorkerTemplateButton;
	private EditButton editServiceWorkerTemplateButton;

	/**
	 * Null until addServiceWorkerTemplateTable runs; addButtons dereferences it, so that call must
	 * come first.
	 */
	private WorkerTaskTemplateTableViewImpl serviceWorkerTemplateTableViewImpl;
	
	public WorkerTaskTemplateManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public WorkerTaskTemplateTablePresenter addServiceWorkerTemplateTable(ProxyData proxyData, VNndelavcTemplate delavcTemplateFilterData) {
		// Each call makes a fresh bus: the table view talks on it, while the presenter also gets
		// the window's bus for outside events.
		EventBus localEventBus = new EventBus();
		serviceWorkerTemplateTableViewImpl = new WorkerTaskTemplateTableViewImpl(localEventBus, getProxy());
		// The returned presenter is what the caller keeps; the view object itself is only stored
		// for addButtons.
		WorkerTaskTemplateTablePresenter tablePresenter = new WorkerTaskTemplateTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, serviceWorkerTemplateTableViewImpl, delavcTemplateFilterData);
		// Only the table component goes into the window layout, not the table view object.
		getLayout().addComponent(serviceWorkerTemplateTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertServiceWorkerTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WorkerEvents.InsertWorkerTaskTemplateEvent());
		editServiceWorkerTemplateButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WorkerEvents.EditWorkerTaskTemplateEvent());
		buttonsLayout.addComponents(new Component[]{insertServiceWorkerTemplateButton, editServiceWorkerTemplateButton});
		// The buttons sit ahead of the paging controls in the table's navigation area, not in the
		// window layout.
		serviceWorkerTemplateTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setInsertServiceWorkerTemplateButtonEnabled(boolean enabled) {
		insertServiceWorkerTemplateButton.setEnabled(enabled);
	}

	@Override
	public void setEditServiceWorkerTemplateButtonEnabled(boolean enabled) {
		editServiceWorkerTemplateButton.setEnabled(enabled);
	}

	@Override
	public void showWorkerTaskTemplateFormView(NndelavcTemplate nndelavcTemplate) {
		getProxy().getViewShower().showWorkerTaskTemplateFormView(getPresenterEventBus(), nndelavcTemplate);
	}
}
