/*
 * Builds the legend window for the reservation timeline as a Vaadin window.
 * addContentForStatusData creates a bordered, full-width vertical layout and appends it to the
 * window layout. addCustomField and addLabel build a component and pass it to
 * addComponentOnSection, which puts it into that layout. So addContentForStatusData must run
 * before any STATUS field or label is added.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.common.CustomCssLayout;

public class FbReservationTimelineLegendViewImpl extends BaseViewWindowImpl implements FbReservationTimelineLegendView {

	private static final int FIELD_WIDTH_IN_POINTS = 200;
	/**
	 * Stays null until addContentForStatusData runs; a second call replaces it, and later
	 * components go into the newest layout.
	 */
	private VerticalLayout statusDataLayout;

	public FbReservationTimelineLegendViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void addContentForStatusData(String caption) {
		statusDataLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		statusDataLayout.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		statusDataLayout.setCaption(caption);
		getLayout().addComponents(statusDataLayout);
	}

	@Override
	public void addCustomField(FbReservationTimelineLegendPresenter.LegendSectionType legendSectionType, String value, String backgroundColorCSVRGB, String foregroundColorCSVRGB) {
		CustomCssLayout customCssLayout = new CustomCssLayout();
		// Every colored field gets the same fixed width of 200 points, so entries of different
		// lengths line up as equal boxes.
		customCssLayout.setWidth(FIELD_WIDTH_IN_POINTS, Sizeable.Unit.POINTS);
		customCssLayout.setBackgroundColorCSVRGB(backgroundColorCSVRGB);
		customCssLayout.setForegroundColorCSVRGB(foregroundColorCSVRGB);
		customCssLayout.addComponent(getLabelForCustomLayout(value));

		addComponentOnSection(legendSectionType, customCssLayout);
	}

	private Label getLabelForCustomLayout(String value) {
		Label label = new Label(value);
		getProxy().getStyleGenerator().addStyle(label, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.PADDING_ALL_SMALL);
		return label;
	}

	private void addComponentOnSection(FbReservationTimelineLegendPresenter.LegendSectionType legendSectionType, Component component) {
		// Only STATUS has a target layout here; a component for any other section type is not
		// added to the window.
		switch(legendSectionType) {
			case STATUS:
				statusDataLayout.addComponent(component);
				break;
			default:
				break;
		}
	}

	@Override
	public void addLabel(FbReservationTimelineLegendPresenter.LegendSectionType legendSectionType, String labelValue, CommonStyleType labelStyleType) {
		Label label = new Label();
		label.setValue(labelValue);
		getProxy().getStyleGenerator().addStyle(label, labelStyleType);
		addComponentOnSection(legendSectionType, label);
	}
}
