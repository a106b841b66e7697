/*
 * Builds a Vaadin reservation legend window with up to three bordered sections (reservation,
 * financial and berth), each stacked in the window layout in the order it was created. A caller
 * first creates the sections it needs through the addContentFor methods, then fills them one entry
 * at a time. Each add method builds one component, styles it through the proxy's style generator
 * and routes it to the section named by its LegendSectionType.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.rezervac.ReservationLegendPresenter.LegendSectionType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.common.CustomCssLayout;

public class ReservationLegendViewImpl extends BaseViewWindowImpl implements ReservationLegendView {
	
	private static final int FIELD_WIDTH_IN_POINTS = 300;
	
	/**
	 * Each section field is null until its addContentFor method runs; calling that method again
	 * replaces the field, so later entries go to the new section while the old one stays in the
	 * window.
	 */
	private VerticalLayout reservationDataLayout;
	private VerticalLayout financialDataLayout;
	private VerticalLayout berthDataLayout;

	public ReservationLegendViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void addContentForReservationData(String caption) {
		// Unlike the financial and berth sections, no full width is set here, so this section
		// keeps whatever width the helper gives it.
		reservationDataLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		reservationDataLayout.setCaption(caption);
		getLayout().addComponents(reservationDataLayout);
	}
	
	@Override
	public void addContentForFinancialData(String caption) {
		financialDataLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		financialDataLayout.setWidth(100, Unit.PERCENTAGE);
		financialDataLayout.setCaption(caption);
		getLayout().addComponents(financialDataLayout);
	}

	@Override
	public void addContentForBerthData(String caption) {
		berthDataLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		berthDataLayout.setWidth(100, Unit.PERCENTAGE);
		berthDataLayout.setCaption(caption);
		getLayout().addComponents(berthDataLayout);
	}
	
	@Override
	public void addTextField(LegendSectionType sectionType, String value, CommonStyleType backgroundStyleType) {
		TextField tf = new TextField();
		// Disabled so the field only shows its value with the given background style and cannot be
		// edited.
		tf.setEnabled(false);
		tf.setValue(value);
		getProxy().getWebUtilityManager().setWidthToComponents(FIELD_WIDTH_IN_POINTS, tf);
		getProxy().getStyleGenerator().addStyle(tf, backgroundStyleType);
		addComponentOnSection(sectionType, tf);
	}
	
	@Override
	public void addLabel(LegendSectionType sectionType, String value, CommonStyleType foregroundStyleType) {
		Label label = new Label();
		label.setValue(value);
		getProxy().getStyleGenerator().addStyle(label, foregroundStyleType);
		addComponentOnSection(sectionType, label);
	}
	
	@Override
	public void addCustomField(LegendSectionType sectionType, String value, String foregroundColor, String backgroundColor) {
		CustomCssLayout button = new CustomCssLayout();
		// Foreground and background colors arrive as hex strings and are set directly, so colors
		// outside the CommonStyleType styles can still be shown; the bold, padded label added
		// below carries the text.
		button.setWidth(100, Unit.PERCENTAGE);
		button.setForegroundColorHex(foregroundColor);
		button.setBackgroundColorHex(backgroundColor);
		
		Label valueLbl = new Label(value);
		getProxy().getStyleGenerator().addStyle(valueLbl, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.PADDING_ALL_SMALL);
		button.addComponent(valueLbl);
		
		addComponentOnSection(sectionType, button);
	}
	
	/**
	 * Adds the component to the layout created for its section. If that section was never created,
	 * the field is null and addComponent throws NullPointerException. A null sectionType throws on
	 * the switch, and any other constant is ignored without adding anything.
	 */
	private void addComponentOnSection(LegendSectionType sectionType, Component component) {
		switch (sectionType) {
			case RESERVATION:
				reservationDataLayout.addComponent(component);
				break;
			case FINANCIAL:
				financialDataLayout.addComponent(component);
				break;
			case BERTH:
				berthDataLayout.addComponent(component);
				break;
			default:
				break;
		}
	}
}
