/*
 * Extends the order-status search window with insert and edit buttons that sit in the table's page
 * navigation bar, ahead of the paging controls. initView depends on the table that
 * addFbOrderStatusTable creates, so it can only run after the search presenter has built the
 * table. The enable and visibility setters use button fields that stay null until initView assigns
 * them.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class FbOrderStatusManagerViewImpl extends FbOrderStatusSearchViewImpl implements FbOrderStatusManagerView {

	private InsertButton insertFbOrderStatusButton;
	private EditButton editFbOrderStatusButton;

	public FbOrderStatusManagerViewImpl(EventBus presenterEventBus,	ProxyViewData proxy) {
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
		// Each button gets the presenter bus, the locale and its own event instance: insert gets
		// an insert event and edit gets an edit event.
		insertFbOrderStatusButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.InsertFbOrderStatusEvent());
		editFbOrderStatusButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.EditFbOrderStatusEvent());
		buttonsLayout.addComponents(new Component[]{insertFbOrderStatusButton, editFbOrderStatusButton});
		// This line dereferences the table view, which is null until addFbOrderStatusTable has
		// run, and places the buttons before the table's navigation controls.
		getFbOrderStatusTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}	
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertFbOrderStatusButtonEnabled(boolean enabled) {
		// Calling this or the other button setters before initView throws NullPointerException,
		// because the button fields are assigned only there.
		insertFbOrderStatusButton.setEnabled(enabled);
	}

	@Override
	public void setEditFbOrderStatusButtonEnabled(boolean enabled) {
		editFbOrderStatusButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertFbOrderStatusButtonVisible(boolean visible) {
		insertFbOrderStatusButton.setVisible(visible);	
	}

	@Override
	public void showFbOrderStatusFormView(FbOrderStatus fbOrderStatus) {
		// Delegates to the proxy's view shower and passes this window's presenter bus along with
		// the given status.
		getProxy().getViewShower().showFbOrderStatusFormView(getPresenterEventBus(), fbOrderStatus);
	}
}
