/*
 * Adds insert and edit buttons in front of the page navigation of the inherited department table.
 * Each button posts its department event to the presenter bus. Opening the form goes through the
 * view shower with the same presenter bus, so the form's events reach this presenter bus too.
 * initView must run before the enable setters, since it creates both buttons.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DepartmentEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class DepartmentManagerViewImpl extends DepartmentSearchViewImpl implements DepartmentManagerView {

	private InsertButton insertDepartmentButton;
	private EditButton editDepartmentButton;

	public DepartmentManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertDepartmentButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new DepartmentEvents.InsertDepartmentEvent());
		editDepartmentButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new DepartmentEvents.EditDepartmentEvent());
		buttonsLayout.addComponents(new Component[]{insertDepartmentButton, editDepartmentButton});
		// Buttons share one row with the table's paging controls instead of getting a row of their
		// own.
		getDepartmentTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertDepartmentButtonEnabled(boolean enabled) {
		insertDepartmentButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditDepartmentButtonEnabled(boolean enabled) {
		editDepartmentButton.setEnabled(enabled);
	}
	
	@Override
	public void showDepartmentFormView(Ndepartment ndepartment) {
		getProxy().getViewShower().showDepartmentFormView(getPresenterEventBus(), ndepartment);
	}
}
