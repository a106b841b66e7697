/*
 * Extends the search window with an insert button and an edit button, placed in the table's page
 * navigation bar. Each button is built with the presenter bus and the event instance the manager
 * presenter subscribes to. Opening the form goes through the view shower, using this window's
 * presenter bus.
 */
package si.galsavo.mmweb.views.service.template;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ServiceTemplateBuildManagerViewImpl extends ServiceTemplateBuildSearchViewImpl implements ServiceTemplateBuildManagerView {
	
	private InsertButton insertServiceTemplateBuildButton;
	private EditButton editServiceTemplateBuildButton;

	public ServiceTemplateBuildManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertServiceTemplateBuildButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ServiceEvents.InsertServiceTemplateBuildEvent());
		editServiceTemplateBuildButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ServiceEvents.EditServiceTemplateBuildEvent());
		
		
		buttonsLayout.addComponents(insertServiceTemplateBuildButton, editServiceTemplateBuildButton);
		
		// Needs the table view that addServiceTemplateBuildTable creates during the search
		// presenter's init. Before that call the getter returns null.
		getServiceTemplateBuildTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertServiceTemplateBuildButtonEnabled(boolean enabled) {
		// Both setters rely on initView having created the buttons.
		insertServiceTemplateBuildButton.setEnabled(enabled);
	}

	@Override
	public void setEditServiceTemplateBuildButtonEnabled(boolean enabled) {
		editServiceTemplateBuildButton.setEnabled(enabled);
	}
	
	@Override
	public void showServiceTemplateBuildFormView(ServiceTemplateBuild serviceTemplateBuild) {
		// The form window is handed this view's presenter bus.
		getProxy().getViewShower().showServiceTemplateBuildFormView(getPresenterEventBus(), serviceTemplateBuild);
	}
	
}
