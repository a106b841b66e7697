/*
 * Builds the search view with insert and edit buttons placed in the result table's page navigation
 * bar. Each button is given the presenter bus and its event, which the manager presenter
 * subscribes to. Opening the form view is handed off to the view shower.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CranePlannerTypeEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class CranePlannerTypeManagerViewImpl extends CranePlannerTypeSearchViewImpl implements CranePlannerTypeManagerView {

	private InsertButton insertCranePlannerTypeButton;
	private EditButton editCranePlannerTypeButton;
	
	public CranePlannerTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	/**
	 * This must run after the table has been added, because it reaches the table through
	 * getCranePlannerTypeTableView. The button fields stay null until it runs, so the enable
	 * setters must be called after it.
	 */
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertCranePlannerTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), 
				new CranePlannerTypeEvents.InsertCranePlannerTypeEvent());
		editCranePlannerTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), 
				new CranePlannerTypeEvents.EditCranePlannerTypeEvent());
		
		buttonsLayout.addComponents(insertCranePlannerTypeButton, editCranePlannerTypeButton);

		// The button row goes ahead of the table's page navigation controls instead of into the
		// view's own layout.
		getCranePlannerTypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
		
	}	
		
	@Override
	public void setInsertCranePlannerTypeButtonEnabled(boolean enabled) {
		insertCranePlannerTypeButton.setEnabled(enabled);
	}	
	
	@Override
	public void setEditCranePlannerTypeButtonEnabled(boolean enabled) {
		editCranePlannerTypeButton.setEnabled(enabled);
	}

	/**
	 * The form view gets this view's presenter bus, so events it posts reach the manager
	 * presenter.
	 */
	@Override
	public void showCranePlannerTypeFormView(VrstaNajave vrstaNajave) {
		getProxy().getViewShower().showCranePlannerTypeFormView(getPresenterEventBus(), vrstaNajave);		
	}
}
