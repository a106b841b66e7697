/*
 * Legend window that keeps one bordered, full-width layout per legend section. Each addContentFor
 * method creates its section's layout, captions it and appends it to the window, so sections
 * appear in the order the presenter opens them. addCustomField and addLabel route components to a
 * section through addComponentOnSection.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.najave.CranePlanningLegendPresenter.LegendSectionType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.common.CustomCssLayout;

public class CranePlanningLegendViewImpl extends BaseViewWindowImpl implements CranePlanningLegendView {

	/**
	 * Width of each coloured legend entry, so all entries in every section line up.
	 */
	private static final int FIELD_WIDTH_IN_POINTS = 200;

	/**
	 * Holds the SERVICE section; it is null until addContentForServiceData runs.
	 */
	private VerticalLayout commonDataLayout;
	private VerticalLayout liftDataLayout;
	private VerticalLayout statusDataLayout;
	private VerticalLayout textDataLayout;

	public CranePlanningLegendViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void addContentForServiceData(String captionKey) {
		// Calling this again replaces the field reference with a new layout; later service entries
		// then go into the newest box.
		commonDataLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		commonDataLayout.setWidth(100, Unit.PERCENTAGE);
		commonDataLayout.setCaption(captionKey);
		getLayout().addComponents(commonDataLayout);
	}

	@Override
	public void addContentForLiftData(String captionKey) {
		liftDataLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		liftDataLayout.setWidth(100, Unit.PERCENTAGE);
		liftDataLayout.setCaption(captionKey);
		getLayout().addComponents(liftDataLayout);
	}

	@Override
	public void addContentForStatusData(String captionKey) {
		statusDataLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		statusDataLayout.setWidth(100, Unit.PERCENTAGE);
		statusDataLayout.setCaption(captionKey);
		getLayout().addComponents(statusDataLayout);
	}

	@Override
	public void addContentForTextData(String captionKey) {
		textDataLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		textDataLayout.setWidth(100, Unit.PERCENTAGE);
		textDataLayout.setCaption(captionKey);
		getLayout().addComponents(textDataLayout);
	}

	@Override
	public void addCustomField(LegendSectionType section, String value, String backgroundColorCSVRGB, String foregroundColorCSVRGB) {
		// Each entry is a fixed-width box coloured with the given background and foreground,
		// containing a bold, padded label.
		CustomCssLayout customCssLayout = new CustomCssLayout();
		customCssLayout.setWidth(FIELD_WIDTH_IN_POINTS, Unit.POINTS);
		customCssLayout.setBackgroundColorCSVRGB(backgroundColorCSVRGB);
		customCssLayout.setForegroundColorCSVRGB(foregroundColorCSVRGB);
		customCssLayout.addComponent(getLabelForCustomLayout(value));
		addComponentOnSection(section, customCssLayout);
	}

	private Label getLabelForCustomLayout(String value) {
		Label label = new Label(value);
		getProxy().getStyleGenerator().addStyle(label, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.PADDING_ALL_SMALL);
		return label;
	}

	private void addComponentOnSection(LegendSectionType section, Component component) {
		// The target layout must already exist through its addContentFor call; an entry for a
		// section that was never opened would hit a null field.
		switch (section) {
		case SERVICE:
			commonDataLayout.addComponent(component);
			break;
		case LIFT:
			liftDataLayout.addComponent(component);
			break;
		case STATUS:
			statusDataLayout.addComponent(component);
			break;
		case TEXT:
			textDataLayout.addComponent(component);
			break;
		default:
			break;
		}
	}

	@Override
	public void addLabel(LegendSectionType section, String value, CommonStyleType foregroundColor) {
		// Labels get only a foreground colour style and have no fixed width, unlike the coloured
		// custom fields.
		Label label = new Label();
		label.setValue(value);
		getProxy().getStyleGenerator().addStyle(label, foregroundColor);
		addComponentOnSection(section, label);
	}
}
