/*
 * Search window extended with insert and edit buttons placed in the table's page navigation bar.
 * Each button is built with the presenter bus and the worker event the presenter handles. Opening
 * the form is delegated to the view shower, passing that same bus.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WorkTypeManagerViewImpl extends WorkTypeSearchViewImpl implements WorkTypeManagerView {

	private InsertButton insertWorkTypeButton;
	private EditButton editWorkTypeButton;
	
	public WorkTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		insertWorkTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WorkerEvents.InsertWorkTypeEvent());
		editWorkTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WorkerEvents.EditWorkTypeEvent());
		buttonsLayout.addComponents(new Component[]{insertWorkTypeButton, editWorkTypeButton});
		
		// Needs the table view, which exists only after addWorkTypeTable has run in the search
		// presenter's constructor.
		getWorkTypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertWorkTypeButtonEnabled(boolean enabled) {
		// Both buttons are created in initView, so neither enable setter may be called before it.
		insertWorkTypeButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditWorkTypeButtonEnabled(boolean enabled) {
		editWorkTypeButton.setEnabled(enabled);
	}

	@Override
	public void showWorkTypeFormView(Tipservis tipservis) {
		// Hands this window's presenter bus along with the entity to the view shower.
		getProxy().getViewShower().showWorkTypeFormView(getPresenterEventBus(), tipservis);
	}

	
}
