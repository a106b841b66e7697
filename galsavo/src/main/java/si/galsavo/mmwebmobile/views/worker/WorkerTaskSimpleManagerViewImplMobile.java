/*
 * Shows a mobile list of worker tasks with a button group, back and forward navigation buttons,
 * and edit and insert actions. The constructor builds the button group and the navigation buttons.
 * The presenter then adds the table and the action buttons through addWorkerTaskTable and
 * addButtons. Every button posts its event on the presenter bus. Form, option and service views
 * open through the mobile view shower. Timeline, calendar and view-stack checks are answered with
 * fixed values here.
 */
package si.galsavo.mmwebmobile.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.service.ServiceFormPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskSimpleManagerView;
import si.galsavo.mmweb.views.worker.WorkerTaskTablePresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskTimelinePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.Movement;
import si.galsavo.webcommon.events.base.MovementEvent;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.ForwardButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WorkerTaskSimpleManagerViewImplMobile extends BaseViewNavigationImplMobile implements WorkerTaskSimpleManagerView {

	private BackButton backButton;
	private ForwardButton forwardButton;
	private InsertButton insertWorkerTaskButton;
	private EditButton editWorkerTaskButton;

	/**
	 * Created in the constructor, so addButtons can rely on it being present.
	 */
	private VerticalComponentGroup buttonsGroup;

	private WorkerTaskTableViewImplMobile workerTaskTableViewImpl;

	public WorkerTaskSimpleManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Runs in the constructor, so the button group and navigation buttons exist before any
		// presenter call.
		initLayout();
	}

	private void initLayout() {
		buttonsGroup = new VerticalComponentGroup();
		buttonsGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The group is added before the table that addWorkerTaskTable adds later, so the action
		// buttons come ahead of the table in the layout.
		getLayout().addComponent(buttonsGroup);

		addTopRightButtons();
	}

	private void addTopRightButtons() {
		// Back and forward have empty captions and post MovementEvent with MOVE_LEFT or MOVE_RIGHT
		// on the presenter bus.
		backButton = new BackButton(getPresenterEventBus(), "", new MovementEvent(Movement.MOVE_LEFT));
		forwardButton = new ForwardButton(getPresenterEventBus(), "", new MovementEvent(Movement.MOVE_RIGHT));

		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponents(new Component[] { backButton, forwardButton });
		// Both navigation buttons are placed as the view's right component, side by side with
		// spacing.
		setRightComponent(buttonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public WorkerTaskTablePresenter addWorkerTaskTable(ProxyData proxyData, VDelavci delavciFilterData) {
		// Separate bus per table, as in the search view: table events stay local, and the
		// presenter also holds the shared bus.
		EventBus localEventBus = new EventBus();
		workerTaskTableViewImpl = new WorkerTaskTableViewImplMobile(localEventBus, getProxy());
		WorkerTaskTablePresenter tablePresenter = new WorkerTaskTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, workerTaskTableViewImpl, delavciFilterData);
		getLayout().addComponent(workerTaskTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void addButtons() {
		// The action buttons exist only after this call, so the insert and edit enable and
		// visibility setters must come after addButtons.
		insertWorkerTaskButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_V"), false, new WorkerEvents.InsertWorkerTaskEvent());
		editWorkerTaskButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), false, new WorkerEvents.EditWorkerTaskEvent());

		HorizontalLayout bottomButtonsFirstRowLayout = new HorizontalLayout();
		bottomButtonsFirstRowLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		bottomButtonsFirstRowLayout.setSpacing(true);
		// Edit is placed before insert in the row.
		bottomButtonsFirstRowLayout.addComponents(new Component[] { editWorkerTaskButton, insertWorkerTaskButton });
		buttonsGroup.addComponent(bottomButtonsFirstRowLayout);
	}

	@Override
	public void closeView() {
		// Closing pops this view through the navigation manager instead of switching to a named
		// view.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setInsertWorkerTaskButtonEnabled(boolean enabled) {
		insertWorkerTaskButton.setEnabled(enabled);
	}

	@Override
	public void setEditWorkerTaskButtonEnabled(boolean enabled) {
		editWorkerTaskButton.setEnabled(enabled);
	}

	@Override
	public void setBackButtonVisible(boolean visible) {
		backButton.setVisible(visible);
	}

	@Override
	public void setForwardButtonVisible(boolean visible) {
		forwardButton.setVisible(visible);
	}

	@Override
	public void setInsertWorkerTaskButtonVisible(boolean visible) {
		insertWorkerTaskButton.setVisible(visible);
	}

	@Override
	public void setCalendarInsertButtonVisible(boolean visible) {
		//do nothing on mobile dev
	}

	@Override
	public boolean isWorkerTaskTimelineViewAlreadyOnViewStack() {
		// Always false here, as are the two checks below.
		return false;
	}

	@Override
	public boolean isMaintenancePlanningViewAlreadyOnViewStack() {
		return false;
	}

	@Override
	public boolean isCranePlanningViewAlreadyOnViewStack() {
		return false;
	}

	@Override
	public void showWorkerTaskFormView(Delavci delavci) {
		// The form view gets the presenter bus, so its events reach the same presenter as this
		// list.
		getProxy().getViewShowerMobile().showWorkerTaskFormView(getPresenterEventBus(), delavci);
	}

	@Override
	public WorkerTaskTimelinePresenter showWorkerTaskTimelineView(VDelavci workerTaskFilterData) {
		return null;
	}

	@Override
	public void showWorkerTaskOptionsView(VDelavci workerTask) {
		getProxy().getViewShowerMobile().showWorkerTaskOptionsView(getPresenterEventBus(), workerTask);
	}

	@Override
	public ServiceFormPresenter showServiceFormView(MStoritve service) {
		return getProxy().getViewShowerMobile().showServiceFormView(getPresenterEventBus(), service);
	}
}
