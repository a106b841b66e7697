/*
 * Search view for crane planner statuses with insert and edit buttons placed in the table's page
 * navigation bar. Each button posts its own event on the presenter bus, and the manager presenter
 * handles it. The setters and initView must be called in order, because the buttons exist only
 * after initView. The form is opened through the view shower on the same presenter bus, so its
 * save event reaches the manager presenter.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CranePlannerStatusEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class CranePlannerStatusManagerViewImpl extends CranePlannerStatusSearchViewImpl implements CranePlannerStatusManagerView {
	
	private InsertButton insertCranePlannerStatusButton;
	private EditButton editCranePlannerStatusButton;

	public CranePlannerStatusManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button gets a fixed event instance, which it posts on the presenter bus when
		// clicked.
		insertCranePlannerStatusButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new CranePlannerStatusEvents.InsertCranePlannerStatusEvent());
		editCranePlannerStatusButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new CranePlannerStatusEvents.EditCranePlannerStatusEvent());
		
		buttonsLayout.addComponents(new Component[]{insertCranePlannerStatusButton, editCranePlannerStatusButton});
		// Relies on the table view built by the search view, so initView must run after the search
		// view's init.
		getNnajaveStatusTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertCranePlannerStatusButtonEnabled(boolean enabled) {
		// The button fields are null until initView, so these setters must not be called earlier.
		insertCranePlannerStatusButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditCranePlannerStatusButtonEnabled(boolean enabled) {
		editCranePlannerStatusButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertCranePlannerStatusButtonVisible(boolean setVisible) {
		insertCranePlannerStatusButton.setVisible(setVisible);
	}
	
	@Override
	public void showCranePlannerStatusFormView(NnajaveStatus nnajaveStatus) {
		getProxy().getViewShower().showCranePlannerStatusFormView(getPresenterEventBus(), nnajaveStatus);
	}
	
}
