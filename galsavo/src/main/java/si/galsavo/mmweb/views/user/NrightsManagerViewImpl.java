/*
 * Adds an edit button to the rights search window and places it in the table's page navigation
 * bar, before the navigation controls. The button is built with the presenter event bus and an
 * EditNrightsEvent. Opening the form is handed to the view shower, which gets the same bus.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nrights;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.RightEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;

public class NrightsManagerViewImpl extends NrightsSearchViewImpl implements NrightsManagerView {
	
	private EditButton editNrightsButton;
	
	public NrightsManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		editNrightsButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new RightEvents.EditNrightsEvent());
		buttonsLayout.addComponents(new Component[]{editNrightsButton});
		
		// getNrightsTableView is set by addNrightsTable, so initView must run after the search
		// presenter has added the table.
		getNrightsTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setEditNrightsButtonEnabled(boolean enabled) {
		editNrightsButton.setEnabled(enabled);
	}
	
	@Override
	public void showNrightsFormView(Nrights nrights) {
		getProxy().getViewShower().showNrightsFormView(getPresenterEventBus(), nrights);
	}
}
