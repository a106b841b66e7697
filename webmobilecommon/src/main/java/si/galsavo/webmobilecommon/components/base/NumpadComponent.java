/*
 * Shows a single row of buttons labeled 1 to 9 and posts a NumberSelectEvent with the pressed
 * digit on the event bus; there is no 0 key and no delete key.
 */
package si.galsavo.webmobilecommon.components.base;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Button;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.webmobilecommon.events.base.NumberSelectEvent;

public class NumpadComponent extends CustomComponent {

	private EventBus eventBus;
	private HorizontalLayout horizontalNumpad;

	public NumpadComponent(EventBus eventBus) {
		this.eventBus = eventBus;
		horizontalNumpad = createHorizontalNumpad();
		setCompositionRoot(horizontalNumpad);
	}

	private HorizontalLayout createHorizontalNumpad() {
		HorizontalLayout buttons = new HorizontalLayout();
		buttons.setSpacing(true);
		buttons.setSizeFull();
		for (int i = 1; i <= 9; i++) {
			Button numpadButton = createNumpadButton(i);
			buttons.addComponent(numpadButton);
		}
		
		return buttons;
	}

	/**
	 * number is final so the anonymous listener can capture it; pressing the 4 button posts
	 * NumberSelectEvent(4).
	 */
	private Button createNumpadButton(final int number) {
		Button button = new Button(String.valueOf(number));
		button.addClickListener(new Button.ClickListener() {
			@Override
			public void buttonClick(Button.ClickEvent event) {
				eventBus.post(new NumberSelectEvent(number));
			}
		});
		// An undefined size lets each button take the width of its label inside the full-size row.
		button.setSizeUndefined();
		return button;
	}

	public HorizontalLayout getHorizontalNumpad() {
		return horizontalNumpad;
	}
}
