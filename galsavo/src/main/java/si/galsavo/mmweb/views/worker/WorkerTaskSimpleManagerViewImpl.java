/*
 * Vaadin window hosting the worker-task table and its three buttons for
 * WorkerTaskSimpleManagerPresenter. The table view gets its own fresh event bus. The table
 * presenter, the buttons and every form opened from here get this window's presenter bus.
 * addWorkerTaskTable must run before addButtons, and addButtons before any button setter, because
 * each step uses fields created by the step before it. Back, forward and options requests do
 * nothing in this window.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.asset.MaintenancePlanningViewImpl;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.najave.CranePlanningViewImpl;
import si.galsavo.mmweb.views.service.ServiceFormPresenter;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WorkerTaskSimpleManagerViewImpl extends BaseViewWindowImpl implements WorkerTaskSimpleManagerView {

	private InsertButton insertWorkerTaskButton;
	private InsertButton calendarInsertButton;
	private EditButton editWorkerTaskButton;
	private WorkerTaskTableViewImpl serviceWorkerTableViewImpl;
	
	public WorkerTaskSimpleManagerViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public WorkerTaskTablePresenter addWorkerTaskTable(ProxyData proxy, VDelavci delavciFilterData) {
		// A new bus per table keeps the table view's own events separate from the presenter bus.
		EventBus viewEventBus = new EventBus();
		serviceWorkerTableViewImpl = new WorkerTaskTableViewImpl(viewEventBus, getProxy());
		WorkerTaskTablePresenter tablePresenter = new WorkerTaskTablePresenter(getPresenterEventBus(),
				viewEventBus, proxy, serviceWorkerTableViewImpl, delavciFilterData);
		
		// Only the table component goes into the layout; the buttons are added later into its page
		// navigation bar.
		getLayout().addComponent(serviceWorkerTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button is built with the presenter bus and the event it carries. The calendar
		// button gets a translated caption instead of a locale.
		insertWorkerTaskButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(),
				new WorkerEvents.InsertWorkerTaskEvent());
		calendarInsertButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("CALENDAR_INSERT"),
				new WorkerEvents.ShowWorkerTaskTimelineViewEvent());
		editWorkerTaskButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WorkerEvents.EditWorkerTaskEvent());
		buttonsLayout.addComponents(new Component[] { insertWorkerTaskButton, calendarInsertButton, editWorkerTaskButton });
		
		// Requires serviceWorkerTableViewImpl from addWorkerTaskTable, so that call must come
		// first.
		serviceWorkerTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertWorkerTaskButtonEnabled(boolean enabled) {
		insertWorkerTaskButton.setEnabled(enabled);
	}

	@Override
	public void setEditWorkerTaskButtonEnabled(boolean enabled) {
		editWorkerTaskButton.setEnabled(enabled);
	}
	
	/**
	 * This window has no back or forward buttons, so visibility requests for them are ignored.
	 */
	@Override
	public void setBackButtonVisible(boolean visible) {
		//do nothing
	}

	@Override
	public void setForwardButtonVisible(boolean visible) {
		//do nothing
	}

	@Override
	public void setInsertWorkerTaskButtonVisible(boolean visible) {
		insertWorkerTaskButton.setVisible(visible);
	}
	
	@Override
	public void setCalendarInsertButtonVisible(boolean visible) {
		calendarInsertButton.setVisible(visible);
	}
	
	@Override
	public boolean isWorkerTaskTimelineViewAlreadyOnViewStack() {
		// Asks the web utility manager whether a window of the timeline class is already open. The
		// two methods below do the same for their own window classes.
		return getProxy().getWebUtilityManager().isWindowClassAlreadyOnViewStack(WorkerTaskTimelineViewImpl.class);
	}
	
	@Override
	public boolean isMaintenancePlanningViewAlreadyOnViewStack() {
		return getProxy().getWebUtilityManager().isWindowClassAlreadyOnViewStack(MaintenancePlanningViewImpl.class);
	}
	
	@Override
	public boolean isCranePlanningViewAlreadyOnViewStack() {
		return getProxy().getWebUtilityManager().isWindowClassAlreadyOnViewStack(CranePlanningViewImpl.class);
	}
	
	@Override
	public void showWorkerTaskFormView(Delavci delavci) {
		// Forms are opened through the view shower and handed the presenter bus.
		getProxy().getViewShower().showWorkerTaskFormView(getPresenterEventBus(), delavci);
	}
	
	@Override
	public WorkerTaskTimelinePresenter showWorkerTaskTimelineView(VDelavci workerTaskFilterData) {
		return getProxy().getViewShower().showWorkerTaskTimelineView(getPresenterEventBus(), workerTaskFilterData);
	}
	
	/**
	 * No options view is offered here, so on a non-PC client, selecting a row with a work order or
	 * maintenance task opens nothing.
	 */
	@Override
	public void showWorkerTaskOptionsView(VDelavci selectedWorkerTask) {
		//do nothing
	}
	
	@Override
	public ServiceFormPresenter showServiceFormView(MStoritve service) {
		return getProxy().getViewShower().showServiceFormView(getPresenterEventBus(), service);
	}
	
}
