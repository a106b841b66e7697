/*
 * Shows the legend as a window holding five bold labels stacked in a bordered vertical layout. The
 * labels are built in the constructor and start empty. The presenter then fills their text and
 * adds a colour style to each through the setters, which forward straight to the matching label.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;

public class MonitorLegendViewImpl extends BaseViewWindowImpl implements MonitorLegendView {
	
	private Label arrivalLabel;
	private Label departureLabel;
	private Label tempExitLabel;
	private Label returnLabel;
	private Label movementLabel;
	
	public MonitorLegendViewImpl(EventBus viewEventBus, ProxyViewData proxyViewData) {
		super(viewEventBus, proxyViewData, true, -1);
		// The labels are built here, before any presenter exists, so the setter calls made from
		// MonitorLegendPresenter's constructor find non-null labels.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		VerticalLayout viewContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		
		arrivalLabel = new Label();
		departureLabel = new Label();
		tempExitLabel = new Label();
		returnLabel = new Label();
		movementLabel = new Label();
		
		// Bold goes on all five labels in one call, before any colour is known.
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_WEIGHT_BOLD, new Component[]{arrivalLabel, departureLabel,
				tempExitLabel, returnLabel, movementLabel});
		
		// The order given here is the order in which the entries appear, from top to bottom.
		viewContent.addComponents(arrivalLabel, departureLabel, tempExitLabel, returnLabel, movementLabel);
		
		// The bordered layout is nested inside the window's own layout from getLayout().
		getLayout().addComponents(viewContent);
	}

	@Override
	public void setArrivalFieldValue(String value) {
		arrivalLabel.setValue(value);
	}

	@Override
	public void setDepartureFieldValue(String value) {
		departureLabel.setValue(value);
	}

	@Override
	public void setTempExitFieldValue(String value) {
		tempExitLabel.setValue(value);
	}

	@Override
	public void setReturnFieldValue(String value) {
		returnLabel.setValue(value);
	}
	
	@Override
	public void setMovementFieldValue(String value) {
		movementLabel.setValue(value);
	}

	@Override
	public void setArrivalFieldForegroudColor(CommonStyleType foregroundColor) {
		// The colour is added through the same shared style generator that set the bold style.
		getProxy().getStyleGenerator().addStyle(arrivalLabel, foregroundColor);
	}

	@Override
	public void setDepartureFieldForegroudColor(CommonStyleType foregroundColor) {
		getProxy().getStyleGenerator().addStyle(departureLabel, foregroundColor);
	}

	@Override
	public void setTempExitFieldForegroudColor(CommonStyleType foregroundColor) {
		getProxy().getStyleGenerator().addStyle(tempExitLabel, foregroundColor);
	}

	@Override
	public void setReturnFieldForegroudColor(CommonStyleType foregroundColor) {
		getProxy().getStyleGenerator().addStyle(returnLabel, foregroundColor);
	}

	@Override
	public void setMovementFieldForegroundColor(CommonStyleType foregroundColor) {
		getProxy().getStyleGenerator().addStyle(movementLabel, foregroundColor);
	}
	

}
