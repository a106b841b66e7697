/*
 * Vaadin window listing the berths chosen so far, keyed by "idPrivez", with an insert button, a
 * last-selection button and confirm/cancel buttons. Clicks become events on the presenter bus. It
 * keeps a reference to the nested search window it opens, so the presenter can close that window
 * after a partial pick arrives.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Window;

import java.util.List;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;

public class BerthSelectViewImpl extends BaseViewWindowImpl implements BerthSelectView {

	private CustomTable<Nnprivez> selectedBerthsTable;
	
	/**
	 * Kept as a field so the presenter can enable it only when a last selection exists.
	 */
	private Button loadFromLastSelectionButton;
	
	/**
	 * Null until the first search is opened; opening again replaces the reference.
	 */
	private Window berthSearchMultipleSelectView;
	
	public BerthSelectViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false, 500);
		initView();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initView(){
		// Given the presenter bus, where the presenter opens the search on
		// ButtonInsertClickedEvent.
		InsertButton addBerthsButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_BERTHS"));
		loadFromLastSelectionButton = new Button(getProxy().getTranslation("LOAD_FROM_LAST_SELECTION"));
		loadFromLastSelectionButton.addClickListener(loadFromLastSelectionButtonClickListener);
		HorizontalLayout buttonsHL = new HorizontalLayout();
		buttonsHL.setSpacing(true);
		buttonsHL.addComponents(addBerthsButton, loadFromLastSelectionButton);
		selectedBerthsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Nnprivez.class, "idPrivez");
		selectedBerthsTable.setCaption(getProxy().getTranslation("BERTHS_SELECTED"));
		// Shows 15 rows at a time.
		selectedBerthsTable.setPageLength(15);
		
		getLayout().addComponents(buttonsHL, selectedBerthsTable, 
				new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	/**
	 * Field initialisers run after super() and before the constructor body, so this listener
	 * already exists when initView registers it.
	 */
	Button.ClickListener loadFromLastSelectionButtonClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new BerthEvents.LoadBerthsFromLastSelectionEvent());			
		}
	};

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeWindow() {
		close();
	}

	@Override
	public void updateSelectedBerths(List<Nnprivez> selectedBerths) {
		selectedBerthsTable.getTcHelper().updateData(selectedBerths);
	}

	@Override
	public void setLoadFromLastSelectionButtonEnabled(boolean enabled) {
		loadFromLastSelectionButton.setEnabled(enabled);
	}

	@Override
	public void showBerthSearchMultipleSelectView(Nnprivez berthFilterData, Class<?> callerClass, Nnpomol nnpomolFilterData) {
		// Stores the returned window so closeBerthSearchMultipleSelectView can close it later.
		berthSearchMultipleSelectView = getProxy().getViewShower().showBerthSearchMultipleSelectView(getPresenterEventBus(), berthFilterData, callerClass, nnpomolFilterData);
	}
	
	@Override
	public void closeBerthSearchMultipleSelectView() {
		// The null check covers a close request that comes before any search was opened.
		if(berthSearchMultipleSelectView != null) {
			berthSearchMultipleSelectView.close();
		}
	}
}
