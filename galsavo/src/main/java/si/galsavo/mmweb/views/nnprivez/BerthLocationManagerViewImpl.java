/*
 * Adds confirm-selection, insert and edit buttons to the berth-location search window and exposes
 * setters that show, hide, enable or disable them. Each button is built with this view's presenter
 * event bus, the locale and its own BerthEvents event. The buttons are placed in the results
 * table's page-navigation bar, so initView reads the table view. That view stays null until
 * addBerthLocationTable has run, so the table must be added before initView is called. Every
 * setter dereferences a button field that initView assigns, so initView must also run before any
 * setter.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class BerthLocationManagerViewImpl extends BerthLocationSearchViewImpl implements BerthLocationManagerView {

	private ConfirmButton confirmSelectionButton;
	private InsertButton insertBerthLocationButton;
	private EditButton editBerthLocationButton;
	
	public BerthLocationManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		// The three buttons share one spaced row so they can be inserted into the navigation bar
		// as a single component.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);		
				
		confirmSelectionButton = 
				new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), new BerthEvents.ConfirmBerthLocationSelectionEvent());
		insertBerthLocationButton = 
				new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new BerthEvents.InsertBerthLocationEvent());
		editBerthLocationButton = 
				new EditButton(getPresenterEventBus(), getProxy().getLocale(), new BerthEvents.EditBerthLocationEvent());
		
		// The buttons go before the paging controls of the lazy table rather than into the window
		// layout, so they sit on the same row as the page navigation.
		buttonsLayout.addComponents(new Component[]{confirmSelectionButton, insertBerthLocationButton, editBerthLocationButton});
		getBerthLocationTableView().getLazyCustomTable().
						getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setConfirmSelectionButtonVisible(boolean visible) {
		confirmSelectionButton.setVisible(visible);
	}
	
	@Override
	public void setConfirmSelectionButtonEnabled(boolean enabled) {
		confirmSelectionButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertBerthLocationButtonEnabled(boolean enabled) {
		insertBerthLocationButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditBerthLocationButtonEnabled(boolean enabled) {
		editBerthLocationButton.setEnabled(enabled);
	}

	@Override
	public void showBerthLocationFormView(Nnobjekt nnobjekt) {
		// The form is opened through the proxy's view shower with this view's presenter event bus,
		// so the new form is wired to the same bus that this window's buttons use.
		getProxy().getViewShower().showBerthLocationFormView(getPresenterEventBus(), nnobjekt);
	}
	
}
