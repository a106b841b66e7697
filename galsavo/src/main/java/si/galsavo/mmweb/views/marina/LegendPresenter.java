/*
 * Builds a color legend for contracts. Construction sets the translated window caption, and a
 * later call to createLegendForContracts sends six translated captions, each with its colors, to
 * the view as one label per entry. Colors start as string arrays from Const and are turned into
 * hex strings here, so the view only ever receives hex values or null.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;

import java.util.Objects;

import si.galsavo.common.enums.Const;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class LegendPresenter extends BasePresenter {
	
	private LegendView view;
	
	public LegendPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, LegendView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		// Kept typed as LegendView so addLengendLabel can be called on it directly.
		this.view = view;
		// init runs only after the field is set, because it writes the caption through the view.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("LEGEND_NS"));
		setFieldValues();
		setFieldColors();
	}
	
	private void setFieldValues() {
	}
	
	private void setFieldColors() {
	}
	
	/**
	 * Appends the six labels in this order, and each call adds another full set. Captions built
	 * from several keys are joined with single spaces: the email-sent entry is the EMAIL_NS text,
	 * a space, then the SENT_A_1PM text.
	 */
	public void createLegendForContracts() {
		addLegendLabel(getMarinaProxy().getTranslation("FULLY_CHARGED_A_1PT"), Const.COLOR_BLACK, Const.COLOR_LIGHT_GREEN);
		
		addLegendLabel(getMarinaProxy().getTranslation("FULLY_CHARGED_A_1PT") + " " + getMarinaProxy().getTranslation("EMAIL_NS")
		+ " " + getMarinaProxy().getTranslation("SENT_A_1PM"), Const.COLOR_BLUE, Const.COLOR_LIGHT_GREEN);
		
		addLegendLabel(getMarinaProxy().getTranslation("APPROVED_A_1SF"), Const.COLOR_BLUEVIOLET, null);
		
		addLegendLabel(getMarinaProxy().getTranslation("SIGNED_V"), Const.COLOR_BLUEVIOLET, Const.COLOR_YELLOW);
		
		addLegendLabel(getMarinaProxy().getTranslation("CONTRACT_NS") + " "
		+ getMarinaProxy().getTranslation("LINK_NS"), Const.COLOR_BLACK, Const.COLOR_LIGHT_GRAY);
		
		addLegendLabel(getMarinaProxy().getTranslation("EMAIL_NS") + " "
		+ getMarinaProxy().getTranslation("SENT_A_1PM"), Const.COLOR_BLUE, null);
	}
	
	private void addLegendLabel(String caption, String[] foregroundColor, String[] backgroundColor) {
		// A null background is passed on as null rather than converted, which leaves the label's
		// background unset in the view.
		if(Objects.nonNull(foregroundColor)) {
			addLegendLabel(caption, Utils.getHexStringFromColorStringArray(foregroundColor),
					Objects.isNull(backgroundColor) ? null : Utils.getHexStringFromColorStringArray(backgroundColor));
		} else {
			String foregroundColorHex = Objects.isNull(foregroundColor) ? null : 
				isBlackColor(backgroundColor) ? "#FFFFFF" : "#000000";
			addLegendLabel(caption, foregroundColorHex, 
					Objects.isNull(backgroundColor) ? null : Utils.getHexStringFromColorStringArray(backgroundColor));
		}
	}
	
	private void addLegendLabel(String caption, String foregroundColorHex, String backgroundColorHex) {
		view.addLengendLabel(caption, foregroundColorHex, backgroundColorHex);
	}
	
	/**
	 * Counts a color as black when each of its first three entries, once trimmed, equals "0", so
	 * the array needs at least three entries.
	 */
	private boolean isBlackColor(String[] color) {
		if(StringUtils.areTrimmedStrEql(color[0], "0") &&
			StringUtils.areTrimmedStrEql(color[1], "0") &&
			StringUtils.areTrimmedStrEql(color[2], "0")) {
			return true;	
		} 
		return false;
	}
}
