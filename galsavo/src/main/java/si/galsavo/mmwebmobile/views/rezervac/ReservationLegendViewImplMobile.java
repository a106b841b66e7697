/*
 * Builds the legend popover from up to three captioned sections, for reservation, financial and
 * berth data, each a CssLayout appended to the base layout. The presenter first creates a section
 * with its addContentFor method and then adds entries to it. Entries can be disabled text fields
 * with a background style, labels with a foreground style, or custom layouts with hex colours and
 * a bold label. addComponentOnSection routes each entry to its section by enum value.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.rezervac.ReservationLegendPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationLegendView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.common.CustomCssLayout;
import si.galsavo.webmobilecommon.enums.Const;

public class ReservationLegendViewImplMobile extends BaseViewPopoverImplMobile implements ReservationLegendView {
	
	/**
	 * Each section field is null until its addContentFor method runs; calling that method again
	 * replaces the field, so later entries go to the new layout while the old one stays on screen.
	 */
	private CssLayout reservationDataLayout;
	private CssLayout financialDataLayout;
	private CssLayout berthDataLayout;

	public ReservationLegendViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The true and POPOVER_WIDTH arguments are passed to BaseViewPopoverImplMobile unchanged.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
	}

	@Override
	public void setViewCaption(String caption) {
		getNavigationView().setCaption(caption);
	}
	
	@Override
	public void addContentForReservationData(String caption) {
		reservationDataLayout = new CssLayout();
		reservationDataLayout.setCaption(caption);
		getLayout().addComponents(reservationDataLayout);
	}
	
	@Override
	public void addContentForFinancialData(String caption) {
		financialDataLayout = new CssLayout();
		financialDataLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		financialDataLayout.setCaption(caption);
		getLayout().addComponents(financialDataLayout);
	}
	
	@Override
	public void addContentForBerthData(String caption) {
		berthDataLayout = new CssLayout();
		berthDataLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		berthDataLayout.setCaption(caption);
		getLayout().addComponents(berthDataLayout);
	}
	
	@Override
	public void addTextField(ReservationLegendPresenter.LegendSectionType section, String value, CommonStyleType backgroundColor) {
		// Disabled so the legend shows the value and its background colour but cannot be edited.
		TextField textField = new TextField();
		textField.setEnabled(false);
		textField.setValue(value);
		textField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The style generator maps the enum style to the text field, so the background comes from
		// CommonStyleType rather than a hex value.
		getProxy().getStyleGenerator().addStyle(textField, backgroundColor);
		addComponentOnSection(section, textField);
	}
	
	@Override
	public void addLabel(ReservationLegendPresenter.LegendSectionType section, String value, CommonStyleType foregroundColor) {
		Label label = new Label();
		label.setValue(value);
		getProxy().getStyleGenerator().addStyle(label, foregroundColor);
		addComponentOnSection(section, label);
	}
	
	@Override
	public void addCustomField(ReservationLegendPresenter.LegendSectionType section, String value, String foregroundColorHex, String backgroundColorHex) {
		// Used when the colours come as hex strings rather than as a CommonStyleType.
		CustomCssLayout customCssLayout = new CustomCssLayout();
		customCssLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		customCssLayout.setForegroundColorHex(foregroundColorHex);
		customCssLayout.setBackgroundColorHex(backgroundColorHex);
		Label label = new Label(value);
		// Fixed at 20 points, so every custom entry has the same height whatever its text.
		label.setHeight(20, Sizeable.Unit.POINTS);
		getProxy().getStyleGenerator().addStyle(label, CommonStyleType.FONT_WEIGHT_BOLD);
		customCssLayout.addComponent(label);
		addComponentOnSection(section, customCssLayout);
	}
	
	private void addComponentOnSection(ReservationLegendPresenter.LegendSectionType section, Component component) {
		// A section whose layout was not created yet gives a NullPointerException here, and any
		// enum value not listed is dropped silently by the default branch.
		switch (section) {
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
