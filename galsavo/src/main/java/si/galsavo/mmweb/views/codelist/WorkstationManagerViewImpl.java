/*
 * Extends the workstation search view with insert and edit buttons placed beside its table's page
 * navigation. Each button gets the presenter event bus, the proxy's locale and a workstation event
 * object; the presenter then enables or disables them through the setters and opens the
 * workstation form through the proxy.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Workstation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WorkstationEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WorkstationManagerViewImpl extends WorkstationSearchViewImpl implements WorkstationManagerView {

	/**
	 * Set only in initView, so the enable setters below need initView to have run first.
	 */
	private InsertButton insertWorkstationButton;
	private EditButton editWorkstationButton;
	
	public WorkstationManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertWorkstationButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WorkstationEvents.InsertWorkstationEvent());
		editWorkstationButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WorkstationEvents.EditWorkstationOwnerEvent());
		buttonsLayout.addComponents(insertWorkstationButton, editWorkstationButton);
		
		// The buttons go before the table's page navigation; initView must run after the
		// superclass has built that table.
		getWorkstationTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		// Delegates to the inherited close method.
		close();
	}

	@Override
	public void setInsertWorkstationButtonEnabled(boolean enabled) {
		insertWorkstationButton.setEnabled(enabled);
	}

	@Override
	public void setEditWorkstationButtonEnabled(boolean enabled) {
		editWorkstationButton.setEnabled(enabled);
	}

	@Override
	public void showWorkstationFormView(Workstation workstation) {
		// The same presenter event bus is passed along, so the form view shares it with this view.
		getProxy().getViewShower().showWorkstationFormView(getPresenterEventBus(), workstation);
	}

}
