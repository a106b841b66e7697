/*
 * Search view for view groups with insert and edit buttons added to its table's navigation bar.
 * `initView` must run before the enable setters, because the buttons are created there. Each
 * button carries its own event on the presenter bus for the manager presenter to handle.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class FbViewGroupManagerViewImpl extends FbViewGroupSearchViewImpl implements FbViewGroupManagerView {
	
	private InsertButton insertFbViewGroupButton;
	private EditButton editFbViewGroupButton;
	
	public FbViewGroupManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}

	@Override
	public void initView() {
		// The two buttons sit in one spaced row placed before the page navigation of the inherited
		// group table.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button carries its event, which the manager presenter handles to open a new or the
		// selected group.
		insertFbViewGroupButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.InsertFbViewGroupEvent());
		editFbViewGroupButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.EditFbViewGroupEvent());
		buttonsLayout.addComponents(new Component[]{insertFbViewGroupButton, editFbViewGroupButton});
		getFbViewGroupTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		super.close();		
	}
	
	@Override
	public void setInsertFbViewGroupButtonEnabled(boolean enabled) {
		insertFbViewGroupButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditFbViewGroupButtonEnabled(boolean enabled) {
		editFbViewGroupButton.setEnabled(enabled);
	}
	
	@Override
	public void showFbViewGroupFormView(FbViewGroup fbViewGroup) {
		// Opens the group form on this view's presenter bus; the manager presenter refreshes the
		// table when that form posts `FbViewGroupWriteToDBSuccessEvent`.
		getProxy().getViewShower().showFbViewGroupFormView(getPresenterEventBus(), fbViewGroup);
	}

}
