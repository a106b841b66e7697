/*
 * Builds a legend window for the reservation charter. It holds a bordered, captioned section for
 * status entries, and coloured label boxes or styled labels are routed into that section by
 * section type. addContentForStatusData must run before any STATUS entry is added, because entries
 * are written into statusDataLayout, which is only assigned there. Other section types are
 * accepted, but their components are dropped.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.charter.ReservationCharterLegendPresenter.LegendSectionType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.common.CustomCssLayout;

public class ReservationCharterLegendViewImpl extends BaseViewWindowImpl implements ReservationCharterLegendView {

	/**
	 * Width in points given to every coloured legend box built by addCustomField.
	 */
	private static final int FIELD_WIDTH_IN_POINTS = 200;

	/**
	 * The status section; it stays null until addContentForStatusData runs.
	 */
	private VerticalLayout statusDataLayout;

	public ReservationCharterLegendViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void addContentForStatusData(String layoutCaption) {
		// Each call creates and appends a new section and replaces this field, so later entries go
		// only into the newest section.
		statusDataLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		statusDataLayout.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		statusDataLayout.setCaption(layoutCaption);
		getLayout().addComponents(statusDataLayout);
	}

	@Override
	public void addCustomField(LegendSectionType legendSectionType, String labelValue, String backgroundColorCSVRGB, String foregroundColorCSVRGB) {
		CustomCssLayout customCssLayout = new CustomCssLayout();
		customCssLayout.setWidth(FIELD_WIDTH_IN_POINTS, Sizeable.Unit.POINTS);
		customCssLayout.setBackgroundColorCSVRGB(backgroundColorCSVRGB);
		customCssLayout.setForegroundColorCSVRGB(foregroundColorCSVRGB);
		customCssLayout.addComponent(getLabelForCustomLayout(labelValue));

		addComponentOnSection(legendSectionType, customCssLayout);
	}

	private Label getLabelForCustomLayout(String labelValue) {
		Label label = new Label(labelValue);
		getProxy().getStyleGenerator().addStyle(label, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.PADDING_ALL_SMALL);
		return label;
	}

	private void addComponentOnSection(LegendSectionType legendSectionType, Component content) {
		// Only STATUS has a target layout, so any other type falls to default and the component is
		// discarded.
		switch (legendSectionType) {
		case STATUS:
			statusDataLayout.addComponent(content);
			break;

		default:
			break;
		}
	}

	@Override
	public void addLabel(LegendSectionType targetSection, String value, CommonStyleType textStyle) {
		Label label = new Label();
		label.setValue(value);
		getProxy().getStyleGenerator().addStyle(label, textStyle);
		addComponentOnSection(targetSection, label);
	}

}
