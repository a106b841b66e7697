/*
 * Builds a mobile number-pad screen with a value display and buttons that each post an event to
 * the presenter's event bus. Digit, separator and delete keys post a ButtonKeyboardClickedEvent
 * carrying their value. The quantity, discount, unit discount and confirm buttons post their own
 * events. The presenter updates the view through setters for the number and the button captions,
 * and can close the view by navigating back or show a warning. init must run before any setter,
 * because the label and buttons are only created there.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.NativeButton;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.StoreEvents;
import si.galsavo.mmweb.views.warehouse.StoreNumpadAndArticleView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonKeyboardClickedEvent;
import si.galsavo.webcommon.uiutils.button.NormalNativeButton;

public class StoreNumpadAndArticleViewImplMobile extends BaseViewNavigationImplMobile implements StoreNumpadAndArticleView {

	private GridLayout mainLayout;
	
	private Label numberLabel;
	private NormalNativeButton quantityButton;
	private NormalNativeButton discountButton;
	private NormalNativeButton unitAmountDiscountButton;	
	
	private String decimalSeparator;
	
	public StoreNumpadAndArticleViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(String decimalSeparator) {
		// The separator must be stored before initLayout, since addComponents reads it for the
		// separator key's value and caption.
		this.decimalSeparator = decimalSeparator;
		initLayout();
	}
	
	private void initLayout() {
		mainLayout = createMainLayout();
		addComponents();
		getLayout().addComponent(mainLayout);
	}
	
	/**
	 * Three equal columns and ten equal rows: rows 0 to 3 hold the keys and rows 4 to 9 hold one
	 * full-width item each, so all ten rows are used.
	 */
	private GridLayout createMainLayout() {
		int columns = 3;
		int rows = 10;
		GridLayout gridLayout = new GridLayout(columns, rows);
		gridLayout.setSizeFull();
		gridLayout.setSpacing(true);
		gridLayout.setMargin(true);
		for (int i = 0; i < columns; i++) {
			gridLayout.setColumnExpandRatio(i, 1.0f);
		}
		for (int i = 0; i < rows; i++) {
			gridLayout.setRowExpandRatio(i, 1.0f);
		}
		return gridLayout;
	}
	
	private void addComponents() {
		int row = 0;
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(7), "7"), 0, row);
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(8), "8"), 1, row);
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(9), "9"), 2, row);
		
		row++;
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(4), "4"), 0, row);
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(5), "5"), 1, row);
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(6), "6"), 2, row);
		
		row++;
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(1), "1"), 0, row);
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(2), "2"), 1, row);
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(3), "3"), 2, row);
		
		row++;
		mainLayout.addComponent(getKeyboardButton(Integer.valueOf(0), "0"), 0, row);
		// This key sends the separator string as its value, while digit keys send an Integer, so a
		// handler must accept both types.
		mainLayout.addComponent(getKeyboardButton(decimalSeparator, decimalSeparator), 1, row);
		// The delete key shows "DEL" but sends "X" as its event value.
		mainLayout.addComponent(getKeyboardButton("X", "DEL"), 2, row);
		
		row++;
		numberLabel = new Label("");
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_SIZE_X_LARGE, numberLabel);
		// The label gets a fixed height of 20 points, while the buttons fill their cells with
		// setSizeFull.
		numberLabel.setHeight(20.0f, Unit.POINTS);
		// The four-argument form spans columns 0 to 2 within the single row.
		mainLayout.addComponent(numberLabel, 0, row, 2, row);
		
		row++;
		quantityButton = new NormalNativeButton(getPresenterEventBus(), getProxy().getTranslation("CHANGE_QUANTITY"), new StoreEvents.ChangeQuantityEvent());
		quantityButton.setSizeFull();
		mainLayout.addComponent(quantityButton, 0, row, 2, row);
		
		row++;
		discountButton = new NormalNativeButton(getPresenterEventBus(), getProxy().getTranslation("CHANGE_DISCOUNT"), new StoreEvents.ChangeDiscountEvent());
		discountButton.setSizeFull();
		mainLayout.addComponent(discountButton, 0, row, 2, row);	
		
		row++;
		unitAmountDiscountButton = new NormalNativeButton(getPresenterEventBus(), getProxy().getTranslation("CHANGE_DISCOUNT_BY_UNIT"), new StoreEvents.ChangeUnitAmountDiscountEvent());
		unitAmountDiscountButton.setSizeFull();
		mainLayout.addComponent(unitAmountDiscountButton, 0, row, 2, row);	
	
		row++;
		// An empty layout fills row 8, leaving a gap above the confirm button.
		HorizontalLayout spaceLayout = new HorizontalLayout();
		mainLayout.addComponent(spaceLayout, 0, row, 2, row);
		
		row++;
		NativeButton confirmButton = new NormalNativeButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"), new ButtonConfirmClickedEvent());
		confirmButton.setSizeFull();
		mainLayout.addComponent(confirmButton, 0, row, 2, row);
	}
	
	/**
	 * value becomes the payload of the posted event, and title is only the visible caption.
	 */
	private NativeButton getKeyboardButton(Object value, String title) {
		NormalNativeButton keyboardButton = new NormalNativeButton(getPresenterEventBus(), title, new ButtonKeyboardClickedEvent(value));
		keyboardButton.setSizeFull();
		return keyboardButton;
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();	
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	/**
	 * These setters use fields created in addComponents, so calling one before init throws a
	 * NullPointerException.
	 */
	@Override
	public void setQuantityButtonCaption(String caption) {
		quantityButton.setDefaultCaption(caption);
	}

	@Override
	public void setDiscountButtonCaption(String caption) {
		discountButton.setDefaultCaption(caption);
	}
	
	@Override
	public void setUnitAmountDiscountButtonCaption(String caption) {
		unitAmountDiscountButton.setDefaultCaption(caption);
	}

	@Override
	public void setNumberLabelValue(String value) {
		numberLabel.setValue(value);
	}

}
