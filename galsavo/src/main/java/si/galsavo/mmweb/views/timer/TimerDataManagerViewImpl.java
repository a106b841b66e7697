/*
 * Adds a row of five action buttons to the timer search screen and lets a presenter show, hide,
 * enable or disable them and open related windows. Each button is bound to the presenter event bus
 * and to its own timer event object. initView creates the buttons and places them in the result
 * table's page-navigation bar, ahead of the navigation controls. The button setters dereference
 * fields that only initView assigns, so initView must run before any of them. The show methods
 * forward to the proxy's view shower and pass along this view's presenter event bus.
 */
package si.galsavo.mmweb.views.timer;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.TimerData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.TimerDataEvents;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class TimerDataManagerViewImpl extends TimerDataSearchViewImpl implements TimerDataManagerView {
	
	/**
	 * These fields stay null until initView runs, so calling a visibility or enablement setter
	 * earlier throws a NullPointerException.
	 */
	private ConfirmButton confirmSelectionButton;
	private InsertButton insertTimerDataButton;
	private EditButton editTimerDataButton;
	private TableButton showTimerDataQueriesButton;
	private InfoButton showSystemTimersButton;
	
	public TimerDataManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// The confirm, insert and edit buttons get the locale to build their labels. The query and
		// system-timers buttons instead get captions already translated from the QUERY_NP and
		// SHOW_SYSTEM_TIMERS keys.
		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), new TimerDataEvents.ConfirmTimerDataSelectionEvent());
		insertTimerDataButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new TimerDataEvents.InsertTimerDataEvent());
		editTimerDataButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new TimerDataEvents.EditTimerDataEvent());
		showTimerDataQueriesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("QUERY_NP"), new TimerDataEvents.ShowTimerDataQueryViewEvent());
		showSystemTimersButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_SYSTEM_TIMERS"), new TimerDataEvents.ShowTimerMemoryDataManagerViewEvent());
		
		// The array order is the left-to-right order of the buttons in the horizontal layout.
		buttonsLayout.addComponents(new Component[]{confirmSelectionButton, insertTimerDataButton, editTimerDataButton, showTimerDataQueriesButton, showSystemTimersButton});
		// Placing the buttons in the lazy table's page-navigation component puts them on the same
		// bar as the paging controls, before them, rather than in a separate row.
		getTimerDataTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		// Closes the window this view inherits from its search-view base.
		close();
	}
	
	@Override
	public void setConfirmSelectionButtonVisible(boolean visible) {
		confirmSelectionButton.setVisible(visible);
	}
	
	@Override
	public void setShowSystemTimersButtonVisible(boolean visible) {
		showSystemTimersButton.setVisible(visible);
	}
	
	@Override
	public void setConfirmSelectionButtonEnabled(boolean enabled) {
		confirmSelectionButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertTimerDataButtonEnabled(boolean enabled) {
		insertTimerDataButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditTimerDataButtonEnabled(boolean enabled) {
		editTimerDataButton.setEnabled(enabled);
	}
	
	@Override
	public void setShowTimerDataQueriesButtonEnabled(boolean enabled) {
		showTimerDataQueriesButton.setEnabled(enabled);
	}
	
	@Override
	public void setShowSystemTimersButtonEnabled(boolean enabled) {
		showSystemTimersButton.setEnabled(enabled);
	}
	
	@Override
	public void showTimerDataFormView(TimerData selectedTimerData) {
		// The selected timer is passed as given, so the form opens for whatever entity the
		// presenter hands over.
		getProxy().getViewShower().showTimerDataFormView(getPresenterEventBus(), selectedTimerData);
	}
	
	@Override
	public void showTimerDataQueryView(Long idTimerData) {
		getProxy().getViewShower().showTimerDataQueryView(getPresenterEventBus(), idTimerData);
	}
	
	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight, Integer fieldWidth, boolean enabled) {
		// The view shower takes one more boolean than this interface exposes, and it is always
		// passed as false here.
		getProxy().getViewShower().showSimpleTextFormView(getPresenterEventBus(), id, viewCaption, textCaption, text, fieldHeight, fieldWidth, enabled, false);
	}
	
	@Override
	public void showTimerMemoryDataManagerView() {
		getProxy().getViewShower().showTimerMemoryDataManagerView(getPresenterEventBus());
	}
}
