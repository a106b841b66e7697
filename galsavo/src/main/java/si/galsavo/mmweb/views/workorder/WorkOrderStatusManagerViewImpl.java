/*
 * Places insert and edit buttons in the status table's page navigation bar and opens the edit form
 * window. initView must run before the button setters, because it creates both buttons. It must
 * also run after the table exists, because it reaches the table view through the parent.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WorkOrderStatusEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WorkOrderStatusManagerViewImpl extends WorkOrderStatusSearchViewImpl implements WorkOrderStatusManagerView {

	private InsertButton insertWorkOrderStatusButton;
	private EditButton editWorkOrderStatusButton;
	
	public WorkOrderStatusManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {	
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button gets the presenter bus and the event it carries, and the manager presenter's
		// handlers subscribe to those events.
		insertWorkOrderStatusButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WorkOrderStatusEvents.InsertWorkOrderStatusEvent());
		editWorkOrderStatusButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WorkOrderStatusEvents.EditWorkOrderStatusEvent());		
		buttonsLayout.addComponents(insertWorkOrderStatusButton, editWorkOrderStatusButton);
		
		// getWorkOrderStatusTableView is set only by addWorkOrderStatusTable, which the search
		// presenter calls in its constructor before the manager presenter calls initView.
		getWorkOrderStatusTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertWorkOrderStatusButtonEnabled(boolean enabled) {
		insertWorkOrderStatusButton.setEnabled(enabled);
	}

	@Override
	public void setEditWorkOrderStatusButtonEnabled(boolean enabled) {
		editWorkOrderStatusButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertWorkOrderStatusButtonVisible(boolean visible) {
		insertWorkOrderStatusButton.setVisible(visible);
	}
	
	@Override
	public void showWorkOrderStatusFormView(Nnstatdn nnstatdn) {
		// The form is opened with this view's presenter bus.
		getProxy().getViewShower().showWorkOrderStatusFormView(getPresenterEventBus(), nnstatdn);
	}
}
