/*
 * Implements the alarm dialog as a window with a vertical list of situation lines above a spacer
 * and the common confirm and cancel buttons. init must run first, because addSituationLabel and
 * setConfirmButtonVisible use the layouts it creates. The buttons are given the presenter bus, and
 * the presenter subscribes to their click events.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;

public class EventSituationAlarmViewImpl extends BaseViewWindowImpl implements EventSituationAlarmView {

	/**
	 * Holds the situation labels; addSituationLabel appends to it in call order.
	 */
	private VerticalLayout situationsLayout;
	
	/**
	 * Common confirm and cancel buttons; setConfirmButtonVisible hides only the confirm button.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public EventSituationAlarmViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		situationsLayout = new VerticalLayout();
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Order fixes the look: situations on top, a spacer of 10, then the buttons.
		getLayout().addComponents(new Component[]{situationsLayout, getProxy().getWebUtilityManager().createVerticalSpacer(10), commonButtonsLayout});
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getConfirmButton().setVisible(visible);
	}
	
	@Override
	public void addSituationLabel(String value) {
		Label situationLabel = new Label(value);
		// Each line is styled bold and red before it is added.
		getProxy().getStyleGenerator().addStyle(situationLabel, CommonStyleType.FONT_WEIGHT_BOLD,
				CommonStyleType.FOREGROUND_COLOR_RED);
		situationsLayout.addComponent(situationLabel);
	}
	
}
