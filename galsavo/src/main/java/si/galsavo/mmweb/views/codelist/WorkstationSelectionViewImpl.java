/*
 * Vaadin window form of the workstation selection view: it owns one table of Workstation beans and
 * hands messages, closing and delayed events to helpers on the view proxy. init must run before
 * any table method, because the table field is created there. Touch buttons added later go into
 * the same layout after the table.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.NativeButton;

import java.util.List;

import si.galsavo.mm.entities.Workstation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.CancelNativeButton;
import si.galsavo.webcommon.uiutils.button.ConfirmNativeButton;
import si.galsavo.webcommon.uiutils.button.DownNativeButton;
import si.galsavo.webcommon.uiutils.button.UpNativeButton;

public class WorkstationSelectionViewImpl extends BaseViewWindowImpl implements WorkstationSelectionView {
	
	private CustomTable<Workstation> workstationTable;

	public WorkstationSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init() {		
		initLayout();
	}

	private void initLayout() {
		// The table gets the presenter event bus, the same bus the buttons below post to.
		workstationTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Workstation.class, "id", "tablePropertySetIdQuickSelection");
		workstationTable.setWidth(415, Sizeable.Unit.POINTS);
		// Default of 15 rows; in touch mode the presenter lowers it to 10 after init.
		workstationTable.setPageLength(15);
		getLayout().addComponents(new Component[] { workstationTable });
	}

	@Override
	public void showWarning(String warnText) {
		// Warnings and errors go through the window manager with the presenter bus, while
		// notifications take only the text.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warnText);
	}

	@Override
	public void showError(String errText) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errText);
	}

	@Override
	public void showNotification(String notificationText) {
		getProxy().getWindowManager().showNotification(notificationText);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void increaseWorkstationTableFontSize() {
		workstationTable.addStyleName("fontSizeXXLarge");
	}

	@Override
	public void setWorkstationTablePageLength(int pageLength) {
		workstationTable.setPageLength(pageLength);		
	}

	@Override
	public void sendEventWithDelay(EventBus eventBus, Object eventData, int delay) {
		getProxy().getWebUtilityManager().sendEventWithDelay(eventBus, eventData, delay);		
	}

	@Override
	public void updateWorkstations(List<Workstation> workstations) {
		workstationTable.getTcHelper().updateData(workstations);
	}

	@Override
	public void selectWorkstation(Long idWorkstation) {
		workstationTable.select(idWorkstation);
	}

	@Override
	public void addTouchNavigationButtons() {
		HorizontalLayout navigationButtons = new HorizontalLayout();
		navigationButtons.setSpacing(true);
		// The button row is appended after the table, so it sits under it; each button is built on
		// the presenter bus, where the Up, Down, Cancel and Confirm handlers react.
		getLayout().addComponent(navigationButtons);
		
		NativeButton previousButton = new UpNativeButton(getPresenterEventBus(), getProxy().getTranslation("PREVIOUS_AD"));
		// All four buttons share a size of 100 by 70 points for touch use.
		previousButton.setWidth(100, Sizeable.Unit.POINTS);
		previousButton.setHeight(70, Sizeable.Unit.POINTS);
		
		NativeButton nextButton = new DownNativeButton(getPresenterEventBus(), getProxy().getTranslation("NEXT_AD"));
		nextButton.setWidth(100, Sizeable.Unit.POINTS);
		nextButton.setHeight(70, Sizeable.Unit.POINTS);
		
		NativeButton cancelButton = new CancelNativeButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"));
		cancelButton.setWidth(100, Sizeable.Unit.POINTS);
		cancelButton.setHeight(70, Sizeable.Unit.POINTS);
		
		NativeButton confirmButton = new ConfirmNativeButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"));
		confirmButton.setWidth(100, Sizeable.Unit.POINTS);
		confirmButton.setHeight(70, Sizeable.Unit.POINTS);
		
		navigationButtons.addComponents(previousButton, nextButton, cancelButton, confirmButton);
	}	

}
