/*
 * Builds a quick-pick window of colored buttons, one per FbViewGroup of the current FbLocation,
 * plus a final extra button. The constructor loads the location and its groups. init then sets the
 * caption, adds one CSS background rule per group style, and lays the buttons out in a grid. When
 * a FbViewGroupSelectionSuccessEvent arrives, the window closes and the same event is forwarded to
 * the global bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class FbViewGroupQuickSelectionPresenter extends BasePresenter {

	private FbViewGroupQuickSelectionView view;
	private FbLocation fbLocation;
	private List<FbViewGroup> groups;
	
	public FbViewGroupQuickSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, FbViewGroupQuickSelectionView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Both lookups use the proxy's FbLocation id and must run before init, which reads these
		// fields; a null location is handled in addGroupSelections.
		this.fbLocation = getEjbProxy().getUtils().findEntity(FbLocation.class, getProxy().getFbLocationId());
		this.groups = getEjbProxy().getFbViewProduct().getFbViewGroupsByIdFbLocation(getProxy().getFbLocationId());
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("GROUP_NP"));
		view.init();
		addCssStylesForGroups();
		addGroupSelections();
	}

	private void addCssStylesForGroups() {
		Map<String, String> styleNameToRgbMap = new HashMap<String, String>();
		for(FbViewGroup group : groups) {
			// The map is keyed by style name, so groups that share a style collapse into a single
			// rule, and the last group put wins.
			styleNameToRgbMap.put(group.getStyleNameFromColor(), Utils.getStringRGBFromCSVString(group.getColor()));
		}
		String cssStyles = getCssStylesFromStyleNameToRgbMap(styleNameToRgbMap);
		// With no groups the builder yields an empty string, so no styles are added.
		if(StringUtils.isNotBlank(cssStyles)) {
			view.addCssStyles(cssStyles);
		}
	}
	
	private String getCssStylesFromStyleNameToRgbMap(Map<String, String> styleNameToRgbMap) {
		StringBuilder cssBuilder = new StringBuilder();
		Set<Map.Entry<String, String>> entrySet = styleNameToRgbMap.entrySet();
		for(Map.Entry<String, String> entry : entrySet) {				
			// Each entry becomes a rule such as ".v-nativebutton-<key>
			// {background-color:<value>;}", with a space between rules.
			cssBuilder.append(".v-nativebutton-").append(entry.getKey()).append(" ");
			cssBuilder.append("{")
				.append("background-color:").append(entry.getValue()).append(";")
					.append("}").append(" ");				
		}
		return cssBuilder.toString();
	}
	
	private void addGroupSelections() {
		// Falls back to 6 columns when the location or its column setting is missing. The count is
		// capped at the group count plus one for the extra button: 3 groups with 6 configured
		// gives 4 columns, and 10 groups gives 6.
		Integer groupColumns = Objects.nonNull(fbLocation) && Objects.nonNull(fbLocation.getGroupColumns()) ? 
				fbLocation.getGroupColumns().intValue() : 6;
		view.setGroupSelectionLayoutColumns(groupColumns.intValue() < groups.size() + 1 ? groupColumns : groups.size() + 1);
		for (FbViewGroup group : groups) {
			view.addGroupSelectionButton(group);
		}
		// An unsaved group carrying only the translated description is appended as the last
		// button.
		FbViewGroup fbViewGroup = new FbViewGroup();
		fbViewGroup.setDescription(getProxy().getTranslation("SEARCH_V"));
		view.addGroupSelectionButton(fbViewGroup);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbViewGroupSelectionSuccessEvent event) {
		view.closeView();
		this.getGlobalEventBus().post(event);
	}

	public FbViewGroupQuickSelectionView getView() {
		return view;
	}
}
