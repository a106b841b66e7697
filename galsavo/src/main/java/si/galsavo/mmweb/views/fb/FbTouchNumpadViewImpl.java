/*
 * A Vaadin window drawing the numpad as a 3-column, 5-row grid with equally weighted cells. The
 * first four rows hold the buttons and the last row holds the number label. Each button posts a
 * ButtonKeyboardClickedEvent with its value to the presenter event bus. Digits carry an Integer,
 * while the separator and DEL buttons carry strings, which matches the presenter's type dispatch.
 * init must run before setNumberLabelValue because the label only exists after initLayout.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.NativeButton;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.ButtonKeyboardClickedEvent;

public class FbTouchNumpadViewImpl extends BaseViewWindowImpl implements FbTouchNumpadView {
	
	private GridLayout mainLayout;
	
	private String decimalSeparator;
	
	private Label numberLabel;

	public FbTouchNumpadViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(String decimalSeparator) {
		// Stored before initLayout because addNumpadButtons reads it for the separator button's
		// value and caption.
		this.decimalSeparator = decimalSeparator;
		
		initLayout();
	}
	
	private void initLayout() {
		// Arguments are columns then rows.
		mainLayout = new GridLayout(3,5);
		mainLayout.setSpacing(true);
		mainLayout.setSizeFull();
		
		mainLayout.setColumnExpandRatio(0, 1);
		mainLayout.setColumnExpandRatio(1, 1);
		mainLayout.setColumnExpandRatio(2, 1);
		mainLayout.setRowExpandRatio(0, 1);
		mainLayout.setRowExpandRatio(1, 1);
		mainLayout.setRowExpandRatio(2, 1);
		mainLayout.setRowExpandRatio(3, 1);
		mainLayout.setRowExpandRatio(4, 1);
		
		addNumpadButtons();
		
		getLayout().addComponent(mainLayout);
	}
	
	private void addNumpadButtons() {
		int row = 0;
		
		numberLabel = getNumberLabel();
		numberLabel.setSizeFull();
		
		mainLayout.addComponent(getKeyboardButton(7, "7"), 0, row);
		mainLayout.addComponent(getKeyboardButton(8, "8"), 1, row);
		mainLayout.addComponent(getKeyboardButton(9, "9"), 2, row);
		row++;
		mainLayout.addComponent(getKeyboardButton(4, "4"), 0, row);
		mainLayout.addComponent(getKeyboardButton(5, "5"), 1, row);
		mainLayout.addComponent(getKeyboardButton(6, "6"), 2, row);
		row++;
		mainLayout.addComponent(getKeyboardButton(1, "1"), 0, row);
		mainLayout.addComponent(getKeyboardButton(2, "2"), 1, row);
		mainLayout.addComponent(getKeyboardButton(3, "3"), 2, row);
		row++;
		mainLayout.addComponent(getKeyboardButton(0, "0"), 0, row);
		// Sends the locale separator string; the presenter only appends it when it trims to "," or
		// ".".
		mainLayout.addComponent(getKeyboardButton(decimalSeparator, decimalSeparator), 1, row);
		// The value "X" triggers a full clear in the presenter, while the caption shows "DEL".
		mainLayout.addComponent(getKeyboardButton("X", "DEL"), 2, row);
		row++;
		// The label occupies only the first column of the last row.
		mainLayout.addComponent(numberLabel, 0, row);
		mainLayout.setComponentAlignment(numberLabel, Alignment.BOTTOM_LEFT);
	}
	
	private NativeButton getKeyboardButton(Object value, String title) {
		// The title is placed into HTML unchanged because HTML content is allowed on the button.
		NativeButton keyboardButton = new NativeButton("<b style='white-space: normal;font-size: 1.5em;'>" + title + "</b>");
		keyboardButton.setHtmlContentAllowed(true);
		keyboardButton.setSizeFull();
		keyboardButton.addClickListener(new Button.ClickListener() {
			
			@Override
			public void buttonClick(Button.ClickEvent event) {
				// Each listener captures its own button's value, so a click posts that value
				// alone.
				getPresenterEventBus().post(new ButtonKeyboardClickedEvent(value));
			}
		});
		return keyboardButton;
	}
	
	private Label getNumberLabel() {
		Label label = new Label("");
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_SIZE_X_LARGE, new Component[]{label});
		return label;
	}
	
	public GridLayout getMainLayout() {
		return mainLayout;
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setNumberLabelValue(String value) {
		// Throws a NullPointerException if called before init, because numberLabel is still unset
		// then.
		numberLabel.setValue(value);
	}

}
