/*
 * Shows legend entries in a window. The constructor puts one bordered vertical layout inside the
 * window's layout, and each addLengendLabel call appends to it a full-width CSS layout that holds
 * a bold, padded label. A color is applied only when it is non-null, so a null color leaves that
 * part of the entry with its default style.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.util.Objects;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.common.CustomCssLayout;

public class LegendViewImpl extends BaseViewWindowImpl implements LegendView {
	
	VerticalLayout layout;
	
	public LegendViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(final String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		layout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponents(layout);
	}
	
	@Override
	public void addLengendLabel(String caption, String foregroundColorHex, String backgroundColorHex) {
		CustomCssLayout customCssLayout = new CustomCssLayout();
		// Full width lets the background color fill the whole row, not only the area behind the
		// text.
		customCssLayout.setWidth(100f, Unit.PERCENTAGE);
		if(Objects.nonNull(foregroundColorHex)) {
			customCssLayout.setForegroundColorHex(foregroundColorHex);	
		}
		if(Objects.nonNull(backgroundColorHex)) {
			customCssLayout.setBackgroundColorHex(backgroundColorHex);
		}
		
		Label label = new Label(caption);
		getProxy().getStyleGenerator().addStyle(label, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.PADDING_ALL_SMALL);
		customCssLayout.addComponent(label);
		// Entries stack top to bottom in the order they are added.
		layout.addComponent(customCssLayout);
	}
}
