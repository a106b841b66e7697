/*
 * Extends the offer-status search window with insert and edit buttons and passes the presenter's
 * enable, visibility, close and form-opening requests on to them. Each button is built with the
 * presenter event bus and its own offer-status event instance. The buttons sit in the results
 * table's page navigation bar, so initView needs the table to exist. The button setters need
 * initView to have run first, or the button fields are still null.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OfferStatusEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OfferStatusManagerViewImpl extends OfferStatusSearchViewImpl implements OfferStatusManagerView {

	private InsertButton insertOfferStatusButton;
	private EditButton editOfferStatusButton;
	
	public OfferStatusManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertOfferStatusButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new OfferStatusEvents.InsertOfferStatusEvent());
		editOfferStatusButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new OfferStatusEvents.EditOfferStatusEvent());
		buttonsLayout.addComponents(insertOfferStatusButton, editOfferStatusButton);
		// The table view is set only by the parent's addOfferStatusTable, so before that call
		// getOfferStatusTableView() returns null and this line throws.
		getOfferStatusTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertOfferStatusButtonEnabled(boolean enabled) {
		insertOfferStatusButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditOfferStatusButtonEnabled(boolean enabled) {
		editOfferStatusButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertOfferStatusButtonVisible(boolean visible) {
		insertOfferStatusButton.setVisible(visible);
	}
	
	@Override
	public void showOfferStatusFormView(Nnstatpon nnstatpon) {
		// The form is opened with the same presenter event bus that the insert and edit buttons
		// were given.
		getProxy().getViewShower().showOfferStatusFormView(getPresenterEventBus(), nnstatpon);
	}
}
