/*
 * Extends the worker search window with insert and edit buttons, placed in the result table's
 * page-navigation bar ahead of the navigation controls. A presenter drives it through the enable
 * setters and asks for the worker form through showWorkerFormView. The buttons exist only after
 * initView has run. initView reaches the table through getWorkerTableView, so it needs
 * addWorkerTable to have been called first.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WorkerManagerViewImpl extends WorkerSearchViewImpl implements WorkerManagerView {
	
	private InsertButton insertWorkerButton;
	private EditButton editWorkerButton;
	
	public WorkerManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String title) {
		setCaption(title);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button gets the presenter bus, the proxy locale and its own event object, so
		// subscribers tell insert from edit by the event type.
		insertWorkerButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WorkerEvents.InsertWorkerEvent());
		editWorkerButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WorkerEvents.EditWorkerEvent());
		buttonsLayout.addComponents(new Component[]{insertWorkerButton, editWorkerButton});
		// getWorkerTableView returns null until addWorkerTable has run, so calling initView
		// earlier ends in a NullPointerException here.
		getWorkerTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		this.close();
	}
	
	@Override
	public void setInsertWorkerButtonEnabled(boolean enabled) {
		// Both button fields stay null until initView, so these setters must not be called before
		// it.
		insertWorkerButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditWorkerButtonEnabled(boolean enabled) {
		editWorkerButton.setEnabled(enabled);
	}
	
	@Override
	public void showWorkerFormView(Nndelavc workerData) {
		// The form is opened by the proxy's view shower, which is handed this window's presenter
		// bus together with the worker.
		getProxy().getViewShower().showWorkerFormView(getPresenterEventBus(), workerData);
	}
}
