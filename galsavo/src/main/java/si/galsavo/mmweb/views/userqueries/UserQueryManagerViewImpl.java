/*
 * Adds insert and edit buttons in front of the user query table's page navigation. It opens the
 * edit and report forms through the view shower on the presenter's bus.
 */
package si.galsavo.mmweb.views.userqueries;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.UserQueryEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class UserQueryManagerViewImpl extends UserQuerySearchViewImpl implements UserQueryManagerView {
	
	private InsertButton insertUserQueryButton;
	private EditButton editUserQueryButton;

	public UserQueryManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}	

	/**
	 * Must run before setEditUserQueryButtonEnabled, which uses the button created here. Each
	 * button posts its user query event to the presenter bus when clicked.
	 */
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
        insertUserQueryButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new UserQueryEvents.InsertUserQueryEvent());
        editUserQueryButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new UserQueryEvents.EditUserQueryEvent());
        buttonsLayout.addComponents(new Component[]{insertUserQueryButton, editUserQueryButton});
		
		getUserQueryTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}		
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setEditUserQueryButtonEnabled(boolean enabled) {
		editUserQueryButton.setEnabled(enabled);
	}	

	@Override
	public void showUserQueryFormView(SqlScripts sqlScripts) {
		getProxy().getViewShower().showUserQueryFormView(getPresenterEventBus(), sqlScripts);
	}

	@Override
	public void showUserQueryReportFormView(SqlScripts sqlScripts) {
		// Passes the script's naziv as the third argument and false as the fourth. sqlScripts must
		// be non-null, since naziv is read here.
		getProxy().getViewShower().showUserQueryReportFormView(getPresenterEventBus(), sqlScripts, sqlScripts.getNaziv(), false);
	}	
	
}
