/*
 * Shows the legend as a window holding two bordered vertical stacks, one for text explanation
 * labels and one for three colour-sample text fields. The layout is built in the constructor, so
 * every setter works as soon as the object exists. The presenter relies on this when it fills the
 * legend during its own construction.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;

public class BerthIncomeLegendViewImpl extends BaseViewWindowImpl implements BerthIncomeLegendView {

	/**
	 * This width is applied to each of the three colour-sample fields.
	 */
	private static final int FIELD_WIDTH_IN_POINTS = 200;
	
	/**
	 * Receives explanation labels in the order they are added.
	 */
	private VerticalLayout textExplanationLayout;
	private TextField incomeIsLessThanPotentialIncomeField;
	private TextField incomeIsSameAsPotentialIncomeField;
	private TextField incomeIsHigherThanPotentialIncomeField;
	
	public BerthIncomeLegendViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		textExplanationLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// This stack is added first, so the explanations appear above the colour samples.
		getLayout().addComponent(textExplanationLayout);
		
		VerticalLayout colorExplanationLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		incomeIsLessThanPotentialIncomeField = new TextField();
		// The samples are disabled so they only display the text and colour set by the presenter
		// and cannot be edited.
		incomeIsLessThanPotentialIncomeField.setEnabled(false);
		incomeIsSameAsPotentialIncomeField = new TextField();
		incomeIsSameAsPotentialIncomeField.setEnabled(false);
		incomeIsHigherThanPotentialIncomeField = new TextField();
		incomeIsHigherThanPotentialIncomeField.setEnabled(false);
		getProxy().getWebUtilityManager().setWidthToComponents(FIELD_WIDTH_IN_POINTS, new Component[] { incomeIsLessThanPotentialIncomeField,
				incomeIsSameAsPotentialIncomeField, incomeIsHigherThanPotentialIncomeField });
		colorExplanationLayout.addComponents(new Component[] { incomeIsLessThanPotentialIncomeField, incomeIsSameAsPotentialIncomeField, incomeIsHigherThanPotentialIncomeField });
		getLayout().addComponent(colorExplanationLayout);
	}

	@Override
	public void addTextExplanationLabel(String text) {
		// Each call appends a new label and nothing is cleared, so repeating a call adds the line
		// twice.
		textExplanationLayout.addComponent(new Label(text));
	}

	@Override
	public void setIncomeIsLessThanPotentialIncomeFieldValue(String value) {
		incomeIsLessThanPotentialIncomeField.setValue(value);
	}

	@Override
	public void setIncomeIsSameAsPotentialIncomeFieldValue(String value) {
		incomeIsSameAsPotentialIncomeField.setValue(value);
	}

	@Override
	public void setIncomeIsHigherThanPotentialIncomeFieldValue(String value) {
		incomeIsHigherThanPotentialIncomeField.setValue(value);
	}

	@Override
	public void setIncomeIsLessThanPotentialIncomeFieldBackgroundColor(CommonStyleType styleType) {
		// Applies the given style through the shared style generator, which decides how each style
		// type is rendered.
		getProxy().getStyleGenerator().addStyle(incomeIsLessThanPotentialIncomeField, styleType);
	}

	@Override
	public void setIncomeIsSameAsPotentialIncomeFieldBackgroundColor(CommonStyleType styleType) {
		getProxy().getStyleGenerator().addStyle(incomeIsSameAsPotentialIncomeField, styleType);
	}

	@Override
	public void setIncomeIsHigherThanPotentialIncomeFieldBackgroundColor(CommonStyleType styleType) {
		getProxy().getStyleGenerator().addStyle(incomeIsHigherThanPotentialIncomeField, styleType);
	}	
}
