/*
 * Extends the sell phase search window with insert and edit buttons. initView puts them just
 * before the table's page navigation, so it needs the table that addSellPhaseTable creates. The
 * presenter turns each button on or off, and showSellPhaseFormView opens the form window on the
 * same presenter event bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.EnquiryEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class SellPhaseManagerViewImpl extends SellPhaseSearchViewImpl implements SellPhaseManagerView {

	private InsertButton insertSellPhaseButton;
	private EditButton editSellPhaseButton;

	public SellPhaseManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption){
		this.setCaption(caption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button is given the presenter bus and its own event instance, and
		// SellPhaseManagerPresenter subscribes to both event types.
		insertSellPhaseButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), 
				new EnquiryEvents.InsertSellPhaseEvent());
		editSellPhaseButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), 
				new EnquiryEvents.EditSellPhaseEvent());
		
		buttonsLayout.addComponents(new Component[]{insertSellPhaseButton, editSellPhaseButton});
		// getSellPhaseTableView is null until addSellPhaseTable has run, so this must follow the
		// search presenter's table setup.
		getSellPhaseTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setInsertSellPhaseButtonEnabled(boolean enabled) {
		insertSellPhaseButton.setEnabled(enabled);
	}

	@Override
	public void setEditSellPhaseButtonEnabled(boolean enabled) {
		editSellPhaseButton.setEnabled(enabled);
	}

	@Override
	public void showSellPhaseFormView(NnsellPhase sellPhase) {
		// The form window shares this presenter bus, so its events reach the presenters subscribed
		// here.
		getProxy().getViewShower().showSellPhaseFormView(getPresenterEventBus(), sellPhase);
	}

}
