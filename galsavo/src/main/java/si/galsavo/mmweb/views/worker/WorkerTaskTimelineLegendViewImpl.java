/*
 * Renders the legend as bordered vertical layouts stacked in the window, one per
 * LegendSectionType. Each addContentFor method creates and attaches its section layout.
 * addCustomField and addLabel then route components into that layout through
 * addComponentOnSection, so a section's header call has to come before anything is added to it.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.worker.WorkerTaskTimelineLegendPresenter.LegendSectionType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.common.CustomCssLayout;

public class WorkerTaskTimelineLegendViewImpl extends BaseViewWindowImpl implements WorkerTaskTimelineLegendView {
	
	/**
	 * Fixed swatch width, applied in Unit.POINTS, so all swatches line up at the same size.
	 */
	private static final int FIELD_WIDTH_IN_POINTS = 200;
	
	/**
	 * Created only by addContentForHoursData, which must run before any HOUR component is added.
	 */
	private VerticalLayout hoursDataLayout;
	private VerticalLayout approvedHoursDataLayout;

	public WorkerTaskTimelineLegendViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void addContentForHoursData(String caption) {
		// Each call builds a fresh layout and replaces the field. Calling it twice therefore adds
		// a second section, and later HOUR fields go only to the newest one.
		hoursDataLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		hoursDataLayout.setWidth(100, Unit.PERCENTAGE);
		hoursDataLayout.setCaption(caption);
		getLayout().addComponents(hoursDataLayout);
	}

	@Override
	public void addContentForApprovedHoursData(String caption) {
		approvedHoursDataLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		approvedHoursDataLayout.setWidth(100, Unit.PERCENTAGE);
		approvedHoursDataLayout.setCaption(caption);
		getLayout().addComponents(approvedHoursDataLayout);
	}

	@Override
	public void addCustomField(LegendSectionType section, String value, String backgroundColorCSVRGB, String foregroundColorCSVRGB) {
		// A swatch is a CSS layout coloured from the two CSV RGB strings, holding one bold, padded
		// label with the text.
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
		// A section value without a case adds nothing; LegendSectionType declares exactly these
		// two constants.
		switch (section) {
		case HOUR:
			hoursDataLayout.addComponent(component);
			break;
		case APPROVED_HOUR:
			approvedHoursDataLayout.addComponent(component);
			break;
		default:
			break;
		}
	}

	@Override
	public void addLabel(LegendSectionType section, String caption, CommonStyleType foregroundColor) {
		// Unlike a swatch, the label gets only the given style type, with no bold or padding
		// added.
		Label label = new Label();
		label.setValue(caption);
		getProxy().getStyleGenerator().addStyle(label, foregroundColor);
		addComponentOnSection(section, label);
	}
	
}
