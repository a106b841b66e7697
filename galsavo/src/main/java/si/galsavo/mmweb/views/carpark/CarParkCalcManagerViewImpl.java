/*
 * Adds insert and edit buttons to the car park search window and opens the entry form and owner
 * info view through the proxy's view shower. Closing the window posts ViewCloseEvent on the
 * presenter bus, where the manager presenter decides whether to log out.
 */
package si.galsavo.mmweb.views.carpark;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Window;

import si.galsavo.mm.entities.CarparkCalc;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CarParkEvents;
import si.galsavo.webcommon.events.base.ViewCloseEvent;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class CarParkCalcManagerViewImpl extends CarParkCalcSearchViewImpl implements CarParkCalcManagerView {

	private InsertButton insertCarParkCalcButton;
	private EditButton editCarParkCalcButton;
	
	public CarParkCalcManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// Field initializers have already run once super returns, so closeListener is set here.
		addCloseListener(closeListener);
	}
	
	private Window.CloseListener closeListener = new Window.CloseListener() {		
		@Override
		public void windowClose(Window.CloseEvent e) {
			getPresenterEventBus().post(new ViewCloseEvent());
		}
	};
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button gets the presenter bus and the event that the manager presenter subscribes
		// to.
		insertCarParkCalcButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new CarParkEvents.InsertCarParkCalcEvent());
		editCarParkCalcButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new CarParkEvents.EditCarParkCalcEvent());
		
		buttonsLayout.addComponents(new Component[]{insertCarParkCalcButton, editCarParkCalcButton});
		// The buttons sit in the table's page navigation bar ahead of the navigation controls, so
		// the table view must already exist.
		getCarParkCalcTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showQuestion(String id, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), id, question);
	}

	/**
	 * The button fields are set in initView; calling this earlier throws NullPointerException.
	 */
	@Override
	public void setInsertCarParkCalcButtonEnabled(boolean enabled) {
		insertCarParkCalcButton.setEnabled(enabled);		
	}

	@Override
	public void setEditCarParkCalcButtonEnabled(boolean enabled) {
		editCarParkCalcButton.setEnabled(enabled);
	}
	
	/**
	 * Returns the presenter of the newly opened form window.
	 */
	@Override
	public CarParkCalcFormPresenter showCarParkCalcFormView(CarparkCalc carParkCalc) {
		return getProxy().getViewShower().showCarParkCalcFormView(getPresenterEventBus(), carParkCalc);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);		
	}
	
}
