/*
 * Extends the search window with insert and edit buttons placed on the table's page navigation
 * bar. Each button is built with the presenter bus and an event object of a type that the manager
 * presenter subscribes to. Enabling the buttons and opening the form window are driven by that
 * presenter.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.EnquiryEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class SellPhaseStatusManagerViewImpl extends SellPhaseStatusSearchViewImpl implements SellPhaseStatusManagerView {
	private InsertButton insertSellPhaseStatusButton;
	private EditButton editSellPhaseStatusButton;
	
	public SellPhaseStatusManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		// InsertSellPhaseStatusEvent and EditSellPhaseStatusEvent are the event types the manager
		// presenter handles to open the form.
		insertSellPhaseStatusButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new EnquiryEvents.InsertSellPhaseStatusEvent());
		editSellPhaseStatusButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new EnquiryEvents.EditSellPhaseStatusEvent());
		buttonsLayout.addComponents(new Component[]{insertSellPhaseStatusButton, editSellPhaseStatusButton});
		// Needs the table already added; getSellPhaseStatusTableView returns null before
		// addSellPhaseStatusTable, which the search presenter's init calls before the manager
		// presenter calls initView.
		getSellPhaseStatusTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();		
	}

	@Override
	public void setInsertSellPhaseStatusButtonEnabled(boolean insertEnabled) {
		// The button fields are null until initView runs, so calling this earlier throws.
		insertSellPhaseStatusButton.setEnabled(insertEnabled);
		
	}

	@Override
	public void setEditSellPhaseStatusButtonEnabled(boolean editEnabled) {
		editSellPhaseStatusButton.setEnabled(editEnabled);
	}

	@Override
	public void showSellPhaseStatusFormView(NnsellPhaseStatus sellPhaseStatus) {
		// The form window is opened with this view's presenter bus, the same bus the manager
		// presenter listens on.
		getProxy().getViewShower().showSellPhaseStatusFormView(getPresenterEventBus(), sellPhaseStatus);
	}

}
