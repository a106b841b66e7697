/*
 * Builds a mobile legend screen for berth income. It shows a group of explanation labels above a
 * group of three read-only text fields, each used as a coloured swatch with its own text. The
 * constructor builds both groups at once, so every setter can be called right after construction.
 * Through the BerthIncomeLegendView methods, a caller appends explanation lines one at a time and
 * sets each swatch's text and style through the proxy's style generator.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthIncomeLegendView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;

public class BerthIncomeLegendViewImplMobile extends BaseViewNavigationImplMobile implements BerthIncomeLegendView {

	/**
	 * Kept as a field because addTextExplanationLabel keeps appending to it after the layout is
	 * built; the order of calls is the order of lines on screen.
	 */
	private VerticalComponentGroup textExplanationLayout;
	private TextField potentialIncomeGreaterThanIncomeField;
	private TextField potentialIncomeLesserThanIncomeField;
	private TextField potentialIncomeEqualToIncomeField;
	
	public BerthIncomeLegendViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		textExplanationLayout = new VerticalComponentGroup();
		textExplanationLayout.setWidth(100, Unit.PERCENTAGE);
		getLayout().addComponent(textExplanationLayout);
		
		// Local only, since its three fields are reached later through their own fields. It is
		// added after the text group, so the colours appear below the explanations.
		VerticalComponentGroup colorExplanationLayout = new VerticalComponentGroup();
		colorExplanationLayout.setWidth(100, Unit.PERCENTAGE);
		
		potentialIncomeGreaterThanIncomeField = new TextField();
		// Disabled so the user cannot edit the swatch text; the value is set only from code.
		potentialIncomeGreaterThanIncomeField.setEnabled(false);
		
		potentialIncomeLesserThanIncomeField = new TextField();
		potentialIncomeLesserThanIncomeField.setEnabled(false);
		
		potentialIncomeEqualToIncomeField = new TextField();
		potentialIncomeEqualToIncomeField.setEnabled(false);
		
		colorExplanationLayout.addComponents(potentialIncomeGreaterThanIncomeField, potentialIncomeLesserThanIncomeField, potentialIncomeEqualToIncomeField);
		getLayout().addComponent(colorExplanationLayout);
	}

	@Override
	public void addTextExplanationLabel(String text) {
		// Each call adds a new label and nothing is ever removed, so calling twice with the same
		// text shows it twice.
		textExplanationLayout.addComponent(new Label(text));
	}
	
	@Override
	public void setIncomeIsLessThanPotentialIncomeFieldValue(String value) {
		// Income below potential fills the first field on screen, which is the same case as
		// potential above income.
		potentialIncomeGreaterThanIncomeField.setValue(value);
	}
	
	@Override
	public void setIncomeIsSameAsPotentialIncomeFieldValue(String value) {
		// Fills the second field on screen, the one below the less-than case.
		potentialIncomeLesserThanIncomeField.setValue(value);
	}
	
	@Override
	public void setIncomeIsHigherThanPotentialIncomeFieldValue(String value) {
		// Fills the third and last field on screen.
		potentialIncomeEqualToIncomeField.setValue(value);
	}

	@Override
	public void setIncomeIsLessThanPotentialIncomeFieldBackgroundColor(CommonStyleType color) {
		// The colour goes on as a style on the same first field that
		// setIncomeIsLessThanPotentialIncomeFieldValue fills; the two methods below pair with the
		// second and third fields the same way.
		getProxy().getStyleGenerator().addStyle(potentialIncomeGreaterThanIncomeField, color);
	}

	@Override
	public void setIncomeIsSameAsPotentialIncomeFieldBackgroundColor(CommonStyleType color) {
		getProxy().getStyleGenerator().addStyle(potentialIncomeLesserThanIncomeField, color);
	}

	@Override
	public void setIncomeIsHigherThanPotentialIncomeFieldBackgroundColor(CommonStyleType color) {
		getProxy().getStyleGenerator().addStyle(potentialIncomeEqualToIncomeField, color);
	}

}
