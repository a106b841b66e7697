/*
 * Provides a Vaadin window for choosing a table. It holds one CustomTable whose rows are keyed by
 * idFbTable, which lets the presenter select a row by id. The presenter fills the table with a
 * list and can change its page length. In touch mode it can add four large buttons, each posting
 * its click event on the presenter bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.NativeButton;

import java.util.List;

import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.CancelNativeButton;
import si.galsavo.webcommon.uiutils.button.ConfirmNativeButton;
import si.galsavo.webcommon.uiutils.button.DownNativeButton;
import si.galsavo.webcommon.uiutils.button.UpNativeButton;

public class FbTableSelectionViewImpl extends BaseViewWindowImpl implements FbTableSelectionView {
	
	private CustomTable<VFbTable> fbTable;
	
	public FbTableSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init() {
		initLayout();
	}
	
	private void initLayout() {
		// Rows are keyed by idFbTable, the key selectFbTable uses; table events go to the
		// presenter bus.
		fbTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VFbTable.class, 
				"idFbTable", "tablePropertySetIdQuickSelection");
		fbTable.setWidth(415, Sizeable.Unit.POINTS);
		// Default page length; the presenter overrides it in init.
		fbTable.setPageLength(10);
		getLayout().addComponents(fbTable);
	}
	
	@Override
	public void setFbTablePageLength(int length) {
		fbTable.setPageLength(length);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void updateFbTables(List<VFbTable> fbTables) {
		// Replaces the table contents with the given list through the table's helper.
		fbTable.getTcHelper().updateData(fbTables);
	}
	
	@Override
	public void selectFbTable(Long idFbTable) {
		// Selects the row whose item id equals the given idFbTable.
		fbTable.select(idFbTable);
	}
	
	@Override
	public void addTouchNavigationButtons() {
		// Added to the window layout after the table, so the buttons appear below it.
		HorizontalLayout navigationButtons = new HorizontalLayout();
		navigationButtons.setSpacing(true);
		getLayout().addComponent(navigationButtons);
		
		// Up posts the event the presenter handles as "previous"; Down below posts the one it
		// handles as "next". All four buttons are 100 by 70 points for touch use.
		NativeButton previousButton = new UpNativeButton(getPresenterEventBus(), getProxy().getTranslation("PREVIOUS_AD"));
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
		
		// Order in the row: previous, next, cancel, confirm.
		navigationButtons.addComponents(previousButton, nextButton, cancelButton, confirmButton);
	}
}
