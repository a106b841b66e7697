/*
 * A Vaadin window that holds a table of FbDiscount rows and, in touch mode, a row of navigation
 * buttons. The table is created only in init(). The methods that size, style, fill or select rows
 * therefore need init() to run first. Each button gets the presenter event bus, and the cancel and
 * confirm buttons share it with the table.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.NativeButton;

import java.util.List;

import si.galsavo.mm.entities.FbDiscount;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.CancelNativeButton;
import si.galsavo.webcommon.uiutils.button.ConfirmNativeButton;
import si.galsavo.webcommon.uiutils.button.DownNativeButton;
import si.galsavo.webcommon.uiutils.button.UpNativeButton;

public class FbDiscountSelectionViewImpl extends BaseViewWindowImpl implements FbDiscountSelectionView {
	
	private CustomTable<FbDiscount> fbDiscountTable;

	public FbDiscountSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		// The table is keyed by the "idFbDiscount" property. That is why rows are later selected
		// by discount id, not by the entity itself.
		fbDiscountTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), FbDiscount.class, "idFbDiscount", "tablePropertySetIdQuickSelection");
		// The width of 415 points and page length of 10 are defaults. The presenter's table setup
		// may override the page length afterwards.
		fbDiscountTable.setWidth(415, Sizeable.Unit.POINTS);
		fbDiscountTable.setPageLength(10);
		getLayout().addComponents(fbDiscountTable);
	}
	
	@Override
	public void increaseFbDiscountFontSize() {
		fbDiscountTable.addStyleName("fontSizeXXLarge");
	}

	@Override
	public void setFbDiscountTablePageLength(int tablePageLength) {
		fbDiscountTable.setPageLength(tablePageLength);
	}
	
	@Override
	public void setFbDiscountTableWidth(int width) {
		fbDiscountTable.setWidth(width, Sizeable.Unit.POINTS);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void updateFbDiscounts(List<FbDiscount> fbDiscounts) {
		fbDiscountTable.getTcHelper().updateData(fbDiscounts);
	}
	
	@Override
	public void selectFbDiscount(Long idFbDiscount) {
		// The id must match an idFbDiscount value in the data passed to updateFbDiscounts.
		fbDiscountTable.select(idFbDiscount);
	}
	
	@Override
	public void addTouchNavigationButtons() {
		HorizontalLayout navigationButtons = new HorizontalLayout();
		navigationButtons.setSpacing(true);
		// The button row is added to the window layout after the table.
		getLayout().addComponent(navigationButtons);
		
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
		
		// Left to right, the order is previous, next, cancel, confirm. Each button is 100 by 70
		// points.
		navigationButtons.addComponents(previousButton, nextButton, cancelButton, confirmButton);
	}
	
}
