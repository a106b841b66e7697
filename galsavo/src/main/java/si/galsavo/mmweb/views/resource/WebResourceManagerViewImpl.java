/*
 * Search window extended with confirm, insert and edit buttons placed in the results table's page
 * navigation component. Each button is built with the presenter bus and the event instance that
 * the manager presenter subscribes to, so clicks reach the presenter's handlers. initView creates
 * the buttons, so the enable and visibility setters need it to have run; the manager presenter
 * calls it first in init. Opening the form hands the presenter bus and the entity to the shared
 * view shower.
 */
package si.galsavo.mmweb.views.resource;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.WebResource;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WebResourceEvents;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WebResourceManagerViewImpl extends WebResourceSearchViewImpl implements WebResourceManagerView {

	private ConfirmButton confirmSelectionButton;
	private InsertButton insertWebResourceButton;
	private EditButton editWebResourceButton;
	
	public WebResourceManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), new WebResourceEvents.ConfirmWebResourceSelectionEvent());
		insertWebResourceButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WebResourceEvents.InsertWebResourceEvent());
		editWebResourceButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WebResourceEvents.EditWebResourceEvent());
		buttonsLayout.addComponents(new Component[]{confirmSelectionButton, insertWebResourceButton, editWebResourceButton});
		// The buttons go into the table's page navigation component, ahead of its navigation
		// controls.
		getWebResourceTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setConfirmSelectionButtonEnabled(boolean enabled) {
		confirmSelectionButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertWebResourceButtonEnabled(boolean enabled) {
		insertWebResourceButton.setEnabled(enabled);
	}

	@Override
	public void setEditWebResourceButtonEnabled(boolean enabled) {
		editWebResourceButton.setEnabled(enabled);
	}
	
	@Override
	public void setConfirmSelectionButtonVisible(boolean visible) {
		confirmSelectionButton.setVisible(visible);
	}

	@Override
	public void showWebResourceFormView(WebResource webResource) {
		// The view shower creates the form with this window's presenter bus and the entity to
		// edit.
		getProxy().getViewShower().showWebResourceFormView(getPresenterEventBus(), webResource);
	}

}
