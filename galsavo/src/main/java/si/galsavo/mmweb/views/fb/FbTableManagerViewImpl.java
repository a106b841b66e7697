/*
 * Extends the FbTable search window with insert and edit buttons, each built with the presenter
 * bus and its FbEvents event. The buttons exist only after initView runs, so the enable setters
 * must come after it, as the manager presenter's init does. Opening a form hands the presenter bus
 * to the view shower.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.FbTable;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class FbTableManagerViewImpl extends FbTableSearchViewImpl implements FbTableManagerView {
	
	private InsertButton insertFbTableButton;
	private EditButton editFbTableButton;
	
	public FbTableManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		insertFbTableButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.InsertFbTableEvent());
		editFbTableButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.EditFbTableEvent());
		buttonsLayout.addComponents(new Component[]{insertFbTableButton, editFbTableButton});
		
		// The buttons sit in the lazy table's page navigation bar, ahead of the navigation
		// controls.
		getFbTableTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertFbTableButtonEnabled(boolean enabled) {
		insertFbTableButton.setEnabled(enabled);
	}

	@Override
	public void setEditFbTableButtonEnabled(boolean enabled) {
		editFbTableButton.setEnabled(enabled);
	}

	@Override
	public void showFbTableFormView(FbTable fbTable) {
		getProxy().getViewShower().showFbTableFormView(getPresenterEventBus(), fbTable);
		
	}
}
